package com.ti.eps.ngiexamcalc.gui.listeners;

import com.ti.eps.ngiexamcalc.calcs.ti30.TI30Keys;
import com.ti.eps.ngiexamcalc.calcs.ti4function.TI4FunctionKeys;
import com.ti.eps.ngiexamcalc.gui.CalcSVGCanvas;
import com.ti.eps.ngiexamcalc.gui.exceptions.CanvasNotReadyException;
import com.ti.eps.ngiexamcalc.gui.ti30.CalcSVGCanvasTI30;
import com.ti.eps.ngiexamcalc.gui.ti4function.CalcSVGCanvasTI4Func;
import com.ti.eps.ngiexamcalc.utils.Constants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;

/**
 * Implements the listener for the key events from a computer keyboard that will
 * handle the operation of the calculator from the keyboard.
 */
public class CalcKeyListener implements ActionListener {

    /** A Logger object to log some errors and relevant events to console. */
    private static final Logger LOGGER = Logger.getLogger(CalcKeyListener.class
            .getCanonicalName());

    /** The SVG canvas on which the event occurred. */
    private final CalcSVGCanvas svgCanvas;

    /** The key code of the key currently pressed. */
    private int currentKeyDown;

    /**
     * Path of the button last shown as pressed from the keyboard, kept so the release (or the next
     * press) can restore it.
     */
    private Element buttonPath = null;

    /**
     * Fill colour read from buttonPath before it was painted orange, used to restore it on
     * release.
     */
    private String originalKeyColor = null;

    /**
     * Constructor that links the created key listener with the corresponding
     * source CalcSVGCanvas.
     *
     * @param svgCanvas
     *        The corresponding source CalcSVGCanvas calculator.
     */
    public CalcKeyListener(final CalcSVGCanvas svgCanvas) {
        this.svgCanvas = svgCanvas;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        // Key events arrive wrapped as the source of an ActionEvent; any other source is ignored.
        if (!(evt.getSource() instanceof KeyEvent)) {
            /** Not a key event */
            return;
        }
        KeyEvent keyEvent = (KeyEvent) evt.getSource();
        int keyCode = keyEvent.getKeyCode();
        if (keyCode == KeyEvent.VK_SHIFT) {
            /* SHIFT KEY NOT PROCESSED IN LISTENERS */
            return;
        }
        // A null result also means the event may already have been consumed inside the lookup.
        ClickListener correspondingKeyListener = obtainClickListenerFromKeyEvent(keyEvent);
        if (correspondingKeyListener == null
                    || !correspondingKeyListener.isEnabled()
                    || !correspondingKeyListener.isEnabledByDefault()) {
            /**
             * Null corresponding key listener or not enabled for the event
             */
            return;
        }
        try {
            // Both the enabled and enabled-by-default checks above must pass, so a key disabled at
            // build time is never driven from the keyboard.
            switch (keyEvent.getID()) {
                case KeyEvent.KEY_TYPED:
                    /* TYPED EVENTS CAN BE SAFELY IGNORED */
                    break;
                // Auto-repeat sends repeated KEY_PRESSED events with the same code; comparing with
                // currentKeyDown means the calculator sees one press per physical press.
                case KeyEvent.KEY_PRESSED:
                    /* KEY PRESSED EVENT TO PRESS CORRESPONDING KEY */
                    if (keyCode != currentKeyDown) { // To avoid repeated key
                                                     // processing due to
                                                     // auto-repeat
                        /*
                         * First we need to deactivate the previous key, just in
                         * case something is wrong - only if any key was
                         * previously activated currentKeyDown != 0
                         */
                        if (currentKeyDown != 0) {
                            // buttonPath and originalKeyColor still hold the previous key here, so
                            // they must be used before being overwritten below.
                            svgCanvas.activateDeactivateButton(buttonPath,
                                    false, originalKeyColor);
                        }
                        /*
                         * Obtain the Button Path to disable it once the key is
                         * released
                         */
                        buttonPath = correspondingKeyListener.getButtonPath();
                        /* To retrieve the original color */
                        originalKeyColor = buttonPath.getAttribute(
                                Constants.KEY_BACKGROUND_COLOR_ATTRIBUTE);
                        /* Activate this key */
                        svgCanvas.activateDeactivateButton(buttonPath, true,
                                Constants.KEY_ACTIVATED_COLOR);

                        /* Force repaint of the svgcanvas */
                        forcedRepaint(keyCode);

                        // currentKeyDown is set only after handleKey returns; if handleKey throws,
                        // the next press of the same key is processed again.
                        svgCanvas.handleKey(correspondingKeyListener);
                        // Zero means no key is down; it works because no key code used here is
                        // zero.
                        currentKeyDown = keyCode;
                    }
                    /* Consume the event so we don't get AWT key repetitions */
                    keyEvent.consume();
                    break;
                // Only the release of the key recorded as down restores colour, so releasing
                // another key while one is held leaves the highlight.
                case KeyEvent.KEY_RELEASED:
                    /* KEY RELEASED, RELEASE CORRESPONDING KEY */
                    if (currentKeyDown == keyCode) {
                        /* Deactivate current color */
                        svgCanvas.activateDeactivateButton(buttonPath, false,
                                originalKeyColor);

                        /* Force repaint of the svgcanvas */
                        forcedRepaint(keyCode);

                        // Clearing to zero lets the same key be pressed again and skips the
                        // deactivation step on the next press.
                        currentKeyDown = 0;
                    }
                    break;
                // Only KEY_TYPED, KEY_PRESSED and KEY_RELEASED are expected; anything else is
                // logged and dropped.
                default:
                    LOGGER.log(Level.WARNING, "Event not supported");
            }
        } catch (final CanvasNotReadyException ex) {
            /*
             * This may be thrown while handling a key; it is logged and the
             * event is not processed further
             */
            LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
        }
    }

    /**
     * Given a key pressed on a computer keyboard, this method will find the
     * corresponding {@link ClickListener} associated with this key, depending
     * on the calculator being simulated by the {@link #svgCanvas}. It will also
     * consume the event if no corresponding key identifier is found.
     *
     * @param keyEvent
     *        The key event from which we will obtain a ClickListener. This
     *        event can be consumed.
     * @return A ClickListener to handle this key if a corresponding listener
     *         was found, null otherwise. Note that a null value DOES NOT imply
     *         that the corresponding ClickListener does not exist. If it exists
     *         but it is not accesible from the keyboard it will also
     *         return null.
     */
    public ClickListener obtainClickListenerFromKeyEvent(final KeyEvent keyEvent) {
        /*
         * Create a variable that will be used more than once, intially
         * containing the value that needs to be matched
         */
        char keyTextChar = keyEvent.getKeyChar();

        // Stays null when no key of the simulated calculator maps to the character, which ends the
        // lookup.
        String keyText = null;
        // Control and navigation keys have no printable character, so they are replaced by the
        // TI30 keyboard characters. The TI4 branch then matches them only if a TI4 key uses the
        // same character.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_CONTROL:
                keyTextChar = TI30Keys.SECOND.keyboardKey();
                break;
            case KeyEvent.VK_LEFT:
                keyTextChar = TI30Keys.LEFTARROW.keyboardKey();
                break;
            case KeyEvent.VK_UP:
                keyTextChar = TI30Keys.UPARROW.keyboardKey();
                break;
            case KeyEvent.VK_RIGHT:
                keyTextChar = TI30Keys.RIGHTARROW.keyboardKey();
                break;
            case KeyEvent.VK_DOWN:
                keyTextChar = TI30Keys.DOWNARROW.keyboardKey();
                break;
            case KeyEvent.VK_DELETE:
                keyTextChar = TI30Keys.DELETE.keyboardKey();
                break;
            default:
                /* Do nothing */
        }
        /* Get the corresponding key ID for this event */
        if (svgCanvas instanceof CalcSVGCanvasTI4Func) {
            /*
             * Try to find a matching TI4FunctionKeys, keyText stays null if
             * there is none
             */
            for (final TI4FunctionKeys key : TI4FunctionKeys.values()) {
                // The first enum constant with this character wins, so duplicate keyboard
                // characters go to the earliest constant.
                if (key.keyboardKey() == keyTextChar) {
                    keyText = key.identifier();
                    break;
                }
            }
        } else if (svgCanvas instanceof CalcSVGCanvasTI30) {
            /*
             * Try to find a matching TI30Keys, keyText stays null if there is
             * none
             */
            for (final TI30Keys key : TI30Keys.values()) {
                if (key.keyboardKey() == keyTextChar) {
                    keyText = key.identifier();
                    break;
                }
            }
        }

        // Consuming here stops unmapped keys from travelling further through AWT.
        if (keyText == null) {
            keyEvent.consume();
            return null;
        }

        // The order of this map decides which listener wins when several match.
        final Map<String, ClickListener> keys = svgCanvas.getKeys();

        for (final ClickListener listener : keys.values()) {
            final List<String> clickListenerText = listener.getKeyIds();
            for (final String str : clickListenerText) {
                // Substring match, not equality: an identifier such as "AB" matches a listener
                // whose key IDs include "A". A short key ID can therefore capture keys meant for
                // another button.
                if (keyText.contains(str)) {
                    return listener;
                }
            }
        }
        /*
         * The key wasn't found in the whole array, therefore this key does not
         * have a corresponding listener
         */
        return null;
    }

    /**
     * Help method to force a repaint of the canvas associated to the serialized
     * SVG where the event occurred.
     *
     * @param keyCode
     *        The keycode of the event to know whether we need to forcefully
     *        repaint or not.
     */
    private void forcedRepaint(final int keyCode) {
        /* Force repaint of the svgcanvas */
        if (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_UP
                || keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_DOWN
                || keyCode == KeyEvent.VK_CONTROL) {
            // Update the contents of the Batik svgCanvas
            final int height = svgCanvas.getHeight();
            // Changing the height by one pixel and back makes the canvas repaint. Only arrows and
            // Control get this treatment.
            svgCanvas.setBounds(0, 0, svgCanvas.getWidth(), (height - 1));
            svgCanvas.setBounds(0, 0, svgCanvas.getWidth(), (height));
        }
    }

}

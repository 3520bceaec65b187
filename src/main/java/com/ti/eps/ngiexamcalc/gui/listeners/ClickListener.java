package com.ti.eps.ngiexamcalc.gui.listeners;

import com.ti.eps.ngiexamcalc.gui.CalcSVGCanvas;
import com.ti.eps.ngiexamcalc.gui.exceptions.CanvasNotReadyException;
import com.ti.eps.ngiexamcalc.gui.exceptions.MalformedSVGKeyException;
import com.ti.eps.ngiexamcalc.utils.Constants;
import com.ti.eps.ngiexamcalc.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.MouseEvent;

/**
 * Implements the listener for the click events that will handle the operation
 * of the calculator from the mouse clicks.
 */
public class ClickListener implements EventListener {

    /** A Logger object to log some errors and relevant events to console. */
    private static final Logger LOGGER = Logger.getLogger(ClickListener.class
            .getCanonicalName());

    /* --- KEY IDENTIFIERS CONSTANTS --- */

    public static final String[] KEY_ID_PREFIXS = new String[] { "KEY_",
                                                        "x5F_", "_x3E_", "_x3C_" };

    /** The SVG Element of the button path found in the group. */
    private final Element buttonPath;

    /** A String that is the original color of the button. */
    private final String originalKeyColor;

    /**
     * A boolean indicating whether the listener is currently enabled. By
     * default a key is always enabled, it may be disabled if some other
     * operations are performed.
     */
    private boolean enabled;

    /**
     * A boolean indicating whether the listener is enabled in the 2nd mode.
     * Only relevant if the button is to be operated in the 2nd mode of the
     * calculator.
     */
    private boolean secondModeEnabled;

    /**
     * A boolean indicating whether the listener is 'by default' enabled. This
     * cannot be changed and is used to have this unchangable information
     */
    private boolean enabledByDefault;

    /**
     * Parts of the group id left after prefix removal, split on "_"; an id "KEY_7_8" gives ["7",
     * "8"].
     */
    private final List<String> keyIds = new ArrayList<>();

    /**
     * The SVG canvas from the where this button can be pressed. This will be
     * used to check whether the listener should be triggered or not.
     */
    private final CalcSVGCanvas svgCanvas;

    /**
     * Constructor. Creates a new ClickListener associated to a concrete
     * group. The listener will contain all the references descibed in the
     * class object.
     *
     * @param group
     *        The group in which this listener is being added.
     * @param svgCanvas
     *        The SVG canvas in which the listener has been created.
     */
    public ClickListener(final Element group, final CalcSVGCanvas svgCanvas) {

        /*
         * Remove all the prefixs leaving only the identifiers for the button in
         * the id
         */
        String tempKeyId = group.getAttribute("id");
        // replaceAll treats each prefix as a regular expression and removes every occurrence, not
        // only a leading one.
        for (final String prefix : ClickListener.KEY_ID_PREFIXS) {
            // Each pass works on the result of the previous one, so the order of KEY_ID_PREFIXS
            // matters when prefixes overlap.
            tempKeyId = tempKeyId.replaceAll(prefix, "");
        }

        /* Split the id to get each of the key identifiers in the id string */
        final String[] codes = tempKeyId.split("_");

        // split drops trailing empty strings, so an id that is empty after prefix removal yields
        // [""] and is rejected as malformed.
        try {
            if (codes == null || codes.length == 0
                        || "".equals(codes[0])) {
                /*
                 * The ID belongs to a malformed key, throw an exception that
                 * will be catched
                 */
                throw new MalformedSVGKeyException(
                        "ID attribute: " + tempKeyId + " is malformed.");
            }
            /* Enable by default this button */
            this.enabled = true;
            // These flags stay false for a malformed id, and the key can never act because nothing
            // here resets enabledByDefault.
            this.enabledByDefault = true;
            // Left at its default false on the malformed path, which blocks the key in second mode
            // as well.
            this.secondModeEnabled = true;

            /* Add all the key IDs contained in the ID */
            for (final String code : codes) {
                // String concatenation runs even when FINEST is off.
                LOGGER.log(Level.FINEST, "Creating listener for: " + code);
                keyIds.add(code);
            }
        } catch (final MalformedSVGKeyException mfe) {
            /* Disable by default this button */
            this.enabled = false;
            this.enabledByDefault = false;
            /*
             * Must log this exception to console, it may indicate that the
             * calculator has not been generated correctly
             */
            LOGGER.log(Level.WARNING, mfe.getMessage(), mfe);
        }

        // Runs even for a malformed id, so every group still needs a button path for the fill
        // lookup below.
        buttonPath = Utils.findButtonPath(group);

        /* To retrieve the original color */
        originalKeyColor = buttonPath.getAttribute(Constants.KEY_BACKGROUND_COLOR_ATTRIBUTE);

        // Assigned last; the canvas is not used during construction.
        this.svgCanvas = svgCanvas;
    }

    /**
     * Blocking checks depend on mode: in second mode both secondModeEnabled and enabledByDefault
     * are required.
     */
    @Override
    public void handleEvent(final Event baseEvent) {
        /* The event is expected to be a mouse event */
        final MouseEvent event = (MouseEvent) baseEvent;
        // The cast above throws ClassCastException for any event that is not a MouseEvent.
        if (svgCanvas.is2ndMode()) {
            /* Second mode */
            if (!this.is2ndModeEnabled() || !this.isEnabledByDefault()) {
                // As outside second mode, a disabled key still handles mouseup, so a button
                // pressed before being disabled is released visually.
                if (!"mouseup".equals(event.getType())) {
                    return;
                }
            }
        } else {
            // Outside second mode a disabled key still handles mouseup, so a button pressed before
            // being disabled is released visually.
            if (!this.isEnabled() || !this.isEnabledByDefault()) {
                /*
                 * Do not activate the button, this is not the second mode and
                 * the key is disabled
                 */
                if (!"mouseup".equals(event.getType())) {
                    return;
                }
            }
        }
        // Events from other buttons are not stopped and keep propagating.
        try {
            /*
             * Only events from the primary mouse button (button 0) are
             * processed
             */
            if (event.getButton() == 0) {
                /* Prevent the event to propagate */
                baseEvent.stopPropagation();
                // The press is shown with the original colour, unlike the keyboard path, which
                // paints it orange.
                if ("mousedown".equals(event.getType())) {
                    svgCanvas.activateDeactivateButton(buttonPath, true,
                            originalKeyColor);
                    // The highlight is set before handleKey, so it is shown even if handleKey
                    // throws CanvasNotReadyException.
                    svgCanvas.handleKey(this);
                } else if ("mouseup".equals(event.getType())) {
                    svgCanvas.activateDeactivateButton(buttonPath, false,
                            originalKeyColor);
                } else if ("mouseout".equals(event.getType())) {
                    // Leaving the button while holding the mouse releases it visually without a
                    // mouseup.
                    svgCanvas.activateDeactivateButton(buttonPath, false,
                            originalKeyColor);
                }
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
     * @return Returns whether the listener is currently enabled.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * @return Returns whether the listener is currently enabled 2nd mode.
     */
    public boolean is2ndModeEnabled() {
        return this.secondModeEnabled;
    }

    /**
     * @param enabled
     *        Whether to enable or disable this listener.
     */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @param enabled
     *        Whether to enable or disable this listener in the second mode
     *        operations.
     */
    public void set2ndModeEnabled(final boolean enabled) {
        this.secondModeEnabled = enabled;
    }

    /**
     * Returns whether this listener is enabled by the calculator by default.
     * This information is fixed and works once the creation of the SVG is
     * complete. If this flag is false, the {@link #isEnabled()} method may
     * still return true, but this key will not be able to be enabled.
     *
     * @return True if the listener is enabled by default, false otherwise.
     */
    public boolean isEnabledByDefault() {
        return this.enabledByDefault;
    }

    /**
     * @return The button path of this {@link ClickListener}.
     */
    public Element getButtonPath() {
        return buttonPath;
    }

    /**
     * @return The key IDs associated to this {@link ClickListener}
     */
    public List<String> getKeyIds() {
        // Returns the live list, so callers' changes affect later key matching.
        return keyIds;
    }
}

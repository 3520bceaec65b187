package com.ti.eps.ngiexamcalc.gui;

import com.ti.eps.ngiexamcalc.calcs.Calculator;
import com.ti.eps.ngiexamcalc.calcs.exceptions.CalculatorException;
import com.ti.eps.ngiexamcalc.gui.listeners.CalcKeyListener;
import com.ti.eps.ngiexamcalc.gui.listeners.ClickListener;
import com.ti.eps.ngiexamcalc.utils.DisableKeyXMLParserRE;
import com.ti.eps.ngiexamcalc.utils.ResourceManagement;
import com.ti.eps.ngiexamcalc.utils.TIActionSource;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.xml.sax.SAXException;

/**
 * Just as its name suggests, this is the class that makes up the calculator control. It uses a SVG file to create a simulated
 * TI calculator behavior, by the use of 'handleKey' method and by clicking the calculator keys (If any).
 */
public abstract class CalcPane extends JLayeredPane implements Observer {

    /**
     * Unique ID.
     */
    private static final long serialVersionUID = -8033552258410071928L;

    private static final Logger LOGGER = Logger.getLogger(CalcPane.class.getCanonicalName());

    private KeyEventDispatcher keyEvent = null;

    private ComponentListener componentListener = null;

    private TIActionSource keyPressMediatorSource = new TIActionSource();

    private TIActionSource clickMediatorSource = new TIActionSource();

    /**
     * Presses keys one at a time; its thread is a daemon, as the emulator's is, so it keeps no
     * closed window's program alive.
     */
    private final ExecutorService keySender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "Key sender");
            thread.setDaemon(true);
            return thread;
        }
    });

    protected boolean branded = true;

    protected JLabel calcScreen;

    protected BufferedImage calcScreenImg;

    protected CalcSVGCanvas svgCanvas;

    protected Container parentContainer;

    protected Calculator calculator;

    protected int widthDecreaseForScreen;

    protected int heightDecreaseForScreen;

    /**
     * Abstract initializer method.
     */
    protected void initCalcPane() {
        // Order matters: initGUI adds svgCanvas and calcScreen, and initListeners uses
        // parentContainer. A subclass must assign all three before calling this.
        initGUI();
        initListeners();
        handleEvents();
    }

    /**
     * Initialize GUI components.
     */
    private void initGUI() {
        // With no layout manager, children get their position and size only from the setBounds
        // calls in repaintSVG and repaintCalcScreen.
        setLayout(null);
        setOpaque(false);
        add(svgCanvas, JLayeredPane.DEFAULT_LAYER);
        calcScreen.setBorder(BorderFactory.createLoweredBevelBorder());
        // PALETTE_LAYER sits above DEFAULT_LAYER, so the screen label is drawn over the SVG canvas
        // at the screen rectangle.
        add(calcScreen, JLayeredPane.PALETTE_LAYER);
    }

    /**
     * Add listeners to listen to events.
     */
    private void initListeners() {
        // Component resize listener
        componentListener = new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                // The listener watches the parent container, so the canvas follows the parent's
                // size rather than this pane's own size.
                repaintSVG(new Dimension(parentContainer.getWidth(), parentContainer.getHeight()));
            }
        };

        // Removed again in cleanUp; until then the parent holds a reference to this pane.
        parentContainer.addComponentListener(componentListener);
    }

    /**
     * Handle the GUI events.
     */
    private void handleEvents() {
        // Keyboard access's

        final CalcKeyListener keyListener = new CalcKeyListener(svgCanvas);
        keyPressMediatorSource.addActionListener(keyListener);

        // The dispatcher is global and sees every key event in the application. It forwards only
        // those whose source lies inside this pane.
        keyEvent = new KeyEventDispatcher() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent e) {
                Component originatingComp = e.getComponent();

                if (originatingComp != null) {
                    // isAncestorOf returns false when the component is the pane itself, so only
                    // keys aimed at a descendant are forwarded.
                    if (isAncestorOf(originatingComp)) {
                        keyPressMediatorSource.fireActionPerformed(new ActionEvent(e, e.getID(), ""));
                    }
                }

                // Returning false lets the event continue through normal dispatch; this dispatcher
                // only observes.
                return false;
            }
        };

        // This is registered on the current focus manager and kept there until cleanUp removes it.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyEvent);
    }

    /**
     * This method is in charge of repainting an SVG image on a calculator context, it repaints the SVG image and the calculator
     * screen image.
     * @param newSize new size of the SVG calculator.
     */
    public void repaintSVG(final Dimension newSize) {
        // The new bounds are queued on the event thread, while the readiness check below runs at
        // once on the caller's thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // A negative size is clamped to 0, and fractions are truncated. For example, a
                // width of 320.9 gives 320.
                int w = (int) (newSize.getWidth() > 0 ? newSize.getWidth() : 0);
                int h = (int) (newSize.getHeight() > 0 ? newSize.getHeight() : 0);
                svgCanvas.setBounds(0, 0, w, h);
            }
        });

        // Before the first render completes, the screen coordinates are not used. The canvas's
        // render-completed callback calls repaintCalcScreen instead.
        if (svgCanvas.isReadyToUpdateSVG()) {
            repaintCalcScreen();
        }
    }

    /**
     * Method used for repainting only the calculation screen.
     */
    public void repaintCalcScreen() {

        // Position and size of the calculator screen.
        Rectangle calcScreenCoordinates = svgCanvas.getCalcScreenCoordinates();
        // Coordinates are truncated to int. For example, minX 12.8 and maxX 212.3 give x = 12 and
        // width = 199.
        final int calcScreenStartX = (int) calcScreenCoordinates.getMinX();
        final int calcScreenStartY = (int) calcScreenCoordinates.getMinY();
        final int calcScreenWidth = (int) (calcScreenCoordinates.getMaxX() - calcScreenCoordinates.getMinX());
        final int calcScreenHeight = (int) (calcScreenCoordinates.getMaxY() - calcScreenCoordinates.getMinY());

        // Both icon dimensions stay at least 1, since BufferedImage rejects a zero size. For
        // example, width 200 with decrease 10 gives 190, and width 8 with decrease 10 gives 1.
        final int scaledWidth = calcScreenWidth <= widthDecreaseForScreen ? 1 : calcScreenWidth
                - widthDecreaseForScreen;
        final int scaledHeight = calcScreenHeight <= heightDecreaseForScreen ? 1 : calcScreenHeight
                - heightDecreaseForScreen;

        // Repaint the calculator screen.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The label keeps the full screen rectangle; only its icon is shrunk by the
                // decrease amounts.
                calcScreen.setBounds(calcScreenStartX, calcScreenStartY, calcScreenWidth, calcScreenHeight);
                calcScreen.setIcon(new ImageIcon(convertToBufferedImage(calcScreenImg.getScaledInstance(
                        scaledWidth, scaledHeight, Image.SCALE_SMOOTH))));
            }

        });
    }

    /**
     * Blink the calculator screen.
     */
    public void blinkCalcScreen() {
        // Unlike repaintCalcScreen, the icon size here comes from the label's current size with no
        // lower bound of 1.
        calcScreenImg = calculator.getCalcScreenAfterRendering();
        calcScreen.setIcon(new ImageIcon(convertToBufferedImage(calcScreenImg.getScaledInstance(
                calcScreen.getWidth() - widthDecreaseForScreen,
                calcScreen.getHeight() - heightDecreaseForScreen, Image.SCALE_SMOOTH))));
    }

    /**
     * Convert an image to a BuffereImage data structure.
     * @param image Image source.
     * @return BufferedImage data structure.
     */
    private BufferedImage convertToBufferedImage(Image image) {
        // TYPE_INT_RGB has no alpha channel, so transparent areas of the source end up black.
        BufferedImage bi = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
        Graphics bg = bi.getGraphics();
        bg.drawImage(image, 0, 0, null);
        bg.dispose();
        return bi;
    }

    /**
     * This method is in charge of sending an input to the calculator image, on a separate thread.
     * @param key key source.
     */
    public void sendKeyToCalc(final int key) {
        // Presses run one at a time, in the order they came, on the key thread so a slow pressKey
        // does not block the caller; the screen is then shown on the event thread.
        keySender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final BufferedImage keyScreenImg = calculator.pressKey(key);

                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            calcScreenImg = keyScreenImg;
                            calcScreen.setIcon(new ImageIcon(convertToBufferedImage(calcScreenImg.getScaledInstance(
                                    calcScreen.getWidth() - widthDecreaseForScreen,
                                    calcScreen.getHeight() - heightDecreaseForScreen, Image.SCALE_SMOOTH))));
                        }
                    });

                } catch (CalculatorException ce) {
                    // On failure, the screen keeps the last image it showed.
                    LOGGER.log(Level.WARNING, ce.getMessage(), ce);
                }
            }
        });

    }

    /**
     * This method sets the Calculator to its initial state. This method must be implemented by each implementation of the
     * CalcPane.
     */
    public abstract void loadCalc();

    /**
     * This method loads the bundled Calc State file and overrides any previous calculator state. A calc_state file is a
     * special kind of file that contains the state of one calculator.
     * @return a buffered image object containing the screen of the calculator loaded, or null if it could not be loaded.
     */
    public BufferedImage loadCalcFromStateFile() {
        // The resource path comes from the bundle and is resolved relative to Calculator.
        // getResource yields null when no such resource exists.
        URL uri = Calculator.class.getResource(ResourceManagement.getRes().getString("keypad.window.calc_state"));
        BufferedImage bufferedImage;

        try {
            // Actually load the calculator state.
            bufferedImage = calculator.loadCalcFromStateFile(uri);

            // Images to show...
            calcScreen.setIcon(new ImageIcon(convertToBufferedImage(bufferedImage.getScaledInstance(
                    calcScreen.getWidth() - widthDecreaseForScreen,
                    calcScreen.getHeight() - heightDecreaseForScreen, Image.SCALE_SMOOTH))));

            return bufferedImage;

        } catch (CalculatorException ce) {
            // The modal dialog blocks this thread until it is dismissed, and only then is the
            // failure logged.
            showCantLoadCalcStateError(
                    ResourceManagement.getRes().getString("InternalError.CantLoadCalcStateTitle"),
                    ResourceManagement.getRes().getString("InternalError.CantLoadCalcStateText"));

            LOGGER.log(Level.WARNING, ce.getMessage(), ce);
            // This overload reports failure by returning null and leaves the application running.
            return null;
        }
    }

    /**
     * This method loads an existing and valid Calc State file and overrides any previous calculator state. A calc_state file
     * is a special kind of file that contains the state of one calculator.
     * @param filePath the absolute path for the calc_state file.
     * @return a buffered image object containing the screen of the calculator loaded.
     */
    public BufferedImage loadCalcFromStateFile(String filePath) {
        BufferedImage bufferedImage = null;

        try {
            // Actually load the calculator state.
            bufferedImage = calculator.loadCalcFromStateFile(filePath);

            // Images to show...
            calcScreen.setIcon(new ImageIcon(convertToBufferedImage(bufferedImage.getScaledInstance(
                    calcScreen.getWidth() - widthDecreaseForScreen,
                    calcScreen.getHeight() - heightDecreaseForScreen, Image.SCALE_SMOOTH))));

            return bufferedImage;
        } catch (CalculatorException ce) {
            showCantLoadCalcStateError(
                    ResourceManagement.getRes().getString("InternalError.CantLoadCalcStateTitle"),
                    ResourceManagement.getRes().getString("InternalError.CantLoadCalcStateText"));
            LOGGER.log(Level.WARNING, ce.getMessage(), ce);
            // Only the load call throws CalculatorException, so the value returned here is always
            // null.
            return bufferedImage;
        }
    }

    /**
     * This method loads an existing and valid Calc State file and overrides any previous calculator state. A calc_state file
     * is a special kind of file that contains the state of one calculator. The application exits if it can't be loaded.
     * @param filePath the URL of the calc_state file.
     * @return a buffered image object containing the screen of the calculator loaded.
     */
    public BufferedImage loadCalcFromStateFile(URL filePath) {
        BufferedImage bufferedImage = null;

        try {
            // Actually load the calculator state.
            bufferedImage = calculator.loadCalcFromStateFile(filePath);

            // Images to show...
            calcScreen.setIcon(new ImageIcon(convertToBufferedImage(bufferedImage.getScaledInstance(
                    calcScreen.getWidth() - widthDecreaseForScreen,
                    calcScreen.getHeight() - heightDecreaseForScreen, Image.SCALE_SMOOTH))));

            return bufferedImage;
        } catch (CalculatorException ce) {
            showCantLoadCalcStateError(
                    ResourceManagement.getRes().getString("InternalError.CantLoadCalcStateTitle"),
                    ResourceManagement.getRes().getString("InternalError.CantLoadCalcStateText"));
            LOGGER.log(Level.WARNING, ce.getMessage(), ce);
            // The process ends with status 0 even though loading failed.
            System.exit(0);
            // System.exit does not return normally; this statement only satisfies the compiler.
            return null;
        }
    }

    /**
     * Just a simple helper method to display an error message.
     * @param title Title for the error window.
     * @param message Message for the error window.
     */
    protected void showCantLoadCalcStateError(String title, String message) {
        JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Method used to save the state of the calculator to a file.
     * @param filePath path to the proper file.
     */
    public void saveCalcState(String filePath) {
        calculator.saveCalcState(filePath);
    }

    /**
     * Method used in order to resume the currently executing calculator.
     */
    public void resumeCalculator() {
        // Any exception from resume shows a dialog and then terminates the process.
        try {
            calculator.resume();
        } catch (Exception ex) {

            LOGGER.log(Level.SEVERE, ex.getMessage(), ex);

            JOptionPane.showMessageDialog(this, ResourceManagement.getRes().getString(
                    "InternalError.CantContinueCalcText"), ResourceManagement.getRes().getString(
                    "InternalError.CantContinueCalcTitle"), JOptionPane.ERROR_MESSAGE);

            System.exit(0);
        }
    }

    /**
     * Method used to pause the calculator.
     */
    public void pauseCalculator() {
        try {
            calculator.pause();
        } catch (Exception ex) {
            LOGGER.log(Level.SEVERE, ex.getMessage(), ex);

            JOptionPane.showMessageDialog(this,
                    ResourceManagement.getRes().getString("InternalError.CantStopCalcText"),
                    ResourceManagement.getRes().getString("InternalError.CantStopCalcTitle"),
                    JOptionPane.ERROR_MESSAGE);

            System.exit(0);
        }
    }

    /**
     * This method is in charge of destroying the current loaded calculator.
     */
    public void destroyCalculator() {
        calculator.destroy();
        // cleanUp calls calculator.destroy() again, so calling cleanUp after this method throws
        // NullPointerException. is2ndMode on the canvas likewise needs a calculator.
        calculator = null;
    }

    /**
     * Get the associated SVG Canvas.
     * @return the SVG Canvas.
     */
    public CalcSVGCanvas getSvgCanvas() {
        return svgCanvas;
    }

    /**
     * This method resets the calculator.
     */
    public abstract void reset();

    /**
     * This method is in charge of enabling all the keys of a calculator that are enabled by default.
     */
    public void enableAllKeys() {
        Map<String, ClickListener> keys = svgCanvas.getKeys();
        for (ClickListener key : keys.values()) {
            // Keys that are not enabled by default are left in whatever state they have.
            if (key.isEnabledByDefault()) {
                key.setEnabled(true);
                key.set2ndModeEnabled(true);
            }
        }
    }

    /**
     * This method is in charge of disabling all the keys included at the XML.
     * @param disableKeysXMLPath path for the xml.
     * @throws SAXException In case of wrong XML structure for the xml file.
     * @throws IOException If the file is not found.
     */
    public void disableKeys(String disableKeysXMLPath) throws SAXException, IOException {
        // A null or empty path means there is nothing to disable.
        if (disableKeysXMLPath == null || "".equals(disableKeysXMLPath)) {
            return;
        }
        disableKeys(DisableKeyXMLParserRE.xmlToDisableKeyListAdv(disableKeysXMLPath));
    }

    /**
     * Disables the keys whose ids are listed, for both XML overloads.
     * @param idsToDisable the key ids read from the XML.
     */
    private void disableKeys(List<String> idsToDisable) {
        Map<String, ClickListener> keys = svgCanvas.getKeys();
        for (ClickListener key : keys.values()) {
            List<String> keyIds = key.getKeyIds();
            // The first id is the single mode, the second one the 2nd mode.
            for (int i = 0; i < keyIds.size(); i++) {
                String keyId = keyIds.get(i);
                if (idsToDisable.contains(keyId) && i == 0) {
                    key.setEnabled(false);
                    LOGGER.log(Level.INFO, "Key " + keyId + " was disabled. Single mode.");
                }
                if (idsToDisable.contains(keyId) && i == 1) {
                    key.set2ndModeEnabled(false);
                    LOGGER.log(Level.INFO, "Key " + keyId + " was disabled. Second mode");
                }
            }
        }
    }

    /**
     * This method is in charge of disabling all the keys included at the XML.
     * @param disableKeysXMLPath path for the xml.
     * @throws SAXException In case of wrong XML structure for the xml file.
     * @throws IOException If the file is not found.
     */
    public void disableKeys(URL disableKeysXMLPath) throws SAXException, IOException {
        if (disableKeysXMLPath == null) {
            return;
        }
        disableKeys(DisableKeyXMLParserRE.xmlToDisableKeyListAdv(disableKeysXMLPath));
    }

    /**
     * Gets the calculator screen image.
     * @return Image.
     */
    public BufferedImage getCalcScreenAfterRendering() {
        return calculator.getCalcScreenAfterRendering();
    }

    /**
     * Get the calculator associated to this control.
     * @return The calculator.
     */
    public Calculator getCalculator() {
        return calculator;
    }

    /**
     * Associate a calculator to this control.
     * @param calculator A calculator
     */
    public void setCalculator(Calculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void update(Observable obj, Object arg) {
        // Events from the observable are forwarded only while the parent has focus. They reach the
        // same mediator as the global dispatcher.
        if (arg instanceof KeyEvent && parentContainer.hasFocus()) {
            KeyEvent keyEvent = (KeyEvent) arg;
            keyPressMediatorSource.fireActionPerformed(new ActionEvent(keyEvent, keyEvent.getID(), ""));
        }
    }

    /**
     * Method used to set the branding of the keypad simulator
     * @param branding true if the branding should be visible, false otherwise.
     */
    public void setBrand(boolean branding) {
        // Unchanged values return early, so showBranding runs only on an actual change.
        if (branding == branded) {
            return;
        }

        branded = branding;
        svgCanvas.showBranding(branding);
    }

    /**
     * Returns the panel source for the action dispatcher for button click events.
     * @return the click action source.
     */
    public TIActionSource getClickMediatorSource() {
        return clickMediatorSource;
    }

    /**
     * Notifies external listeners.
     * @param actionEvent the event to dispatch.
     */
    public void notifyExternalListeners(ActionEvent actionEvent) {
        clickMediatorSource.fireActionPerformed(actionEvent);
    }

    /**
     * In order to avoid memory leaks, this method must be called each time the calculator must be destroyed or deleted.
     */
    public void cleanUp() {
        // Call this once and last: every field is nulled, so a second call or any later use throws
        // NullPointerException. calcScreenImg must have been assigned before this call.
        keyPressMediatorSource.removeAllActionListeners();
        keyPressMediatorSource = null;

        clickMediatorSource.removeAllActionListeners();
        clickMediatorSource = null;

        svgCanvas.cleanUp();
        svgCanvas = null;

        calcScreenImg.flush();
        calcScreenImg = null;

        // Presses still waiting are dropped, as there is no calculator left to take them.
        keySender.shutdownNow();
        calculator.destroy();
        calculator = null;

        // Without this removal, the global focus manager would keep this pane reachable.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyEvent);
        keyEvent = null;

        // This must happen before parentContainer is set to null below.
        parentContainer.removeComponentListener(componentListener);
        componentListener = null;

        parentContainer = null;
        removeAll();
    }

}

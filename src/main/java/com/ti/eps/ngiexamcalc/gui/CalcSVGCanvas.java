package com.ti.eps.ngiexamcalc.gui;

import com.ti.eps.ngiexamcalc.gui.exceptions.CanvasNotReadyException;
import com.ti.eps.ngiexamcalc.gui.exceptions.InvalidKeyCodeException;
import com.ti.eps.ngiexamcalc.gui.listeners.ClickListener;
import com.ti.eps.ngiexamcalc.utils.Constants;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.apache.batik.bridge.UpdateManagerAdapter;
import org.apache.batik.bridge.UpdateManagerEvent;
import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.gvt.GVTTreeRendererAdapter;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;
import org.apache.batik.swing.svg.GVTTreeBuilderAdapter;
import org.apache.batik.swing.svg.GVTTreeBuilderEvent;
import org.apache.batik.swing.svg.SVGDocumentLoaderAdapter;
import org.apache.batik.swing.svg.SVGDocumentLoaderEvent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.EventTarget;

/**
 * This class is in charge of creating the SVG canvas in which the calculator is drawn, correspond to some basic
 * initialization constants that have to be possed, since the definitions on their values depends on the SVG file that is used
 * for each calculator.
 */
public abstract class CalcSVGCanvas extends JSVGCanvas {

    /** 
     * Unique ID
     **/
    private static final long serialVersionUID = 8343300379367843467L;

    private static final Logger LOGGER = Logger.getLogger(CalcSVGCanvas.class.getCanonicalName());

    protected boolean readyToUpdateSVG = false;

    protected Map<String, ClickListener> keys;

    protected Element branding;

    private CalcPane ownerCalcPane;

    protected Element calcScreenSVGElement;

    private SVGDocumentLoaderAdapter svgDocLoaderAdapter;

    private GVTTreeBuilderAdapter gvtTreeBuilderAdapter;

    private GVTTreeRendererAdapter gvtTreeRendAdapter;

    private UpdateManagerAdapter updateMgrAdapter;

    /**
     * Initialize the svg canvas. This has to be done right after creating an empty JSVGCanvas.
     * @param ownerCalcPane Associated calc pane.
     */
    protected void init(CalcPane ownerCalcPane) {
        // Fields are set before loadSVG, because the load callbacks fill keys and call
        // ownerCalcPane.
        this.ownerCalcPane = ownerCalcPane;
        this.keys = new HashMap<String, ClickListener>();
        // Listeners are attached before loading starts, so the completion events that register
        // keys and set readiness are not missed.
        createListeners();
        loadSVG();
    }

    /**
     * Add handlers that detect SVG building events.
     */
    private void createListeners() {
        svgDocLoaderAdapter = new SVGDocumentLoaderAdapter() {
            @Override
            public void documentLoadingStarted(SVGDocumentLoaderEvent e) {
                LOGGER.log(Level.FINEST, "Loading keypad image...");
            }

            @Override
            public void documentLoadingCompleted(SVGDocumentLoaderEvent e) {
                LOGGER.log(Level.FINE, "Loading keypad image...done");
                // Keys are registered when the document finishes loading, which is before the
                // first rendering completes.
                findAndRegisterKeys(getSVGDocument());
            }
        };
        addSVGDocumentLoaderListener(svgDocLoaderAdapter);

        gvtTreeBuilderAdapter = new GVTTreeBuilderAdapter() {
            @Override
            public void gvtBuildStarted(GVTTreeBuilderEvent e) {
                LOGGER.log(Level.FINEST, "Building keypad tree...");
            }

            @Override
            public void gvtBuildCompleted(GVTTreeBuilderEvent e) {
                LOGGER.log(Level.FINE, "Building keypad tree...done");
            }
        };
        addGVTTreeBuilderListener(gvtTreeBuilderAdapter);

        gvtTreeRendAdapter = new GVTTreeRendererAdapter() {
            @Override
            public void gvtRenderingPrepare(GVTTreeRendererEvent e) {
                LOGGER.log(Level.FINEST, "Rendering Started...");
            }

            @Override
            public void gvtRenderingCompleted(GVTTreeRendererEvent e) {
                LOGGER.log(Level.FINE, "Rendering Done.");
                // Readiness is set only here. Until then activateDeactivateButton throws and
                // repaintSVG skips the screen.
                readyToUpdateSVG = true;
                // This first placement of the screen label covers the call that repaintSVG skipped
                // before readiness.
                ownerCalcPane.repaintCalcScreen();
            }
        };
        addGVTTreeRendererListener(gvtTreeRendAdapter);

        updateMgrAdapter = new UpdateManagerAdapter() {
            @Override
            public void updateStarted(UpdateManagerEvent e) {
                LOGGER.log(Level.FINEST, "update started");
            }

            @Override
            public void updateCompleted(UpdateManagerEvent e) {
                // Every document update, such as a key colour change, places the screen label
                // again.
                ownerCalcPane.repaintCalcScreen();
                LOGGER.log(Level.FINE, "update completed");
            }

            @Override
            public void updateFailed(UpdateManagerEvent e) {
                LOGGER.log(Level.WARNING, "Update failed");
            }
        };
        addUpdateManagerListener(updateMgrAdapter);
    }

    /**
     * Initiate the loading of the SVG. This method must call loadSVGDocument( URL uri ) to start loading the corresponding SVG.
     */
    protected abstract void loadSVG();

    /**
     * This method is in charge of referencing the 'ids' of the keys to processing after the loading of the SVG file.
     * @param node the node object.
     */
    private void findAndRegisterKeys(Node node) {
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);

            // Nodes without attributes skip the id checks but are still searched for children.
            if (child.hasAttributes()) {
                if (child instanceof Element) {
                    Element e = (Element) child;
                    String id = e.getAttribute("id");

                    // A missing DOM attribute comes back as an empty string, which matches none of
                    // the checks below.
                    if (id == null) {
                        continue;
                    }

                    // Matched elements are registered and their children are not searched.
                    if ("g".equals(e.getLocalName()) && id.startsWith("KEY_")) {
                        // This is the node with the id's attribute.
                        LOGGER.log(Level.FINE, "Found '" + id + "', registering listeners");
                        keys.put(id, addClickListeners(e));
                        continue;
                    } else if ("rect".equals(e.getLocalName()) && "SEC_CALCSCREEN".equals(id)) {
                        LOGGER.log(Level.FINE, "Found '" + id + "', storing reference.");
                        // referencing the calc screen rectangle.
                        calcScreenSVGElement = e;
                        continue;
                    } else if ("BRANDING".equalsIgnoreCase(id)) {
                        LOGGER.log(Level.FINE, "Branding found!");
                        branding = e;
                        continue;
                    }
                }
            }

            // Recursion depth follows the nesting depth of the document.
            if (child.hasChildNodes()) {
                findAndRegisterKeys(child);
            }
        }
    }

    /**
     * Adds click listener for the SVG representing the calculator.
     * @param element the key element.
     * @return the listener registered on the element.
     */
    private ClickListener addClickListeners(Element element) {
        // The cast relies on the loaded DOM elements implementing EventTarget.
        EventTarget et = (EventTarget) element;

        // Pass the key element and this canvas to the click listener class
        ClickListener listener = new ClickListener(element, this);

        // Add the click listener.
        et.addEventListener("mousedown", listener, false);
        // One listener receives all three event types and must tell them apart by event type.
        et.addEventListener("mouseup", listener, false);
        et.addEventListener("mouseout", listener, false);

        return listener;
    }

    /**
     * Get the coordinates of the calculator screen.
     * @return A rectangle describing the calculator area.
     */
    public abstract Rectangle getCalcScreenCoordinates();

    /**
     * Shows or hide the brand logo.
     * @param show true: show, false: hide
     */
    public void showBranding(boolean show) {
        if (show) {
            // This requires a BRANDING element to have been found; otherwise branding is null.
            branding.setAttribute("display", "inline");
        } else {
            branding.setAttribute("display", "none");
        }
    }

    /**
     * This method is in charge of activating or deactivating a button from a Calculator.
     * @param buttonPath Path to the button on the loaded calculator.
     * @param activate true if the button has to be activated, false if it has to be deactivated.
     * @param originalKeyColor color of the key on the original SVG.
     * @throws CanvasNotReadyException when the canvas has not been created.
     */
    public void activateDeactivateButton(final Element buttonPath, boolean activate, String originalKeyColor)
            throws CanvasNotReadyException {
        // This throws until the first rendering has completed.
        if (!isReadyToUpdateSVG()) {
            throw new CanvasNotReadyException("CanvasNotReadyException in activateDeactivateButton method.");
        }

        if (buttonPath != null) {
            if (activate) {
                buttonPath.setAttribute(Constants.KEY_BACKGROUND_COLOR_ATTRIBUTE,
                        Constants.KEY_ACTIVATED_COLOR);
            } else {
                buttonPath.setAttribute(Constants.KEY_BACKGROUND_COLOR_ATTRIBUTE, originalKeyColor);
            }
            // The attribute change is made on the calling thread; only the repaint is queued on
            // the event thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    repaint();
                }
            });
        }
    }

    /**
     * This method is in charge of handling the clicking action of the buttons over the loaded calculator.
     * @param button the button listener to hande.
     * @return a String object containing the key code, or "NONE".
     */
    public String handleKey(ClickListener button) {

        if (button == null) {
            return "NONE";
        }

        // If the button is disabled and the 2nd mode is not activated, return "NONE".
        if (!button.isEnabled() && !is2ndMode()) {
            return "NONE";
        }

        // If the button's 2nd mode is disabled and the 2nd mode is activated, return "NONE".
        if (!button.is2ndModeEnabled() && is2ndMode()) {
            return "NONE";
        }

        // Send the first key id with a valid keyCode as a 'press key' to the calculator.
        for (String keyId : button.getKeyIds()) {
            try {
                int keyCode = findKeyCode(keyId);
                ownerCalcPane.sendKeyToCalc(keyCode);

                // In case someone is listening...
                ownerCalcPane.notifyExternalListeners(new ActionEvent(button, 401, keyId));
                // The code is returned as a decimal string; "NONE" means nothing was sent.
                return Integer.toString(keyCode);

            } catch (InvalidKeyCodeException ikce) {
                // An unknown id is logged, and the next id is tried.
                LOGGER.log(Level.WARNING, ikce.getMessage(), ikce);
            }
        }

        return "NONE";
    }

    /**
     * Find the code associatted to a key.
     * @param keyId The key to find.
     * @return The associated code.
     * @throws InvalidKeyCodeException If the key is not found.
     */
    protected abstract int findKeyCode(String keyId) throws InvalidKeyCodeException;

    /**
     * Check whether the canvas is ready or not.
     * @return true if it is ready, false otherwise.
     */
    public boolean isReadyToUpdateSVG() {
        return readyToUpdateSVG;
    }

    /**
     * This method retrieves all the keys loaded in the calculator.
     * @return the map containing a key the keyID and an object ClickListener for each key.
     */
    public Map<String, ClickListener> getKeys() {
        return keys;
    }

    /**
     * In order to avoid many memory leaks, this method must be called each time the calculator must be destroyed or deleted.
     */
    public void cleanUp() {
        // Listeners are removed first, so no load or render callback can run after ownerCalcPane
        // is set to null.
        removeSVGDocumentLoaderListener(svgDocLoaderAdapter);
        removeGVTTreeBuilderListener(gvtTreeBuilderAdapter);
        removeGVTTreeRendererListener(gvtTreeRendAdapter);
        removeUpdateManagerListener(updateMgrAdapter);

        keys.clear();
        removeAll();
        dispose();

        calcScreenSVGElement = null;
        ownerCalcPane = null;
    }

    /**
     * Check whether the second mode is activated or not.
     * @return true if the second mode is activated, false otherwise.
     */
    public boolean is2ndMode() {
        // This needs both an owner pane and a calculator set on it.
        return ownerCalcPane.getCalculator().is2ndMode();
    }
}

package com.ti.eps.ngiexamcalc.gui.testagency;

import com.ti.eps.ngiexamcalc.gui.CalcObserver;
import com.ti.eps.ngiexamcalc.gui.CalcPane;
import com.ti.eps.ngiexamcalc.gui.listeners.ClickListener;
import com.ti.eps.ngiexamcalc.gui.ti30.CalcPaneTI30;
import com.ti.eps.ngiexamcalc.gui.ti4function.CalcPaneTI4Function;
import com.ti.eps.ngiexamcalc.utils.CalcType;
import com.ti.eps.ngiexamcalc.utils.ResourceManagement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.InputMap;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Test Agency Tester Driver class.
 *
 */
public class TestAgencyTester extends JFrame implements ActionListener {

    /**
     * Generated Serial Version UID.
     */
    private static final long serialVersionUID = 3319499103754060907L;

    /**
     * Logger for this class.
     */
    private static final Logger LOGGER = Logger.getLogger(TestAgencyTester.class.getCanonicalName());

    /**
     * The control panel that contains the buttons to do things like repaint the
     * calculator screen or select calculator faceplate.
     */
    private final TestAgencyControlPanel controlPanel;
    /**
     * The calculator pane.
     */
    private CalcPane calcPane;
    /**
     * The key observer.
     */
    private final CalcObserver observer;
    
    /**
     * Selected calc type
     */
    private final CalcType calcType;
    
    /**
     * Creates a new instance of TestAgencyTester.
     * @param calcType Current calculator type (TI30XS, TI4Func, etc)
     */
    public TestAgencyTester(final CalcType calcType) {

        this.calcType = calcType;
        // This window is a JFrame.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Set the layout of the calc content pane
        this.getContentPane().setLayout(new BorderLayout());

        // Create the calculator container panel
        final JPanel calcContainer = new JPanel();
        calcContainer.setLayout(new BorderLayout());
        calcContainer.setName("calcContainer");

        getContentPane().setBackground(Color.white);

        // Load the calculator.
        String title;
        // Any calculator type other than TI30XS falls back to the four-function pane and its
        // title.
        if (calcType == CalcType.TI30XS) {
            this.calcPane = new CalcPaneTI30(calcContainer);
            title = ResourceManagement.getRes().getString("tester.window.title");
        } else if (calcType == CalcType.TI4Func) {
            this.calcPane = new CalcPaneTI4Function(calcContainer);
            title = ResourceManagement.getRes().getString("tester.window.title4fun");
        } else {
            this.calcPane = new CalcPaneTI4Function(calcContainer);
            title = ResourceManagement.getRes().getString("tester.window.title4fun");
        }

        setTitle(title + " "
                + ResourceManagement.getRes().getString("version.major")
                + "." + ResourceManagement.getRes().getString("version.minor")
                + "." + ResourceManagement.getRes().getString("version.iteration"));

        // Add the calculator container to the frame.
        calcContainer.add(calcPane);
        // The preferred sizes 300x500 for the calculator and 450x500 for the controls add up to
        // the 750x500 window used below and by the control panel size factors.
        calcContainer.setPreferredSize(new Dimension(300, 500));
        this.add(calcContainer, BorderLayout.CENTER);

        // Create the control panel and add it to the frame.
        controlPanel = new TestAgencyControlPanel(this);
        this.add(controlPanel, BorderLayout.WEST);
        controlPanel.setPreferredSize(new Dimension(450, 500));

        // Register the update facility.
        this.observer = new CalcObserver();
        // The calculator pane observes every keyboard event forwarded by the dispatcher below.
        this.observer.addObserver(calcPane);

        this.setFocusable(true);

        // Register for the events from the calculator's keypresses.
        this.calcPane.getClickMediatorSource().addActionListener(this);

        // Register for the keyboard events.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {

            @Override
            public boolean dispatchKeyEvent(final KeyEvent event) {
                observer.setChanged();
                // setChanged must come first, or notifyObservers sends nothing.
                observer.notifyObservers(event);
                // Return false for the key events to process properly.
                return false;
            }
        });

        // Size and show the GUI
        setSize(750, 500);
        // pack runs after setSize, so the final window size comes from the components' preferred
        // sizes.
        pack();
        setVisible(true);

        // Rendering the SVG at the calculator container's preferred size is done after the frame
        // is visible, once the pane has a real layout.
        calcPane.repaintSVG(new Dimension(300, 500));
    }

    /**
     * Act on the event where a key is clicked.
     * @param actionEvent Action event that caused this control to update.
     */
    public void actionPerformed(ActionEvent actionEvent) {
       // Only clicks coming from a ClickListener are recorded in the key history; other action
       // events on the mediator are ignored.
       if (actionEvent.getSource() instanceof ClickListener) {
            String key = actionEvent.getActionCommand();
            controlPanel.appendToKeyHistory(key);
        }
    }

    /**
     * Get the pointer to the CalcPane
     * @return The pointer to the CalcPane
     */
    public CalcPane getCalcPane() {
        return calcPane;
    }

    /**
     * Set the pointer to the CalcPane
     * @param calcPane The CalcPane pointer
     */
    public void setCalcPane(CalcPane calcPane) {
        // Changing the pane here does not move the observer, click listener or control panel,
        // which keep the pane set in the constructor.
        this.calcPane = calcPane;
    }

    /**
     * Get the calculator type
     * @return The calculator type
     */
    public CalcType getCalcType() {
        return calcType;
    }

    
    /**
     * Create the GUI and show it.
     * For thread safety, this method should be invoked from the event-dispatching thread.
     * @param calcType Selected calculator type (e.g. TI30XS, TI4Func, etc)
     */
    private static void createAndShowGUI(final CalcType calcType) {

        try {
            // A missing system look and feel is logged and the default one is used instead.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, e.getMessage(), e);
        }

        TestAgencyTester mainFrame = new TestAgencyTester(calcType);
        InputMap im = (InputMap) UIManager.get("mainFrame.focusInputMap");
        UIManager.put("mainFrame.focusInputMap", im);

        if ((mainFrame != null) && (mainFrame.getCalcPane() != null)
                && (mainFrame.getCalcPane().getSvgCanvas() != null)) {
            mainFrame.getCalcPane().getSvgCanvas().requestFocusInWindow();
        }
    }

    /**
     * Run Test Agency Tester.
     * @param args The command line is <em>-calcType:<code>calculator-type</code></em>
     */
    public static void main(final String[] args) {
        String calcTypeStr = "";
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            // Any argument containing "-calcType:" is accepted, and the last one wins; the value
            // is whatever follows its first colon.
            if (arg.indexOf("-calcType:") != -1) {
                calcTypeStr = arg.substring(arg.indexOf(':') + 1);
            }
        }
        final CalcType calcType;
        // An unknown or absent calculator type falls back to the four-function calculator.
        if (CalcType.TI30XS.model().equals(calcTypeStr)) {
            calcType = CalcType.TI30XS;
        } else if (CalcType.TI4Func.model().equals(calcTypeStr)) {
            calcType = CalcType.TI4Func;
        } else {
            calcType = CalcType.TI4Func;
        }
        //Schedule a job for the event-dispatching thread:
        //creating and showing this application's GUI.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                createAndShowGUI(calcType);
            }
        });
    }
}

package com.ti.eps.ngiexamcalc.gui.testagency;

import com.ti.eps.ngiexamcalc.gui.CalcContainer;
import com.ti.eps.ngiexamcalc.gui.CalcPane;
import com.ti.eps.ngiexamcalc.utils.TransferableImage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Creates the control panel for the Test Agency Test application.
 */
public class TestAgencyControlPanel extends JPanel {

    /**
     * Class ID for serialization.
     */
    private static final long serialVersionUID = -6965648931890291649L;

    private static final Logger LOGGER = Logger.getLogger(
            TestAgencyControlPanel.class.getCanonicalName());
    /**
     * Pointer to the calculator pane.
     */
    private final CalcPane calcPane;
    /**
     * Pointer to the Test Agency tester JFrame.
     */
    private final TestAgencyTester parent;
    /**
     * Hide command string.
     */
    private static final String HIDE_CMD = "Hide";
    /**
     * Show command string.
     */
    private static final String SHOW_CMD = "Show";
    /**
     * Repaint command string.
     */
    private static final String REPAINT_CMD = "Repaint";
    /**
     * New Emulator command string.
     */
    private static final String NEW_CMD = "New";
    /**
     * Tiny calc size command string
     */
    private static final String TINY_CMD = "Tiny";
    /**
     * Small calc size command string
     */
    private static final String SMALL_CMD = "Small";
    /**
     * Medium calc size command string
     */
    private static final String MEDIUM_CMD = "Medium";
    /**
     * Large calc size command string
     */
    private static final String LARGE_CMD = "Large";
    /**
     * Enable All Keys command string
     */
    private static final String ENABLE_ALL_CMD = "Enable All Keys";
    /**
     * Load key configuration command string
     */
    private static final String LOAD_CONFIG_CMD = "Load Key Configuration";
    /**
     * Get Screen command string
     */
    private static final String GET_SCREEN_CMD = "Get Screen";
    
    /**
     * Set brand strip command string
     */
    private static final String BRAND_CMD = "Brand";
    
    /**
     * Set no brand strip command string
     */
    private static final String NOBRAND_CMD = "No Brand";
    
    /**
     * Reset state command string
     */
    private static final String RESET_STATE_CMD = "Reset State";
    /**
     * Load state command string
     */
    private static final String LOAD_STATE_CMD = "Load State";
    /**
     * Save state command string
     */
    private static final String SAVE_STATE_CMD = "Save State";
    /**
     * Tiny calc size zoom factor
     */
    private static final double ZOOM_FACTOR_TINY = 0.8;
    
    /**
     * Small calc size zoom factor
     */
    private static final double ZOOM_FACTOR_SMALL = 0.9;
    /**
     * Medium calc size zoom factor
     */
    private static final double ZOOM_FACTOR_MEDIUM = 1.0;
    /**
     * Large calc size zoom factor
     */
    private static final double ZOOM_FACTOR_LARGE = 1.2;
    /**
     * Default height of the tester window
     */
    private static final int PARENT_HEIGHT = 500;
    /**
     * Default width of the tester window
     */
    private static final int PARENT_WIDTH = 750;
    /**
     * The class that displays the history of the keystrokes.
     */
    private JTextPane m_keyHistoryPanel = null;

    /**
     * Creates a new instance of TestAgencyControlPanel.
     * @param parent JFrame in which this control panel resides
     */
    public TestAgencyControlPanel(final TestAgencyTester parent) {
        // Save the parent pointer
        this.parent = parent;
        // Get pointer to the calculator
        this.calcPane = parent.getCalcPane();
        // Create the controls
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Initialize the buttons
        initHideShowButtons();
        // Order matters: each init method adds its panel to this Y_AXIS box, so the call order is
        // the top-to-bottom order of the sections on screen.
        initSizeButtons();
        initCalculatorProcessingButtons();
        initEnableDisableKeysControls();
        initStateControls();
        initFaceplateSwitchControls();
        initScreenControls();
        // Key history is built last, so m_keyHistoryPanel is null until here and
        // appendToKeyHistory must not be called before the constructor returns.
        initKeyHistory();
    }

    /**
     * Appends the keypressed to the key history.
     * @param key The Action's command string which holds the key that was pressed.
     */
    public void appendToKeyHistory(final String key) {

        // The history is capped by clearing everything once it passes 2000 characters, not by
        // trimming the oldest entries, so the user sees it empty and restart.
        int len = m_keyHistoryPanel.getDocument().getLength();

        if (len > 2000) {
            try {
                m_keyHistoryPanel.getDocument().remove(0, len);
                len = 0;
            } catch (Exception e) {
                // If the clear fails, this key is dropped rather than appended to an oversized
                // document.
                return;
            }
        }
        // The pane is read-only for the user; it is made editable only for the moment
        // replaceSelection needs to insert text, then locked again.
        m_keyHistoryPanel.setEditable(true);
        // Moving the caret to the end makes replaceSelection append instead of overwriting a
        // selection the user may have made.
        m_keyHistoryPanel.setCaretPosition(m_keyHistoryPanel.getDocument().getLength());
        // Each key is written as "[key] ", e.g. "[2nd] ", so entries stay separated on one
        // wrapping line.
        m_keyHistoryPanel.replaceSelection("[" + key + "] ");
        m_keyHistoryPanel.setEditable(false);
    }

    /**
     * Initialize this calculator's Hide-Show and Repaint buttons.
     */
    private void initHideShowButtons() {
        // Create display section
        JPanel panel = new JPanel();
        ((FlowLayout) panel.getLayout()).setAlignment(FlowLayout.LEFT);
        panel.setBorder(BorderFactory.createEtchedBorder());
        // The group makes Hide and Show mutually exclusive; Repaint and New are plain buttons
        // outside it.
        ButtonGroup btnGroup = new ButtonGroup();
        // Add hide/show control
        JRadioButton hide = new JRadioButton(HIDE_CMD);
        panel.add(hide);
        btnGroup.add(hide);
        JRadioButton show = new JRadioButton(SHOW_CMD);
        panel.add(show);
        btnGroup.add(show);

        JButton repaint = new JButton(REPAINT_CMD);
        panel.add(repaint);
        
        JButton new_emu = new JButton(NEW_CMD);
        panel.add(new_emu);

        add(panel);
        // Respond to hide and show
        ActionListener hideShowRepaintActionListener = new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // One listener serves three buttons, so it dispatches on the action command, which
                // defaults to each button's label text.
                if (e.getActionCommand().equals(HIDE_CMD)) {
                    calcPane.setVisible(false);
                } else if (e.getActionCommand().equals(SHOW_CMD)) {
                    calcPane.setVisible(true);
                } else if (e.getActionCommand().equals(REPAINT_CMD)) {
                    // Reading the height once keeps the second call restoring the exact original
                    // size after the one-pixel shrink.
                    int height = calcPane.getHeight();
            // Force the calculator to be redrawn by changing up and back the container's height
                    calcPane.repaintSVG(new Dimension(calcPane.getWidth(), height - 1));
                    calcPane.repaintSVG(new Dimension(calcPane.getWidth(), height));
                }
                // Focus goes back to the SVG canvas after every control action so physical
                // keyboard input keeps reaching the calculator; the other handlers follow the same
                // rule.
                calcPane.getSvgCanvas().grabFocus();
            }
        };
        hide.addActionListener(hideShowRepaintActionListener);
        show.addActionListener(hideShowRepaintActionListener);
        repaint.addActionListener(hideShowRepaintActionListener);
        
        new_emu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent ae) {
                // Opens a separate emulator of the same calculator type; it is not stored, so this
                // panel keeps controlling only the original calcPane.
                CalcContainer testCalcContainer = new CalcContainer(parent.getCalcType());
                calcPane.getSvgCanvas().grabFocus();
                // The new emulator's canvas is focused last so it, rather than the original, ends
                // up holding keyboard focus.
                testCalcContainer.getCalcPane().getSvgCanvas().grabFocus();
            }
        });

        // Show starts selected because the calculator is visible when the window opens.
        show.setSelected(true);
    }

    /**
     * Initializes the calculator's core pause and resume buttons.
     */
    private void initCalculatorProcessingButtons() {
        // Create pause and resume section
        JPanel panel = new JPanel();
        ((FlowLayout) panel.getLayout()).setAlignment(FlowLayout.LEFT);
        panel.setBorder(BorderFactory.createEtchedBorder());

        final JButton pauseButton = new JButton("Pause calc's core");
        pauseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent ae) {
                calcPane.pauseCalculator();
                LOGGER.log(Level.INFO, "Calculator paused!");
                calcPane.getSvgCanvas().grabFocus();
            }
        });
        panel.add(pauseButton);

        final JButton resumeButton = new JButton("Resume calc's core");
        resumeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent ae) {
                calcPane.resumeCalculator();
                LOGGER.log(Level.INFO, "Calculator resumed!");
                calcPane.getSvgCanvas().grabFocus();
            }
        });
        panel.add(resumeButton);

        add(panel);
    }

    /**
     * Initializes the calculator's size buttons.
     */
    private void initSizeButtons() {
        // Create display section
        JPanel panel = new JPanel();
        ((FlowLayout) panel.getLayout()).setAlignment(FlowLayout.LEFT);
        panel.setBorder(BorderFactory.createEtchedBorder());
        ButtonGroup sizeBtnGroup = new ButtonGroup();
        // Add size controls
        JRadioButton tiny = new JRadioButton(TINY_CMD);
        panel.add(tiny);
        sizeBtnGroup.add(tiny);
        JRadioButton small = new JRadioButton(SMALL_CMD);
        panel.add(small);
        sizeBtnGroup.add(small);
        JRadioButton medium = new JRadioButton(MEDIUM_CMD);
        panel.add(medium);
        sizeBtnGroup.add(medium);
        JRadioButton large = new JRadioButton(LARGE_CMD);
        panel.add(large);
        sizeBtnGroup.add(large);
        add(panel);
        // Respond to size changes
        ActionListener sizeActionListener = new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                if (e.getActionCommand().equals(SMALL_CMD)) {
                    // Sizes scale the whole tester window from the 750x500 default, not the
                    // calculator alone; e.g. Small gives 675x450, Tiny 600x400, Large 900x600,
                    // with the int cast truncating fractions.
                    parent.setSize(new Dimension((int) (PARENT_WIDTH * ZOOM_FACTOR_SMALL),
                            (int) (PARENT_HEIGHT * ZOOM_FACTOR_SMALL)));
                } else if (e.getActionCommand().equals(TINY_CMD)) {
                    parent.setSize(new Dimension((int) (PARENT_WIDTH * ZOOM_FACTOR_TINY),
                            (int) (PARENT_HEIGHT * ZOOM_FACTOR_TINY)));
                } else if (e.getActionCommand().equals(MEDIUM_CMD)) {
                    parent.setSize(new Dimension((int) (PARENT_WIDTH * ZOOM_FACTOR_MEDIUM),
                            (int) (PARENT_HEIGHT * ZOOM_FACTOR_MEDIUM)));
                } else if (e.getActionCommand().equals(LARGE_CMD)) {
                    parent.setSize(new Dimension((int) (PARENT_WIDTH * ZOOM_FACTOR_LARGE),
                            (int) (PARENT_HEIGHT * ZOOM_FACTOR_LARGE)));
                }
                calcPane.getSvgCanvas().grabFocus();
            }
        };
        tiny.addActionListener(sizeActionListener);
        small.addActionListener(sizeActionListener);
        medium.addActionListener(sizeActionListener);
        large.addActionListener(sizeActionListener);
        // Medium is the default because its factor 1.0 matches the window's starting size.
        medium.setSelected(true);
    }

    /**
     * Initialize this calculator's Enable All Keys and Load/Disable Key buttons.
     */
    private void initEnableDisableKeysControls() {
        // Create display section
        JPanel panel = new JPanel();
        ((FlowLayout) panel.getLayout()).setAlignment(FlowLayout.LEFT);
        panel.setBorder(BorderFactory.createEtchedBorder());
        // Add enable and disable keys control
        JButton enableAll = new JButton(ENABLE_ALL_CMD);
        JButton loadDisableKeysXML = new JButton(LOAD_CONFIG_CMD);
        panel.add(enableAll);
        panel.add(loadDisableKeysXML);
        add(panel);
        // Respond to enable all and disable keys
        enableAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                calcPane.enableAllKeys();
                calcPane.getSvgCanvas().grabFocus();
            }
        });
        loadDisableKeysXML.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {

                final JFileChooser chooser = new JFileChooser();
                // The chooser starts in the process's working directory.
                chooser.setCurrentDirectory(new File("./"));
                int returnVal = chooser.showOpenDialog(TestAgencyControlPanel.this);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    try {
                        // All keys are re-enabled first so loading a new configuration replaces
                        // the previous one instead of adding to the keys already disabled.
                        calcPane.enableAllKeys();
                        calcPane.disableKeys(chooser.getSelectedFile().getAbsolutePath());
                    } catch (Exception ex) {
                        // A bad configuration file is only logged; the user gets no dialog, unlike
                        // the state load and save handlers.
                        LOGGER.log(Level.WARNING, ex.getMessage(), ex);
                    }
                }
                calcPane.getSvgCanvas().grabFocus();
            }
        });
    }

    /**
     * Initialize this calculator's Reset, Load and Save state buttons
     */
    private void initStateControls() {
        // Create display section
        JPanel panel = new JPanel();
        ((FlowLayout) panel.getLayout()).setAlignment(FlowLayout.LEFT);
        panel.setBorder(BorderFactory.createEtchedBorder());
        // Add load and save state control
        JButton resetState = new JButton(RESET_STATE_CMD);
        JButton loadState = new JButton(LOAD_STATE_CMD);
        JButton saveState = new JButton(SAVE_STATE_CMD);
        panel.add(resetState);
        panel.add(loadState);
        panel.add(saveState);
        add(panel);
        // Respond to reset, load and save state
        resetState.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                calcPane.reset();
                calcPane.getSvgCanvas().grabFocus();
            }
        });
        loadState.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {

                final JFileChooser chooser = new JFileChooser();
                int returnVal = chooser.showOpenDialog(TestAgencyControlPanel.this);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    try {
                        calcPane.loadCalcFromStateFile(chooser.getSelectedFile().getAbsolutePath());
                    } catch (Exception e2) {
                        // State load and save failures are reported in a dialog showing the
                        // exception class and message.
                        JOptionPane.showMessageDialog(TestAgencyControlPanel.this,
                                e2.getClass().toString() + "\n" + e2.getMessage());
                    }
                }
                calcPane.getSvgCanvas().grabFocus();
            }
        });
        saveState.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {

                final JFileChooser chooser = new JFileChooser();
                int returnVal = chooser.showSaveDialog(TestAgencyControlPanel.this);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    try {
                        calcPane.saveCalcState(chooser.getSelectedFile().getAbsolutePath());
                    } catch (Exception e2) {
                        JOptionPane.showMessageDialog(TestAgencyControlPanel.this,
                                e2.getClass().toString() + "\n" + e2.getMessage());
                    }
                }
                calcPane.getSvgCanvas().grabFocus();
            }
        });
    }

    /**
     * Initialize this calculator's Get Screen button.
     */
    private void initScreenControls() {
        // Create display section
        JPanel panel = new JPanel();
        ((FlowLayout) panel.getLayout()).setAlignment(FlowLayout.LEFT);
        panel.setBorder(BorderFactory.createEtchedBorder());
        // Add screen control
        JButton getScreen = new JButton(GET_SCREEN_CMD);
        panel.add(getScreen);
        final JLabel theScreen = new JLabel();
        panel.add(theScreen);
        // The label is filled at construction so it shows the screen as rendered at startup,
        // before Get Screen is first pressed.
        theScreen.setIcon(new ImageIcon(calcPane.getCalcScreenAfterRendering()));
        add(panel);
        // Respond to get screen
        getScreen.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // The same captured image is both shown in the label and put on the system
                // clipboard, so both match.
                BufferedImage calcScreen = calcPane.getCalcScreenAfterRendering();
                theScreen.setIcon(new ImageIcon(calcScreen));
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
                        new TransferableImage(calcScreen), null);
                calcPane.getSvgCanvas().grabFocus();
            }
        });
    }

    /**
     * Initialize this calculator's Calculator Brand button.
     */
    private void initFaceplateSwitchControls() {
        // Create display section
        JPanel panel = new JPanel();
        ((FlowLayout) panel.getLayout()).setAlignment(FlowLayout.LEFT);
        panel.setBorder(BorderFactory.createEtchedBorder());
        // Add the brand button
        JButton setBrand = new JButton(BRAND_CMD);
        panel.add(setBrand);
        JButton setNoBrand = new JButton(NOBRAND_CMD);
        panel.add(setNoBrand);
        add(panel);
        // Respond to brand and no brand buttons
        setBrand.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                calcPane.setBrand(true);
                calcPane.getSvgCanvas().grabFocus();
                // The brand change is followed by the same one-pixel resize and restore used by
                // Repaint, to force the faceplate to redraw.
                int height = calcPane.getHeight();
                // Force the calculator to be redrawn by changing up and back the container's height
                calcPane.repaintSVG(new Dimension(calcPane.getWidth(), height - 1));
                calcPane.repaintSVG(new Dimension(calcPane.getWidth(), height));
            }
        });
        setNoBrand.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                calcPane.setBrand(false);
                calcPane.getSvgCanvas().grabFocus();
                int height = calcPane.getHeight();
                // Force the calculator to be redrawn by changing up and back the container's height
                calcPane.repaintSVG(new Dimension(calcPane.getWidth(), height - 1));
                calcPane.repaintSVG(new Dimension(calcPane.getWidth(), height));
            }
        });
    }

    /**
     * Initialize the key history panel. There are 2 parts to this control, a label at
     * the top of the control and an area that displays the key presses. This key
     * history is only valid for the running session.
     */
    private void initKeyHistory() {
        // create the display panel 
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder( BorderFactory.createEtchedBorder());

        // create label for panel 
        JLabel label = new JLabel("Key History", JLabel.CENTER);
        panel.add(label, BorderLayout.NORTH);

        // create the pane for the key history 
        m_keyHistoryPanel = new JTextPane();
        JScrollPane scrollPane = new JScrollPane(m_keyHistoryPanel);
        m_keyHistoryPanel.setEditable(false);
        panel.add(scrollPane, BorderLayout.CENTER);

        add(panel);
    }
}

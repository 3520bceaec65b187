package com.ti.eps.ngiexamcalc.gui.keyconfig;

import com.ti.eps.ngiexamcalc.utils.CalcType;
import com.ti.eps.ngiexamcalc.utils.DisableKeyXMLParserRE;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 ***************************************************************************
 * Application to assist the user in disabling keys on the emulator's key's
 * contexts. It provides a file open/save dialog and a dual tree node interface.
 ***************************************************************************
 */
public class KeyConfigApp extends JFrame {
  /**	Logger officer for reporting */
  private static final Logger LOGGER =
      Logger.getLogger(KeyConfigApp.class.getCanonicalName());

  /** Tree panel with enabled keys */
	private KeyTreePanel availTree = null;

	/** Tree panel with disabled keys */
	private KeyTreePanel disabledTree = null;

	/** Stores the last browsed directory from the file system */
  private File lastBrowsedDirectory = null;

  /**
   * Initializes the UI and sets the stage for the keyConfig dual tree JFrame
   */
  private void initGUI(final CalcType calcType) {
  	// Set the title accordingly based on the device type
  	if(calcType.equals(CalcType.TI30XS)) {
  		// Checks TI30XS and TI4Func only; createTreesAndButtonBox builds trees for these same two
  		// types.
  		this.setTitle("TI-30 Key Configuration");
  	} else if(calcType.equals(CalcType.TI4Func)) {
  		this.setTitle("TI-4Functions Key Configuration");
  	} else {
  		KeyConfigApp.LOGGER.log(Level.SEVERE, "Unsupported device");
  		// Exits before the trees exist; continuing would leave availTree and disabledTree null.
  		System.exit(0);
  	}

		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// Get the front facing content pane and style as a border layout
		this.getContentPane().setLayout(new BorderLayout());

		// Create and add the toolbar
		JPanel toolBarPane = this.createToolBar();
		this.getContentPane().add(toolBarPane, BorderLayout.PAGE_START);

		// Create and add the center vertical box containing the trees + buttons
    Box vbox = Box.createVerticalBox();
    this.getContentPane().add(vbox, BorderLayout.CENTER);

    // Padding
    vbox.add(Box.createVerticalStrut(10));
    // Add key and button trees
    vbox.add(this.createTreesAndButtonBox(calcType));
    // Bottom padding
    vbox.add(Box.createVerticalStrut(15));

		// Set trees equal and opposite
		this.disabledTree.setTreeBuddy(this.availTree);
		// The buddy links must be set both ways, or the Enable button and drops into the left tree
		// do nothing.
		this.availTree.setTreeBuddy(this.disabledTree);
		// Size is set before setVisible so the window first appears at 640 by 480.
		this.setSize(640, 480);
		this.setVisible(true);
  }

  /**
   * Creates and populates the toolbar that allows access to the file system
   * and change the layout configuration.
   * @return JPanel the populated panel
   */
  private JPanel createToolBar() {
  	JToolBar toolBar = new JToolBar();
  	toolBar.setFloatable(false);
  	// getResource returns null if the icon is missing from the classpath; the ImageIcon
  	// constructor then throws.
  	JButton saveBtn = new JButton("Save Configuration", new ImageIcon(
  	    KeyConfigApp.class.getClassLoader().
        getResource(KeyConfigApp.SAVE_ICON_PATH)));
  	saveBtn.addActionListener(new SaveActionListener());
  	JButton loadBtn = new JButton("Load Configuration", new ImageIcon(
        KeyConfigApp.class.getClassLoader().
        getResource(KeyConfigApp.LOAD_ICON_PATH)));
  	loadBtn.addActionListener(new LoadActionListener());
  	toolBar.add(saveBtn);
  	toolBar.add(loadBtn);
  	JPanel hostPanel = new JPanel();
  	hostPanel.setLayout(new BoxLayout(hostPanel, BoxLayout.X_AXIS));
		hostPanel.add(toolBar);
		hostPanel.setBorder(BorderFactory.createEtchedBorder());
		return hostPanel;
  }

  /** Instructional paragraph shown above the trees */
  protected JTextArea instructions = null;

  /** Horizontal box instance for text wrapping*/
  protected Box box = null;

  /**
   * Creates the Component that houses the instruction text block
   * @return Horizontal box containing the instructions
   */
  private Box createInstructionBox() {
    // Not called from initGUI, so the instruction box is never shown.
    this.box = Box.createHorizontalBox();
    this.box.setBorder(BorderFactory.createLineBorder(Color.red));
    this.instructions = new JTextArea(KeyConfigApp.INSTRUCTIONS);
    this.instructions.setBorder(BorderFactory.createLineBorder(Color.blue));
    this.instructions.setEditable(false);
    this.instructions.setBackground(getBackground());
    this.instructions.setLineWrap(true);
    this.instructions.setWrapStyleWord(true);
    this.box.add(Box.createHorizontalStrut(15));
    this.box.add(this.instructions);
    this.box.add(Box.createHorizontalStrut(15));
    this.box.addComponentListener(new ComponentAdapter() {
      @Override
      public void componentResized(final ComponentEvent e) {
        // Resize the text area whenever the window size changes to force the
        // insets to update and the text to wrap.
        KeyConfigApp.this.box.invalidate();
        KeyConfigApp.this.box.repaint();
        KeyConfigApp.LOGGER.log(Level.FINEST,
          "Called componentResized " + e.getComponent() + "\n " +
            KeyConfigApp.this.instructions);
      }});
    return this.box;
  }

  /**
   * Creates the two JTree components and the left-to-right click button panel
   * @return A horizontal Box housing the two trees and the button panel
   */
	private final Box createTreesAndButtonBox(final CalcType calcType) {
		// Create the two tree components
		if(calcType == CalcType.TI30XS) {
			// The flag sets the initial state: the left tree starts with every key, the right tree
			// starts empty.
			this.availTree = new KeyTreePanelTI30("Available Keys", true);
			this.disabledTree = new KeyTreePanelTI30("Disabled Keys", false);
		} else if(calcType == CalcType.TI4Func) {
			this.availTree = new KeyTreePanel4Function("Available Keys", true);
			this.disabledTree = new KeyTreePanel4Function("Disabled Keys", false);
		}
		Box box = Box.createHorizontalBox();
		box.add(Box.createHorizontalStrut(15));
		box.add(this.availTree);
		box.add(Box.createHorizontalStrut(15));
		// Add buttons located in the center between the two trees
		JPanel buttonPanel = this.createButtonPane();
		box.add(buttonPanel);
		// Build the back end right tree
		box.add(Box.createHorizontalStrut(15));
		box.add(this.disabledTree);
		box.add(Box.createHorizontalStrut(15));
		return box;
	}

	/**
	 * Creates the button panel between the two JTrees, the primary button
	 * of functionality of keyConfig
	 * @return JPanel containing the buttons
	 */
	protected JPanel createButtonPane() {
		JPanel hostPanel = new JPanel();
		hostPanel.setLayout(new BoxLayout(hostPanel, BoxLayout.Y_AXIS));
		// Create and add each button to the parent panel
		JButton disable = new JButton("Disable ->");
		disable.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				KeyConfigApp.this.availTree.moveSelectionToBuddy();
			}});
		JButton enable = new JButton("<- Enable");
		enable.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				KeyConfigApp.this.disabledTree.moveSelectionToBuddy();
			}});
		JButton enableAll = new JButton("Enable All");
		enableAll.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// Both trees are rebuilt from their own key list, so every key returns to the left
				// tree and the right one empties.
				KeyConfigApp.this.availTree.resetTree(true);
				KeyConfigApp.this.disabledTree.resetTree(false);
			}});
		// Set up the button panel order
		hostPanel.add(disable);
		hostPanel.add(enable);
		hostPanel.add(enableAll);
		return hostPanel;
	}

  /**
   * Configuration file save listener. Provides user with File Chooser
   */
  protected class SaveActionListener implements ActionListener {
  	/**
  	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
  	 */
  	public void actionPerformed(final ActionEvent e) {
      JFileChooser chooser = new JFileChooser(KeyConfigApp.this.lastBrowsedDirectory);
      // Until a folder has been browsed, saving opens in the working directory.
      if (KeyConfigApp.this.lastBrowsedDirectory == null) {
        chooser.setCurrentDirectory(new File("./"));
      }
      int retval = chooser.showSaveDialog(KeyConfigApp.this);
      if(retval == JFileChooser.APPROVE_OPTION) {
        // Write the configuration out to the user's chosen file
        String fullPath = chooser.getSelectedFile().getAbsolutePath();
        KeyConfigApp.this.lastBrowsedDirectory =	chooser.getCurrentDirectory();
        if(chooser.getSelectedFile().exists()) {
          // ask the user if overwriting is okay.
          int choice = JOptionPane.showConfirmDialog(KeyConfigApp.this,
            "The file " + fullPath +
            " already exists.\nDo you want to overwrite it?",
            "Select an Option",
            JOptionPane.YES_NO_OPTION);
          // if not okay, or the dialog was closed, then we just return
          if(choice != JOptionPane.YES_OPTION) {
            return;
          }
        }
        // okay, so they wish to overwrite, continue.
        // we will write to the path name specified.
        List<String> keysToDisable = KeyConfigApp.this.disabledTree.getKeys();
        // write to file.
        try {
        	DisableKeyXMLParserRE.keyListToXML(keysToDisable, fullPath);
        } catch (IOException e1) {
        	// Only the message is shown, so a failed write may leave a partial file.
        	JOptionPane.showMessageDialog(KeyConfigApp.this, e1.getMessage());
        }
      }
  }};

  /**
   * Configuration file open action listener. Provides user with File Chooser
   */
  protected class LoadActionListener implements ActionListener {
  	/**
  	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
  	 */
  	public void actionPerformed(final ActionEvent e) {
      JFileChooser chooser = new JFileChooser(KeyConfigApp.this.lastBrowsedDirectory);
      int retval = chooser.showOpenDialog(KeyConfigApp.this);
      if(retval == JFileChooser.APPROVE_OPTION) {
        try {
          // Stored before parsing, so a failed load still remembers the folder.
          KeyConfigApp.this.lastBrowsedDirectory = chooser.getCurrentDirectory();
          List <String> xmlFileList = DisableKeyXMLParserRE.xmlToDisableKeyListAdv(
              chooser.getSelectedFile().getAbsolutePath());
          // Both trees get the same list with opposite flags, so each key ends up in exactly one
          // of them.
          KeyConfigApp.this.availTree.resetTreeWithExceptions(true, xmlFileList);
          KeyConfigApp.this.disabledTree.resetTreeWithExceptions(false, xmlFileList);
        } catch (FileNotFoundException fnfe) {
          JOptionPane.showMessageDialog(KeyConfigApp.this,
              "The file was not found or was not readable.",
              "Error",
              JOptionPane.ERROR_MESSAGE);
        } catch (Exception excep) {
          JOptionPane.showMessageDialog(KeyConfigApp.this,
              "The file could not be successfully read.\n" + excep.getMessage(),
              "Error",
              JOptionPane.ERROR_MESSAGE);
        }
      }
  }};

  /**
   * Class main, entry point for the application
   * @param args command line arguments
   */
  public static void main(final String[] args) {
  	// Get the UI thread going and on top of it
  	SwingUtilities.invokeLater(new Runnable() {
        public void run() {
        	String calcTypeStr = "";
        	try {
    			// Failure is only logged; the default look and feel is used instead.
    			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    		} catch (Exception e1) {
    			KeyConfigApp.LOGGER.log(Level.SEVERE, e1.getMessage(), e1);
    		}
          	for (int i = 0; i < args.length; i++) {
          		String arg = args[i];
          		// Matches the first argument that contains "-calcType:" and takes everything after
          		// its first colon, e.g. "-calcType:TI-30" gives "TI-30".
          		if (arg.indexOf("-calcType:") != -1) {
          			calcTypeStr = arg.substring(arg.indexOf(':') + 1);
          			break;
          		}
    		}
          	CalcType calcType;
          	// Comparison is exact and case sensitive; any other value, including no argument,
          	// falls back to TI4Func.
          	if (CalcType.TI30XS.model().equals(calcTypeStr)) {
          		calcType = CalcType.TI30XS;
          	} else if (CalcType.TI4Func.model().equals(calcTypeStr)) {
          		calcType = CalcType.TI4Func;
          	} else {
          		KeyConfigApp.LOGGER.log(Level.WARNING,
          				"Unsupported device; reverting to default.");
          		calcType = CalcType.TI4Func;
          	}
          	KeyConfigApp mainFrame = new KeyConfigApp();
          	mainFrame.initGUI(calcType);
        }
      });
  }

  /** Directions, used in the instruction block */
  private static final String INSTRUCTIONS =
    "To disable keys on the calculator, you may move items from the Available" +
    " Keys box on the left, to the Disabled Keys box on the right.  When" +
    " finished, save the state to preserve your choices.";

  /** Filepath to the save icon */
  private static final String SAVE_ICON_PATH =
    "resources/icons/save.png";

  /** Filepath to the load icon */
  private static final String LOAD_ICON_PATH =
    "resources/icons/open.png";
}

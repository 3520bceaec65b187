package com.ti.eps.ngiexamcalc.gui.keyconfig;

import java.awt.Font;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 ***************************************************************************
 *  This class is a container Box containing a tree component. The tree
 *  component is equipped with drag and drop functionality and the ability to
 *  stick itself in and out of buddy system nodes. It should be noted that this
 *  is not simply a JTree itself so that the trees may show individual keys
 *  in their own respective category node, but some parts of the program need
 *  to view the tree as a whole rather than separate categories.<br><br>
 *  This object utilizes the KeyWrapper object.
 ***************************************************************************
 */
@SuppressWarnings("serial")
public abstract class KeyTreePanel extends Box {
	private static final Logger LOGGER =
      Logger.getLogger(KeyTreePanel.class.getCanonicalName());

	/** Serial version id **/
	private static final long serialVersionUID = -2788939778348863136L;

	/** Root node for the backing tree */
  protected DefaultMutableTreeNode rootNode;

  /** Backing treeModel responsible for node spawn point and GUI maintenance */
  protected DefaultTreeModel treeModel;

  /** JComponent storage for treeModel instance */
  protected JTree tree;

  /** Reference to a buddy who is in the opposite tree. */
  private KeyTreePanel buddy = null;

  /**
   * Font size constant for the subheader text associated with the trees
   */
  private static final float CAT_FONT_SIZE = 13;

  /** Local model association for simpler XML import and export */
  protected List<KeyWrapper> keyWrapperList;

  /**
   * Populate the key wrapper listing for the current tree type.
   */
  protected abstract void initWrapper();

  /**
   * Creates the panel and its tree.
   * @param rootName title of the root of the trees to be displayed
   * @param includeKeys boolean to tell the tree to include or exclude keys.
   */
  public KeyTreePanel(final String rootName, final boolean includeKeys) {
    // Children stack top to bottom: title, spacer, then the scrolling tree.
    super(BoxLayout.Y_AXIS);
    // Called from the constructor before subclass fields are initialized, so initWrapper must not
    // rely on subclass field initializers.
    this.initWrapper();
    this.rootNode = new DefaultMutableTreeNode(rootName);
    this.treeModel = new DefaultTreeModel(this.rootNode);
    this.tree = new JTree(this.treeModel);
    // The root is hidden, so categories appear as top level rows.
    this.tree.setEditable(false);
    this.tree.getSelectionModel().setSelectionMode(
        TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    this.tree.setRootVisible(false);
    this.tree.setShowsRootHandles(true);
    // Remove as many pretties as possible
    this.tree.setCellRenderer(new IconlessTreeCellRenderer());
    // Set up the tree with (exclusive or) keys
    this.resetTree(includeKeys);
    JLabel title = new JLabel(rootName);
    title.setHorizontalTextPosition(SwingConstants.LEFT);
    title.setFont(title.getFont().deriveFont(Font.BOLD,
        KeyTreePanel.CAT_FONT_SIZE));
    this.add(title);
    this.add(Box.createVerticalStrut(5));
    // Dropping is set up on the JTree, not on this Box, so drops must land on the tree area.
    this.add(new JScrollPane(this.tree));
    // Initiate drag and drop operations
    this.initDND();
  }

  /**
   * Empty/setup the tree and populate the tree with all of the keys from the
   * model
   * @param includeKeys true to include the keys, false otherwise
   */
  public final void resetTree(final boolean includeKeys) {
  	// Simply delegate to resetTreeWithExceptions
  	this.resetTreeWithExceptions(includeKeys, new ArrayList <java.lang.String>());
  }

  /**
   * Empty/setup the tree and populate the tree with all of the keys from the
   * model. The <code>keys</code> parameter is used to describe what keys, if any,
   * to exclude from the tree creation.
   *
   * @param includeKeys boolean to tell us if want to include or exclude keys
   * @param keys List of Strings representing key codes to either include or
   * 				 exclude based on<code>includeKeys</code>.
   */
  public final void resetTreeWithExceptions(final boolean includeKeys,
  		final List<String> keys) {
  	// Prevent duplicate keys
  	HashSet<Object> dupPreventer = new HashSet<Object>();

    DefaultMutableTreeNode category = null;
    // Clearing wipes both categories and keys; every category is rebuilt below from keyWrapperList
    // order.
    this.rootNode.removeAllChildren();
    this.treeModel.reload();
    Iterator<KeyWrapper> iter = this.keyWrapperList.iterator();
    KeyWrapper keyWrapper;

    while(iter.hasNext()) {
      keyWrapper = iter.next();

      // Duplicates are logged and skipped, so a key appears once in one tree.
      if (!dupPreventer.add(keyWrapper.getKey())) {
      	LOGGER.log(Level.CONFIG,
      			"Duplicate key found: " + keyWrapper.getKey());
      	continue;
      }

      // Categories are made even when none of their keys qualify, so both trees show the same
      // category rows and moves between them always find a target.
      category = this.findCatNodeByName(keyWrapper.getCat());
      if(category == null) {
        category = new DefaultMutableTreeNode(keyWrapper.getCat());
        this.rootNode.add(category);
      }
      // if we want to include those in the list of keys then we add to
      // our category those keys that exist in the list
      if ((includeKeys && !this.searchCoincidence(keys, keyWrapper)) ||
      		(!includeKeys && this.searchCoincidence(keys, keyWrapper))) {
	      this.addObject(category,//category string
	                     keyWrapper, //key code
	                     false);
      }
    }
    // The second reload tells the JTree about the structure rebuilt without model events.
    this.treeModel.reload();
  }

  /**
   * Get a list of keys that are in child nodes of this tree.
   * @return A list of every key in this tree
   */
  public abstract List<String> getKeys();

  /**
   * Searches a list of keys to determine if any have the same key code as the
   * supplied KeyWrapper object.
   *
   * @param keys List of key codes as Strings
   * @param wrap KeyWrapper object to compare with
   * @return true if key code was found in the list, false otherwise.
   * The comparison is not case sensitive.
   */
  public abstract boolean searchCoincidence(final List<String> keys, final KeyWrapper wrap);

  /**
   * Associate a buddy for use with the <code>moveSelectionToBuddy()</code>
   * method.
   * @param buddy tree component to become the buddy
   */
  public final void setTreeBuddy(final KeyTreePanel buddy) {
    this.buddy = buddy;
  }

  /**
   * Moves the current selection path to the tree buddy.
   */
  public final void moveSelectionToBuddy() {
    if(this.buddy == null) {
      return;
    }
    // Category selections are expanded to their child keys; an empty selection gives an empty
    // list, never null.
    List<Object> currentSelection =
                 this.convertCatSelections(this.tree.getSelectionPaths());

    // if there is no selection list, then return.
    if(currentSelection == null) {
      return;
    }
    for(int i = 0; i < currentSelection.size(); i++) {
      // for each key in the current selection, let's see if there is a place to
      // put it
      DefaultMutableTreeNode currentNode =
                 (DefaultMutableTreeNode)currentSelection.get(i);
      MutableTreeNode parent =
                 (MutableTreeNode)currentNode.getParent();
      if(parent == null) {
        // Skips a node already removed, e.g. a key picked both on its own and through its
        // category.
        continue;
      }
      DefaultMutableTreeNode buddyParent =
                 this.buddy.findCatNodeByName(parent.toString());
      // Moves only when the buddy has a category found by findCatNodeByName; otherwise the key
      // stays put.
      if(parent != this.rootNode && buddyParent != null) {
        // The buddy is added to before removal here, so the key is never absent from both trees.
        this.buddy.addObject(buddyParent, currentNode.getUserObject(), true);
        this.treeModel.removeNodeFromParent(currentNode);
      }
    }
  }

  /*
   * Takes TreePath selection and then formats it based on cat selection.
   * If root key selection, then just that key, else if category select all
   * keys or refuse to add the key without the category coincidence.
   * @param origSelection the selection to convert for discrepencies
   * @return List of KeyWrapper nodes that the user has selected
   */
  protected final List<Object>
                        convertCatSelections(final TreePath[] origSelection) {
    DefaultMutableTreeNode currentNode,
                                                keyNode;
    List<Object> defaultMutableTreeNodes =
                                            new ArrayList<Object>();

    if(origSelection == null) {
      return defaultMutableTreeNodes;
    }
    for(int i = 0; i < origSelection.length; i++) {
      currentNode =
        (DefaultMutableTreeNode)origSelection[i].getLastPathComponent();
      // if the last selected path is a key then it will be the case that the
      // node's user object is of type KeyWrapper.
      if(currentNode.getUserObject() instanceof KeyWrapper) {
        defaultMutableTreeNodes.add(currentNode);
      } else {
        // we have a category to iterate forward through and
        // snag all the children and move them as well.
        if(currentNode.getChildCount() > 0) {
          // Only the category's direct children are collected; deeper nodes are ignored.
          keyNode = (DefaultMutableTreeNode)currentNode.getFirstChild();
          while(keyNode != null) {
            // check for duplicates.
            if(!defaultMutableTreeNodes.contains(keyNode)) {
              defaultMutableTreeNodes.add(keyNode);
            }
            keyNode = keyNode.getNextSibling();
          }
        }
      }
    }
    return defaultMutableTreeNodes;
  }

  /**
   * Attempts to find the category node for the string value.
   * @param category	String category we are searching
   * @return DefaultMutableTreeNode if found, null otherwise.
   */
  protected final DefaultMutableTreeNode findCatNodeByName(
      final String category) {
    Enumeration<TreeNode> en = this.rootNode.children();
    DefaultMutableTreeNode curNode;
    while(en.hasMoreElements()) {
      curNode = (DefaultMutableTreeNode)en.nextElement();
      // This compares references, not contents; a match needs the exact String object, e.g. the
      // same getCat() instance or one built from the same literal.
      if(curNode.toString() == category) {
        return curNode;
      }
    }
    return null;
  }

  /**
   * Adds child to the supplied parent node. If no parent is supplied, then
   * we append to the root node.
   */
  protected final DefaultMutableTreeNode addObject(
                                          final DefaultMutableTreeNode parent,
                                          final Object child,
                                          final boolean shouldBeVisible) {
    DefaultMutableTreeNode childNode =
                                     new DefaultMutableTreeNode(child);
    // select the toplevel node if parent is not applied.
    DefaultMutableTreeNode localParent;
    // A null parent inserts at the top level beside the categories.
    if(parent == null) {
      localParent = this.rootNode;
    } else {
      localParent = parent;
    }
    // we will not insert into the tree unless it is in the correct location.
    this.treeModel.insertNodeInto(childNode,
                                localParent,
                                this.orderedInsertLocation(childNode,
                                                           localParent));
    if(shouldBeVisible) {
      this.tree.scrollPathToVisible(new TreePath(childNode.getPath()));
    }
    return childNode;
  }

  /**
   * Attempts to locate the position, in childs of parent, where child belongs
   * in alphabetical order of their names.
   */
  protected final int orderedInsertLocation(final DefaultMutableTreeNode child,
                                            final DefaultMutableTreeNode parent) {
    // set default index to 0
    int index = 0,
        compareValue;
    // Keeps children sorted by toString. Comparison is case sensitive, so "Z" comes before "a".
    String objectString = child.getUserObject().toString(),
           curKeyName;
    DefaultMutableTreeNode curNode;
    Enumeration<TreeNode> en = parent.children();
    while(en.hasMoreElements()) {
      curNode = (DefaultMutableTreeNode)en.nextElement();
      curKeyName = curNode.getUserObject().toString();
      compareValue = curKeyName.compareTo(objectString);
      // if compareValue > 0 then curNode (keyname) is greater than objectString
      // and we want to place our object before.
      if(compareValue > 0) {
        break;
      }
      index++;
    }
    return index;
  }

  /**DnD source reference */
  TreeDragSource dragSource;
  /**DnD dest reference */
  TreeDropTarget dropTarget;

  /**
   * Initializes drag and drop functionality for this tree.
   */
  protected final void initDND() {
    this.dragSource = new TreeDragSource(
                                         this.tree,
                                         DnDConstants.ACTION_MOVE);

    // The DropTarget registers itself with the tree, so the field only holds a reference.
    this.dropTarget = new TreeDropTarget(this.tree);
  }

  /** Drag Gesture listener: Initiates the drag */
  class TreeDragSource implements DragSourceListener, DragGestureListener{
    DragSource source;
    DragGestureRecognizer recognizer;
    Transferable transferable;
    JTree sourceTree;

    /**
     * @param tree tree component to be the drag source
     * @param actions DnD transferrable action constants.
     */
    public TreeDragSource(
                          final JTree tree,
                          final int actions) {
      this.sourceTree = tree;
      this.source = new DragSource();
      this.recognizer = this.source.createDefaultDragGestureRecognizer(
          this.sourceTree, actions, this);
    }

    /**
     * If there is a selection then simply set the transferable data to the root
     * node name. The dropTarget uses this to keep tree from dropping on itself.
     */
    public void dragGestureRecognized(final DragGestureEvent dge) {
      // Without a selection no drag starts, so a drop always has a selection to move.
      if(this.sourceTree.getSelectionPath() == null) {
        return;
      }

      // Only the source tree's root name is sent; the drop side compares it to spot a drop onto
      // the same tree.
      this.transferable = new StringSelection(
          KeyTreePanel.this.rootNode.toString());
      this.source.startDrag(dge,
                            DragSource.DefaultMoveDrop,
                            this.transferable,
                            this);
    }

    // trivial implementation of DragSourceListener API
    public void dragEnter(final DragSourceDragEvent dsde) {}
    public void dragExit(final  DragSourceEvent dse) {}
    public void dragOver(final  DragSourceDragEvent dsde) {}
    public void dropActionChanged( final DragSourceDragEvent dsde) {}
    public void dragDropEnd(final  DragSourceDropEvent dsde) {}
  }

  /** Drag Drop Listener: Listens for drops */
  class TreeDropTarget implements DropTargetListener {
    DropTarget target;
    JTree targetTree;

    /**
     * Some trivial implementations of the DropTargetListener methods
     * @param tree tree component to be the target of the drop.
     */
    public TreeDropTarget(final JTree tree) {
       this.targetTree = tree;
       this.target = new DropTarget(this.targetTree, this);
    }

    // Accept as a move
    public void dragEnter(final DropTargetDragEvent dtde) {
      dtde.acceptDrag(DnDConstants.ACTION_MOVE);
    }

    // Accept as a move
    public void dragOver(final DropTargetDragEvent dtde) {
      dtde.acceptDrag(DnDConstants.ACTION_MOVE);
    }

    // Empty implementation
    public void dragExit(final DropTargetEvent dte) {
    }

    // Empty implementation
    public void dropActionChanged(final DropTargetDragEvent dtde) {
    }

    /**
     * Reads the source tree's root node name from the transferable object and,
     * if it came from the other tree, moves the buddy's selection into this tree.
     */
    public void drop(final DropTargetDropEvent dtde) {
      DataFlavor stringFlavor =  DataFlavor.stringFlavor;
      String rootNodeName;
      try {
        Transferable tr = dtde.getTransferable();
        if(tr.isDataFlavorSupported(stringFlavor)) {
          rootNodeName = (String)tr.getTransferData(stringFlavor);
          if(!rootNodeName.equals(KeyTreePanel.this.rootNode.toString())) {
            // perform the move
          	KeyTreePanel.this.buddy.moveSelectionToBuddy();
            // complete the drop action
            dtde.dropComplete(true);
            return;
          }
        }
        // Reached only by a drop from this tree or without a string, which is rejected.
        dtde.rejectDrop();
      } catch (Exception e) {
        // Any failure, including a missing buddy, rejects the drop and nothing moves.
        dtde.rejectDrop();
      }
    }
  }
}

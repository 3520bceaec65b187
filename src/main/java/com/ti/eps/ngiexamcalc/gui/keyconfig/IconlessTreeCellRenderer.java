package com.ti.eps.ngiexamcalc.gui.keyconfig;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Used to remove small category and key icons present by default on the tree.
 */
class IconlessTreeCellRenderer extends DefaultTreeCellRenderer {
	/** Serialization ID **/
	private static final long serialVersionUID = 1L;

	/**
	 * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	@Override
	public Component getTreeCellRendererComponent(final JTree tree,
                final Object value, final boolean sel, final boolean expanded,
                final	boolean leaf, final int row, final boolean hasFocus) {
		// The super call sets text, colours and default icons first; the overrides below must come
		// after it.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
      row, hasFocus);
		// Nodes that are neither category nor key, such as the hidden root, keep the default icon
		// and font.
		if(this.isCategory(value)) {
			this.setIcon(null);
			this.setFont(this.getBoldFont());
		} else if(this.isKey(value)) {
			this.setIcon(null);
			this.setFont(this.getNormalFont());
		}
		return this;
	}

	/**
	 * Determine if the supplied tree node is a category or not.
	 * @param value object to test
	 * @return true if the supplied object is a category
	 */
	protected boolean isCategory(final Object value) {
    // Assumes every tree node is a DefaultMutableTreeNode; any other node type throws
    // ClassCastException.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    return (node.getUserObject() instanceof String);
  }

	/**
	 * Determine if the supplied tree node is a key or not.
	 * @param value object to test
	 * @return true if the supplied object is a key
	 */
  protected boolean isKey(final Object value) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    return (node.getUserObject() instanceof KeyWrapper);
  }

  /** Cached bold font */
  private Font m_boldFont = null;

  /** Cached normal font */
  private Font m_normFont = null;

  /**
   * Derived from the normal font, so it also follows the first font this renderer saw.
   */
  protected Font getBoldFont() {
  	if (this.m_boldFont == null ) {		// No sync necessary; don't care
  		// A race can at worst derive the same font twice; the result is identical, so no locking
  		// is needed.
  		this.m_boldFont = this.getNormalFont().deriveFont(Font.BOLD,
        IconlessTreeCellRenderer.CAT_FONT_SIZE);
  	}
    return this.m_boldFont;
  }

  protected Font getNormalFont() {
  	if (this.m_normFont == null) {		// No sync necessary; don't care
  		// Cached once from the first font in use; later setFont calls, including bold, never
  		// change it.
  		this.m_normFont = getFont().deriveFont(IconlessTreeCellRenderer.KEY_FONT_SIZE);
  	}
    return this.m_normFont;
  }

  /**
   * Categories render one point larger than keys, 13 against 12.
   */
  private static final float CAT_FONT_SIZE = 13;
  private static final float KEY_FONT_SIZE = 12;
}

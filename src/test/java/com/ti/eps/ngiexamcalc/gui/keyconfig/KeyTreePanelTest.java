/*
 * Links two KeyTreePanelTI30 trees as buddies and checks that moving a selection sends the key
 * across. SEVEN is selected under Numbers in the available tree and moved, after which 7 is listed
 * only in the disabled tree.
 */
package com.ti.eps.ngiexamcalc.gui.keyconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ti.eps.ngiexamcalc.calcs.ti30.TI30Keys;

import java.util.Collections;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class KeyTreePanelTest {

    @Test
    void selectedKeyMovesToTheBuddyTree() {
        KeyTreePanelTI30 available = new KeyTreePanelTI30("Available Keys", true);
        KeyTreePanelTI30 disabled = new KeyTreePanelTI30("Disabled Keys", false);
        // Each panel names the other as its buddy; moveSelectionToBuddy sends the selection to
        // that panel.
        available.setTreeBuddy(disabled);
        disabled.setTreeBuddy(available);

        Enumeration<TreeNode> keys = available.findCatNodeByName("Numbers").children();
        while (keys.hasMoreElements()) {
            DefaultMutableTreeNode key = (DefaultMutableTreeNode) keys.nextElement();
            // Finds the node whose KeyWrapper holds SEVEN and selects its path in the available
            // tree.
            if (((KeyWrapper) key.getUserObject()).getKey() == TI30Keys.SEVEN) {
                available.tree.setSelectionPath(new TreePath(key.getPath()));
            }
        }
        available.moveSelectionToBuddy();

        assertEquals(Collections.singletonList("7"), disabled.getKeys());
        assertFalse(available.getKeys().contains("7"));
    }
}

/*
 * Supplies the key catalogue for the TI30 layout to the KeyTreePanel base class, in the same way
 * as the four-function panel but with many more keys and categories. initWrapper tags each
 * TI30Keys key with a category string and an optional display label and stores it in the inherited
 * keyWrapperList. getKeys reads identifiers back out of the tree under the inherited rootNode.
 * getKeysString reads them from the full wrapper list, and searchCoincidence tests one wrapper
 * against such an identifier list. Each wrapper must hold a TI30Keys key, or the casts fail with
 * ClassCastException.
 */
package com.ti.eps.ngiexamcalc.gui.keyconfig;

import com.ti.eps.ngiexamcalc.calcs.ti30.TI30Keys;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public class KeyTreePanelTI30 extends KeyTreePanel{
    
    private static final long serialVersionUID = 1L;
    
    public KeyTreePanelTI30(String rootName, boolean includeKeys) {
	super(rootName, includeKeys);
    }
    
    /**
     * Assigns a fresh list on each call, so calling it again discards earlier entries. Keys share
     * a category only through an identical category string, so a misspelt string would make a
     * separate group.
     */
    public void initWrapper(){
	keyWrapperList = new ArrayList<>();
	keyWrapperList.add(new KeyWrapper("Numbers", TI30Keys.ZERO));
	keyWrapperList.add(new KeyWrapper("Numbers", TI30Keys.ONE));
	keyWrapperList.add(new KeyWrapper("Numbers", TI30Keys.TWO));
	keyWrapperList.add(new KeyWrapper("Numbers", TI30Keys.THREE));
	keyWrapperList.add(new KeyWrapper("Numbers", TI30Keys.FOUR));
	keyWrapperList.add(new KeyWrapper("Numbers", TI30Keys.FIVE));
	keyWrapperList.add(new KeyWrapper("Numbers", TI30Keys.SIX));
	keyWrapperList.add(new KeyWrapper("Numbers", TI30Keys.SEVEN));
	keyWrapperList.add(new KeyWrapper("Numbers", TI30Keys.EIGHT));
	keyWrapperList.add(new KeyWrapper("Numbers", TI30Keys.NINE));
	
	// With a third argument, KeyWrapper.toString shows that label; without one, as for INVSIN or
	// HYP below, it shows the key's own toString.
	keyWrapperList.add(new KeyWrapper("Trig", TI30Keys.SIN, "sin"));
	keyWrapperList.add(new KeyWrapper("Trig", TI30Keys.COS, "cos"));
	keyWrapperList.add(new KeyWrapper("Trig", TI30Keys.TAN, "tan"));
	keyWrapperList.add(new KeyWrapper("Trig", TI30Keys.INVSIN));
	keyWrapperList.add(new KeyWrapper("Trig", TI30Keys.INVCOS));
	keyWrapperList.add(new KeyWrapper("Trig", TI30Keys.INVTAN));
	keyWrapperList.add(new KeyWrapper("Trig", TI30Keys.HYP));
	
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.ADD));
	// SUBTRACT and NEGATIVE get the distinct labels "-(minus)" and "-(negative)", so the two keys
	// do not show the same "-" text.
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.SUBTRACT, "-(minus)"));
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.MULTIPLY));
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.DIVIDE));
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.SQRT, "sq rt"));
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.CARET));
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.XSQRT, "x root"));
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.X2, "x^2"));
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.XM1, "x^-1"));
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.X10N, "x10^n"));
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.LEFTPAREN));
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.RIGHTPAREN));
	keyWrapperList.add(new KeyWrapper("Operators", TI30Keys.NEGATIVE, "-(negative)"));

	// Fraction and percent keys sit in their own category; UNDND's label "n/d <>Un/d" marks the
	// toggle between the two fraction forms.
	keyWrapperList.add(new KeyWrapper("Math representation", TI30Keys.ND, "n/d"));
	keyWrapperList.add(new KeyWrapper("Math representation", TI30Keys.UND, "U n/d"));
	keyWrapperList.add(new KeyWrapper("Math representation", TI30Keys.UNDND, "n/d <>Un/d"));
	keyWrapperList.add(new KeyWrapper("Math representation", TI30Keys.PERCENT));
	keyWrapperList.add(new KeyWrapper("Math representation", TI30Keys.TOPERCENT));
	keyWrapperList.add(new KeyWrapper("Math representation", TI30Keys.TOGGLE, "<>"));

	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.K));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.TENX, "10^x"));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.LOG, "log"));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.EX, "e^x"));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.LN, "ln"));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.PI, "pi"));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.ANGLE, "angle"));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.PRB, "prb"));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.DATA, "data"));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.STAT, "stat"));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.FTOD, "f<>d"));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.TABLE, "table"));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.DECIMAL, ". (dec)"));
	keyWrapperList.add(new KeyWrapper("Math", TI30Keys.COMMA, ", (comma)"));
	
	keyWrapperList.add(new KeyWrapper("Vars", TI30Keys.XYZTABC, "x yzt abc"));
	keyWrapperList.add(new KeyWrapper("Vars", TI30Keys.CLEARVAR, "clear var"));
	keyWrapperList.add(new KeyWrapper("Vars", TI30Keys.STO, "sto>"));
	keyWrapperList.add(new KeyWrapper("Vars", TI30Keys.RECALL));
	
	// Power, mode and editing keys form one category; OFF, SECOND, RESET and ANS keep their
	// toString text as label.
	keyWrapperList.add(new KeyWrapper("Calc Management", TI30Keys.ON, "on"));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI30Keys.OFF));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI30Keys.SECOND));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI30Keys.CLEAR, "clear"));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI30Keys.DELETE, "delete"));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI30Keys.INSERT, "insert"));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI30Keys.RESET));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI30Keys.ANS));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI30Keys.QUIT, "quit"));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI30Keys.MODE, "mode"));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI30Keys.ENTER, "enter"));
	
	// The four arrow keys close the list, so they come last in getKeysString output.
	keyWrapperList.add(new KeyWrapper("Arrows", TI30Keys.LEFTARROW, "left"));
	keyWrapperList.add(new KeyWrapper("Arrows", TI30Keys.RIGHTARROW, "right"));
	keyWrapperList.add(new KeyWrapper("Arrows", TI30Keys.UPARROW, "up"));
	keyWrapperList.add(new KeyWrapper("Arrows", TI30Keys.DOWNARROW, "down"));
    }
    
    /**
     * Expects a tree exactly two levels deep: category nodes under rootNode, each with children
     * whose user object is a KeyWrapper. The identifiers come out in tree order, and an empty root
     * gives an empty list. A node holding anything else as user object throws ClassCastException.
     */
    public List<String> getKeys(){
	List<String> keyList = new ArrayList<String>();
	Enumeration<?> catEnum = rootNode.children();
	while(catEnum.hasMoreElements()){
	    DefaultMutableTreeNode catNode = (DefaultMutableTreeNode) catEnum.nextElement();
	    Enumeration<?> keysEnum = catNode.children();
	    while(keysEnum.hasMoreElements()){
		DefaultMutableTreeNode keyNode = (DefaultMutableTreeNode) keysEnum.nextElement();
		KeyWrapper keyWrapper = (KeyWrapper) keyNode.getUserObject();
		keyList.add(((TI30Keys) keyWrapper.getKey()).identifier());
	    }
	}
	return keyList;
    }
    
    /**
     * Compares by String equality through List.contains, so list must hold identifiers as produced
     * by identifier(), not display labels.
     */
    public boolean searchCoincidence(List<String> list, KeyWrapper keyWrapper){
	TI30Keys ti30Keys = (TI30Keys) keyWrapper.getKey();
	return list.contains(ti30Keys.identifier());
    }
    
    /**
     * Covers every wrapper from initWrapper in insertion order, so it can differ from getKeys when
     * the tree holds fewer keys.
     */
    public List<String> getKeysString(){
	List<String> listString = new ArrayList<>();
	for(KeyWrapper keyWrapper: keyWrapperList){
	    TI30Keys ti30Key = (TI30Keys) keyWrapper.getKey();
	    listString.add(ti30Key.identifier());
	}
	return listString;
    }
    
}

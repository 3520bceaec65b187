/*
 * Supplies the key catalogue for the four-function layout to the KeyTreePanel base class.
 * initWrapper fills the inherited keyWrapperList with keys tagged by category. The other methods
 * turn either that list or the tree under the inherited rootNode into lists of key identifiers.
 * Because of the casts, each wrapper here must hold a TI4FunctionKeys key.
 */
package com.ti.eps.ngiexamcalc.gui.keyconfig;

import com.ti.eps.ngiexamcalc.calcs.ti4function.TI4FunctionKeys;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public class KeyTreePanel4Function extends KeyTreePanel{
    private static final long serialVersionUID = 1L;
    
    public KeyTreePanel4Function(String rootName, boolean includeKeys) {
	super(rootName, includeKeys);
    }
    
    /**
     * Assigns a new list on each call, so a repeat call replaces earlier entries instead of adding
     * to them; the first argument is the category string that groups the keys.
     */
    public void initWrapper(){
	keyWrapperList = new ArrayList<>();
	keyWrapperList.add(new KeyWrapper("Numbers", TI4FunctionKeys.ZERO));
	keyWrapperList.add(new KeyWrapper("Numbers", TI4FunctionKeys.ONE));
	keyWrapperList.add(new KeyWrapper("Numbers", TI4FunctionKeys.TWO));
	keyWrapperList.add(new KeyWrapper("Numbers", TI4FunctionKeys.THREE));
	keyWrapperList.add(new KeyWrapper("Numbers", TI4FunctionKeys.FOUR));
	keyWrapperList.add(new KeyWrapper("Numbers", TI4FunctionKeys.FIVE));
	keyWrapperList.add(new KeyWrapper("Numbers", TI4FunctionKeys.SIX));
	keyWrapperList.add(new KeyWrapper("Numbers", TI4FunctionKeys.SEVEN));
	keyWrapperList.add(new KeyWrapper("Numbers", TI4FunctionKeys.EIGHT));
	keyWrapperList.add(new KeyWrapper("Numbers", TI4FunctionKeys.NINE));
	
	// A third argument sets the shown label, for example NEGATIVE shows as "+/-" instead of its
	// own toString text.
	keyWrapperList.add(new KeyWrapper("Operators", TI4FunctionKeys.NEGATIVE, "+/-"));
	keyWrapperList.add(new KeyWrapper("Operators", TI4FunctionKeys.MULTIPLY));
	keyWrapperList.add(new KeyWrapper("Operators", TI4FunctionKeys.ADD));
	keyWrapperList.add(new KeyWrapper("Operators", TI4FunctionKeys.SUBTRACT, "-"));
	keyWrapperList.add(new KeyWrapper("Operators", TI4FunctionKeys.DIVIDE));
	keyWrapperList.add(new KeyWrapper("Operators", TI4FunctionKeys.SQRT, "Sqrt"));
	keyWrapperList.add(new KeyWrapper("Operators", TI4FunctionKeys.PERCENT, "%"));
	
	keyWrapperList.add(new KeyWrapper("Calc Management", TI4FunctionKeys.ONCLEAR, "ON/C"));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI4FunctionKeys.MRC, "MRC"));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI4FunctionKeys.MMINUS, "M-"));
	keyWrapperList.add(new KeyWrapper("Calc Management", TI4FunctionKeys.MPLUS, "M+"));
	
	keyWrapperList.add(new KeyWrapper("Other", TI4FunctionKeys.EQUALS, "= (enter)"));
	keyWrapperList.add(new KeyWrapper("Other", TI4FunctionKeys.DECIMAL, ". (decimal)"));
    }
    
    /**
     * Walks exactly two levels: each child of rootNode is a category node, and each of its
     * children holds a KeyWrapper as user object. The result follows tree order and reflects only
     * what is in the tree now.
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
		keyList.add(((TI4FunctionKeys) keyWrapper.getKey()).identifier());
	    }
	}
	return keyList;
    }
    
    /**
     * True when list holds this wrapper's identifier, so list should hold identifiers such as
     * those from getKeys or getKeysString.
     */
    public boolean searchCoincidence(List<String> list, KeyWrapper keyWrapper){
	TI4FunctionKeys ti4FunctionKeys = (TI4FunctionKeys) keyWrapper.getKey();
	return list.contains(ti4FunctionKeys.identifier());
    }
    
    /**
     * Gives identifiers for every wrapper in keyWrapperList order, whatever the tree holds.
     */
    public List<String> getKeysString(){
	List<String> listString = new ArrayList<>();
	for(KeyWrapper keyWrapper: keyWrapperList){
	    TI4FunctionKeys ti4FunctionKeys = (TI4FunctionKeys) keyWrapper.getKey();
	    listString.add(ti4FunctionKeys.identifier());
	}
	return listString;
    }
}

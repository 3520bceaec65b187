/*
 * Pairs a calculator key with its category name and an optional display label used when the key is
 * shown.
 */
package com.ti.eps.ngiexamcalc.gui.keyconfig;

public class KeyWrapper{
    
    private String cat;
    private Object key;
    private String overrideName;
    
    public KeyWrapper(String cat, Object key){
	this(cat, key, null);
    }
    
    public KeyWrapper(String cat, Object key, String overrideName){
	this.cat = cat;
	this.key = key;
	this.overrideName = overrideName;
    }
    
    public String getCat(){
	return cat;
    }
    
    public Object getKey(){
	return key;
    }
    
    /**
     * Uses the override label when one was given; with the two-argument constructor it is null, so
     * the key's own text is shown.
     */
    public String toString(){
	return overrideName == null ? key.toString() : overrideName;
    }
}

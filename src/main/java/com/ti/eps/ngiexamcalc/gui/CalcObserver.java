/*
 * Makes Observable's protected setChanged public so other classes can flag changes.
 */
package com.ti.eps.ngiexamcalc.gui;

import java.util.Observable;

/**
 * 
 * Convenience class for "setChanged"
 *
 */
public class CalcObserver extends Observable {

    public void setChanged() {
        super.setChanged();
    }
}

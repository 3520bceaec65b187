/*
 * Declares the display operations: loading and reading raw LCD bytes, resetting the LCD, and
 * producing its screen image.
 */
package com.ti.eps.ngiexamcalc.calcs;

import java.awt.image.BufferedImage;

public interface IDisplayManager {

    BufferedImage GetCalcScreenBeforeRendering();

    void loadLCD(byte[] lcdBits);

    byte[] getLCD();

    void resetLCD();

    interface DisplayIcon {

        void disIcon_impl();

    }

}

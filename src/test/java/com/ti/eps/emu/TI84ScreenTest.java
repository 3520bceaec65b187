/*
 * Tests the TI-84 side. One test runs TI84Test's main method and passes if it returns without
 * throwing. The other checks, on a 96 by 64 screen, how CalcScreen sizes its screenshot, draws the
 * border, shortens names and numbers its default names.
 */
package com.ti.eps.emu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TI84ScreenTest {

    @Test
    void ti84TestBuildsItsScreensOnTheNativeEmulator() {
        TI84Test.main(new String[0]);
    }

    @Test
    void calcScreenRules() {
        BufferedImage screen = new BufferedImage(96, 64, BufferedImage.TYPE_BYTE_BINARY);
        CalcScreen calcScreen = new CalcScreen(screen);

        // A zoom of 1.5 on 96 by 64 gives 144 by 96 when there is no border.
        calcScreen.setZoomfactor(1.5);
        calcScreen.setBorderWidth(0);
        assertEquals(144, calcScreen.getScreenShot().getWidth());
        assertEquals(96, calcScreen.getScreenShot().getHeight());
        calcScreen.setBorderWidth(3);
        // With a border of 3, each side gains twice the border plus 4 more pixels: 144 + 6 + 4 =
        // 154 wide.
        assertEquals(144 + 2 * 3 + 4, calcScreen.getScreenShot().getWidth());
        assertEquals(96 + 2 * 3 + 4, calcScreen.getScreenShot().getHeight());
        calcScreen.setBorderColor(Color.RED);
        // Pixel (1, 1) lies inside the border, so it takes the border color.
        assertEquals(Color.RED.getRGB(), calcScreen.getScreenShot().getRGB(1, 1));

        calcScreen.setGivenName("screen.8xi");
        // The extension is dropped, but a name that only starts with a dot or only ends with one
        // is kept whole.
        assertEquals("screen", calcScreen.getGivenName());
        calcScreen.setGivenName(".hidden");
        assertEquals(".hidden", calcScreen.getGivenName());
        calcScreen.setGivenName("name.");
        assertEquals("name.", calcScreen.getGivenName());
        calcScreen.setGivenName("a-screen-name-too-long.8xi");
        // A long name is cut to its first 12 characters, followed by three dots.
        assertEquals("a-screen-nam...", calcScreen.getGivenName());

        CalcScreen other = new CalcScreen(screen);
        calcScreen.setDefaultName("Screen");
        other.setDefaultName("Screen");
        // Default names share one counter, so the second screen's number is one above the first's.
        int number = Integer.parseInt(calcScreen.getDefaultName().substring("Screen".length()));
        assertEquals("Screen" + (number + 1), other.getDefaultName());
    }
}

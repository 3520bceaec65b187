/*
 * Tests the TI-30 and four-function calculators through Calculator's public methods. Key presses
 * must give distinct, repeatable screens, and an unknown key is rejected. A saved state brings its
 * screen back. Display RAM patched by hand in a state file must render the same way twice. A
 * paused core refuses keys. Each test assigns calc, and destroy releases it after the test.
 */
package com.ti.eps.ngiexamcalc.calcs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ti.eps.ngiexamcalc.calcs.exceptions.CalculatorException;
import com.ti.eps.ngiexamcalc.calcs.exceptions.InvalidKeyException;
import com.ti.eps.ngiexamcalc.calcs.ti30.CalculatorTI30;
import com.ti.eps.ngiexamcalc.calcs.ti30.TI30Keys;
import com.ti.eps.ngiexamcalc.calcs.ti4function.CalculatorTI4Function;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The calculators running the stand-in ROM, through their public operations.
 */
class CalculatorTest {

    /**
     * Each test sets this field; destroy runs after every test and calls it, so every test must
     * assign it.
     */
    private Calculator calc;

    @TempDir
    File dir;

    @AfterEach
    void destroy() {
        calc.destroy();
    }

    /**
     * Reads every pixel as an ARGB int in row order, so two screens can be compared with
     * Arrays.equals.
     */
    static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    private void assertKeysGiveTheirOwnScreens(String first, String second) throws CalculatorException {
        int[] firstScreen = pixels(calc.pressKeyByString(first));
        int[] secondScreen = pixels(calc.pressKeyByString(second));
        assertFalse(Arrays.equals(firstScreen, secondScreen));
        // Pressing the first key again must give exactly its first screen, so the pressing of the
        // second key in between does not change it.
        assertArrayEquals(firstScreen, pixels(calc.pressKeyByString(first)));
        assertThrows(InvalidKeyException.class, () -> calc.pressKeyByString("NO_SUCH_KEY"));
    }

    @Test
    void ti30KeysGiveTheirOwnScreens() throws Exception {
        calc = new CalculatorTI30();
        assertKeysGiveTheirOwnScreens("7", "SIN");
    }

    @Test
    void fourFunctionKeysGiveTheirOwnScreens() throws Exception {
        calc = new CalculatorTI4Function();
        assertKeysGiveTheirOwnScreens("7", "ADD");
    }

    @Test
    void fourFunctionIconsLookTheSameOnEveryRender() throws Exception {
        calc = new CalculatorTI4Function();
        File file = new File(dir, "icons.state");
        // Saves the fresh state to a file, then patches bytes in that file before loading it back.
        calc.saveCalcState(file.getAbsolutePath());
        byte[] state = Files.readAllBytes(file.toPath());
        // Display RAM bank 14, page 1: bit 4 at address 9 and bit 5 at address 11 light two icons.
        state[14 * 256 + 16 + 9] |= 0x10;
        // The offset is 14 * 256 + 16 + 11 = 3611, two bytes past the 3609 patched on the line
        // above.
        state[14 * 256 + 16 + 11] |= 0x20;
        Files.write(file.toPath(), state);

        int[] first = pixels(calc.loadCalcFromStateFile(file.getAbsolutePath()));
        // Rendering again with no key pressed must give the same pixels that the load returned.
        assertArrayEquals(first, pixels(calc.getCalcScreenAfterRendering()));
    }

    @Test
    void savedStateBringsItsScreenBack() throws Exception {
        calc = new CalculatorTI30();
        int[] saved = pixels(calc.pressKeyByString("7"));
        String file = new File(dir, "calc.state").getAbsolutePath();
        calc.saveCalcState(file);
        // Changes the screen after saving, so loading the file has something to undo.
        calc.pressKeyByString("8");

        assertArrayEquals(saved, pixels(calc.loadCalcFromStateFile(file)));
    }

    @Test
    void pausedCoreRefusesKeysUntilResumed() throws Exception {
        calc = new CalculatorTI30();
        calc.pause();
        // While paused, pressKey throws CalculatorException; after resume, the same key goes
        // through without one.
        assertThrows(CalculatorException.class, () -> calc.pressKey(TI30Keys.SEVEN.code()));
        calc.resume();
        calc.pressKey(TI30Keys.SEVEN.code());
    }
}

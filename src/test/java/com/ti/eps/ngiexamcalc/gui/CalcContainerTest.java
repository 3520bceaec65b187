/*
 * Opens a CalcContainer for a calculator type and tests the whole window. The first test runs for
 * every CalcType: the SVG keypad must match the key groups in the document, clicks and typed
 * characters must reach the right keys, and keys disabled from an XML file must answer NONE until
 * enabled again. Other tests load the bundled state, check that clicks are reported in order, and
 * check that screens sent from any thread are shown on the event dispatch thread in the order the
 * keys were sent.
 */
package com.ti.eps.ngiexamcalc.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ti.eps.ngiexamcalc.calcs.ti30.TI30Keys;
import com.ti.eps.ngiexamcalc.calcs.ti4function.TI4FunctionKeys;
import com.ti.eps.ngiexamcalc.gui.listeners.CalcKeyListener;
import com.ti.eps.ngiexamcalc.gui.listeners.ClickListener;
import com.ti.eps.ngiexamcalc.utils.CalcType;
import com.ti.eps.ngiexamcalc.utils.DisableKeyXMLParserRE;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The calculator window of each type, under a display (Xvfb on CI).
 */
class CalcContainerTest {

    @TempDir
    File dir;

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds), then asserts once more so that a
     * condition that never comes true fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; !condition.getAsBoolean() && tries < 100; tries++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @ParameterizedTest
    @EnumSource(CalcType.class)
    void keypadDrivesTheCalculatorAndDisabledKeysAnswerNone(CalcType type) throws Exception {
        CalcContainer container = new CalcContainer(type);
        CalcPane pane = container.getCalcPane();
        CalcSVGCanvas canvas = pane.getSvgCanvas();
        await(canvas::isReadyToUpdateSVG);

        // Counts the SVG groups whose id starts with KEY_; the canvas must hold one click listener
        // for each of them.
        int keyGroups = 0;
        NodeList groups = canvas.getSVGDocument().getElementsByTagName("g");
        for (int i = 0; i < groups.getLength(); i++) {
            if (((Element) groups.item(i)).getAttribute("id").startsWith("KEY_")) {
                keyGroups++;
            }
        }
        assertEquals(keyGroups, canvas.getKeys().size());
        // There are 45 key groups on the TI-30XS and 23 on every other type.
        assertEquals(type == CalcType.TI30XS ? 45 : 23, keyGroups);

        ClickListener seven = canvas.getKeys().get("KEY_7");
        int[] before = pixels(pane.getCalcScreenAfterRendering());
        // handleKey returns the key's code as a decimal string. The new screen can show up later,
        // so the test waits for it.
        assertEquals(Integer.toString(0x24), canvas.handleKey(seven));
        await(() -> !Arrays.equals(before, pixels(pane.getCalcScreenAfterRendering())));

        // Each key's keyboard character reaches that key, e.g. 'x' the TI-30's x2 key, not key 2.
        Map<String, Character> keyboard = new HashMap<>();
        if (type == CalcType.TI30XS) {
            for (TI30Keys key : TI30Keys.values()) {
                keyboard.put(key.identifier(), key.keyboardKey());
            }
        } else {
            for (TI4FunctionKeys key : TI4FunctionKeys.values()) {
                keyboard.put(key.identifier(), key.keyboardKey());
            }
        }
        CalcKeyListener keyListener = new CalcKeyListener(canvas);
        keyboard.forEach((identifier, typed) -> {
            // Keys with no keyboard character hold 0 and are skipped.
            if (typed != 0) {
                KeyEvent event = new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UNDEFINED, typed);
                // A KEY_PRESSED event carrying the key's character must map to a listener whose
                // key ids include that identifier; the identifier serves as the failure message.
                assertTrue(keyListener.obtainClickListenerFromKeyEvent(event).getKeyIds().contains(identifier),
                        identifier);
            }
        });

        String config = new File(dir, "keys.xml").getAbsolutePath();
        // Writes a config that disables key 7 alone and applies it by file path.
        DisableKeyXMLParserRE.keyListToXML(Collections.singletonList("7"), config);
        pane.disableKeys(config);
        // The disabled key answers NONE, while its neighbour 8 still answers with a code.
        assertEquals("NONE", canvas.handleKey(seven));
        assertNotEquals("NONE", canvas.handleKey(canvas.getKeys().get("KEY_8")));
        pane.enableAllKeys();
        // After enableAllKeys, key 7 answers with its code again.
        assertEquals(Integer.toString(0x24), canvas.handleKey(seven));

        container.dispose();
        // The pane may not be cleared at once when the window is disposed, so the test waits for
        // getCalcPane to return null.
        await(() -> container.getCalcPane() == null);
        assertFalse(container.isDisplayable());
    }

    @Test
    @Timeout(60)
    void paneLoadsTheBundledStateReloadsTheRomAndReportsClicks() throws Exception {
        CalcContainer container = new CalcContainer(CalcType.TI30XS);
        CalcPane pane = container.getCalcPane();
        CalcSVGCanvas canvas = pane.getSvgCanvas();
        await(canvas::isReadyToUpdateSVG);
        List<String> clicked = new ArrayList<>();
        // Records the action command of each reported click, so the order of the keys can be
        // checked.
        pane.getClickMediatorSource().addActionListener(event -> clicked.add(event.getActionCommand()));

        pane.loadCalc();
        int[] bundled = pixels(pane.loadCalcFromStateFile());
        // The screen from the bundled state must equal the screen after pressing CLEAR.
        assertArrayEquals(pixels(pane.getCalculator().pressKeyByString("CLEAR")), bundled);

        File config = new File(dir, "keys.xml");
        DisableKeyXMLParserRE.keyListToXML(Collections.singletonList("SIN-1"), config.getAbsolutePath());
        // This time the config is applied through a URL instead of a path.
        pane.disableKeys(config.toURI().toURL());
        ClickListener sin = canvas.getKeys().get("KEY_SIN_SIN-1");
        // SIN-1 belongs to the SIN key's 2nd function: the key answers NONE only in 2nd mode and
        // works without it.
        pane.getCalculator().set2ndMode(true);
        assertEquals("NONE", canvas.handleKey(sin));
        pane.getCalculator().set2ndMode(false);
        assertNotEquals("NONE", canvas.handleKey(sin));
        canvas.handleKey(canvas.getKeys().get("KEY_7"));
        // The click that answered NONE is not reported, so only SIN and 7 arrive, in the order
        // they were pressed.
        assertEquals(Arrays.asList("SIN", "7"), clicked);

        container.dispose();
    }

    @Test
    @Timeout(60)
    void keysAreShownInTheOrderPressedOnTheEventThread() throws Exception {
        CalcContainer container = new CalcContainer(CalcType.TI4Func);
        CalcPane pane = container.getCalcPane();
        await(pane.getSvgCanvas()::isReadyToUpdateSVG);
        List<Boolean> shownOnEventThread = Collections.synchronizedList(new ArrayList<>());
        // A label that records, for each non-null icon it is given, whether that icon was set on
        // the event dispatch thread.
        JLabel screen = new JLabel() {
            @Override
            public void setIcon(Icon icon) {
                if (icon != null) {
                    shownOnEventThread.add(SwingUtilities.isEventDispatchThread());
                }
                super.setIcon(icon);
            }
        };
        screen.setBounds(pane.calcScreen.getBounds());
        // Puts the recording label in place of the pane's screen label, with the same bounds.
        pane.calcScreen = screen;

        TI4FunctionKeys[] keys = { TI4FunctionKeys.SEVEN, TI4FunctionKeys.EIGHT, TI4FunctionKeys.ADD };
        for (TI4FunctionKeys key : keys) {
            // Sends the three key codes one after another without waiting, so their screens may be
            // queued at the same time.
            pane.sendKeyToCalc(key.code());
        }
        await(() -> shownOnEventThread.size() == keys.length);
        // All three icons must arrive, and each one must have been set on the event thread.
        assertFalse(shownOnEventThread.contains(false));
        // The last image shown must match the screen from pressing ADD, the last key sent, so the
        // screens were shown in the order the keys were sent.
        assertArrayEquals(pixels(pane.getCalculator().pressKeyByString("ADD")), pixels(pane.calcScreenImg));

        container.dispose();
    }
}

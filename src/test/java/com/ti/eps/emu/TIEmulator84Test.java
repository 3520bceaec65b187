/*
 * Drives the native TI-84 emulator end to end. A key press changes the screen. A non-persistent
 * action draws its own screen and leaves the live one as it was. A file sent in comes back byte
 * for byte, and a missing file is reported as absent and is not written.
 */
package com.ti.eps.emu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TIEmulator84Test {

    /**
     * Clones the raw screen bytes so that each snapshot stays fixed while the emulator keeps
     * drawing.
     */
    private static byte[] bytes(BufferedImage screen) {
        return ((DataBufferByte) screen.getRaster().getDataBuffer()).getData().clone();
    }

    @Test
    void keysActionsAndFilesReachTheNativeEmulator(@TempDir File dir) throws Exception {
        TIEmulator emulator = new TIEmulator84();
        IMultiScreenEmulator multiScreen = (IMultiScreenEmulator) emulator;

        byte[] blank = bytes(emulator.GetScreen());
        emulator.PressKey(TIEmulator84Key.SEVEN, true);
        byte[] afterKey = bytes(emulator.GetScreen());
        assertFalse(Arrays.equals(blank, afterKey));

        long action = emulator.GetActionHandle(new String[] {TIEmulator84Key.EIGHT.toString()},
                TIEmulatorScreenType.TICalcScreenType_Home);
        assertTrue(multiScreen.PrepForNonPersistentActions());
        // The action screen for EIGHT differs from the screen after SEVEN, and the live screen
        // still holds the bytes from after SEVEN.
        assertFalse(Arrays.equals(afterKey, bytes(multiScreen.GetNonPersistentActionScreen(action))));
        assertArrayEquals(afterKey, bytes(emulator.GetScreen()));

        File sent = new File(dir, "PRGM.8xp");
        Files.write(sent.toPath(), new byte[] {1, 2, 3, 4});
        emulator.SendFile(sent.getPath());
        File received = new File(dir, "copy");
        received.mkdir();
        // Fetches the sent variable under a new name into the subfolder, then compares its bytes
        // with what was sent.
        emulator.getFile("PRGM.8xp", "back.8xp", received.getPath());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, Files.readAllBytes(new File(received, "back.8xp").toPath()));

        assertFalse(emulator.doesFileExist("NONE.8xp"));
        // Asking for a variable that doesn't exist leaves no output file behind.
        emulator.getFile("NONE.8xp", "none.8xp", received.getPath());
        assertFalse(new File(received, "none.8xp").exists());
    }
}

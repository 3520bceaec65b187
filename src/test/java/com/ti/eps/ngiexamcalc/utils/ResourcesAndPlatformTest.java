/*
 * Checks with JUnit 5 that every resource key the application reads gives non-empty text, that a
 * formatted message embeds its argument, that the application folders are directories inside the
 * home folder, and that Intel detection follows os.arch.
 */
package com.ti.eps.ngiexamcalc.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class ResourcesAndPlatformTest {

    @Test
    void everyResourceKeyTheCodeReadsResolves() {
        String[] keys = { "keypad.window.calc_code", "keypad.window.calc_code4fun", "keypad.window.calc_state",
            "keypad.window.image", "keypad.window.image4fun", "tester.window.title", "tester.window.title4fun",
            "version.major", "version.minor", "version.iteration", "Prompt.StartDir", "Prompt.StartDirPreference",
            "InternalError.CantLoadCalcStateTitle", "InternalError.CantLoadCalcStateText",
            "InternalError.CantStopCalcTitle", "InternalError.CantStopCalcText",
            "InternalError.CantContinueCalcTitle", "InternalError.CantContinueCalcText" };
        for (String key : keys) {
            // The key doubles as the failure message, so a failure names the key that came back
            // empty.
            assertFalse(ResourceManagement.getString(key).isEmpty(), key);
        }
        String missing = ResourceManagement.getFormattedString("Error.FileNotExist", new Object[] { "missing.hex" });
        assertTrue(missing.contains("missing.hex"), missing);
    }

    @Test
    void platformFoldersExistUnderTheHomeFolder() {
        String home = new File(System.getProperty("user.home")).getAbsolutePath();
        for (String folder : new String[] { PlatformManagement.getApplicationPreferencesFolder(),
            PlatformManagement.getApplicationDocumentsFolder(), PlatformManagement.getApplicationSupportFolder() }) {
            assertTrue(new File(folder).isDirectory(), folder);
            // Appending the separator stops a sibling folder whose name merely begins with the
            // home path from passing.
            assertTrue(new File(folder).getAbsolutePath().startsWith(home + File.separator), folder);
        }
        assertTrue(PlatformManagement.getTempFolder().isDirectory());
    }

    @Test
    void intelIsFoundInALongerArchitectureName() {
        String arch = System.getProperty("os.arch");
        try {
            // x86_64 must count as Intel although the name is longer than a bare x86, while
            // aarch64 must not.
            System.setProperty("os.arch", "x86_64");
            assertTrue(PlatformManagement.isIntel());
            System.setProperty("os.arch", "aarch64");
            assertFalse(PlatformManagement.isIntel());
        } finally {
            // Restoring in finally keeps the changed property out of later tests in the same JVM,
            // even after a failed assertion.
            System.setProperty("os.arch", arch);
        }
    }
}

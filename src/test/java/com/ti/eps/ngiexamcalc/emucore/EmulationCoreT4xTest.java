/*
 * Checks EmulationCoreT4x. getAns formats the answer held in work RAM. A whole state file restores
 * both the registers and the loaded code. A core runs its own code even when another core exists.
 * loadHex rejects input that has no end record.
 */
package com.ti.eps.ngiexamcalc.emucore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EmulationCoreT4xTest {

    @Test
    void ansIsReadFromWorkRam() {
        EmulationCoreT4x core = new EmulationCoreT4x();
        // Sign in bit 3 of nibble 0, digits in nibbles 13 down to 1, exponent biased by 128.
        int[] ans = core.m_t49.WRamArray[2][6];
        // The value 8 sets bit 3, so the mantissa 1 2 followed by zeros comes out negative.
        ans[0] = 8;
        ans[13] = 1;
        ans[12] = 2;
        // Exponent nibbles 15 and 14 read 8 and 2, which is 130; minus the bias of 128 this gives
        // +2.
        ans[15] = 8;
        ans[14] = 2;
        assertEquals("-1200000000000+2", core.getAns());
        ans[0] = 0;
        // Now the exponent reads 7 and 14, which is 126, and 126 - 128 gives -2; the cleared
        // nibble 0 makes the sign plus.
        ans[15] = 7;
        ans[14] = 14;
        assertEquals("+1200000000000-2", core.getAns());
        core.m_t49.WRamArray[2][0][5] = 2;
        // A 2 at row 0, address 5 makes getAns return error instead of a number.
        assertEquals("error", core.getAns());
    }

    @Test
    void wholeStateCarriesTheRom(@TempDir File dir) throws Exception {
        File state = new File(dir, "whole.state");
        EmulationCoreT4x saved = new EmulationCoreT4x();
        saved.loadCode(new int[] { 0xF010, 1, 2, 3, 0x020, 5, 6, 0x5035 });
        saved.m_t49.PC = 7;
        try (FileOutputStream out = new FileOutputStream(state)) {
            saved.SaveWholeCalcState(out);
        }

        EmulationCoreT4x loaded = new EmulationCoreT4x();
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(state))) {
            loaded.LoadWholeCalcFromStateFile(in);
        }
        assertEquals(7, loaded.m_t49.PC);
        assertEquals(0x020, loaded.m_t49.PCKeyin);
        // Running the word at PC 7 sets Register[3] to 5, which can only happen if the loaded core
        // got its code from the file.
        loaded.m_t49_func.Instruction();
        assertEquals(5, loaded.m_t49.Register[3]);
    }

    @Test
    void eachCoreRunsItsOwnCode() {
        EmulationCoreT4x first = new EmulationCoreT4x();
        // A second core is built before the first one runs, and the first must still execute its
        // own word at PC 7.
        new EmulationCoreT4x();
        first.loadCode(new int[] { 0xF010, 1, 2, 3, 0x020, 5, 6, 0x5035 });
        first.m_t49.PC = 7;
        first.m_t49_func.Instruction();
        assertEquals(5, first.m_t49.Register[3]);
    }

    @Test
    void hexFileWithoutItsEndRecordIsAnError() {
        EmulationCoreT4x core = new EmulationCoreT4x();
        // The timeout turns a loader that never stops on input without an end record into a test
        // failure.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
            // The inputs are empty text, and one data record with no end record after it.
            for (String hex : new String[] { "", ":0200000010F0FE\n" }) {
                assertThrows(IOException.class, () -> core.loadHex(
                        new InputStreamReader(new ByteArrayInputStream(hex.getBytes()))));
            }
        });
    }
}

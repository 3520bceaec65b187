package com.ti.eps.ngiexamcalc.emucore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ti.eps.ngiexamcalc.utils.GeneralUtility;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Decodes instruction words with ParseBinCode and runs them through Instruction().
 */
class ProcessorCoreT4xFunctionsTest {

    private ProcessorCoreT4x core;
    private ProcessorCoreT4xFunctions functions;

    @BeforeEach
    void createCore() {
        core = new ProcessorCoreT4x();
        core.Reset();
        functions = new ProcessorCoreT4xFunctions(core);
    }

    /**
     * Each word is stored in ObjCode and also decoded at its address. Instruction() runs the
     * decoded fields, so both must be set.
     */
    private void load(int addr, int... words) {
        for (int word : words) {
            functions.ObjCode[addr] = word;
            // The char cast keeps the word as an unsigned 16-bit value, for example 0xB123 as
            // 45347.
            functions.ParseBinCode(GeneralUtility.convertUnsignedShortToBinCode((char) word), addr++);
        }
    }

    private void run(int steps) {
        for (int i = 0; i < steps; i++) {
            functions.Instruction();
        }
    }

    @Test
    void conditionalJumpFollowsTheZeroFlag() {
        load(0x100, 0xB123); // jump to 0x123 of this page when bit 1 of Register[0] is set
        core.PC = 0x100;
        core.Register[0] = 2;
        run(1);
        assertEquals(0x123, core.PC);

        core.PC = 0x100;
        core.Register[0] = 0;
        run(1);
        // When the jump is not taken, PC moves on by one to 0x101.
        assertEquals(0x101, core.PC);
    }

    @Test
    void callPushesTheReturnAddressAndReturnPopsIt() {
        load(0x010, 0x9050); // call 0x050
        load(0x050, 0x5035, 0x0300); // Register[3] = 5, return
        core.PC = 0x010;
        run(1);
        assertEquals(0x050, core.PC);
        assertEquals(2, core.CycleCount);
        // Integer division makes 62 * 2 / 16 equal 7.
        assertEquals(62 * 2 / 16, core.Register[9]);
        run(2);
        assertEquals(0x011, core.PC);
        assertEquals(5, core.Register[3]);
        // Return must clear both Register[8] and Register[9].
        assertEquals(0, core.Register[8]);
        assertEquals(0, core.Register[9]);
    }

    @Test
    void ramArithmeticWithImmediateSetsCarryAndZero() {
        // Register[0] = 4: bank 1, carry and zero clear; FSR at row 2, address 3.
        core.Register[0] = 4;
        core.Register[3] = 2;
        core.Register[2] = 3;
        core.WRamArray[1][2][3] = 9;
        load(0, 0x0807, 0x0900, 0x0A05, 0x0B00);

        run(1); // add 7: 9 + 7 = 16
        // 16 wraps to 0. Register[0] bit 0 is carry and bit 1 is zero, so 4 | 3 leaves bank bit 4
        // untouched.
        assertEquals(0, core.WRamArray[1][2][3]);
        assertEquals(4 | 3, core.Register[0]);
        run(1); // add 0 with the carry in
        // 0 + 0 + carry 1 = 1, which clears both flags.
        assertEquals(1, core.WRamArray[1][2][3]);
        assertEquals(4, core.Register[0]);
        run(1); // subtract 5: 1 - 5 borrows
        // 1 - 5 wraps to 16 - 4 = 12, and the borrow sets bit 0.
        assertEquals(12, core.WRamArray[1][2][3]);
        assertEquals(4 | 1, core.Register[0]);
        run(1); // subtract 0 with the borrow in
        // 12 - 0 - borrow 1 = 11.
        assertEquals(11, core.WRamArray[1][2][3]);
        assertEquals(4, core.Register[0]);
        // Four one-word instructions leave PC at 4.
        assertEquals(4, core.PC);
    }

    @Test
    void rowArithmeticCarriesFromNibbleToNibble() {
        // Row 1 holds 0x0F9 and row 2 holds 0x007, lowest nibble first from address 0.
        core.WRamArray[0][1][0] = 9;
        core.WRamArray[0][1][1] = 15;
        core.WRamArray[0][2][0] = 7;
        core.Register[3] = 1;
        core.Register[1] = 3;
        load(0, 0x1820); // add row 2 into row 1
        run(1);
        assertEquals(0, core.WRamArray[0][1][0]);
        assertEquals(0, core.WRamArray[0][1][1]);
        // 0x0F9 + 0x007 = 0x100: the nibbles from address 0 become 0, 0, 1 with no carry out.
        assertEquals(1, core.WRamArray[0][1][2]);
        assertEquals(0, core.Register[0]);
        assertEquals(3, core.Register[2]);

        // A row operation changes Registers 1 and 2, so both are set again before each later one.
        core.Register[2] = 0;
        core.Register[1] = 3;
        load(1, 0x1920); // subtract row 2 from row 1, back to 0x0F9
        run(1);
        assertEquals(9, core.WRamArray[0][1][0]);
        assertEquals(15, core.WRamArray[0][1][1]);
        // 0x100 - 0x007 = 0x0F9, with no borrow out.
        assertEquals(0, core.WRamArray[0][1][2]);
        assertEquals(0, core.Register[0]);

        core.Register[2] = 0;
        core.Register[1] = 3;
        core.WRamArray[0][2][0] = 9;
        core.WRamArray[0][2][1] = 15;
        load(2, 0x1920); // equal rows leave zero and set the zero flag
        run(1);
        // 0x0F9 - 0x0F9 = 0 sets only the zero flag, so Register[0] is 2.
        assertEquals(2, core.Register[0]);
    }

    @Test
    void registerPairLoadsKeepTheirOwnFields() {
        // The pair 8/9 (timer and stack pointer) as a whole state file's tables can select it.
        functions.ObjField1[0] = 22;
        functions.ObjField4[0] = 4;
        functions.ObjField2[0] = 6;
        functions.ObjField3[0] = 5;
        // The fields are set directly, without ParseBinCode, so Instruction() runs exactly what
        // they hold.
        run(1);
        assertEquals(6, core.Register[8]);
        assertEquals(5, core.Register[9]);
    }

    @Test
    void dmaCarriesShiftedOutBitsIntoTheNextWord() {
        // Two words from display RAM bank 14 to bank 15, each shifted right by 2.
        core.DRamArray[14][0][0] = 0x03;
        core.DRamArray[14][0][1] = 0x00;
        core.Register[0x33] = 14;
        core.Register[0x3B] = 15;
        core.Register[0x30] = 2;
        core.Register[0x38] = 2;
        load(0, 0x53A1); // Register[0x3A] = 1 starts the transfer
        run(1);
        assertEquals(0x00, core.DRamArray[15][0][0]);
        // 0x03 shifted right by 2 is 0x00, and its two low bits enter the top of the next word as
        // 0xC0.
        assertEquals(0xC0, core.DRamArray[15][0][1]);
    }

    @Test
    void onKeyRaisesKeyInOnlyWhenItsInterruptIsEnabled() {
        core.PressKey(0);
        // PressKey(0) raises FKeyin only once Register[0x0b] is 1.
        assertFalse(core.FKeyin);
        core.Register[0x0b] = 1;
        core.PressKey(0);
        assertTrue(core.FKeyin);
    }
}

package com.ti.eps.ngiexamcalc.emucore;

import com.ti.eps.ngiexamcalc.utils.Constants;

/**
 * This class is the internal data representation of NGI core. (the executing -
 * PC, memory - registers, ROM, variables)
 */
public final class ProcessorCoreT4x {
    // Calc core data
    long CycleCount; // for clock cycle count, T state index
    int SP;
    int PC; /// pc on PROM
    int[] Register = new int[64]; // clear register
    Timer[] m_pTimer = new Timer[2]; //make a list of the TIMERs

    //link to runtime data
    int[][][] DRamArray = new int[Constants.DRAMBANK_SIZE][16][16];
    int[][][] WRamArray = new int[Constants.WRAMBANK_SIZE][16][16];
   

    /**
     * These start at 0xff here but Reset sets them to -1, so values right after construction
     * differ from values after Reset.
     */
    int KeyBuff = 0xff; //0 means high
    int KeyBuff1 = 0xff; //0 means high
    boolean CEErr;
    int PCOnKey; // on key interput point
    int PCKeyin; // the key interruption to interrupt
    int PCTimer1; // timer1 interrupt point
    int PCTimer2; //timer2 interrupt point
    int PCDMA; // DMA intrrupt point
    int PCLCD; // LCD intrrupt point
    boolean benchmarking = false; // if benchmarking breakpoints

    boolean FHALT; //if the CPU is in HALTed state
   

    boolean m_DisplayMode; // if the dispaly mode is 3*16 or 4*12
    // display flags

    // interrupt flags
    boolean FOnKey;
    boolean FTimer1;
    boolean FTimer2;

    // interrupt enabled flag
    boolean FTimer1InterruptEnabled;
    boolean FTimer2InterruptEnabled;

    boolean FKeyin; // key saved in CPU
    boolean FDMA; // reserve for the demo program
    boolean FLCD; // reserve for the demo program

    boolean f_updatescr;
    boolean f_ChknSetTimerInt; // for checking if can set timer int

    /**
     * constructor
     */
    public ProcessorCoreT4x() {

        int j;
        FOnKey = false;
        FTimer1 = false;
        FTimer2 = false;
        FTimer1InterruptEnabled = false;
        FTimer2InterruptEnabled = false;
        FKeyin = false;
        FDMA = false;
        FLCD = false;
        f_updatescr = false;
        f_ChknSetTimerInt = false;

        for (j = 0; j < 64; j++) {
            Register[j] = 0x0; // clear the register to zero
        }

        // create the t1 and t2 timers
        m_pTimer[0] = new Timer();
        m_pTimer[1] = new Timer();

        //zero out the dram and w ram
        int i = 0, k = 0;
        for (i = 0; i < 16; i++) {
            for (j = 0; j < 16; j++) {
                for (k = 0; k < 16; k++) {
                    DRamArray[i][j][k] = 0;
                }
            }
        }
        for (i = 0; i < 4; i++) {
            for (j = 0; j < 16; j++) {
                for (k = 0; k < 16; k++) {
                    WRamArray[i][j][k] = 0;
                }
            }
        }

    }

    /**
     * Reset the processorCore
     */
    public void Reset() {
        // -1 sets every bit, matching the "0 means high" convention for no key held.
        KeyBuff = -1;
        KeyBuff1 = -1;

        BRegAcc = false;
        FHALT = false;
        FOnKey = false;
        FTimer1 = false;
        FTimer2 = false;
        FKeyin = false;
        FDMA = false;
        FLCD = false;

        PC = 0x000;
        // The stack pointer starts at 0x40, one past the 64-entry Register array.
        SP = 0x040;
        f_updatescr = false;
        f_ChknSetTimerInt = false; // not used so far

        for (int j = 0; j < 64; j++) {
            Register[j] = 0x0; // clear the register to zero
        }

        //zero out the dram and the W ram
        int i, j, k = 0;
        for (i = 0; i < 16; i++) {
            for (j = 0; j < 16; j++) {
                for (k = 0; k < 16; k++) {
                    DRamArray[i][j][k] = 0;
                }
            }
        }
        for (i = 0; i < 4; i++) {
            for (j = 0; j < 16; j++) {
                for (k = 0; k < 16; k++) {
                    WRamArray[i][j][k] = 0;
                }
            }
        }

    }

    /**
     * Set Keybuff to value of the key pressed
     */
    public void PressKey(int kb) {
        KeyBuff = kb;
        if (KeyBuff == 0) {
            KeyBuff = -1;
            Register[0x2f] |= 1; // set power-on detect bit
            //	check if the OnKey interrupt is allowed, if so, enable the bits
            if ((Register[0x2f] & 8) != 0) {
                FOnKey = true;
            }
        }
        // kb is passed unchanged, so an ON press (0) is still tested for a key-in interrupt, which
        // takes the "no key" branch.
        if (ChkKeyInt(kb) == true) {
            FKeyin = true; // set the Keyin int flag, if in looping, break out
            // Bit 3 of register 0x28 signals that a key-in interrupt is pending.
            Register[0x28] |= 8; // update keybuff register
        }
    }

    /**
     * Checks whether the key may raise a key-in interrupt
     * @return true if the interrupt is allowed, else false
     */

    protected boolean ChkKeyInt(int KeyIndex) {

        int TempKey = (KeyIndex & 0xf0) >> 4; // get the COM in 4 higher bits

        // A pending, enabled timer interrupt blocks the key interrupt.
        if ((FTimer1) && (FTimer1InterruptEnabled))
            return false;
        if ((FTimer2) && (FTimer2InterruptEnabled))
            return false;

        switch (TempKey) {
        case 1:
            if ((Register[0xc] & 1) == 0)
                return false;
            break;
        case 2:
            if ((Register[0xc] & 2) == 0)
                return false;
            break;
        case 3:
            if ((Register[0xc] & 4) == 0)
                return false;
            break;
        case 4:
            if ((Register[0xc] & 8) == 0)
                return false;
            break;
        case 5:
            if ((Register[0xd] & 1) == 0)
                return false;
            break;
        case 6:
            if ((Register[0xd] & 2) == 0)
                return false;
            break;
        default:
            break;
        }

        // ok, the scan line is activated, now check if keyin int is enabled, then detect the COM line;

        TempKey = KeyIndex & 0xf;
        switch (TempKey) {
        // Low nibble 0 needs only the key-in interrupt enable bit, with no checks of the
        // return-line registers.
        case 0: //no key pressed
            return (Register[0x0b] & 1) != 0;
        case 1:
            if (((Register[0x0b] & 1) != 0) && (Register[0x20] & 1) != 0)
                return true;
            break;
        case 2:
            if (((Register[0x0b] & 1) != 0) && ((Register[0x20] & 2) != 0))
                return true;
            break;
        case 3:
            if (((Register[0x0b] & 1) != 0) && ((Register[0x20] & 4) != 0))
                return true;
            break;
        case 4:
            if (((Register[0x0b] & 1) != 0) && ((Register[0x20] & 8) != 0))
                return true;
            break;
        case 5:
            if (((Register[0x0b] & 1) != 0) && ((Register[0x21] & 1) != 0))
                return true;
            break;
        case 6:
            if (((Register[0x0b] & 1) != 0) && ((Register[0x21] & 2) != 0))
                return true;
            break;
        case 7:
            if (((Register[0x0b] & 1) != 0) && ((Register[0x21] & 4) != 0))
                return true;
            break;
        case 8:
            if (((Register[0x0b] & 1) != 0) && ((Register[0x21] & 8) != 0))
                return true;
            break;
        default:
            break;
        }
        return false; // if the line is deavtivated, no interrupt will be generated
    }

    // RegAcc flag channel between opration and CPU
    // CPU set once at a time ---> Instruction set NegInc
    // clear after instruction catches it ---> Instruction-->Stack
    boolean BRegAcc;
}

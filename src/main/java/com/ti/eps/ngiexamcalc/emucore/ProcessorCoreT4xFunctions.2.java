package com.ti.eps.ngiexamcalc.emucore;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Executes one instruction per Instruction() call, then services pending interrupts; the work RAM,
 * registers and flags are all held on m_t49.
 */
public class ProcessorCoreT4xFunctions {

    private static final Logger LOGGER = Logger.getLogger(ProcessorCoreT4xFunctions.class.getCanonicalName());

    private ProcessorCoreT4x m_t49 = null;

    int RegIndex;                       // Register index
    /**
     * Decoded program image indexed directly by PC, sized for a 16-bit address space; ObjField1
     * selects the cpufunctbl entry and ObjField2..4 hold the operands.
     */
    int[] ObjCode = new int[65536];
    int[] ObjField1 = new int[65536];
    int[] ObjField2 = new int[65536];
    int[] ObjField3 = new int[65536];
    int[] ObjField4 = new int[65536];
    int WRBank;
    int WRAddr;
    int WRIndex;
    int RomTBLL;
    int RomTBLH;
    int RTBLAddr;
    inst[] cpufunctbl = new inst[64];

    private interface inst {
        void inst_impl();
    }

    public boolean Instruction() {
        boolean status = false;

        try {
            // Any RuntimeException from the step, such as a PC past the arrays or an empty
            // cpufunctbl slot, is logged and execution restarts at PC 0.
            this.cpufunctbl[this.ObjField1[m_t49.PC]].inst_impl();
        } catch (RuntimeException re) {
            LOGGER.log(Level.WARNING, "Program Counter overflow, possibly due to an invalid state file.", re);
            // Restart execution
            m_t49.PC = 0;
        }

        // Check for On KEY Interrupt
        if (this.m_t49.FOnKey) {
            // Only the On key interrupt is gated by Register[10] bit 1 here; key-scan, DMA and LCD
            // are taken as soon as their flag is set.
            if ((this.m_t49.Register[10] & 2) != 0) {
                this.PreInt();
                this.m_t49.PC = this.m_t49.PCOnKey;
                this.m_t49.FOnKey = false;
                // Clears pending bit 0 of Register[40]; the timer and key-scan masks clear bits 1,
                // 2 and 3, and all keep the value within 4 bits.
                this.m_t49.Register[40] = this.m_t49.Register[40] & 0xe;
            }
        }

        // Check for Timer 1 Interrupt
        if (this.m_t49.FTimer1) {
            if (this.m_t49.FTimer1InterruptEnabled) {
                // Several interrupts can be taken in one call, each pushing the PC the previous
                // one just set, so the last one taken runs first and returns into the earlier
                // vectors.
                this.PreInt();
                this.m_t49.PC = this.m_t49.PCTimer1;
                this.m_t49.FTimer1 = false;
                this.m_t49.Register[40] = this.m_t49.Register[40] & 0xd;
            }
        }

        // Check for Timer 2 Interrupt

        if (this.m_t49.FTimer2) {
            if (this.m_t49.FTimer2InterruptEnabled) {
                this.PreInt();
                this.m_t49.PC = this.m_t49.PCTimer2;
                this.m_t49.FTimer2 = false;
                this.m_t49.Register[40] = this.m_t49.Register[40] & 0xb;
            }
        }

        // Check for Key-Scan Interrupt
        if (this.m_t49.FKeyin) {
            this.PreInt();
            this.m_t49.PC = this.m_t49.PCKeyin;
            this.m_t49.FKeyin = false;
            this.m_t49.Register[40] = this.m_t49.Register[40] & 7;
        }

        // Check for DMA Interrupt
        if (this.m_t49.FDMA) {
            this.PreInt();
            this.m_t49.PC = this.m_t49.PCDMA;
            this.m_t49.FDMA = false;
            this.m_t49.Register[41] = this.m_t49.Register[41] & 0xe;
        }

        // Check for LCD Interrupt
        if (this.m_t49.FLCD) {
            this.PreInt();
            this.m_t49.PC = this.m_t49.PCLCD;
            this.m_t49.FLCD = false;
            this.m_t49.Register[41] = this.m_t49.Register[41] & 0xd;
        }

        // Runs after every instruction while Register[22] bit 1 is clear.
        if ((this.m_t49.Register[22] & 0x02) == 0) {
            this.m_t49.WRamArray[0x02][0x08][0x0A] = 0x0F;
        }

        // Always returns true, including after a caught exception.
        status = true;
        return status;
    }

    /**
     * Pushes PC as four nibbles (two stack slots) before a vector is loaded. SP comes from
     * Register[9] bits 2..0 and Register[8] bits 3..1, giving 0..63; e.g. R9=2, R8=6 gives
     * (32+6)/2 = 19.
     */
    private void PreInt() {
        this.m_t49.SP = ((this.m_t49.Register[9] & 0x07) * 16 + (this.m_t49.Register[8] & 0x0E)) / 2;
        // Advancing a halted PC makes the pushed return address the one after the halt.
        if (this.m_t49.FHALT) {
            this.m_t49.PC = this.m_t49.PC + 1;
            this.m_t49.FHALT = false;
        }

        // Store program counter only
        if (this.m_t49.SP != 0) {
            this.m_t49.SP = this.m_t49.SP - 1;
        } else {
            this.m_t49.SP = 0x3F;
        }

        this.WRBank = 0;
        // Each slot is a nibble pair in bank 0, indices 8..15; e.g. SP=18 gives index 10, address
        // 4.
        this.WRIndex = 8 + (this.m_t49.SP / 8);
        this.WRAddr = (this.m_t49.SP % 8) * 2;
        this.m_t49.WRamArray[this.WRBank][this.WRIndex][this.WRAddr] = this.m_t49.PC & 0x000F;			//PC3,PC0
        this.m_t49.WRamArray[this.WRBank][this.WRIndex][this.WRAddr + 1] = (this.m_t49.PC & 0x00F0) >> 4;	//PC7,PC4
        if (this.m_t49.SP != 0) {
            this.m_t49.SP = this.m_t49.SP - 1;
        } else {
            this.m_t49.SP = 0x3F;
        }

        this.WRBank = 0;
        this.WRIndex = 8 + (this.m_t49.SP / 8);
        this.WRAddr = (this.m_t49.SP % 8) * 2;
        this.m_t49.WRamArray[this.WRBank][this.WRIndex][this.WRAddr] = (this.m_t49.PC & 0x0F00) >> 8;		//PC11,PC8
        this.m_t49.WRamArray[this.WRBank][this.WRIndex][this.WRAddr + 1] = (this.m_t49.PC & 0xF000) >> 12;	//PC15,PC12

        // Stores SP*2 back as two nibbles so Register[8] stays even; e.g. SP=17 gives 34, R9=2,
        // R8=2. Both branches give the same split.
        if (this.m_t49.SP * 2 > 15) {
            this.m_t49.Register[9] = this.m_t49.SP * 2 / 16;
            this.m_t49.Register[8] = this.m_t49.SP * 2 % 16;
        } else {
            this.m_t49.Register[9] = 0;
            this.m_t49.Register[8] = this.m_t49.SP * 2;
        }
    }

    private class inst_t49_20 implements inst {
        public void inst_impl() {

            m_t49.CycleCount++;

            // Obtain reg. address
            RegIndex = ObjField3[m_t49.PC];

            // BRegAcc is true only when register 7 is the destination.
            if (RegIndex != 7) {
                m_t49.BRegAcc = false;
            } else {
                m_t49.BRegAcc = true;
            }

            // Write data to regs. array
            m_t49.Register[RegIndex] = ObjField2[m_t49.PC];

            // Side effects run after the write, so the helpers see the new register value.
            switch (RegIndex) {
                case 8:
                    // Masks keep Register[8] even and Register[9] to 3 bits, matching how PreInt
                    // derives SP.
                    m_t49.Register[RegIndex] = ObjField2[m_t49.PC] & 0x0E;
                    break;  // For SP adjustment
                case 9:
                    m_t49.Register[RegIndex] = ObjField2[m_t49.PC] & 0x07;
                    break;
                case 10:                            // for Global Timer int enable/disable
                    ChknSetGlobalTimerInt();
                    break;
                case 22:
                    if ((m_t49.Register[22] & 0x02) == 0) {
                        UpDateScr();
                    }
                    break;
                case 24:
                    if ((m_t49.Register[RegIndex] & 0x01) != 0) {
                        m_t49.KeyBuff = -1;	// Set keyready flag
                        // Also clears bit 0 of Register[47]; the RAM-sourced variant below does
                        // not.
                        m_t49.Register[47] = m_t49.Register[47] & 0x0E;
                    }
                    break;
                case 42:
                    ChknSetTimer1Int();
                    break;	// for timer registers 0x2A (set timer value & enable/disable timer 1 int)
                case 43:
                    ChknSetTimer2Int();
                    break;	// for timer registers 0x2B (set timer value & enable/disable timer 2 int)
                case 44:
                    StartOrStopTimerCircuit();
                    break;	// for timer registers 0x2C (control register)
                case 58:
                    if ((m_t49.Register[58] & 0x01) != 0) {
                        DMA();
                    }
                    break; // DMA
                default:
                    break;
            }

            // Increment program counter
            m_t49.PC = m_t49.PC + 1;
        }
    }

    /**
     * Same as the immediate register write, but the value comes from RAM at bank Register[0]/4,
     * index Register[3], address Register[2] (FSR); e.g. Register[0]=9 gives bank 2.
     */
    private class inst_t49_14 implements inst {
        public void inst_impl() {

            m_t49.CycleCount++;

            // Obtain reg. address
            RegIndex = ObjField3[m_t49.PC];

            if (RegIndex != 7) {
                m_t49.BRegAcc = false;
            } else {
                m_t49.BRegAcc = true;
            }

            WRAddr = m_t49.Register[2];                  //FSR
            WRIndex = m_t49.Register[3];                //WR Index
            WRBank = m_t49.Register[0] / 4; 			//WR Bank

            // Write data to regs. array
            m_t49.Register[RegIndex] = m_t49.WRamArray[WRBank][WRIndex][WRAddr];

            switch (RegIndex) {
                case 8:
                    m_t49.Register[RegIndex] = m_t49.WRamArray[WRBank][WRIndex][WRAddr] & 0x0E;
                    break;	// For SP adjustment
                case 9:
                    m_t49.Register[RegIndex] = m_t49.WRamArray[WRBank][WRIndex][WRAddr] & 0x07;
                    break;
                case 10:                                    // for Global Timer int enable/disable
                    ChknSetGlobalTimerInt();
                    break;
                case 22:
                    if ((m_t49.Register[22] & 0x02) == 0) {
                        UpDateScr();
                    }
                    break;
                case 24:
                    if ((m_t49.Register[RegIndex] & 0x01) != 0) {
                        m_t49.KeyBuff = -1;			// Set keyready flag
                    }
                    break;
                case 42:
                    ChknSetTimer1Int();
                    break;	// for timer registers 0x2A (set timer value & enable/disable timer 1 int)
                case 43:
                    ChknSetTimer2Int();
                    break;	// for timer registers 0x2B (set timer value & enable/disable timer 2 int)
                case 44:
                    StartOrStopTimerCircuit();
                    break;	// for timer registers 0x2C (control register)
                case 58:
                    if ((m_t49.Register[58] & 0x01) != 0) {
                        DMA();
                    }
                    break; // DMA
                default:
                    break;
            }

            // Increment program counter
            m_t49.PC = m_t49.PC + 1;
        }
    }

    private class inst_t49_01 implements inst {
        public void inst_impl() {

            m_t49.BRegAcc = false;

            // ObjField4 selects the sub-operation; unknown values do nothing, but PC still
            // advances.
            int TempCode = ObjField4[m_t49.PC];

            switch (TempCode) {
                // Table read, low byte of the table word
                case 0:
                    m_t49.CycleCount = m_t49.CycleCount + 2;

                    // Table address built from four nibbles; e.g. R7..R4 = 1,2,3,4 gives 0x1234.
                    RTBLAddr = m_t49.Register[7] * 16 * 16 * 16 + m_t49.Register[6] * 16 * 16 + m_t49.Register[5] * 16 + m_t49.Register[4];
                    RomTBLL = ObjCode[RTBLAddr];		//A7 ~ A0

                    int ImmData = (RomTBLL & 0x00F0) >> 4;		//bits 7~4

                    // The high nibble goes to the odd address and the low nibble to the even
                    // address below it; e.g. FSR=4 writes addresses 5 and 4.
                    WRAddr = m_t49.Register[2] | 1;		//Odd. mem location
                    WRIndex = m_t49.Register[3];		//wr select Index
                    WRBank = m_t49.Register[0] / 4; 	//wr select bank

                    m_t49.WRamArray[WRBank][WRIndex][WRAddr] = ImmData;

                    ImmData = (RomTBLL & 0x000F);			//bits 3~0

                    m_t49.WRamArray[WRBank][WRIndex][(WRAddr - 1)] = ImmData;

                    break;
                // Table read, high byte of the table word
                case 1:
                    m_t49.CycleCount = m_t49.CycleCount + 2;

                    RTBLAddr = m_t49.Register[7] * 16 * 16 * 16 + m_t49.Register[6] * 16 * 16 + m_t49.Register[5] * 16 + m_t49.Register[4];
                    RomTBLH = ObjCode[RTBLAddr];	//A15~A8

                    ImmData = (RomTBLH & 0xF000) >> 12;		//bits 15~12

                    WRAddr = m_t49.Register[2] | 1;		//Odd. mem loc.
                    WRIndex = m_t49.Register[3];		//wr select Index
                    WRBank = m_t49.Register[0] / 4; 	//wr select bank

                    m_t49.WRamArray[WRBank][WRIndex][WRAddr] = ImmData;

                    ImmData = (RomTBLH & 0x0F00) >> 8;			//bits 11~8

                    m_t49.WRamArray[WRBank][WRIndex][(WRAddr - 1)] = ImmData;
                    break;
                // Write immediate to RAM, then advance FSR
                case 2:
                    m_t49.CycleCount = m_t49.CycleCount + 1;

                    // Write data to work reg. arrays
                    WRAddr = m_t49.Register[2];		//FSR
                    WRIndex = m_t49.Register[3];	//wr select index
                    WRBank = m_t49.Register[0] / 4; //wr select bank

                    m_t49.WRamArray[WRBank][WRIndex][WRAddr] = ObjField2[m_t49.PC];

                    // Advance FSR by ObjField3[PC], modulus 0x10
                    m_t49.Register[2] = (m_t49.Register[2] + ObjField3[m_t49.PC]) % 0x10;
                    break;
                // Write RAM instruction, write odd even reg at once
                case 3:
                    m_t49.CycleCount = m_t49.CycleCount + 1;

                    // Write data to work reg. arrays
                    WRAddr = m_t49.Register[2] & 0xE; 	//FSR bit 0 cleared
                    WRIndex = m_t49.Register[3];		//wr sel. index
                    WRBank = m_t49.Register[0] / 4; 	//wr sel. bank

                    m_t49.WRamArray[WRBank][WRIndex][WRAddr] = ObjField2[m_t49.PC];
                    m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] = ObjField3[m_t49.PC];
                    break;
                default:
                    break;
            }
            m_t49.PC = m_t49.PC + 1;

        }
    }

    private class inst_t49_32 implements inst {
        public void inst_impl() {

            m_t49.CycleCount = m_t49.CycleCount + 1;
            m_t49.BRegAcc = false;

            // Write data to work reg. arrays
            WRBank = m_t49.Register[0] / 4; 				//wr sel. bank
            // Index and address come from the instruction, while the bank is still taken from
            // Register[0].
            WRIndex = ObjField4[m_t49.PC];     			//wr sel. Index
            WRAddr = ObjField3[m_t49.PC];

            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = ObjField2[m_t49.PC];

            m_t49.PC = m_t49.PC + 1; 						// Next instruction;
        }
    }

    private class inst_t49_15 implements inst {
        public void inst_impl() {
            // Read a register into RAM; registers 0x10 and 0x11 scan the keyboard first
            m_t49.CycleCount = m_t49.CycleCount + 1;
            m_t49.BRegAcc = false;

            RegIndex = ObjField3[m_t49.PC];

            if (RegIndex == 0x0010 || RegIndex == 0x0011) {
                ReadKeyboard(RegIndex);
            }

            WRBank = m_t49.Register[0] / 4; 		//wr sel. bank
            WRIndex = m_t49.Register[3];      		//wr sel. Index
            WRAddr = m_t49.Register[2];

            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.Register[RegIndex];

            m_t49.PC = m_t49.PC + 1;
        }
    }

}

package com.ti.eps.ngiexamcalc.emucore;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ProcessorCoreT4xFunctions {
    private ProcessorCoreT4x m_t49=null; //used directly in CPU code

    private static final Logger LOGGER = Logger.getLogger(ProcessorCoreT4xFunctions.class.getCanonicalName());

    /**
     * Each handler runs one instruction, adding one to CycleCount and one to PC.
     */
    private interface inst {
         void inst_impl();
    }

    /**
     * <b> inst_t49_11 </b>
     * Byte Transfer
     * 
     */
    private class inst_t49_11 implements inst {
        public void inst_impl() {
            m_t49.CycleCount++;
            // SP is rebuilt from the low 3 bits of R9 and bits 1-3 of R8, giving 0..63. For
            // example, R9=5 and R8=0xA give (80+10)/2 = 45.
            m_t49.SP = (m_t49.Register[9] & 7) * 16 + (m_t49.Register[8] & 0xe);
            m_t49.SP = m_t49.SP / 2;

 
            WRBank = 0;
            // Each SP slot is two nibbles in work RAM rows 8..15. For example, SP=45 gives row 13
            // and nibbles 10 and 11.
            WRIndex = 8 + m_t49.SP / 8;
            WRAddr = m_t49.SP % 8 * 2;
            RegIndex = ObjField3[m_t49.PC];
            // BRegAcc is true only when the operand is R6; inst_t49_10 always clears it.
            if (RegIndex == 6)
                m_t49.BRegAcc = true;
            else
                m_t49.BRegAcc = false;
            if (RegIndex == 0x1E) { //In field instruction.
                DRBank = m_t49.Register[27];
                // For a gap bank, nothing is transferred and the DRAM address is not stepped, but
                // SP and PC still move.
                if (!IsInGap(DRBank)) {
                    // Banks below 14 need bit 0 of R24; higher banks need bit 1.
                    if (DRBank < 14) {
                        if ((m_t49.Register[24] & 1) != 0) {
                            //Copy WA to DRAM.
                            DRIndex = m_t49.Register[29];
                            DRAddr = m_t49.Register[28];
                            m_t49.Register[30] = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
                            m_t49.Register[31] = m_t49.WRamArray[WRBank][WRIndex][(WRAddr + 1) % 16];
                            // The DRAM byte is the high nibble times 16 plus the low nibble. For
                            // example, nibbles 3 and 0xA give 0x3A.
                            m_t49.DRamArray[DRBank][DRIndex][DRAddr] = m_t49.Register[31] * 16 + m_t49.Register[30];
                        }
                        else {
                            // Only this handler flags CEErr; inst_t49_10 just logs.
                            LOGGER.log(Level.WARNING, "CE1 is not set when R36 is accessed in Byte Transfer.");
                            m_t49.CEErr = true;
                        }
                    }
                    else {
                        if ((m_t49.Register[24] & 2) != 0) {
                            DRIndex = m_t49.Register[29];
                            DRAddr = m_t49.Register[28];
                            m_t49.Register[30] = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
                            m_t49.Register[31] = m_t49.WRamArray[WRBank][WRIndex][(WRAddr + 1) % 16];
                            m_t49.DRamArray[DRBank][DRIndex][DRAddr] = m_t49.Register[31] * 16 + m_t49.Register[30];
                        }
                        else {
                            LOGGER.log(Level.WARNING, "CEL is not set when R36 is accessed in Byte Transfer.");
                            m_t49.CEErr = true;
                        }
                    }
                    // The DRAM address steps even when the enable bit was missing and no byte was
                    // written.
                    AutoIncrementDecrementDRamAddr();
                }
            }
            else {
                //Load the register pair from address SP in the work RAM.

                m_t49.Register[RegIndex] = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
                m_t49.Register[RegIndex + 1] = m_t49.WRamArray[WRBank][WRIndex][(WRAddr + 1) % 16];
              
                if(RegIndex==0x08)  // Special instruction when ADR1=R8
                {    //Keep only the stack pointer bits.
                    m_t49.Register[RegIndex] = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
                    m_t49.Register[RegIndex] = m_t49.Register[RegIndex] & 0x0e;
                    m_t49.Register[RegIndex + 1] = m_t49.WRamArray[WRBank][WRIndex][(WRAddr + 1) % 16];
                    m_t49.Register[RegIndex + 1] =  m_t49.Register[RegIndex + 1] & 0x07;
                }   
                    
                    //Scroll Screen.
                if (RegIndex == 22) { 
                    if ((m_t49.Register[22] & 2) != 0)
                        UpDateScr();
                } else if (RegIndex == 24) { 
                    if ((m_t49.Register[RegIndex] & 1) != 0) 
                         m_t49.KeyBuff = -1;
                } else if (RegIndex == 42) {
                     ChknSetTimer1Int();
                     ChknSetTimer2Int();
                } else if (RegIndex == 44)
                     StartOrStopTimerCircuit();
                else if (RegIndex == 10) 
                     ChknSetGlobalTimerInt();
                else if (RegIndex == 0x3A) {
                    if ((m_t49.Register[0x3A] & 1) != 0)
                         DMA();
                }
            }
            // Handle SP increment.
            m_t49.SP++;
            // Popping past slot 63 wraps to 0.
            m_t49.SP = m_t49.SP % 64;
            // SP is written back with R8 bit 0 cleared. For example, SP=63 gives R9=7 and R8=14.
            m_t49.Register[9] = m_t49.SP * 2 / 16;
            m_t49.Register[8] = m_t49.SP * 2 % 16;
            m_t49.PC++;
        }

    }

    /**
     * This scratch state is shared by all handlers, and each handler sets it before use.
     */
    int RegIndex;
    
    // Register operand of each instruction, indexed by PC.
    int[] ObjField3 = new int[65536];
    int WRBank;
    int WRIndex;
    int WRAddr;
    int DRBank;
    int DRIndex;
    int DRAddr;

    /**
     * <b> inst_t49_10 </b>
     * Byte Transfer without Self-Increment
     *  
     */
    private class inst_t49_10 implements inst {
        public void inst_impl() {
            m_t49.CycleCount++;
            m_t49.BRegAcc = false;
            m_t49.SP = ((m_t49.Register[9] & 7) * 16 + (m_t49.Register[8] & 0xe)) / 2;
            // This pre-decrements SP before the store, mirroring the post-increment in
            // inst_t49_11, so 0 wraps to 63.
            if (m_t49.SP != 0)
                m_t49.SP--;
            else
                m_t49.SP = 63; // SP is DECremented.
            WRBank = 0;
            WRIndex = 8 + m_t49.SP / 8;
            WRAddr = m_t49.SP % 8 * 2;

            RegIndex = ObjField3[m_t49.PC];
            if (RegIndex == 0x1E) { //In field instruction.
                DRBank = m_t49.Register[27];
                if (!IsInGap(DRBank)) {
                    if (DRBank < 14) {
                        if ((m_t49.Register[24] & 1) != 0) {
                            //Copy DRAM to WA.
                            DRIndex = m_t49.Register[29];
                            DRAddr = m_t49.Register[28];
                            // The byte is split with the low nibble into R30 and the high nibble
                            // into R31, matching the order inst_t49_11 reads back.
                            m_t49.Register[30] = m_t49.DRamArray[DRBank][DRIndex][DRAddr] % 16;
                            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.Register[30];
                            m_t49.Register[31] = m_t49.DRamArray[DRBank][DRIndex][DRAddr] / 16;
                            m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] = m_t49.Register[31];
                        }
                        else
                            LOGGER.log(Level.WARNING, "CED is not set when R36 is accessed in Byte Transfer.");
                    }
                    else {
                        if ((m_t49.Register[24] & 2) != 0) {
                            DRIndex = m_t49.Register[29];
                            DRAddr = m_t49.Register[28];
                            m_t49.Register[30] = m_t49.DRamArray[DRBank][DRIndex][DRAddr] % 16;
                            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.Register[30];
                            m_t49.Register[31] = m_t49.DRamArray[DRBank][DRIndex][DRAddr] / 16;
                            m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] = m_t49.Register[31];
                        } else
                            LOGGER.log(Level.WARNING, "CEL is not set when R36 is accessed in Byte Transfer.");
                    }
                    AutoIncrementDecrementDRamAddr();
                }
            }
            else if (RegIndex == 0x30)//Seed Drop is initiated.
                DropSeed();
            else { //Store the register pair at address SP in the work RAM.
                // R16 and R17 are refreshed through ReadKeyboard before they are pushed.
                if (RegIndex == 16) {
                    ReadKeyboard(16);
                    ReadKeyboard( 17);
                }
                m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.Register[RegIndex];
                m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] = m_t49.Register[RegIndex + 1];
            }
       
            m_t49.Register[9] = m_t49.SP * 2 / 16;
            m_t49.Register[8] = m_t49.SP * 2 % 16;
            m_t49.PC++;
        }

    }

}

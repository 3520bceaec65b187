package com.ti.eps.ngiexamcalc.emucore;

/*
 * Instruction implementations for the T4x processor core: arithmetic, logic
 * and memory operations that read and write the core's registers, program
 * counter, cycle counter and RAM. The core is reached through m_t49 and
 * provides these members:
 *
 *   long CycleCount
 *   boolean BRegAcc
 *   int[] Register
 *   int PC
 *   int[][][] WRamArray
 */
public class ProcessorCoreT4xFunctions {
    /**
     * Every handler reads and writes core state through this reference, so it must be assigned
     * before any handler runs.
     */
    private ProcessorCoreT4x m_t49 = null;
    int RegIndex;
    int RegIndex1;
    /**
     * Operand tables with one entry per program address, all indexed by PC. PC must therefore be
     * in 0..65535 whenever a handler runs.
     */
    int[] ObjField2 = new int[65536];
    int[] ObjField3 = new int[65536];
    int[] ObjField4 = new int[65536];
    int WRBank;
    int WRAddr;
    int WRIndex;
    int RealData;

    /**
     * Each implementation runs one instruction and then advances PC by one.
     */
    private interface inst {
        void inst_impl();
    }

    /**
     * Subtracts the value in ObjField2 from the register selected by ObjField3. The result goes to
     * the register selected by ObjField4, and status bits are updated in Register[0].
     */
    private class inst_t49_18 implements inst {
        public void inst_impl() {
            ProcessorCoreT4xFunctions.this.m_t49.CycleCount = ProcessorCoreT4xFunctions.this.m_t49.CycleCount + 1L;
            ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = false;
            ProcessorCoreT4xFunctions.this.RegIndex = ProcessorCoreT4xFunctions.this.ObjField3[ProcessorCoreT4xFunctions.this.m_t49.PC];
            ProcessorCoreT4xFunctions.this.RegIndex1 = ProcessorCoreT4xFunctions.this.ObjField4[ProcessorCoreT4xFunctions.this.m_t49.PC];
            // Register index 0 reads as zero here, not as the status bits kept in Register[0].
            if (ProcessorCoreT4xFunctions.this.RegIndex != 0) {
                ProcessorCoreT4xFunctions.this.RealData = ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex] - ProcessorCoreT4xFunctions.this.ObjField2[ProcessorCoreT4xFunctions.this.m_t49.PC];
            } else {
                ProcessorCoreT4xFunctions.this.RealData = 0 - ProcessorCoreT4xFunctions.this.ObjField2[ProcessorCoreT4xFunctions.this.m_t49.PC];
            }

            // Register[0] is read before the result is stored, so the status update starts from
            // the old bits even when the destination index is 0. The final write of TempCode
            // replaces any result stored into Register[0].
            int TempCode = ProcessorCoreT4xFunctions.this.m_t49.Register[0];
            if (ProcessorCoreT4xFunctions.this.RealData >= 0) {
                ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex1] = ProcessorCoreT4xFunctions.this.RealData;
                if (ProcessorCoreT4xFunctions.this.RealData != 0) {
                    // Masking with 12 keeps bits 2 and 3 and clears bit 0 (negative) and bit 1
                    // (zero).
                    TempCode = TempCode & 12;
                } else {
                    // A zero result sets bit 1 and clears bit 0.
                    TempCode = (TempCode | 2) & 14;
                }
            } else {
                // A negative result wraps to 4 bits, for example 3 - 5 = -2 becomes 14. With
                // operands in 0..15 the wrapped value is 1..15, so only bit 0 is set and bit 1 is
                // cleared.
                ProcessorCoreT4xFunctions.this.RealData += 16;
                ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex1] = ProcessorCoreT4xFunctions.this.RealData;
                TempCode = TempCode & 13 | 1;
            }

            // BRegAcc is true only when the destination is register 7. It was already cleared
            // above, so only the true branch changes it.
            if (ProcessorCoreT4xFunctions.this.RegIndex1 != 7) {
                ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = false;
            } else {
                ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = true;
            }

            ProcessorCoreT4xFunctions.this.m_t49.Register[0] = TempCode;
            ProcessorCoreT4xFunctions.this.m_t49.PC = ProcessorCoreT4xFunctions.this.m_t49.PC + 1;
        }
    }

    /**
     * Same as the handler above, but the subtrahend is the register selected by ObjField2 rather
     * than the table value itself. Index 0 again reads as zero.
     */
    private class inst_t49_19 implements inst {
        public void inst_impl() {
            ProcessorCoreT4xFunctions.this.m_t49.CycleCount = ProcessorCoreT4xFunctions.this.m_t49.CycleCount + 1L;
            ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = false;
            ProcessorCoreT4xFunctions.this.RegIndex = ProcessorCoreT4xFunctions.this.ObjField2[ProcessorCoreT4xFunctions.this.m_t49.PC];
            int ImmData;
            if (ProcessorCoreT4xFunctions.this.RegIndex != 0) {
                ImmData = ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex];
            } else {
                ImmData = 0;
            }

            // RegIndex is reused, so the subtrahend must be fetched before RegIndex is overwritten
            // here.
            ProcessorCoreT4xFunctions.this.RegIndex = ProcessorCoreT4xFunctions.this.ObjField3[ProcessorCoreT4xFunctions.this.m_t49.PC];
            ProcessorCoreT4xFunctions.this.RegIndex1 = ProcessorCoreT4xFunctions.this.ObjField4[ProcessorCoreT4xFunctions.this.m_t49.PC];
            if (ProcessorCoreT4xFunctions.this.RegIndex != 0) {
                ProcessorCoreT4xFunctions.this.RealData = ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex] - ImmData;
            } else {
                ProcessorCoreT4xFunctions.this.RealData = 0 - ImmData;
            }

            int TempCode = ProcessorCoreT4xFunctions.this.m_t49.Register[0];
            if (ProcessorCoreT4xFunctions.this.RealData >= 0) {
                ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex1] = ProcessorCoreT4xFunctions.this.RealData;
                if (ProcessorCoreT4xFunctions.this.RealData != 0) {
                    TempCode = TempCode & 12;
                } else {
                    TempCode = (TempCode | 2) & 14;
                }
            } else {
                ProcessorCoreT4xFunctions.this.RealData += 16;
                ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex1] = ProcessorCoreT4xFunctions.this.RealData;
                // A wrapped result of 0 needs a difference of -16. That sets both bit 0 and bit 1
                // (value 3).
                if (ProcessorCoreT4xFunctions.this.RealData != 0) {
                    TempCode = TempCode & 13 | 1;
                } else {
                    TempCode |= 3;
                }
            }

            if (ProcessorCoreT4xFunctions.this.RegIndex1 != 7) {
                ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = false;
            } else {
                ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = true;
            }

            ProcessorCoreT4xFunctions.this.m_t49.Register[0] = TempCode;
            ProcessorCoreT4xFunctions.this.m_t49.PC = ProcessorCoreT4xFunctions.this.m_t49.PC + 1;
        }
    }

    /**
     * Subtraction with a borrow-in: bit 0 of the incoming Register[0] is also subtracted. For
     * example, 2 - 2 - 1 = -1 wraps to 15 and sets bit 0.
     */
    private class inst_t49_23 implements inst {
        public void inst_impl() {
            ProcessorCoreT4xFunctions.this.m_t49.CycleCount = ProcessorCoreT4xFunctions.this.m_t49.CycleCount + 1L;
            ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = false;
            ProcessorCoreT4xFunctions.this.RegIndex = ProcessorCoreT4xFunctions.this.ObjField2[ProcessorCoreT4xFunctions.this.m_t49.PC];
            int ImmData;
            if (ProcessorCoreT4xFunctions.this.RegIndex != 0) {
                ImmData = ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex];
            } else {
                ImmData = 0;
            }

            ProcessorCoreT4xFunctions.this.RegIndex = ProcessorCoreT4xFunctions.this.ObjField3[ProcessorCoreT4xFunctions.this.m_t49.PC];
            ProcessorCoreT4xFunctions.this.RegIndex1 = ProcessorCoreT4xFunctions.this.ObjField4[ProcessorCoreT4xFunctions.this.m_t49.PC];
            // Register[0] must be read before the subtraction here, because its bit 0 is an input.
            int TempCode = ProcessorCoreT4xFunctions.this.m_t49.Register[0];
            if (ProcessorCoreT4xFunctions.this.RegIndex != 0) {
                ProcessorCoreT4xFunctions.this.RealData = ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex] - ImmData - (TempCode & 1);
            } else {
                ProcessorCoreT4xFunctions.this.RealData = 0 - ImmData - (TempCode & 1);
            }

            if (ProcessorCoreT4xFunctions.this.RealData >= 0) {
                ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex1] = ProcessorCoreT4xFunctions.this.RealData;
                if (ProcessorCoreT4xFunctions.this.RealData != 0) {
                    TempCode = TempCode & 12;
                } else {
                    TempCode = (TempCode | 2) & 14;
                }
            } else {
                ProcessorCoreT4xFunctions.this.RealData += 16;
                ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex1] = ProcessorCoreT4xFunctions.this.RealData;
                // With operands in 0..15, 0 - 15 - 1 = -16 wraps to 0. That sets both status bits.
                if (ProcessorCoreT4xFunctions.this.RealData != 0) {
                    TempCode = TempCode & 13 | 1;
                } else {
                    TempCode |= 3;
                }
            }

            if (ProcessorCoreT4xFunctions.this.RegIndex1 != 7) {
                ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = false;
            } else {
                ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = true;
            }

            ProcessorCoreT4xFunctions.this.m_t49.Register[0] = TempCode;
            ProcessorCoreT4xFunctions.this.m_t49.PC = ProcessorCoreT4xFunctions.this.m_t49.PC + 1;
        }
    }

    /**
     * ANDs the selected register with the value in ObjField2. Only bit 1 (zero) is updated; bit 0
     * keeps its old value.
     */
    private class inst_t49_24 implements inst {
        public void inst_impl() {
            ProcessorCoreT4xFunctions.this.m_t49.CycleCount = ProcessorCoreT4xFunctions.this.m_t49.CycleCount + 1L;
            ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = false;
            ProcessorCoreT4xFunctions.this.RegIndex = ProcessorCoreT4xFunctions.this.ObjField3[ProcessorCoreT4xFunctions.this.m_t49.PC];
            ProcessorCoreT4xFunctions.this.RegIndex1 = ProcessorCoreT4xFunctions.this.ObjField4[ProcessorCoreT4xFunctions.this.m_t49.PC];
            // When the source index is 0, the result is 0 whatever the mask, so bit 1 gets set.
            if (ProcessorCoreT4xFunctions.this.RegIndex != 0) {
                ProcessorCoreT4xFunctions.this.RealData = ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex] & ProcessorCoreT4xFunctions.this.ObjField2[ProcessorCoreT4xFunctions.this.m_t49.PC];
            } else {
                ProcessorCoreT4xFunctions.this.RealData = 0;
            }

            int TempCode = ProcessorCoreT4xFunctions.this.m_t49.Register[0];
            ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex1] = ProcessorCoreT4xFunctions.this.RealData;
            if (ProcessorCoreT4xFunctions.this.RealData != 0) {
                // Masking with 13 clears only bit 1 and leaves bit 0 unchanged.
                TempCode = TempCode & 13;
            } else {
                TempCode |= 2;
            }

            if (ProcessorCoreT4xFunctions.this.RegIndex1 != 7) {
                ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = false;
            } else {
                ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = true;
            }

            ProcessorCoreT4xFunctions.this.m_t49.Register[0] = TempCode;
            ProcessorCoreT4xFunctions.this.m_t49.PC = ProcessorCoreT4xFunctions.this.m_t49.PC + 1;
        }
    }

    /**
     * Register-to-register AND. The second operand comes from the register selected by ObjField2,
     * and either index being 0 gives a result of 0.
     */
    private class inst_t49_25 implements inst {
        public void inst_impl() {
            ProcessorCoreT4xFunctions.this.m_t49.CycleCount = ProcessorCoreT4xFunctions.this.m_t49.CycleCount + 1L;
            ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = false;
            ProcessorCoreT4xFunctions.this.RegIndex = ProcessorCoreT4xFunctions.this.ObjField2[ProcessorCoreT4xFunctions.this.m_t49.PC];
            int ImmData;
            if (ProcessorCoreT4xFunctions.this.RegIndex != 0) {
                ImmData = ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex];
            } else {
                ImmData = 0;
            }

            ProcessorCoreT4xFunctions.this.RegIndex = ProcessorCoreT4xFunctions.this.ObjField3[ProcessorCoreT4xFunctions.this.m_t49.PC];
            ProcessorCoreT4xFunctions.this.RegIndex1 = ProcessorCoreT4xFunctions.this.ObjField4[ProcessorCoreT4xFunctions.this.m_t49.PC];
            if (ProcessorCoreT4xFunctions.this.RegIndex != 0) {
                ProcessorCoreT4xFunctions.this.RealData = ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex] & ImmData;
            } else {
                ProcessorCoreT4xFunctions.this.RealData = 0;
            }

            int TempCode = ProcessorCoreT4xFunctions.this.m_t49.Register[0];
            ProcessorCoreT4xFunctions.this.m_t49.Register[ProcessorCoreT4xFunctions.this.RegIndex1] = ProcessorCoreT4xFunctions.this.RealData;
            if (ProcessorCoreT4xFunctions.this.RealData != 0) {
                TempCode = TempCode & 13;
            } else {
                TempCode |= 2;
            }

            if (ProcessorCoreT4xFunctions.this.RegIndex1 != 7) {
                ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = false;
            } else {
                ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = true;
            }

            ProcessorCoreT4xFunctions.this.m_t49.Register[0] = TempCode;
            ProcessorCoreT4xFunctions.this.m_t49.PC = ProcessorCoreT4xFunctions.this.m_t49.PC + 1;
        }
    }

    /**
     * RAM operations selected by ObjField4: 0 is AND, 1 is OR, 2 is XOR, and 3 is compare. Other
     * values only advance PC. Cycles are counted per case: two for cases 0 to 2 and none for the
     * others.
     */
    private class inst_t49_03 implements inst {
        public void inst_impl() {
            ProcessorCoreT4xFunctions.this.m_t49.BRegAcc = false;
            int TempCode = ProcessorCoreT4xFunctions.this.ObjField4[ProcessorCoreT4xFunctions.this.m_t49.PC];
            switch (TempCode) {
                case 0:
                    ProcessorCoreT4xFunctions.this.m_t49.CycleCount = ProcessorCoreT4xFunctions.this.m_t49.CycleCount + 2L;
                    // The RAM location comes from bits 2 and up of Register[0] (bank), Register[3]
                    // (index) and Register[2] (address). For example, Register[0] = 9 selects bank
                    // 2. All three must be in range for WRamArray, or the lookup throws.
                    ProcessorCoreT4xFunctions.this.WRBank = ProcessorCoreT4xFunctions.this.m_t49.Register[0] / 4;
                    ProcessorCoreT4xFunctions.this.WRIndex = ProcessorCoreT4xFunctions.this.m_t49.Register[3];
                    ProcessorCoreT4xFunctions.this.WRAddr = ProcessorCoreT4xFunctions.this.m_t49.Register[2];
                    TempCode = ProcessorCoreT4xFunctions.this.m_t49.Register[0];
                    // The result is written back to the same RAM cell. Only bit 1 of the status is
                    // updated, as with the register AND.
                    ProcessorCoreT4xFunctions.this.RealData = ProcessorCoreT4xFunctions.this.m_t49.WRamArray[ProcessorCoreT4xFunctions.this.WRBank][ProcessorCoreT4xFunctions.this.WRIndex][ProcessorCoreT4xFunctions.this.WRAddr] & ProcessorCoreT4xFunctions.this.ObjField2[ProcessorCoreT4xFunctions.this.m_t49.PC];
                    ProcessorCoreT4xFunctions.this.m_t49.WRamArray[ProcessorCoreT4xFunctions.this.WRBank][ProcessorCoreT4xFunctions.this.WRIndex][ProcessorCoreT4xFunctions.this.WRAddr] = ProcessorCoreT4xFunctions.this.RealData;
                    if (ProcessorCoreT4xFunctions.this.RealData != 0) {
                        TempCode = TempCode & 13;
                    } else {
                        TempCode |= 2;
                    }

                    ProcessorCoreT4xFunctions.this.m_t49.Register[0] = TempCode;
                    break;
                case 1:
                    ProcessorCoreT4xFunctions.this.m_t49.CycleCount = ProcessorCoreT4xFunctions.this.m_t49.CycleCount + 2L;
                    ProcessorCoreT4xFunctions.this.WRBank = ProcessorCoreT4xFunctions.this.m_t49.Register[0] / 4;
                    ProcessorCoreT4xFunctions.this.WRIndex = ProcessorCoreT4xFunctions.this.m_t49.Register[3];
                    ProcessorCoreT4xFunctions.this.WRAddr = ProcessorCoreT4xFunctions.this.m_t49.Register[2];
                    TempCode = ProcessorCoreT4xFunctions.this.m_t49.Register[0];
                    ProcessorCoreT4xFunctions.this.RealData = ProcessorCoreT4xFunctions.this.m_t49.WRamArray[ProcessorCoreT4xFunctions.this.WRBank][ProcessorCoreT4xFunctions.this.WRIndex][ProcessorCoreT4xFunctions.this.WRAddr] | ProcessorCoreT4xFunctions.this.ObjField2[ProcessorCoreT4xFunctions.this.m_t49.PC];
                    ProcessorCoreT4xFunctions.this.m_t49.WRamArray[ProcessorCoreT4xFunctions.this.WRBank][ProcessorCoreT4xFunctions.this.WRIndex][ProcessorCoreT4xFunctions.this.WRAddr] = ProcessorCoreT4xFunctions.this.RealData;
                    if (ProcessorCoreT4xFunctions.this.RealData != 0) {
                        TempCode = TempCode & 13;
                    } else {
                        TempCode |= 2;
                    }

                    ProcessorCoreT4xFunctions.this.m_t49.Register[0] = TempCode;
                    break;
                case 2:
                    ProcessorCoreT4xFunctions.this.m_t49.CycleCount = ProcessorCoreT4xFunctions.this.m_t49.CycleCount + 2L;
                    ProcessorCoreT4xFunctions.this.WRBank = ProcessorCoreT4xFunctions.this.m_t49.Register[0] / 4;
                    ProcessorCoreT4xFunctions.this.WRIndex = ProcessorCoreT4xFunctions.this.m_t49.Register[3];
                    ProcessorCoreT4xFunctions.this.WRAddr = ProcessorCoreT4xFunctions.this.m_t49.Register[2];
                    TempCode = ProcessorCoreT4xFunctions.this.m_t49.Register[0];
                    ProcessorCoreT4xFunctions.this.RealData = ProcessorCoreT4xFunctions.this.m_t49.WRamArray[ProcessorCoreT4xFunctions.this.WRBank][ProcessorCoreT4xFunctions.this.WRIndex][ProcessorCoreT4xFunctions.this.WRAddr] ^ ProcessorCoreT4xFunctions.this.ObjField2[ProcessorCoreT4xFunctions.this.m_t49.PC];
                    ProcessorCoreT4xFunctions.this.m_t49.WRamArray[ProcessorCoreT4xFunctions.this.WRBank][ProcessorCoreT4xFunctions.this.WRIndex][ProcessorCoreT4xFunctions.this.WRAddr] = ProcessorCoreT4xFunctions.this.RealData;
                    if (ProcessorCoreT4xFunctions.this.RealData != 0) {
                        TempCode = TempCode & 13;
                    } else {
                        TempCode |= 2;
                    }

                    ProcessorCoreT4xFunctions.this.m_t49.Register[0] = TempCode;
                    break;
                // Compare: the same subtraction and status rules as the register subtract, but
                // neither RAM nor any register is written, and a negative difference is not
                // wrapped.
                case 3:
                    ProcessorCoreT4xFunctions.this.WRBank = ProcessorCoreT4xFunctions.this.m_t49.Register[0] / 4;
                    ProcessorCoreT4xFunctions.this.WRIndex = ProcessorCoreT4xFunctions.this.m_t49.Register[3];
                    ProcessorCoreT4xFunctions.this.WRAddr = ProcessorCoreT4xFunctions.this.m_t49.Register[2];
                    TempCode = ProcessorCoreT4xFunctions.this.m_t49.Register[0];
                    ProcessorCoreT4xFunctions.this.RealData = ProcessorCoreT4xFunctions.this.m_t49.WRamArray[ProcessorCoreT4xFunctions.this.WRBank][ProcessorCoreT4xFunctions.this.WRIndex][ProcessorCoreT4xFunctions.this.WRAddr] - ProcessorCoreT4xFunctions.this.ObjField2[ProcessorCoreT4xFunctions.this.m_t49.PC];
                    if (ProcessorCoreT4xFunctions.this.RealData >= 0) {
                        if (ProcessorCoreT4xFunctions.this.RealData != 0) {
                            TempCode = TempCode & 12;
                        } else {
                            TempCode = (TempCode | 2) & 14;
                        }
                    } else {
                        // Any negative difference sets bit 0 and clears bit 1.
                        TempCode = TempCode & 13 | 1;
                    }

                    ProcessorCoreT4xFunctions.this.m_t49.Register[0] = TempCode;
            }

            // PC advances once for every ObjField4 value, including those no case handles.
            ProcessorCoreT4xFunctions.this.m_t49.PC = ProcessorCoreT4xFunctions.this.m_t49.PC + 1;
        }
    }
}

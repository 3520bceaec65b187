package com.ti.eps.ngiexamcalc.emucore;

// Handlers for instructions that copy, exchange and compare RAM nibbles in a loop and
// perform register arithmetic with the accumulator, along with the per-address operand
// tables they read.
public class ProcessorCoreT4xFunctions {
	private interface inst {
		void inst_impl();
	}

	private ProcessorCoreT4x m_t49 = null;

	int RegIndex;
	int RegIndex1;
	/**
	 * These hold operands decoded per program address and are indexed by PC, so PC must stay
	 * within 0..0xFFFF.
	 */
	int[] ObjField2 = new int[0x10000];
	int[] ObjField3 = new int[0x10000];
	int[] ObjField4 = new int[0x10000];
	int WRBank;
	int WRAddr, WRIndex, WRAddr1, WRIndex1;
	int RealData;

	private class inst_t49_07 implements inst {
		@Override
		public void inst_impl() {
			m_t49.BRegAcc = false;
			int TempCode = ObjField4[m_t49.PC];
			// ObjField4 selects the variant: 0 copies upward, 1 copies downward, 2 swaps and 3
			// compares. Any other value only advances PC. Cycles are charged once per instruction,
			// not per nibble.
			switch (TempCode) {
			case 0:
				m_t49.CycleCount += 2L;
				// The bank comes from the bits of Register[0] above bit 1.
				WRBank = m_t49.Register[0] / 0x4;
				int TempReg = 0;
				// Register 1 counts the nibbles. The loop runs Register[1] times, and 0 means 16
				// because 0 wraps to 0x0F after the first pass, so Register 1 always ends at 0.
				do {
					TempReg++;

					WRIndex = m_t49.Register[3];
					// The destination address is the source address plus the ObjField2 offset,
					// wrapped to 16 nibbles; for example, Register[2] = 14 with offset 3 gives 1.
					WRAddr = (m_t49.Register[2] + ObjField2[m_t49.PC]) % 0x10;
					WRIndex1 = ObjField3[m_t49.PC];
					WRAddr1 = m_t49.Register[2];

					m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.WRamArray[WRBank][WRIndex1][WRAddr1];
					if (m_t49.Register[2] == 0x0F) {
						m_t49.Register[2] = 0x00;
					} else {
						m_t49.Register[2] = m_t49.Register[2] + 1;
					}
					if (m_t49.Register[1] > 0) {
						m_t49.Register[1] = m_t49.Register[1] - 1;
					} else {
						m_t49.Register[1] = 0x0F;
					}
				} while (!(m_t49.Register[1] <= 0));
				break;
			case 1:
				m_t49.CycleCount += 2L;
				WRBank = m_t49.Register[0] / 0x4;
				TempReg = 0;

				do {
					TempReg++;
					WRIndex = m_t49.Register[3];
					WRAddr = (m_t49.Register[2] + ObjField2[m_t49.PC]) % 0x10;
					WRIndex1 = ObjField3[m_t49.PC];
					WRAddr1 = m_t49.Register[2];
					m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.WRamArray[WRBank][WRIndex1][WRAddr1];
					if (m_t49.Register[2] > 0) {
						m_t49.Register[2] = m_t49.Register[2] - 1;
					} else {
						m_t49.Register[2] = 0x0F;
					}
					if (m_t49.Register[1] > 0) {
						m_t49.Register[1] = m_t49.Register[1] - 1;
					} else {
						m_t49.Register[1] = 0x0F;
					}
				} while (!(m_t49.Register[1] <= 0));

				break;
			case 2:
				m_t49.CycleCount += 4L;
				WRBank = m_t49.Register[0] / 0x4;
				TempReg = 0;
				do {
					TempReg++;
					WRIndex = m_t49.Register[3];
					WRAddr = m_t49.Register[2];
					WRIndex1 = ObjField3[m_t49.PC];
					WRAddr1 = WRAddr;
					int ImmData = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
					m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.WRamArray[WRBank][WRIndex1][WRAddr1];
					m_t49.WRamArray[WRBank][WRIndex1][WRAddr1] = ImmData;
					if (m_t49.Register[2] == 0x0F) {
						m_t49.Register[2] = 0x00;
					} else {
						m_t49.Register[2] = m_t49.Register[2] + 1;
					}
					if (m_t49.Register[1] > 0) {
						m_t49.Register[1] = m_t49.Register[1] - 1;
					} else {
						m_t49.Register[1] = 0x0F;
					}
				} while (!(m_t49.Register[1] <= 0));
				break;

			case 3:
				m_t49.CycleCount += 2L;
				WRBank = m_t49.Register[0] / 0x4;
				TempReg = 0;
				// The zero bit is set first and the loop can only clear it, so it stays set only
				// when every nibble pair was equal. Bit 0 carries the borrow from one nibble to
				// the next, and the bank bits 0x0C are kept by every flag update.
				m_t49.Register[0] = m_t49.Register[0] | 0x02;
				do {
					TempReg++;
					WRIndex = m_t49.Register[3];
					WRAddr = m_t49.Register[2];
					WRIndex1 = ObjField3[m_t49.PC];
					WRAddr1 = m_t49.Register[2];
					int ImmData = m_t49.Register[0] & 0x01;
					// Only the flags change here; neither RAM row is written.
					RealData = m_t49.WRamArray[WRBank][WRIndex][WRAddr] - m_t49.WRamArray[WRBank][WRIndex1][WRAddr1]
							- ImmData;
					if (RealData >= 0) {
						if (RealData != 0) {
							m_t49.Register[0] = m_t49.Register[0] & 0x0C;
						} else {
							m_t49.Register[0] = m_t49.Register[0] & 0x0E;
						}
					} else {
						if (RealData != 0) {
							m_t49.Register[0] = (m_t49.Register[0] & 0x0D) | 0x01;
						} else {
							m_t49.Register[0] = m_t49.Register[0] | 0x01;
						}
					}
					if (m_t49.Register[2] == 0x0F) {
						m_t49.Register[2] = 0x00;
					} else {
						m_t49.Register[2] = m_t49.Register[2] + 1;
					}
					if (m_t49.Register[1] > 0) {
						m_t49.Register[1] = m_t49.Register[1] - 1;
					} else {
						m_t49.Register[1] = 0x0F;
					}
				} while (!(m_t49.Register[1] <= 0));
				break;
			}
			m_t49.PC = m_t49.PC + 1;
		}
	}

	private class inst_t49_16 implements inst {
		@Override
		public void inst_impl() {
			m_t49.CycleCount += 1;
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			// Source index 0 reads as zero rather than Register[0], which holds the flags.
			if (RegIndex != 0) {
				RealData = m_t49.Register[RegIndex] + ObjField2[m_t49.PC];
			} else {
				RealData = ObjField2[m_t49.PC];
			}
			int TempCode = m_t49.Register[0];
			// For example, 9 + 7 = 16 stores 0 with flags 0x03 (carry and zero), while 9 + 8 = 17
			// stores 1 with carry only.
			if (RealData < 16) {
				// At here the real data is correct in range
				m_t49.Register[RegIndex1] = RealData;
				if (RealData != 0) {
					TempCode = TempCode & (0x0C);
				} else {
					TempCode = (TempCode | 0x02) & (0x0E);
				}
			} else {
				// Round to correct range
				RealData = RealData % 16;
				// Set the result
				m_t49.Register[RegIndex1] = RealData;
				if (RealData != 0) {
					TempCode = ((TempCode & 0x0D) | 0x01);
				} else {
					TempCode = TempCode | (0x03);
				}
			}
			// We need to make sure that ACC will address reg 7 if needed
			if (RegIndex1 != 7) {
				m_t49.BRegAcc = false;
			} else {
				m_t49.BRegAcc = true;
			}
			// Flags are stored after the result, so with register 0 as the destination it ends up
			// holding the flags, not the sum.
			m_t49.Register[0] = TempCode;
			m_t49.PC = m_t49.PC + 1;
		}
	}

	private class inst_t49_17 implements inst {
		@Override
		public void inst_impl() {
			m_t49.CycleCount += 1;
			m_t49.BRegAcc = false;
			RegIndex = ObjField2[m_t49.PC];
			int ImmData;
			if (RegIndex != 0) {
				// Source index 0 again reads as zero, not the flag register.
				ImmData = m_t49.Register[(RegIndex)];
			} else {
				ImmData = 0;
			}
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			if (RegIndex != 0) {
				RealData = m_t49.Register[RegIndex] + ImmData;
			} else {
				RealData = ImmData;
			}
			int TempCode = m_t49.Register[0];
			if (RealData < 16) {
				// At here the real data is correct in range
				m_t49.Register[RegIndex1] = RealData;
				if (RealData != 0) {
					TempCode = TempCode & (0x0C);
				} else {
					TempCode = (TempCode | 0x02) & (0x0E);
				}
			} else {
				// Round to correct range
				RealData = RealData % 16;
				// Set the result
				m_t49.Register[RegIndex1] = RealData;
				if (RealData != 0) {
					TempCode = ((TempCode & 0x0D) | 0x01);
				} else {
					TempCode = TempCode | (0x03);
				}
			}
			// We need to make sure that ACC will address reg 7 if needed
			if (RegIndex1 != 7) {
				m_t49.BRegAcc = false;
			} else {
				m_t49.BRegAcc = true;
			}
			m_t49.Register[0] = TempCode;
			m_t49.PC = m_t49.PC + 1;

		}
	}

	private class inst_t49_21 implements inst {
		@Override
		public void inst_impl() {
			// Addition with Carry
			m_t49.CycleCount += 1;
			m_t49.BRegAcc = false;
			RegIndex = ObjField2[m_t49.PC];
			int ImmData;
			// Get the immediate data
			if (RegIndex != 0) {
				ImmData = m_t49.Register[RegIndex];
			} else {
				ImmData = 0;
			}
			// Get the register address
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			int TempCode = m_t49.Register[0];

			if (RegIndex != 0) {
				// The carry in is bit 0 of Register[0]; the largest sum, 15 + 15 + 1 = 31, stores
				// 15 with carry set.
				RealData = m_t49.Register[(RegIndex)] + ImmData + (TempCode & 0x01);
			} else// Only to register
			{
				RealData = ImmData + (TempCode & 0x01);
			}
			if (RealData < 16) {
				m_t49.Register[RegIndex1] = RealData;
				if (RealData != 0) {
					TempCode = TempCode & (0x0C);
				} else {
					TempCode = (TempCode | 0x02) & (0x0E);
				}
			} else {
				// Round to correct range
				RealData = RealData % 16;
				// Set the result
				m_t49.Register[RegIndex1] = RealData;
				if (RealData != 0) {
					TempCode = ((TempCode & 0x0D) | 0x01);
				} else {
					TempCode = TempCode | (0x03);
				}
			}

			if (RegIndex1 != 7) {
				m_t49.BRegAcc = false;
			} else {
				m_t49.BRegAcc = true;
			}
			m_t49.Register[0] = TempCode;
			m_t49.PC = m_t49.PC + 1;
		}
	}
}

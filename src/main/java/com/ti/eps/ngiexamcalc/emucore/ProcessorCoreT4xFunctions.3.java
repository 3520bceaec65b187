package com.ti.eps.ngiexamcalc.emucore;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * TI-42/TI-45 Processor Core Emulator Inst Set Class.
 */

public class ProcessorCoreT4xFunctions {
	private static final Logger LOGGER = Logger
			.getLogger(ProcessorCoreT4xFunctions.class.getCanonicalName());

    private ProcessorCoreT4x m_t49=null;
	int RegIndex;
	// Decoded operand fields, indexed by PC
	int[] ObjField2 = new int[65536];
	int[] ObjField3 = new int[65536];
	int[] ObjField4 = new int[65536];
	/**
	 * Scratch addresses shared by all instructions and overwritten on every execution, so no value
	 * carries over between instructions.
	 */
	int WRBank;
	int WRAddr;
	int WRIndex;
	int WRAddr1;
	int WRIndex1;
	int DRBank;
	int DRAddr;
	int DRIndex;

	// Instruction Set
	private interface inst {
		void inst_impl();
	}

	// TI-49 Instructions
	private class inst_t49_05 implements inst {
		// BST
		public void inst_impl() {

			int TempCode;
			int ImmData;
			m_t49.BRegAcc = false;

			// Field 4 selects the operation: 0 copies, 2 swaps, and any other value moves no data
			// and adds no cycles, though PC still advances.
			TempCode = ObjField4[m_t49.PC];
			switch (TempCode) {
			case 0x0:
				m_t49.CycleCount+=2;
				WRBank  = m_t49.Register[0] / 4;
				WRIndex = m_t49.Register[3];
				WRAddr  = m_t49.Register[2];
				WRIndex1 = ObjField3[m_t49.PC];
				WRAddr1  = ObjField2[m_t49.PC];
				m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.WRamArray[WRBank][WRIndex1][WRAddr1];
				break;
			case 0x2:
				m_t49.CycleCount+=4;
				WRBank = m_t49.Register[0] / 4;
				WRIndex = m_t49.Register[3];
				WRAddr = m_t49.Register[2];
				WRIndex1 = ObjField3[m_t49.PC];
				WRAddr1 = ObjField2[m_t49.PC];
				// The destination nibble is held here first so the swap does not lose it when it
				// is overwritten.
				ImmData = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
				m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.WRamArray[WRBank][WRIndex1][WRAddr1];
				m_t49.WRamArray[WRBank][WRIndex1][WRAddr1] = ImmData;
				break;
			}
			m_t49.PC += 1;
		}
	}

	private class inst_t49_22 implements inst {

		public void inst_impl() {
			m_t49.CycleCount+=1;

			// Registers are addressed in even/odd pairs, so field value 3 selects pair 6/7, the B
			// register.
			RegIndex = ObjField4[m_t49.PC] * 2;
			if (RegIndex != 0x6) { /* Not B register */
				m_t49.BRegAcc = false;
			} else {
				m_t49.BRegAcc = true;
			}
			m_t49.Register[RegIndex] = ObjField2[m_t49.PC] ;
			m_t49.Register[RegIndex+1] = ObjField3[m_t49.PC];

			// This side-effect dispatch must follow the register writes because the handlers read
			// the new values.
			switch (RegIndex) {
			case 0x18: // Check Key
				if ((m_t49.Register[RegIndex] & 1) != 0) {
					m_t49.KeyBuff = -1;
				}
				break;
			case 0x0A: //Global Timer
				ChknSetGlobalTimerInt();
				break;
			case 0x08: // TDHR TDMR
				// Only bits 1-3 of the low register and bits 0-2 of the high register are kept.
				m_t49.Register[RegIndex] = ObjField2[m_t49.PC] & 0x0E;
				m_t49.Register[RegIndex+1]  = ObjField2[m_t49.PC] & 0x07;
				break;
			case 0x16:
				if ((m_t49.Register[0x16] & 2) == 0) {
					UpDateScr();
				}
				break;
			case 0x2A:
				ChknSetTimer1Int();
				ChknSetTimer2Int();
				break;
			case 0x2C:
	      // Stop or Start Timer Circuit
				StartOrStopTimerCircuit();
				break;
			case 0x3A: /* suspend(DMA) */
				if ((m_t49.Register[0x3A] & 1) != 0) {
					DMA();
				}
				break;
			}
			m_t49.PC += 1;
		}
	}

	private class inst_t49_30 implements inst {
		public void inst_impl() {
			m_t49.CycleCount+=1;
			m_t49.BRegAcc = false;
			WRBank = m_t49.Register[0] / 4;
			WRIndex = m_t49.Register[3];
			// The low nibble comes from an even address and the high nibble from the next one. For
			// example, 0x3 at address 4 and 0xA at address 5 give the byte 0xA3.
			WRAddr = m_t49.Register[2] & 0x0E;
			RegIndex = ObjField3[m_t49.PC];
			if (RegIndex != 0x6) { /* Not B register */
				m_t49.BRegAcc = false;
			} else {
				m_t49.BRegAcc = true;
			}
			if (RegIndex == 0x1E) { /* Data Transfer(WRam -> DRam) */
				/* HIGH 4bit Transfer */
				DRBank = m_t49.Register[27];
				// A bank inside the gap skips both the transfer and the DRAM address step.
				if (IsInGap(DRBank) == false) {
					// Banks below 0x0E are enabled by bit 0 of register 24 and higher banks by bit
					// 1.
					if (DRBank < 0x0E) { /* Transfar is from CED Low 4bit */
						if ((m_t49.Register[24] & 1) != 0) { /* 4bit	Mode
												 * CED ON */
							DRIndex = m_t49.Register[29];
							DRAddr = m_t49.Register[28];
							m_t49.Register[30] = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
							m_t49.Register[31] = m_t49.WRamArray[WRBank][WRIndex][(WRAddr + 1) % 16];
							m_t49.DRamArray[DRBank][DRIndex][DRAddr] = m_t49.Register[31] * 16 + m_t49.Register[30];
						} else {
							LOGGER.log(Level.WARNING, "CED is not set when R36 is accessed in Byte Transfer.");
							m_t49.CEErr = true;
						}
					} else { /* Transfar is from CEL Low 4bit */
						if ((m_t49.Register[24] & 2) != 0) { /* 4bit
												 * Transfar Mode
												 * CEL ON */
							DRIndex = m_t49.Register[29];
							DRAddr = m_t49.Register[28];
							m_t49.Register[30] = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
							m_t49.Register[31] = m_t49.WRamArray[WRBank][WRIndex][(WRAddr + 1) % 16];
							m_t49.DRamArray[DRBank][DRIndex][DRAddr] = m_t49.Register[31] * 16 + m_t49.Register[30];
						} else {
							LOGGER.log(Level.WARNING, "CEL is not set when R36 is accessed in Byte Transfer.");
							m_t49.CEErr = true;
						}
					}
					// This step runs even when the enable bit was clear and nothing was stored.
					AutoIncrementDecrementDRamAddr(); /* Auto Increment/Decrement
										 * DRAM address */
				}
			} else {
				/*
				 * Data Transfer(WRam -> other Reg) Low 4bit: This Reg.
				 * High 4bit: Reg+1
				 */
				m_t49.Register[RegIndex] = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
				m_t49.Register[RegIndex + 1] = m_t49.WRamArray[WRBank][WRIndex][(WRAddr + 1) % 16];
				switch (RegIndex) {
				case 0x18: // Check Key
					if ((m_t49.Register[RegIndex] & 1) != 0) {
						m_t49.KeyBuff = -1;
					}
					break;
				case 0x0A: //Global Timer
					ChknSetGlobalTimerInt();

					break;
				case 0x08: // TDHR TDMR
					m_t49.Register[RegIndex] = m_t49.WRamArray[WRBank][WRIndex][WRAddr] & 0xE;
					m_t49.Register[RegIndex + 1] = m_t49.WRamArray[WRBank][WRIndex][(WRAddr + 1) % 16] & 7;
					break;
				case 0x16:
					if ((m_t49.Register[0x16] & 2) == 0) {
						UpDateScr();
					}
					break;
				case 0x2A:
					ChknSetTimer1Int();
					ChknSetTimer2Int();
					break;
				case 0x2C:
		      // Stop or Start Timer Circuit
					StartOrStopTimerCircuit();
					break;
				case 0x3A: /* suspend(DMA) */
					if ((m_t49.Register[0x3A] & 1) != 0) {
						DMA();
					}
					break;
				}
			}
			m_t49.PC += 1;
		}
	}

	private class inst_t49_31 implements inst {

		public void inst_impl() {
			m_t49.CycleCount+=1;
			m_t49.BRegAcc = false;
			WRBank = m_t49.Register[0] / 4;
			WRIndex = m_t49.Register[3];
			WRAddr = m_t49.Register[2] & 0x0E;
			RegIndex = ObjField3[m_t49.PC];
			if (RegIndex != 0x1E) {
				if (RegIndex == 0x30) { /* Randum */
					DropSeed();
				} else {
					/* Data Transfer(Reg -> WRam) */
					if (RegIndex == 0x10) {
						// The keyboard is sampled first so the copied pair holds the current key
						// state.
						ReadKeyboard(0x10);
						ReadKeyboard(0x11);
					}
					m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.Register[RegIndex];
					m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] = m_t49.Register[RegIndex + 1];
				}
			} else {
				/* Data Transfer(DRam -> WRam) */
				/* HIGH 4bit Transfer */
				DRBank = m_t49.Register[27];
				if (IsInGap(DRBank) == false) {
					if (DRBank < 0x0E) { /* Transfar is from CED Low 4bit */
						if ((m_t49.Register[24] & 1) != 0) { /* 4bit Transfar Mode CED ON */
							DRIndex = m_t49.Register[29];
							DRAddr = m_t49.Register[28];
							// This splits the DRAM byte back into nibbles, so 0xA3 gives 0x3 at
							// the even address and 0xA at the next one.
							m_t49.Register[30] = m_t49.DRamArray[DRBank][DRIndex][DRAddr] % 16;
							m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.Register[30];
							m_t49.Register[31] = m_t49.DRamArray[DRBank][DRIndex][DRAddr] / 16;
							m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] = m_t49.Register[31];
						} else {
							LOGGER.log(Level.WARNING, "CED is not set when R36 is accessed in Byte Transfer.");
						}
					} else { /* Transfar is from CEL Low 4bit */
						if ((m_t49.Register[24] & 2) != 0) { /* 4bit Transfar Mode CEL ON */
							DRIndex = m_t49.Register[29];
							DRAddr = m_t49.Register[28];
							m_t49.Register[30] = m_t49.DRamArray[DRBank][DRIndex][DRAddr] % 16;
							m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.Register[30];
							m_t49.Register[31] = m_t49.DRamArray[DRBank][DRIndex][DRAddr] / 16;
							m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] = m_t49.Register[31];
						} else {
							LOGGER.log(Level.WARNING, "CEL is not set when R36 is accessed in Byte Transfer.");
						}
					}
					AutoIncrementDecrementDRamAddr();
				}
			}
			m_t49.PC += 1;
		}
	}
}

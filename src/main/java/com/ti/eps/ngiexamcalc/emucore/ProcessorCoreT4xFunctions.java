package com.ti.eps.ngiexamcalc.emucore;

import com.ti.eps.ngiexamcalc.utils.GeneralUtility;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ProcessorCoreT4xFunctions {

	/**
	 * Unconditional jump. The 12-bit target always lands inside a 4096-word page. With BRegAcc
	 * set, the page comes from Register[7]; otherwise the current page is kept. The address is
	 * read before PC changes so both assignments use the same field.
	 */
	private class inst_t49_60 implements inst {
		public void inst_impl() {
			int addr = m_t49.PC;
			m_t49.CycleCount++;
			if (m_t49.BRegAcc) {
				m_t49.PC = m_t49.Register[7] * 4096 + ObjField2[addr];
			}
			m_t49.BRegAcc = false;
			// This step also finishes the BRegAcc path: PC already holds Register[7]*4096 +
			// target, and the target is below 4096, so the page survives. Example: Register[7]=3,
			// target 0x010 gives 0x3010. Without BRegAcc, PC 0x2ABC with target 0x123 gives
			// 0x2123.
			m_t49.PC = m_t49.PC / 4096 * 4096 + ObjField2[addr];
		}
	}

	private class inst_t49_44 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			// Branch taken when bit 1 of Register[0] is set. The target is the branch's own field
			// at PC, kept in the current page. Otherwise execution falls through to PC + 1.
			// BRegAcc is cleared either way and Register[7] is never used here.
			if ((m_t49.Register[0] & 2) != 0) {
				m_t49.PC = m_t49.PC / 4096 * 4096 + ObjField2[m_t49.PC];
			} else {
				m_t49.PC = m_t49.PC + 1;
			}
		}
	}

	private class inst_t49_48 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			// Same as the branch on set bit 1, but taken when bit 1 of Register[0] is clear.
			if ((m_t49.Register[0] & 2) == 0) {
				m_t49.PC = m_t49.PC / 4096 * 4096 + ObjField2[m_t49.PC];
			} else {
				m_t49.PC = m_t49.PC + 1;
			}
		}
	}

	private class inst_t49_52 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			// Branch on bit 0 of Register[0] being set, staying within the current page.
			if ((m_t49.Register[0] & 1) != 0) {
				m_t49.PC = m_t49.PC / 4096 * 4096 + ObjField2[m_t49.PC];
			} else {
				m_t49.PC = m_t49.PC + 1;
			}
		}
	}

	private class inst_t49_56 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			// Branch on bit 0 of Register[0] being clear, staying within the current page.
			if ((m_t49.Register[0] & 1) == 0) {
				m_t49.PC = m_t49.PC / 4096 * 4096 + ObjField2[m_t49.PC];
			} else {
				m_t49.PC = m_t49.PC + 1;
			}
		}
	}

	private interface inst {
		void inst_impl();
	}

	/**
	 * Logger for this class
	 */
	private static final Logger LOGGER = Logger
			.getLogger(ProcessorCoreT4xFunctions.class.getCanonicalName());
	int i, j, k;
	private ProcessorCoreT4x m_t49 = null;
	int RegIndex, RegIndex1;
	/**
	 * Decoded instruction fields, indexed by instruction address, each filled by ParseBinCode.
	 */
	int ObjCode[] = new int[0x10000];
	int ObjField1[] = new int[0x10000];
	int ObjField2[] = new int[0x10000];
	int ObjField3[] = new int[0x10000];
	int ObjField4[] = new int[0x10000];
	int WRBank, WRAddr, WRIndex, WRAddr1, WRIndex1;
	int DRBank, DRAddr, DRIndex, DisAddr;
	int RealData;
	int RomTBLL;
	int RomTBLH;
	int RTBLAddr;

	// instruction handlers indexed by the 6-bit opcode
	inst[] cpufunctbl = new inst[64];

	/**
	 * Constructs a new instance of this class.
	 * 
	 * @param t4x
	 *            ProcessorCoreT4x to be emulated
	 */
	public ProcessorCoreT4xFunctions(ProcessorCoreT4x t4x) {
		m_t49 = t4x;

		cpufunctbl[0] = new inst_t49_00();
		cpufunctbl[1] = new inst_t49_01();
		cpufunctbl[2] = new inst_t49_02();
		cpufunctbl[3] = new inst_t49_03();
		cpufunctbl[5] = new inst_t49_05();
		cpufunctbl[6] = new inst_t49_06();
		cpufunctbl[7] = new inst_t49_07();
		cpufunctbl[8] = new inst_t49_08();
		cpufunctbl[9] = new inst_t49_09();
		cpufunctbl[10] = new inst_t49_10();
		cpufunctbl[11] = new inst_t49_11();
		cpufunctbl[12] = new inst_t49_12();
		cpufunctbl[13] = new inst_t49_13();
		cpufunctbl[14] = new inst_t49_14();
		cpufunctbl[15] = new inst_t49_15();
		cpufunctbl[16] = new inst_t49_16();
		cpufunctbl[17] = new inst_t49_17();
		cpufunctbl[18] = new inst_t49_18();
		cpufunctbl[19] = new inst_t49_19();
		cpufunctbl[20] = new inst_t49_20();
		cpufunctbl[21] = new inst_t49_21();
		cpufunctbl[22] = new inst_t49_22();
		cpufunctbl[23] = new inst_t49_23();
		cpufunctbl[24] = new inst_t49_24();
		cpufunctbl[25] = new inst_t49_25();
		cpufunctbl[26] = new inst_t49_26();
		cpufunctbl[27] = new inst_t49_27();
		cpufunctbl[28] = new inst_t49_28();
		cpufunctbl[29] = new inst_t49_29();
		cpufunctbl[30] = new inst_t49_30();
		cpufunctbl[31] = new inst_t49_31();
		cpufunctbl[32] = new inst_t49_32();
		cpufunctbl[33] = new inst_t49_32();
		cpufunctbl[34] = new inst_t49_32();
		cpufunctbl[35] = new inst_t49_32();
		cpufunctbl[36] = new inst_t49_36();
		cpufunctbl[37] = new inst_t49_36();
		cpufunctbl[38] = new inst_t49_36();
		cpufunctbl[39] = new inst_t49_36();
		cpufunctbl[40] = new inst_t49_40();
		cpufunctbl[41] = new inst_t49_40();
		cpufunctbl[42] = new inst_t49_40();
		cpufunctbl[43] = new inst_t49_40();
		cpufunctbl[44] = new inst_t49_44();
		cpufunctbl[45] = new inst_t49_44();
		cpufunctbl[46] = new inst_t49_44();
		cpufunctbl[47] = new inst_t49_44();
		cpufunctbl[48] = new inst_t49_48();
		cpufunctbl[49] = new inst_t49_48();
		cpufunctbl[50] = new inst_t49_48();
		cpufunctbl[51] = new inst_t49_48();
		cpufunctbl[52] = new inst_t49_52();
		cpufunctbl[53] = new inst_t49_52();
		cpufunctbl[54] = new inst_t49_52();
		cpufunctbl[55] = new inst_t49_52();
		cpufunctbl[56] = new inst_t49_56();
		cpufunctbl[57] = new inst_t49_56();
		cpufunctbl[58] = new inst_t49_56();
		cpufunctbl[59] = new inst_t49_56();
		cpufunctbl[60] = new inst_t49_60();
		cpufunctbl[61] = new inst_t49_60();
		cpufunctbl[62] = new inst_t49_60();
		cpufunctbl[63] = new inst_t49_60();
	}

	/**
	 * Gets the T state count of the current step; sleeps briefly while halted.
	 * 
	 * @return T state count
	 */
	public int GetCurrTState() {
		// While halted, the call sleeps 10 ms and reports 5000 T states instead of 1. An interrupt
		// during the sleep is only logged and is not re-raised.
		if (m_t49.FHALT) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				LOGGER.log(Level.WARNING, e.toString());
			}
			return 5000;
		}
		return 1;
	}

	private void DMA() {
		int Pre = 0, Cur = 0, Nex = 0;
		int STBank = m_t49.Register[0x33], STPage = m_t49.Register[0x35], STAddr = m_t49.Register[0x34];
		int DTBank = m_t49.Register[0x3B], DTPage = m_t49.Register[0x3D], DTAddr = m_t49.Register[0x3C];
		// The count is built from three registers. Example: 0x32=1, 0x31=2, 0x30=3 gives 1*256 +
		// 2*16 + 3 = 291 words.
		int TXCount = (m_t49.Register[0x32] & 7) * 256 + m_t49.Register[0x31] * 16 + m_t49.Register[0x30];
		int ShiftCount = m_t49.Register[0x38] & 7;
		// Bank, page and address are flattened into one index so that incrementing carries across
		// page and bank. Example: bank 0, page 15, address 15 is 255; the next word is bank 1,
		// page 0, address 0.
		int STAddress = STBank * 256 + STPage * 16 + STAddr;
		int DTAddress = DTBank * 256 + DTPage * 16 + DTAddr;

		for (int Counter = 0; (Counter < TXCount) && !IsInGap(STBank) && !IsInGap(STBank); Counter++) {
			// Bits shifted out of one source word are carried into the next destination word
			// through Pre. The first word gets no carry because Nex starts at 0.
			Pre = Nex;
			Nex = 0;
			Cur = m_t49.DRamArray[STBank][STPage][STAddr];
			for (int i = 0; i < ShiftCount; i++) {
				Nex += Cur & (1 << (i - 1));
			}
			Nex *= (1 << (8 - ShiftCount));
			Cur = Cur / (1 << ShiftCount) + Pre;
			m_t49.DRamArray[DTBank][DTPage][DTAddr] = Cur;
			STAddress++;
			DTAddress++;
			STBank = STAddress / 256;
			STPage = (STAddress % 256) / 16;
			STAddr = (STAddress % 256) % 16;
			DTBank = DTAddress / 256;
			DTPage = (DTAddress % 256) / 16;
			DTAddr = (DTAddress % 256) % 16;
		}
		// The completion flag is raised only when both enable bits are set, and it also sets bit 0
		// of register 0x29.
		if (((m_t49.Register[0xb] & 2) != 0) && ((m_t49.Register[0x3a] & 8) != 0)) {
			m_t49.FDMA = true;
			m_t49.Register[0x29] = (char) (m_t49.Register[0x29] | 1);
		}
		// Bit 0 of register 0x3a is always cleared after a transfer, whether or not the flag was
		// raised. Bits 1 to 3 are kept.
		m_t49.Register[0x3a] = (char) (m_t49.Register[0x3a] & 0x0e);

	}

	/**
	 * Handles Timer event
	 * 
	 * @param nIDEvent
	 *            event id
	 */
	public void OnTimer(int nIDEvent) {
		// Timer 0 raises its flag and sets bit 1 of register 40 only when bit 2 of register 0x2a
		// is set. Either way the timer is reset and its goes-off flag cleared. Ids other than 0
		// and 1 are ignored.
		if (nIDEvent == 0) {
			if ((m_t49.Register[0x2a] & 4) != 0) {
				m_t49.FTimer1 = true;
				m_t49.Register[40] = m_t49.Register[40] | 2;
			}
			m_t49.m_pTimer[0].Reset();
			m_t49.m_pTimer[0].f_timer_goesoff = false;
		} else if (nIDEvent == 1) {
			// Timer 1 uses enable register 43 and sets bit 2 of register 40.
			if ((m_t49.Register[43] & 4) != 0) {
				m_t49.FTimer2 = true;
				m_t49.Register[40] = m_t49.Register[40] | 4;
			}
			m_t49.m_pTimer[1].Reset();
			m_t49.m_pTimer[1].f_timer_goesoff = false;
		}
	}

	/**
	 * Parse the bin code
	 * 
	 * @param Code
	 *            instruction
	 * @param Addr
	 *            address
	 */
	public void ParseBinCode(String Code, int Addr) {
		// Code must hold at least 16 characters for most opcodes, or substring throws. Fields a
		// case does not write keep whatever an earlier parse at the same Addr stored. Addr must be
		// below 0x10000.
		ObjField1[Addr] = GeneralUtility.dBinary(Code.substring(0, 6));

		switch (ObjField1[Addr]) {
		case 0:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(13, 13 + 3));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(8, 8 + 2));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 2));
			break;
		case 1:
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 2));
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(8, 8 + 4));
			break;
		case 2:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 2));
			break;
		case 3:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 2));
			break;
		case 5:
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 2));
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(8, 8 + 4));
			break;
		case 6:
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(8, 8 + 4));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 2));
			break;
		case 7:
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 2));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(8, 8 + 4));
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			break;
		case 8:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(14, 14 + 2));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 9:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(14, 14 + 2));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 10:
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 6));
			break;
		case 11:
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 6));
			break;
		case 12:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(14, 14 + 2));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 13:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(14, 14 + 2));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 14:
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 6));
			break;
		case 15:
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 6));
			break;
		case 16:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 17:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(13, 13 + 3));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 18:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 19:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(13, 13 + 3));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 20:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 6));
			break;
		case 21:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(13, 13 + 3));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 22:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(8, 8 + 4));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 2));
			break;
		case 23:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(13, 13 + 3));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 24:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 25:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(13, 13 + 3));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 26:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 27:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(13, 13 + 3));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 28:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 29:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(13, 13 + 3));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 30:
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 6));
			break;
		case 31:
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 6));
			break;
		case 32:
		case 33:
		case 34:
		case 35:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(8, 8 + 4));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(4, 4 + 4));
			break;
		case 36:
		case 37:
		case 38:
		case 39:
			// For opcodes 36 to 63 the 12-character target starts at index 4, so it shares the
			// opcode's last two characters. Each branch kind therefore covers four opcodes,
			// differing only in the target's top bits, and the handler table repeats one handler
			// across each group of four.
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(4, 4 + 12));
			break;
		case 40:
		case 41:
		case 42:
		case 43:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(4, 4 + 12));
			break;
		case 44:
		case 45:
		case 46:
		case 47:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(4, 4 + 12));
			break;
		case 48:
		case 49:
		case 50:
		case 51:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(4, 4 + 12));
			break;
		case 52:
		case 53:
		case 54:
		case 55:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(4, 4 + 12));
			break;
		case 56:
		case 57:
		case 58:
		case 59:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(4, 4 + 12));
			break;
		case 60:
		case 61:
		case 62:
		case 63:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(4, 4 + 12));
			break;
		}
	}

}

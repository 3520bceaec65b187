/*
 * Emulates a nibble-wide processor core by table dispatch. ParseBinCode splits each 16-bit
 * instruction word, given as a string of binary digits, into an opcode in ObjField1 and up to
 * three operand fields in ObjField2–4. Instruction later looks up the handler for the opcode at
 * the current PC and runs it. Handlers read operands from those tables at m_t49.PC, update
 * registers, work RAM, data RAM, the stack and the cycle count on the core, and move PC
 * themselves. Register 0 doubles as the status register (bit 0 carry, borrow or shifted-out bit,
 * bit 1 zero, Register[0]/4 the work RAM bank), and after each instruction pending interrupt flags
 * set by OnTimer, DMA and the core push PC and jump to a vector.
 */
package com.ti.eps.ngiexamcalc.emucore;

import com.ti.eps.ngiexamcalc.utils.Constants;
import com.ti.eps.ngiexamcalc.utils.GeneralUtility;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Executes one instruction per Instruction() call, then services pending interrupts; the work RAM,
 * registers and flags are all held on m_t49.
 *
 * TI-42/TI-45 Processor Core Emulator Inst Set Class.
 */
public class ProcessorCoreT4xFunctions {

	/**
	 * Unconditional jump for opcodes 60–63. The low 12 bits of the target come from ObjField2, and
	 * the 4096-word page comes from the current PC, or from Register[7] when the previous
	 * instruction wrote register 7 and left BRegAcc set. Example: Register[7]=2 with BRegAcc set
	 * and ObjField2=0x123 gives PC 0x2123; without the flag, PC 0x1450 and the same field give
	 * 0x1123.
	 */
	private class inst_t49_60 implements inst {
		public void inst_impl() {
			// The address is saved because PC may be overwritten before the operand is read.
			int addr = m_t49.PC;
			m_t49.CycleCount++;
			if (m_t49.BRegAcc) {
				// Once PC holds Register[7]'s page, the page-preserving assignment below keeps
				// that page, since PC/4096 now equals Register[7].
				m_t49.PC = m_t49.Register[7] * 4096 + ObjField2[addr];
			}
			// Cleared so register 7 acts as page select only for the instruction right after it is
			// written.
			m_t49.BRegAcc = false;
			m_t49.PC = m_t49.PC / 4096 * 4096 + ObjField2[addr];
		}
	}

	/**
	 * Conditional jump for opcodes 44–47, taken when the zero flag (bit 1 of Register[0]) is set.
	 * The target stays in the current 4096-word page, and register 7 is not consulted, unlike the
	 * unconditional jump. When not taken, execution falls through to PC+1.
	 */
	private class inst_t49_44 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			if ((m_t49.Register[0] & 2) != 0) {
				// Example: PC 0x3A10 with ObjField2=0x0FF jumps to 0x30FF.
				m_t49.PC = m_t49.PC / 4096 * 4096 + ObjField2[m_t49.PC];
			} else {
				m_t49.PC = m_t49.PC + 1;
			}
		}
	}

	/**
	 * Opcodes 48–51: the same in-page jump, taken when the zero flag is clear.
	 */
	private class inst_t49_48 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			if ((m_t49.Register[0] & 2) == 0) {
				m_t49.PC = m_t49.PC / 4096 * 4096 + ObjField2[m_t49.PC];
			} else {
				m_t49.PC = m_t49.PC + 1;
			}
		}
	}

	/**
	 * Opcodes 52–55: in-page jump taken when bit 0 of Register[0] (carry, borrow or shifted-out
	 * bit) is set.
	 */
	private class inst_t49_52 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			if ((m_t49.Register[0] & 1) != 0) {
				m_t49.PC = m_t49.PC / 4096 * 4096 + ObjField2[m_t49.PC];
			} else {
				m_t49.PC = m_t49.PC + 1;
			}
		}
	}

	/**
	 * Opcodes 56–59: in-page jump taken when bit 0 of Register[0] is clear.
	 */
	private class inst_t49_56 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			if ((m_t49.Register[0] & 1) == 0) {
				m_t49.PC = m_t49.PC / 4096 * 4096 + ObjField2[m_t49.PC];
			} else {
				m_t49.PC = m_t49.PC + 1;
			}
		}
	}

	/**
	 * Each implementation executes one opcode against m_t49, reading its operands from the
	 * ObjField tables at the current PC. It is itself responsible for moving PC; Instruction never
	 * advances it.
	 */
	private interface inst {
		void inst_impl();
	}

	/**
	 * Logger for this class
	 */
	private static final Logger LOGGER = Logger
			.getLogger(ProcessorCoreT4xFunctions.class.getCanonicalName());
	int i, j, k;
	/**
	 * The emulated core. Every handler reads and writes its registers, RAM, flags, PC, SP and
	 * cycle count through this reference.
	 */
	private ProcessorCoreT4x m_t49 = null;
	/**
	 * Scratch register numbers shared by all handlers, usually a source and a destination. Each
	 * handler assigns them before reading them.
	 */
	int RegIndex, RegIndex1;
	/**
	 * Program words indexed by 16-bit address. Only the table-read cases of inst_t49_01 read it,
	 * at the address built from Registers 7 down to 4, and this class never writes it.
	 */
	int ObjCode[] = new int[0x10000];
	/**
	 * Decoded 6-bit opcode (0–63) per address. ParseBinCode fills it, and Instruction uses it to
	 * index cpufunctbl.
	 */
	int ObjField1[] = new int[0x10000];
	/**
	 * Per-address operand field decoded by ParseBinCode. Which bits it holds depends on the
	 * opcode: an immediate nibble, a register number, a nibble address or a 12-bit jump target. A
	 * field that a case does not set keeps its earlier value.
	 */
	int ObjField2[] = new int[0x10000];
	/**
	 * For register arithmetic this is the source register, for RAM forms usually a row or a nibble
	 * address.
	 */
	int ObjField3[] = new int[0x10000];
	/**
	 * For register arithmetic this is the destination register, for several RAM opcodes the
	 * sub-operation selector.
	 */
	int ObjField4[] = new int[0x10000];
	/**
	 * Scratch coordinates for a work RAM nibble, used as WRamArray[bank][index][addr] with addr
	 * 0–15. The ...1 pair names a second nibble for copies and exchanges.
	 */
	int WRBank, WRAddr, WRIndex, WRAddr1, WRIndex1;
	/**
	 * Scratch coordinates into DRamArray, taken by the data RAM transfers from Registers 27
	 * (bank), 29 (index) and 28 (addr).
	 */
	int DRBank, DRAddr, DRIndex, DisAddr;
	/**
	 * Raw arithmetic or logic result before it is wrapped to 0–15 and the flags are derived from
	 * it.
	 */
	int RealData;
	/**
	 * Last words fetched by the table-read cases of inst_t49_01. Only bits 7–0 of RomTBLL and bits
	 * 15–8 of RomTBLH are used.
	 */
	int RomTBLL;
	int RomTBLH;
	/**
	 * 16-bit table address, Register[7]*4096 + Register[6]*256 + Register[5]*16 + Register[4].
	 */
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
		// Stored before the handlers are built; the handlers are inner classes that reach the core
		// only through this field.
		m_t49 = t4x;

		// One handler instance per slot is created here and reused on every execution of that
		// opcode. All instances share this object's scratch fields, so only one instruction may
		// run at a time.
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
		// Opcodes from 32 up take four slots per handler because ParseBinCode reads their operand
		// fields from bit 4 of the word, overlapping the two low opcode bits. Word 0xF012 decodes
		// to opcode 60 with target 0x012, and 0xF412 to opcode 61 with target 0x412, yet both run
		// the same jump handler.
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
		// While halted, each step sleeps 10 ms and reports 5000 T-states instead of 1. In this
		// class FHALT is cleared only by PreInt, when an interrupt is taken.
		if (m_t49.FHALT) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupted sleep is logged, and the halted count is still returned.
				LOGGER.log(Level.WARNING, e.toString());
			}
			return 5000;
		}
		return 1;
	}

	/**
	 * Copies TXCount bytes within data RAM, from the source address in Registers 0x33/0x35/0x34 to
	 * the destination in Registers 0x3B/0x3D/0x3C. The byte stream is shifted right by ShiftCount
	 * bits, so bits falling out of one byte enter the top of the next. The whole copy completes
	 * inside the instruction that starts it, then the DMA interrupt is optionally raised.
	 */
	private void DMA() {
		int Pre = 0, Cur = 0, Nex = 0;
		int STBank = m_t49.Register[0x33], STPage = m_t49.Register[0x35], STAddr = m_t49.Register[0x34];
		int DTBank = m_t49.Register[0x3B], DTPage = m_t49.Register[0x3D], DTAddr = m_t49.Register[0x3C];
		// Transfer length from three registers: Register[0x32] bits 0–2 count 256s, Register[0x31]
		// counts 16s and Register[0x30] units. For example, 1, 2, 3 gives 291. The maximum is
		// 2047, and 0 copies nothing.
		int TXCount = (m_t49.Register[0x32] & 7) * 256 + m_t49.Register[0x31] * 16 + m_t49.Register[0x30];
		// Only the low three bits are used, so the shift is 0–7.
		int ShiftCount = m_t49.Register[0x38] & 7;
		// Flat addresses of the form bank*256 + page*16 + addr, advanced by one per byte and split
		// back inside the loop.
		int STAddress = STBank * 256 + STPage * 16 + STAddr;
		int DTAddress = DTBank * 256 + DTPage * 16 + DTAddr;

		// The gap test runs before every byte with the current banks. A copy that walks into a gap
		// bank stops there without error, and bytes already copied stay.
		for (int Counter = 0; (Counter < TXCount) && !IsInGap(STBank) && !IsInGap(DTBank); Counter++) {
			Pre = Nex;
			Nex = 0;
			// The source byte is read before the destination is written, so equal source and
			// destination addresses shift a block in place.
			Cur = m_t49.DRamArray[STBank][STPage][STAddr];
			// Collects the ShiftCount low bits that the shift drops. With ShiftCount 0 nothing is
			// collected, and the copy is plain.
			for (int i = 0; i < ShiftCount; i++) {
				Nex += Cur & (1 << i);
			}
			// Example with ShiftCount 3 and source byte 0xB5: the low bits 5 become 5*32 = 0xA0,
			// which is added to the next byte. This byte becomes 0xB5/8 = 0x16 plus the bits
			// carried from the previous byte.
			Nex *= (1 << (8 - ShiftCount));
			Cur = Cur / (1 << ShiftCount) + Pre;
			m_t49.DRamArray[DTBank][DTPage][DTAddr] = Cur;
			STAddress++;
			DTAddress++;
			// Re-splitting the flat address carries across page and bank boundaries; for example,
			// 0x1FF+1 = 0x200 becomes bank 2, page 0, addr 0.
			STBank = STAddress / 256;
			STPage = (STAddress % 256) / 16;
			STAddr = (STAddress % 256) % 16;
			DTBank = DTAddress / 256;
			DTPage = (DTAddress % 256) / 16;
			DTAddr = (DTAddress % 256) % 16;
		}
		// The interrupt is raised only when bit 1 of Register[0xB] and bit 3 of Register[0x3A] are
		// both set. Instruction then services FDMA and clears bit 0 of Register[0x29] again.
		if (((m_t49.Register[0xb] & 2) != 0) && ((m_t49.Register[0x3a] & 8) != 0)) {
			m_t49.FDMA = true;
			m_t49.Register[0x29] = (char) (m_t49.Register[0x29] | 1);
		}
		// Clears bit 0, the start bit that the register-write handlers test before calling DMA,
		// and keeps bits 1–3.
		m_t49.Register[0x3a] = (char) (m_t49.Register[0x3a] & 0x0e);

	}

	/**
	 * Handles Timer event
	 * 
	 * @param nIDEvent
	 *            event id
	 */
	public void OnTimer(int nIDEvent) {
		// Event 0 is timer 1 and event 1 is timer 2; any other id is ignored. A timer interrupt
		// becomes pending only when bit 2 of Register[0x2A] or Register[0x2B] is set. That marks
		// bit 1 or bit 2 of Register[40] and the flag Instruction services. The timer is reset and
		// its fired flag cleared in either case.
		if (nIDEvent == 0) {
			if ((m_t49.Register[0x2a] & 4) != 0) {
				m_t49.FTimer1 = true;
				m_t49.Register[40] = m_t49.Register[40] | 2;
			}
			m_t49.m_pTimer[0].Reset();
			m_t49.m_pTimer[0].f_timer_goesoff = false;
		} else if (nIDEvent == 1) {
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
		// Code holds binary digits, most significant first. The first six digits give the opcode,
		// and each opcode's operand fields are fixed digit ranges; the cases read up to digit 15,
		// so a shorter Code makes substring throw. Example: "0101000000110111" gives opcode 20,
		// ObjField3 = digits 6–11 = 3 and ObjField2 = digits 12–15 = 7, which loads 7 into
		// register 3.
		ObjField1[Addr] = GeneralUtility.dBinary(Code.substring(0, 6));

		// An opcode without a case stores only ObjField1. Operand fields a case leaves unset keep
		// the values from earlier calls for that address.
		switch (ObjField1[Addr]) {
		// Opcode 0: ObjField4 (digits 6–7) chooses NOP/HALT, register skip or return. ObjField3
		// (digits 8–9) tells NOP from HALT, and ObjField2 (digits 13–15) names the skip register.
		case 0:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(13, 13 + 3));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(8, 8 + 2));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 2));
			break;
		// Opcodes 1, 5 and 7 share a layout: a 2-bit sub-operation in digits 6–7 and two 4-bit
		// fields in digits 8–11 and 12–15.
		case 1:
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 2));
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(8, 8 + 4));
			break;
		case 2:
			// A 2-bit sub-operation and a 4-bit immediate.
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
			// A 2-bit sub-operation and the 4-bit row of the second operand.
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(8, 8 + 4));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 2));
			break;
		case 7:
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 2));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(8, 8 + 4));
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			break;
		// Shift-from-RAM forms: ObjField2 (digits 14–15) is the shift count minus one, and
		// ObjField4 (digits 6–8) is the destination register, 0–7.
		case 8:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(14, 14 + 2));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 9:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(14, 14 + 2));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		case 10:
			// A single 6-bit register number, so these register/RAM transfers reach registers
			// 0–63.
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 6));
			break;
		case 11:
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 6));
			break;
		// Register shifts: the count minus one is in digits 14–15, and the source and destination
		// registers are 3-bit fields, so only registers 0–7 take part.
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
		// Immediate form of register arithmetic or logic: a 4-bit immediate, a 3-bit source and a
		// 3-bit destination.
		case 16:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		// Register-register form: the second source register is a 3-bit field in digits 13–15. The
		// odd opcodes from 17 to 29 use this layout.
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
			// Register load: a 6-bit register number and a 4-bit immediate.
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(12, 12 + 4));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 6));
			break;
		case 21:
			ObjField2[Addr] = GeneralUtility.dBinary(Code.substring(13, 13 + 3));
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(9, 9 + 3));
			ObjField4[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 3));
			break;
		// Register-pair load: a 2-bit pair number, which the handler doubles, and two immediate
		// nibbles for the even and odd register.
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
			// A 6-bit register number for the pair transfers between RAM and registers.
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 6));
			break;
		case 31:
			ObjField3[Addr] = GeneralUtility.dBinary(Code.substring(6, 6 + 6));
			break;
		// Digits 4–7, which include the two low opcode bits, become the work RAM row, so all four
		// opcodes write with one handler. Digits 8–11 are the nibble address and digits 12–15 the
		// value.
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
			// Jump and call targets: a 12-bit field starting at digit 4, which again overlaps the
			// low opcode bits.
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


    /**
     * Always returns true. A RuntimeException from a handler, such as an index outside a table, is
     * logged, and execution restarts at PC 0. Interrupt checks run in a fixed order after the
     * instruction. Several pending interrupts in one step are all taken, each pushing the vector
     * of the one before. The last one taken (LCD is checked last) therefore runs first, and its
     * return lands in the previously taken vector.
     */
    public boolean Instruction() {
        boolean status = false;

        try {
            // The opcode at PC selects the handler, which moves PC itself.
            this.cpufunctbl[this.ObjField1[m_t49.PC]].inst_impl();
        } catch (RuntimeException re) {
            LOGGER.log(Level.WARNING, "Program Counter overflow, possibly due to an invalid state file.", re);
            // Restart execution
            m_t49.PC = 0;
        }

        // Check for On KEY Interrupt
        if (this.m_t49.FOnKey) {
            // The on-key interrupt needs bit 1 of Register[10]. While it is disabled, FOnKey stays
            // set and is taken on a later step once enabled.
            if ((this.m_t49.Register[10] & 2) != 0) {
                this.PreInt();
                this.m_t49.PC = this.m_t49.PCOnKey;
                this.m_t49.FOnKey = false;
                // 0xE clears bit 0 of Register[40] and keeps bits 1–3, which belong to the timers
                // and key-scan.
                this.m_t49.Register[40] = this.m_t49.Register[40] & 0xe;
            }
        }

        // Check for Timer 1 Interrupt
        if (this.m_t49.FTimer1) {
            // FTimer1InterruptEnabled follows bit 2 of Register[10]; ChknSetGlobalTimerInt
            // refreshes it whenever register 10 is written.
            if (this.m_t49.FTimer1InterruptEnabled) {
                this.PreInt();
                this.m_t49.PC = this.m_t49.PCTimer1;
                this.m_t49.FTimer1 = false;
                // Clears bit 1 of Register[40], the bit OnTimer set for timer 1.
                this.m_t49.Register[40] = this.m_t49.Register[40] & 0xd;
            }
        }

        // Check for Timer 2 Interrupt

        if (this.m_t49.FTimer2) {
            if (this.m_t49.FTimer2InterruptEnabled) {
                this.PreInt();
                this.m_t49.PC = this.m_t49.PCTimer2;
                this.m_t49.FTimer2 = false;
                // Clears bit 2 of Register[40], the bit OnTimer set for timer 2.
                this.m_t49.Register[40] = this.m_t49.Register[40] & 0xb;
            }
        }

        // Check for Key-Scan Interrupt
        if (this.m_t49.FKeyin) {
            // This method has no enable test for the key-scan, DMA and LCD flags, so they are
            // taken as soon as they are set.
            this.PreInt();
            this.m_t49.PC = this.m_t49.PCKeyin;
            this.m_t49.FKeyin = false;
            // Masking with 7 clears bit 3 of Register[40].
            this.m_t49.Register[40] = this.m_t49.Register[40] & 7;
        }

        // Check for DMA Interrupt
        if (this.m_t49.FDMA) {
            this.PreInt();
            this.m_t49.PC = this.m_t49.PCDMA;
            this.m_t49.FDMA = false;
            // Clears bit 0 of Register[41] (0x29), which DMA set when raising the interrupt.
            this.m_t49.Register[41] = this.m_t49.Register[41] & 0xe;
        }

        // Check for LCD Interrupt
        if (this.m_t49.FLCD) {
            this.PreInt();
            this.m_t49.PC = this.m_t49.PCLCD;
            this.m_t49.FLCD = false;
            // Clears bit 1 of Register[41].
            this.m_t49.Register[41] = this.m_t49.Register[41] & 0xd;
        }

        // After every step, while bit 1 of Register[22] is clear, work RAM nibble [2][8][0xA] is
        // forced to 0x0F.
        if ((this.m_t49.Register[22] & 0x02) == 0) {
            this.m_t49.WRamArray[0x02][0x08][0x0A] = 0x0F;
        }

        status = true;
        return status;
    }

    /**
     * Pushes PC onto the stack in work RAM bank 0, rows 8–15, before an interrupt vector is
     * loaded. The stack grows downward through 64 two-nibble slots; slot s lives at row 8 + s/8,
     * nibbles (s%8)*2 and +1. Example: Register[9]=1, Register[8]=4 gives SP 10. The low byte goes
     * to slot 9 (row 9, nibbles 2–3), the high byte to slot 8 (row 9, nibbles 0–1), and the
     * registers end as 1 and 0 for SP 8.
     */
    private void PreInt() {
        // The register pair holds SP*2, so bit 0 of Register[8] is ignored and SP ranges over
        // 0–63.
        this.m_t49.SP = ((this.m_t49.Register[9] & 0x07) * 16 + (this.m_t49.Register[8] & 0x0E)) / 2;
        // A halted core left PC on the HALT itself. Stepping past it makes the return resume after
        // the HALT and ends the halt.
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

        // Writes SP*2 back split into nibbles. For values up to 15 the else branch gives the same
        // result as the division.
        if (this.m_t49.SP * 2 > 15) {
            this.m_t49.Register[9] = this.m_t49.SP * 2 / 16;
            this.m_t49.Register[8] = this.m_t49.SP * 2 % 16;
        } else {
            this.m_t49.Register[9] = 0;
            this.m_t49.Register[8] = this.m_t49.SP * 2;
        }
    }

    /**
     * Register load with immediate (opcode 20): the value in ObjField2 goes to register ObjField3
     * (0–63), then registers with hardware meaning trigger their side effects. Writing register 7
     * sets BRegAcc, so a following opcode 60–63 jump takes its page from it.
     */
    private class inst_t49_20 implements inst {
        public void inst_impl() {

            m_t49.CycleCount++;

            // Obtain reg. address
            RegIndex = ObjField3[m_t49.PC];

            if (RegIndex != 7) {
                m_t49.BRegAcc = false;
            } else {
                m_t49.BRegAcc = true;
            }

            // Write data to regs. array
            m_t49.Register[RegIndex] = ObjField2[m_t49.PC];

            switch (RegIndex) {
                case 8:
                    // Only bits 3–1 of register 8 and bits 2–0 of register 9 hold the stack
                    // pointer, so the other bits are dropped.
                    m_t49.Register[RegIndex] = ObjField2[m_t49.PC] & 0x0E;
                    break;  // For SP adjustment
                case 9:
                    m_t49.Register[RegIndex] = ObjField2[m_t49.PC] & 0x07;
                    break;
                case 10:                            // for Global Timer int enable/disable
                    // Recomputes both timer interrupt enables from the new Register[10].
                    ChknSetGlobalTimerInt();
                    break;
                case 22:
                    if ((m_t49.Register[22] & 0x02) == 0) {
                        // Only sets the core's f_updatescr flag; drawing happens wherever that
                        // flag is read.
                        UpDateScr();
                    }
                    break;
                case 24:
                    if ((m_t49.Register[RegIndex] & 0x01) != 0) {
                        // KeyBuff -1 makes ReadKeyboard report no key. Bit 0 of Register[47] is
                        // cleared, and bits 1–3 are kept.
                        m_t49.KeyBuff = -1;	// Set keyready flag
                        m_t49.Register[47] = m_t49.Register[47] & 0x0E;
                    }
                    break;
                case 42:
                    // Clears the pending timer 1 bit in Register[40].
                    ChknSetTimer1Int();
                    break;	// for timer registers 0x2A (set timer value & enable/disable timer 1 int)
                case 43:
                    // Clears the pending timer 2 bit in Register[40].
                    ChknSetTimer2Int();
                    break;	// for timer registers 0x2B (set timer value & enable/disable timer 2 int)
                case 44:
                    // Bit 0 of Register[44] starts both timers if they are stopped, or stops both
                    // when it is clear.
                    StartOrStopTimerCircuit();
                    break;	// for timer registers 0x2C (control register)
                case 58:
                    // Bit 0 of Register[58] starts a DMA that completes before this instruction
                    // ends; DMA clears the bit afterwards.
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
     * Register load from RAM (opcode 14). It has the same side effects as the immediate load, with
     * the value taken from the work RAM nibble addressed by Register[0]/4, Register[3] and FSR.
     * Writing bit 0 of register 24 here sets KeyBuff to -1 but leaves Register[47] unchanged.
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

            // The usual work RAM pointer: FSR selects the nibble 0–15, Register[3] the row and
            // Register[0]/4 the bank.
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

    /**
     * Opcode 1, selected by ObjField4: 0 reads the low byte and 1 the high byte of the word at
     * Registers 7–4 into the even/odd nibble pair at FSR. 2 writes an immediate and then steps
     * FSR, and 3 writes both nibbles of the pair from the instruction. Other values only advance
     * PC.
     */
    private class inst_t49_01 implements inst {
        public void inst_impl() {

            m_t49.BRegAcc = false;

            int TempCode = ObjField4[m_t49.PC];

            switch (TempCode) {
                // Table read, low byte of the table word
                case 0:
                    m_t49.CycleCount = m_t49.CycleCount + 2;

                    // Example: Registers 7, 6, 5 and 4 holding 1, 2, 3 and 4 address word 0x1234.
                    RTBLAddr = m_t49.Register[7] * 16 * 16 * 16 + m_t49.Register[6] * 16 * 16 + m_t49.Register[5] * 16 + m_t49.Register[4];
                    // Bits 7–4 go to the odd nibble and bits 3–0 to the even one below it, so FSR
                    // 4 and FSR 5 both write nibbles 5 and 4.
                    RomTBLL = ObjCode[RTBLAddr];		//A7 ~ A0

                    int ImmData = (RomTBLL & 0x00F0) >> 4;		//bits 7~4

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
                    // Same layout as the low-byte read, with bits 15–12 in the odd nibble and bits
                    // 11–8 in the even one.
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

                    // The even nibble gets ObjField2 and the odd nibble ObjField3; for example,
                    // FSR 7 with fields 0xA and 0x3 writes 0xA to nibble 6 and 0x3 to nibble 7.
                    m_t49.WRamArray[WRBank][WRIndex][WRAddr] = ObjField2[m_t49.PC];
                    m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] = ObjField3[m_t49.PC];
                    break;
                default:
                    break;
            }
            m_t49.PC = m_t49.PC + 1;

        }
    }

    /**
     * Opcodes 32–35 write the immediate ObjField2 to a nibble named entirely by the instruction:
     * row ObjField4 (0–15) and address ObjField3, in the bank from Register[0]/4. FSR and
     * Register[3] are neither used nor changed.
     */
    private class inst_t49_32 implements inst {
        public void inst_impl() {

            m_t49.CycleCount = m_t49.CycleCount + 1;
            m_t49.BRegAcc = false;

            // Write data to work reg. arrays
            WRBank = m_t49.Register[0] / 4; 				//wr sel. bank
            WRIndex = ObjField4[m_t49.PC];     			//wr sel. Index
            WRAddr = ObjField3[m_t49.PC];

            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = ObjField2[m_t49.PC];

            m_t49.PC = m_t49.PC + 1; 						// Next instruction;
        }
    }

    /**
     * Opcode 15 copies register ObjField3 (0–63) into the work RAM nibble at FSR.
     */
    private class inst_t49_15 implements inst {
        public void inst_impl() {
            // Read a register into RAM; registers 0x10 and 0x11 scan the keyboard first
            m_t49.CycleCount = m_t49.CycleCount + 1;
            m_t49.BRegAcc = false;

            RegIndex = ObjField3[m_t49.PC];

            // Registers 16 and 17 are recomputed from KeyBuff just before they are read.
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

	// TI-49 Instructions
	private class inst_t49_05 implements inst {
		// BST
		public void inst_impl() {

			// Opcode 5: ObjField4 0 copies the nibble at row ObjField3, address ObjField2 into the
			// nibble at FSR (2 cycles), and 2 exchanges the two nibbles (4 cycles). Other values
			// only advance PC. Both nibbles lie in bank Register[0]/4.
			int TempCode;
			int ImmData;
			m_t49.BRegAcc = false;

			TempCode = ObjField4[m_t49.PC];
			switch (TempCode) {
			case 0x0:
				m_t49.CycleCount+=2;
				WRBank  = m_t49.Register[0] / 4;
				WRIndex = m_t49.Register[3];
				WRAddr  = m_t49.Register[2];
				WRIndex1 = ObjField3[m_t49.PC];
				WRAddr1  = ObjField2[m_t49.PC];
				// Example: FSR 3 in row 1 and fields row 4, address 9 copies nibble [4][9] to
				// [1][3].
				m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.WRamArray[WRBank][WRIndex1][WRAddr1];
				break;
			case 0x2:
				m_t49.CycleCount+=4;
				WRBank = m_t49.Register[0] / 4;
				WRIndex = m_t49.Register[3];
				WRAddr = m_t49.Register[2];
				WRIndex1 = ObjField3[m_t49.PC];
				WRAddr1 = ObjField2[m_t49.PC];
				// The old FSR nibble is held so the exchange does not lose it.
				ImmData = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
				m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.WRamArray[WRBank][WRIndex1][WRAddr1];
				m_t49.WRamArray[WRBank][WRIndex1][WRAddr1] = ImmData;
				break;
			}
			m_t49.PC += 1;
		}
	}

	/**
	 * Opcode 22 loads two immediates into the register pair 2n, 2n+1 named by ObjField4.
	 */
	private class inst_t49_22 implements inst {

		public void inst_impl() {
			m_t49.CycleCount+=1;

			// ObjField4 is decoded as two bits, so RegIndex is 0, 2, 4 or 6. Pair 6 includes
			// register 7 and sets BRegAcc for a following page jump.
			RegIndex = ObjField4[m_t49.PC] * 2;
			if (RegIndex != 0x6) { /* Not B register */
				m_t49.BRegAcc = false;
			} else {
				m_t49.BRegAcc = true;
			}
			// The even register gets ObjField2 and the odd register ObjField3; for example,
			// ObjField4=3 with 0x5 and 0x2 sets Register[6]=5 and Register[7]=2.
			m_t49.Register[RegIndex] = ObjField2[m_t49.PC] ;
			m_t49.Register[RegIndex+1] = ObjField3[m_t49.PC];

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
				m_t49.Register[RegIndex] = ObjField2[m_t49.PC] & 0x0E;
				m_t49.Register[RegIndex+1]  = ObjField3[m_t49.PC] & 0x07;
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

	/**
	 * Opcode 30 moves the even/odd nibble pair at FSR into register pair RegIndex, RegIndex+1. For
	 * register 0x1E it instead packs the pair into one byte stored in data RAM at the address in
	 * Registers 27, 29 and 28. The data RAM write needs Register[24] bit 0 for banks below 0x0E
	 * and bit 1 for higher banks; otherwise it logs and sets CEErr. The pair also passes through
	 * Registers 30 and 31.
	 */
	private class inst_t49_30 implements inst {
		public void inst_impl() {
			m_t49.CycleCount+=1;
			m_t49.BRegAcc = false;
			WRBank = m_t49.Register[0] / 4;
			WRIndex = m_t49.Register[3];
			// FSR bit 0 is cleared so the pair always starts on an even nibble; FSR 5 and FSR 4
			// both use nibbles 4 and 5.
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
				// Banks in the gap skip both the transfer and the address step.
				if (IsInGap(DRBank) == false) {
					if (DRBank < 0x0E) { /* Transfar is from CED Low 4bit */
						if ((m_t49.Register[24] & 1) != 0) { /* 4bit	Mode
												 * CED ON */
							DRIndex = m_t49.Register[29];
							DRAddr = m_t49.Register[28];
							m_t49.Register[30] = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
							m_t49.Register[31] = m_t49.WRamArray[WRBank][WRIndex][(WRAddr + 1) % 16];
							// Example: low nibble 0xA and high nibble 0x3 are stored as byte 0x3A.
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
					// Runs after any transfer attempt outside the gap, including one refused by
					// Register[24].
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
				// Side effects match the single-register loads. For pair 8/9 only the
				// stack-pointer bits are kept, and 0x2A also clears timer 2's pending bit.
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

	/**
	 * Opcode 31 is the reverse of opcode 30: register pair RegIndex, RegIndex+1 or a data RAM byte
	 * goes into the even/odd nibble pair at FSR. Register 0x30 instead runs DropSeed, and register
	 * 0x10 refreshes both keyboard registers first. A data RAM read refused by Register[24] only
	 * logs; CEErr is not set, and the work RAM keeps its value.
	 */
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
						ReadKeyboard(0x10);
						ReadKeyboard(0x11);
					}
					// Example: RegIndex 4 stores Register[4] in the even nibble and Register[5] in
					// the odd one.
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
							// Example: byte 0x3A gives Register[30]=0xA in the even nibble and
							// Register[31]=0x3 in the odd one.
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
					// The data RAM address moves after the read attempt, as in opcode 30.
					AutoIncrementDecrementDRamAddr();
				}
			}
			m_t49.PC += 1;
		}
	}

    /**
     * <b> inst_t49_11 </b>
     * Byte Transfer
     * 
     */
    private class inst_t49_11 implements inst {
        /**
         * Opcode 11 pops one stack slot. It reads the nibble pair at the current SP into register
         * pair RegIndex, RegIndex+1, or for 0x1E as one byte into data RAM, then increments SP
         * with a wrap from 63 to 0. Used with the push in opcode 10, a push followed by a pop of
         * the same register restores it.
         */
        public void inst_impl() {
            m_t49.CycleCount++;
            // The register pair holds SP*2, so bit 0 of register 8 is ignored.
            m_t49.SP = (m_t49.Register[9] & 7) * 16 + (m_t49.Register[8] & 0xe);
            m_t49.SP = m_t49.SP / 2;

 
            WRBank = 0;
            // Slot s is row 8 + s/8, nibbles (s%8)*2 and +1 of bank 0; for example, SP 13 is row
            // 9, nibbles 10 and 11.
            WRIndex = 8 + m_t49.SP / 8;
            WRAddr = m_t49.SP % 8 * 2;
            RegIndex = ObjField3[m_t49.PC];
            if (RegIndex == 6)
                m_t49.BRegAcc = true;
            else
                m_t49.BRegAcc = false;
            if (RegIndex == 0x1E) { //In field instruction.
                DRBank = m_t49.Register[27];
                if (!IsInGap(DRBank)) {
                    if (DRBank < 14) {
                        if ((m_t49.Register[24] & 1) != 0) {
                            //Copy WA to DRAM.
                            DRIndex = m_t49.Register[29];
                            DRAddr = m_t49.Register[28];
                            m_t49.Register[30] = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
                            m_t49.Register[31] = m_t49.WRamArray[WRBank][WRIndex][(WRAddr + 1) % 16];
                            m_t49.DRamArray[DRBank][DRIndex][DRAddr] = m_t49.Register[31] * 16 + m_t49.Register[30];
                        }
                        else {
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
                    AutoIncrementDecrementDRamAddr();
                }
            }
            else {
                //Load the register pair from address SP in the work RAM.

                m_t49.Register[RegIndex] = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
                m_t49.Register[RegIndex + 1] = m_t49.WRamArray[WRBank][WRIndex][(WRAddr + 1) % 16];
              
                // The pair 8/9 keeps only the stack-pointer bits, as in the other register loads.
                if(RegIndex==0x08)  // Special instruction when ADR1=R8
                {    //Keep only the stack pointer bits.
                    m_t49.Register[RegIndex] = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
                    m_t49.Register[RegIndex] = m_t49.Register[RegIndex] & 0x0e;
                    m_t49.Register[RegIndex + 1] = m_t49.WRamArray[WRBank][WRIndex][(WRAddr + 1) % 16];
                    m_t49.Register[RegIndex + 1] =  m_t49.Register[RegIndex + 1] & 0x07;
                }   
                    
                    //Scroll Screen.
                if (RegIndex == 22) { 
                    // A screen update is requested when bit 1 of register 22 is set.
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
            // SP 63 wraps to 0 and is stored as Register[9]=0 and Register[8]=0; SP 5 is stored as
            // 0 and 10.
            m_t49.SP = m_t49.SP % 64;
            m_t49.Register[9] = m_t49.SP * 2 / 16;
            m_t49.Register[8] = m_t49.SP * 2 % 16;
            m_t49.PC++;
        }

    }

    /**
     * <b> inst_t49_10 </b>
     * Byte Transfer without Self-Increment
     *  
     */
    private class inst_t49_10 implements inst {
        /**
         * Opcode 10 pushes. It decrements SP with a wrap from 0 to 63 and stores register pair
         * RegIndex, RegIndex+1, or a data RAM byte for 0x1E, into that slot. Register 0x30 runs
         * DropSeed, and register 16 refreshes both keyboard registers first. BRegAcc is always
         * cleared, even for register 7.
         */
        public void inst_impl() {
            m_t49.CycleCount++;
            m_t49.BRegAcc = false;
            m_t49.SP = ((m_t49.Register[9] & 7) * 16 + (m_t49.Register[8] & 0xe)) / 2;
            // Pre-decrement, so the pair lands in the slot just below the previous top.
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
                // Reading register 16 rebuilds both 16 and 17 from KeyBuff before the pair is
                // stored.
                if (RegIndex == 16) {
                    ReadKeyboard(16);
                    ReadKeyboard( 17);
                }
                m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.Register[RegIndex];
                m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] = m_t49.Register[RegIndex + 1];
            }
       
            // Example: SP 63 is stored as 126, giving Register[9]=7 and Register[8]=14.
            m_t49.Register[9] = m_t49.SP * 2 / 16;
            m_t49.Register[8] = m_t49.SP * 2 % 16;
            m_t49.PC++;
        }

    }

	/**
	 * Row arithmetic between the row at Register[3] and the row in ObjField3, nibble by nibble
	 * from Register[2] upward and counted by Register[1] as in inst_t49_07. ObjField4 selects the
	 * variant: 0 adds with carry and 1 subtracts with borrow, carrying through bit 0 of Register[0]
	 * from one nibble to the next; the result replaces the row at Register[3]. The zero bit stays
	 * set only when every result nibble is zero. Any other value only advances PC.
	 */
	private class inst_t49_06 implements inst {
		@Override
		public void inst_impl() {
			m_t49.BRegAcc = false;
			int TempCode = ObjField4[m_t49.PC];
			if (TempCode == 0 || TempCode == 1) {
				m_t49.CycleCount += 2L;
				WRBank = m_t49.Register[0] / 0x4;
				m_t49.Register[0] = m_t49.Register[0] | 0x02;
				do {
					WRIndex = m_t49.Register[3];
					WRAddr = m_t49.Register[2];
					WRIndex1 = ObjField3[m_t49.PC];
					// The first nibble uses the carry already in bit 0 of Register[0], so that bit
					// must be cleared beforehand for a plain add or subtract.
					int ImmData = m_t49.Register[0] & 0x01;
					if (TempCode == 0) {
						RealData = m_t49.WRamArray[WRBank][WRIndex][WRAddr] + m_t49.WRamArray[WRBank][WRIndex1][WRAddr]
								+ ImmData;
					} else {
						RealData = m_t49.WRamArray[WRBank][WRIndex][WRAddr] - m_t49.WRamArray[WRBank][WRIndex1][WRAddr]
								- ImmData;
					}
					// Example add: 9+8 with no carry gives 17, which sets the carry and stores 1.
					// Example subtract: 3-5 gives -2, which sets the borrow and stores 14.
					if (RealData >= 0 && RealData < 16) {
						m_t49.Register[0] = m_t49.Register[0] & 0x0E;
					} else {
						m_t49.Register[0] = m_t49.Register[0] | 0x01;
						RealData = (RealData + 16) % 16;
					}
					if (RealData != 0) {
						m_t49.Register[0] = m_t49.Register[0] & 0x0D;
					}
					m_t49.WRamArray[WRBank][WRIndex][WRAddr] = RealData;
					// FSR advances with a wrap from 15 to 0, so the row is treated circularly.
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
			}
			m_t49.PC = m_t49.PC + 1;
		}
	}

	// Handlers for instructions that copy, exchange and compare RAM nibbles in a loop and
	// perform register arithmetic with the accumulator, along with the per-address operand
	// tables they read.
	private class inst_t49_07 implements inst {
		/**
		 * Opcode 7, selected by ObjField4: 0 copies the nibbles of row ObjField3 from FSR upward
		 * into row Register[3], shifted by ObjField2 positions, and 1 does the same with FSR
		 * moving down. 2 exchanges the two rows nibble by nibble, and 3 compares them by
		 * subtracting with borrow, setting only the flags. Other values only advance PC.
		 */
		@Override
		public void inst_impl() {
			m_t49.BRegAcc = false;
			int TempCode = ObjField4[m_t49.PC];
			switch (TempCode) {
			case 0:
				m_t49.CycleCount += 2L;
				WRBank = m_t49.Register[0] / 0x4;
				int TempReg = 0;
				do {
					TempReg++;

					WRIndex = m_t49.Register[3];
					// The destination offset wraps within the row; FSR 14 with ObjField2=3 writes
					// nibble 1.
					WRAddr = (m_t49.Register[2] + ObjField2[m_t49.PC]) % 0x10;
					WRIndex1 = ObjField3[m_t49.PC];
					WRAddr1 = m_t49.Register[2];

					m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.WRamArray[WRBank][WRIndex1][WRAddr1];
					if (m_t49.Register[2] == 0x0F) {
						m_t49.Register[2] = 0x00;
					} else {
						m_t49.Register[2] = m_t49.Register[2] + 1;
					}
					// Register[1] counts iterations: a value n from 1 to 15 runs n nibbles, and 0
					// runs 16 because it wraps to 15 after the first. The loop ends with
					// Register[1] at 0 and FSR moved by the count modulo 16.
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
					// Downward variant: FSR 0 wraps to 15.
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
					// Both rows use the same nibble address in the exchange.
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
				// Zero is preset here and cleared by any non-zero difference, so after the loop it
				// means the rows were equal. Bit 0 carries the borrow from nibble to nibble, and
				// no result is stored.
				m_t49.Register[0] = m_t49.Register[0] | 0x02;
				do {
					TempReg++;
					WRIndex = m_t49.Register[3];
					WRAddr = m_t49.Register[2];
					WRIndex1 = ObjField3[m_t49.PC];
					WRAddr1 = m_t49.Register[2];
					int ImmData = m_t49.Register[0] & 0x01;
					RealData = m_t49.WRamArray[WRBank][WRIndex][WRAddr] - m_t49.WRamArray[WRBank][WRIndex1][WRAddr1]
							- ImmData;
					if (RealData >= 0) {
						if (RealData != 0) {
							// 0x0C clears both borrow and zero; 0x0E clears only the borrow.
							m_t49.Register[0] = m_t49.Register[0] & 0x0C;
						} else {
							m_t49.Register[0] = m_t49.Register[0] & 0x0E;
						}
					} else {
						if (RealData != 0) {
							// A negative difference sets the borrow and clears zero.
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
			// Opcode 16 adds immediate ObjField2 to register ObjField3 and stores the sum in
			// register ObjField4 (0–7). Source register 0 reads as 0, not as the status register.
			// Bit 0 of Register[0] receives the carry out of 4 bits and bit 1 the zero flag; bits
			// 2–3 are kept.
			m_t49.CycleCount += 1;
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			if (RegIndex != 0) {
				RealData = m_t49.Register[RegIndex] + ObjField2[m_t49.PC];
			} else {
				RealData = ObjField2[m_t49.PC];
			}
			int TempCode = m_t49.Register[0];
			// Example: Register[3]=9 plus 7 is 16, so the destination gets 0 and both carry and
			// zero are set.
			if (RealData < 16) {
				// At here the real data is correct in range
				m_t49.Register[RegIndex1] = RealData;
				if (RealData != 0) {
					// 0x0C clears carry and zero.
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
			// The status is stored last, so a destination of register 0 ends up holding the flags
			// rather than the sum.
			m_t49.Register[0] = TempCode;
			m_t49.PC = m_t49.PC + 1;
		}
	}

	private class inst_t49_17 implements inst {
		@Override
		public void inst_impl() {
			// Opcode 17 adds register ObjField2 to register ObjField3 into register ObjField4,
			// with the flag rules of the immediate add. Either source 0 reads as 0.
			m_t49.CycleCount += 1;
			m_t49.BRegAcc = false;
			RegIndex = ObjField2[m_t49.PC];
			int ImmData;
			if (RegIndex != 0) {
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
			// Opcode 21 works like opcode 17, with bit 0 of Register[0] added as carry in.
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
				// Example: 15 + 0 with carry 1 gives 16, stored as 0 with carry and zero set.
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

    private class inst_t49_18 implements inst {
        /**
         * Opcode 18 subtracts immediate ObjField2 from register ObjField3 into register ObjField4;
         * source 0 reads as 0. Bit 0 of Register[0] becomes the borrow and bit 1 the zero flag.
         */
        public void inst_impl() {
            m_t49.CycleCount = m_t49.CycleCount + 1L;
            m_t49.BRegAcc = false;
            RegIndex = ObjField3[m_t49.PC];
            RegIndex1 = ObjField4[m_t49.PC];
            if (RegIndex != 0) {
                RealData = m_t49.Register[RegIndex] - ObjField2[m_t49.PC];
            } else {
                RealData = 0 - ObjField2[m_t49.PC];
            }

            int TempCode = m_t49.Register[0];
            if (RealData >= 0) {
                m_t49.Register[RegIndex1] = RealData;
                if (RealData != 0) {
                    TempCode = TempCode & 12;
                } else {
                    TempCode = (TempCode | 2) & 14;
                }
            } else {
                // Negative results wrap by 16; for example, 3-5 = -2 stores 14, sets the borrow
                // and clears zero. For nibble operands the wrapped value is 1–15, so zero is never
                // set on this path.
                RealData += 16;
                m_t49.Register[RegIndex1] = RealData;
                TempCode = TempCode & 13 | 1;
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

    private class inst_t49_19 implements inst {
        public void inst_impl() {
            // Opcode 19 subtracts register ObjField2 from register ObjField3 with the same flag
            // rules; either source 0 reads as 0.
            m_t49.CycleCount = m_t49.CycleCount + 1L;
            m_t49.BRegAcc = false;
            RegIndex = ObjField2[m_t49.PC];
            int ImmData;
            if (RegIndex != 0) {
                ImmData = m_t49.Register[RegIndex];
            } else {
                ImmData = 0;
            }

            RegIndex = ObjField3[m_t49.PC];
            RegIndex1 = ObjField4[m_t49.PC];
            if (RegIndex != 0) {
                RealData = m_t49.Register[RegIndex] - ImmData;
            } else {
                RealData = 0 - ImmData;
            }

            int TempCode = m_t49.Register[0];
            if (RealData >= 0) {
                m_t49.Register[RegIndex1] = RealData;
                if (RealData != 0) {
                    TempCode = TempCode & 12;
                } else {
                    TempCode = (TempCode | 2) & 14;
                }
            } else {
                RealData += 16;
                m_t49.Register[RegIndex1] = RealData;
                if (RealData != 0) {
                    TempCode = TempCode & 13 | 1;
                } else {
                    TempCode |= 3;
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

    private class inst_t49_23 implements inst {
        public void inst_impl() {
            // Opcode 23 works like opcode 19, also subtracting bit 0 of Register[0] as borrow in.
            // Example: 0-0 with borrow 1 gives -1, stored as 15 with the borrow set.
            m_t49.CycleCount = m_t49.CycleCount + 1L;
            m_t49.BRegAcc = false;
            RegIndex = ObjField2[m_t49.PC];
            int ImmData;
            if (RegIndex != 0) {
                ImmData = m_t49.Register[RegIndex];
            } else {
                ImmData = 0;
            }

            RegIndex = ObjField3[m_t49.PC];
            RegIndex1 = ObjField4[m_t49.PC];
            int TempCode = m_t49.Register[0];
            if (RegIndex != 0) {
                RealData = m_t49.Register[RegIndex] - ImmData - (TempCode & 1);
            } else {
                RealData = 0 - ImmData - (TempCode & 1);
            }

            if (RealData >= 0) {
                m_t49.Register[RegIndex1] = RealData;
                if (RealData != 0) {
                    TempCode = TempCode & 12;
                } else {
                    TempCode = (TempCode | 2) & 14;
                }
            } else {
                RealData += 16;
                m_t49.Register[RegIndex1] = RealData;
                if (RealData != 0) {
                    TempCode = TempCode & 13 | 1;
                } else {
                    TempCode |= 3;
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

    private class inst_t49_24 implements inst {
        public void inst_impl() {
            // Opcode 24 ANDs register ObjField3 with the immediate into register ObjField4; source
            // 0 gives 0. Only the zero flag changes: 13 clears bit 1, and the carry bit is kept.
            m_t49.CycleCount = m_t49.CycleCount + 1L;
            m_t49.BRegAcc = false;
            RegIndex = ObjField3[m_t49.PC];
            RegIndex1 = ObjField4[m_t49.PC];
            if (RegIndex != 0) {
                RealData = m_t49.Register[RegIndex] & ObjField2[m_t49.PC];
            } else {
                RealData = 0;
            }

            int TempCode = m_t49.Register[0];
            m_t49.Register[RegIndex1] = RealData;
            if (RealData != 0) {
                TempCode = TempCode & 13;
            } else {
                TempCode |= 2;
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

    private class inst_t49_25 implements inst {
        public void inst_impl() {
            // Opcode 25 ANDs two registers, with the same zero-only flag rule.
            m_t49.CycleCount = m_t49.CycleCount + 1L;
            m_t49.BRegAcc = false;
            RegIndex = ObjField2[m_t49.PC];
            int ImmData;
            if (RegIndex != 0) {
                ImmData = m_t49.Register[RegIndex];
            } else {
                ImmData = 0;
            }

            RegIndex = ObjField3[m_t49.PC];
            RegIndex1 = ObjField4[m_t49.PC];
            if (RegIndex != 0) {
                RealData = m_t49.Register[RegIndex] & ImmData;
            } else {
                RealData = 0;
            }

            int TempCode = m_t49.Register[0];
            m_t49.Register[RegIndex1] = RealData;
            if (RealData != 0) {
                TempCode = TempCode & 13;
            } else {
                TempCode |= 2;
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

    /**
     * RAM arithmetic with the immediate in ObjField2, selected by ObjField4: 0 adds, 1 adds with
     * the carry in bit 0 of Register[0], 2 subtracts and 3 subtracts with that bit as borrow. The
     * result goes back to the RAM nibble at FSR, with the status rules of the register add and
     * subtract.
     */
    private class inst_t49_02 implements inst {
        public void inst_impl() {
            m_t49.BRegAcc = false;
            int TempCode = ObjField4[m_t49.PC];
            m_t49.CycleCount = m_t49.CycleCount + 2L;
            WRBank = m_t49.Register[0] / 4;
            WRIndex = m_t49.Register[3];
            WRAddr = m_t49.Register[2];
            // Cases 1 and 3 take bit 0 of the old status as carry or borrow in.
            int ImmData = ObjField2[m_t49.PC] + ((TempCode & 1) != 0 ? (m_t49.Register[0] & 1) : 0);
            if (TempCode < 2) {
                RealData = m_t49.WRamArray[WRBank][WRIndex][WRAddr] + ImmData;
            } else {
                RealData = m_t49.WRamArray[WRBank][WRIndex][WRAddr] - ImmData;
            }
            // Example: nibble 14 plus 3 is 17, giving carry 1 and stored value 1; nibble 2 minus 5
            // is -3, giving borrow 1 and stored value 13. The raw range is -16 to 31, over which
            // adding 16 and taking modulo 16 always yields the right nibble.
            int Carry = (RealData < 0 || RealData > 15) ? 1 : 0;
            RealData = (RealData + 16) % 16;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = RealData;
            // Bits 2 and 3 are kept; bit 0 is the carry or borrow and bit 1 the zero flag.
            m_t49.Register[0] = (m_t49.Register[0] & 0x0C) | Carry | (RealData == 0 ? 2 : 0);
            m_t49.PC = m_t49.PC + 1;
        }
    }

    private class inst_t49_03 implements inst {
        public void inst_impl() {
            // Opcode 3: ObjField4 values 0, 1 and 2 AND, OR or XOR the immediate into the nibble
            // at FSR and update only the zero flag. Value 3 compares the nibble with the
            // immediate, setting borrow and zero without storing.
            m_t49.BRegAcc = false;
            int TempCode = ObjField4[m_t49.PC];
            switch (TempCode) {
                case 0:
                    m_t49.CycleCount = m_t49.CycleCount + 2L;
                    WRBank = m_t49.Register[0] / 4;
                    WRIndex = m_t49.Register[3];
                    WRAddr = m_t49.Register[2];
                    TempCode = m_t49.Register[0];
                    RealData = m_t49.WRamArray[WRBank][WRIndex][WRAddr] & ObjField2[m_t49.PC];
                    m_t49.WRamArray[WRBank][WRIndex][WRAddr] = RealData;
                    if (RealData != 0) {
                        TempCode = TempCode & 13;
                    } else {
                        TempCode |= 2;
                    }

                    m_t49.Register[0] = TempCode;
                    break;
                case 1:
                    m_t49.CycleCount = m_t49.CycleCount + 2L;
                    WRBank = m_t49.Register[0] / 4;
                    WRIndex = m_t49.Register[3];
                    WRAddr = m_t49.Register[2];
                    TempCode = m_t49.Register[0];
                    RealData = m_t49.WRamArray[WRBank][WRIndex][WRAddr] | ObjField2[m_t49.PC];
                    m_t49.WRamArray[WRBank][WRIndex][WRAddr] = RealData;
                    if (RealData != 0) {
                        TempCode = TempCode & 13;
                    } else {
                        TempCode |= 2;
                    }

                    m_t49.Register[0] = TempCode;
                    break;
                case 2:
                    m_t49.CycleCount = m_t49.CycleCount + 2L;
                    WRBank = m_t49.Register[0] / 4;
                    WRIndex = m_t49.Register[3];
                    WRAddr = m_t49.Register[2];
                    TempCode = m_t49.Register[0];
                    RealData = m_t49.WRamArray[WRBank][WRIndex][WRAddr] ^ ObjField2[m_t49.PC];
                    m_t49.WRamArray[WRBank][WRIndex][WRAddr] = RealData;
                    if (RealData != 0) {
                        TempCode = TempCode & 13;
                    } else {
                        TempCode |= 2;
                    }

                    m_t49.Register[0] = TempCode;
                    break;
                case 3:
                    WRBank = m_t49.Register[0] / 4;
                    WRIndex = m_t49.Register[3];
                    WRAddr = m_t49.Register[2];
                    TempCode = m_t49.Register[0];
                    // Example: nibble 5 compared with 5 sets zero and clears the borrow; nibble 3
                    // compared with 5 sets the borrow and clears zero.
                    RealData = m_t49.WRamArray[WRBank][WRIndex][WRAddr] - ObjField2[m_t49.PC];
                    if (RealData >= 0) {
                        if (RealData != 0) {
                            TempCode = TempCode & 12;
                        } else {
                            TempCode = (TempCode | 2) & 14;
                        }
                    } else {
                        TempCode = TempCode & 13 | 1;
                    }

                    m_t49.Register[0] = TempCode;
            }

            m_t49.PC = m_t49.PC + 1;
        }
    }

	private class inst_t49_26 implements inst {
		public void inst_impl() {
			// Opcode 26 ORs register ObjField3 with the immediate into register ObjField4; source
			// 0 yields the immediate alone. Only the zero flag changes.
			m_t49.CycleCount++;
			m_t49.BRegAcc = false; 
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			if(RegIndex != 0x0) {
				RealData = (m_t49.Register[RegIndex] | ObjField2[m_t49.PC]);
			} else {
				RealData = ObjField2[m_t49.PC];
			}
			int TempCode = m_t49.Register[0x0];
			/*DestinationRegister*/ 
			m_t49.Register[RegIndex1] = RealData;
		    /*ZERO_FLAG*/
		    if(RealData != 0x0) { 
		    	TempCode = TempCode & 0xD;
		    	//ZERO_FLAG:=FALSE
		    } else TempCode = TempCode | 0x0002;

		    // register 7 is the B register
		    if(RegIndex1 != 7)
		    	m_t49.BRegAcc = false;
		    else
		    	m_t49.BRegAcc = true;
		    
		    m_t49.Register[0x0] = TempCode;
		    m_t49.PC++;
		}
	}
	
	private class inst_t49_27 implements inst {
		public void inst_impl() { 
			// Opcode 27 ORs registers ObjField3 and ObjField2 into register ObjField4; a source of
			// 0 contributes 0.
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;	
			RegIndex = ObjField2[m_t49.PC];
			int ImmData = 0;
			if(RegIndex != 0x0) {
				ImmData = m_t49.Register[RegIndex];  
			}
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			if(RegIndex != 0x0){
				RealData = (ImmData | m_t49.Register[RegIndex]);   
			}else RealData = ImmData;     
			int TempCode = m_t49.Register[0x0];
			/*DestinationRegister*/ 
			m_t49.Register[RegIndex1] = RealData;
			/*ZERO_FLAG*/
		    if(RealData != 0x0) { 
		    	TempCode = TempCode & 0xD;
		    	//ZERO_FLAG:=FALSE
		    } else TempCode = TempCode | 0x0002;  	
		    if(RegIndex1 != 7)
		    	m_t49.BRegAcc = false;
		    else
		    	m_t49.BRegAcc = true;
		    m_t49.Register[0x0] = TempCode;
		    m_t49.PC++;
			}
	}
	
	private class inst_t49_28 implements inst {
		public void inst_impl() {
			// Opcode 28 XORs a register with the immediate; source 0 yields the immediate alone.
			m_t49.CycleCount++;
			m_t49.BRegAcc = false; 
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			if(RegIndex != 0x0) {
				RealData = (m_t49.Register[RegIndex] ^ ObjField2[m_t49.PC]);
			} else {
				RealData = ObjField2[m_t49.PC];
			}
			int TempCode = m_t49.Register[0x0];
			/*DestinationRegister*/ 
			m_t49.Register[RegIndex1] = RealData;
		    /*ZERO_FLAG*/
		    if(RealData != 0x0) { 
		    	TempCode = TempCode & 0xD;
		    	//ZERO_FLAG:=FALSE
		    } else TempCode = TempCode | 0x0002;

		    if(RegIndex1 != 7)
		    	m_t49.BRegAcc = false;
		    else
		    	m_t49.BRegAcc = true;
		    
		    m_t49.Register[0x0] = TempCode;
		    m_t49.PC++;
		}
	}
	
	private class inst_t49_29 implements inst {
		public void inst_impl() {
			// Opcode 29 XORs two registers; a source of 0 contributes 0.
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;	
			RegIndex = ObjField2[m_t49.PC];
			int ImmData = 0;
			if(RegIndex != 0x0) {
				ImmData = m_t49.Register[RegIndex];  
			}
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			if(RegIndex != 0x0){
				RealData = (m_t49.Register[RegIndex] ^ ImmData);   
			}else RealData = ImmData;     
			int TempCode = m_t49.Register[0x0];
			/*DestinationRegister*/ 
			m_t49.Register[RegIndex1] = RealData;
			/*ZERO_FLAG*/
		    if(RealData != 0x0) { 
		    	TempCode = TempCode & 0xD;
		    	//ZERO_FLAG:=FALSE
		    } else TempCode = TempCode | 0x0002;  	
		    if(RegIndex1 != 7)
		    	m_t49.BRegAcc = false;
		    else
		    	m_t49.BRegAcc = true;
		    m_t49.Register[0x0] = TempCode;
		    m_t49.PC++;
			}
	}
	
	private class inst_t49_12 implements inst {
		public void inst_impl() {
			// Opcode 12 shifts register ObjField3 right ObjField2+1 times (1–4) into register
			// ObjField4, and bit 0 of Register[0] keeps the last bit shifted out. Example: 11
			// (1011) with ObjField2=1 shifts twice, giving 2 with bit 0 set.
			m_t49.CycleCount++;
			int TempReg = 0x0000;
			m_t49.BRegAcc = false;
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			int ImmData = ObjField2[m_t49.PC];
			int TempCode = m_t49.Register[0x0];
			/*SourceRegister*/
			if(RegIndex != 0x0)
				TempReg = m_t49.Register[RegIndex];
			else TempReg = 0x0000;
			// shift right ImmData + 1 times, the last bit shifted out goes to flag bit 0
			for(;ImmData >= 0x0;ImmData--) {	
				if(TempReg % 2 != 0) { //SHIFTEDOUTFLAG
					TempCode = TempCode | 0x0001;
				}else TempCode = TempCode & 0xE;
				TempReg = TempReg / 2;	
			}
		    /*DestinationRegister*/                   
			m_t49.Register[RegIndex1] = TempReg;
		    m_t49.Register[0x0] = TempCode;
		    if(RegIndex1 != 7)
		    	m_t49.BRegAcc = false;
		    else
		    	m_t49.BRegAcc = true;
		   	m_t49.PC++;	
		}
	}
	
	private class inst_t49_08 implements inst {
		public void inst_impl() {
			int TempReg = 0x0000;
			// Opcode 8 performs the same right shift with the nibble at FSR as its source; the RAM
			// nibble itself is unchanged.
			m_t49.CycleCount++;  
			m_t49.BRegAcc = false;
			WRBank = m_t49.Register[0x0] / 4;
			WRIndex = m_t49.Register[0x3];
			WRAddr = m_t49.Register[0x2];
			RegIndex1 = ObjField4[m_t49.PC];
			int ImmData = ObjField2[m_t49.PC];
			int TempCode = m_t49.Register[0x0];
		    /*WRMem*/
			TempReg = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
			for(;ImmData >= 0;ImmData--) {
				if(TempReg % 2 != 0) { //SHIFT OUT FLAG
					TempCode = TempCode | 0x0001;
				}else TempCode = TempCode & 0xE;
				TempReg = TempReg / 2;	
			}
			m_t49.Register[RegIndex1] = TempReg;
			if(RegIndex1 != 7)
				m_t49.BRegAcc = false;
			else
				m_t49.BRegAcc = true;
		    m_t49.Register[0x0] = TempCode;
			m_t49.PC++;
		}
	}
	
	private class inst_t49_13 implements inst {
		public void inst_impl() {
			// Opcode 13 shifts register ObjField3 left ObjField2+1 times within 4 bits into
			// register ObjField4; bit 0 of Register[0] receives the bit dropped by the last step.
			// Example: 10 (1010) with ObjField2=0 gives 20, stored as 4 with bit 0 set.
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			RegIndex = ObjField3[m_t49.PC] ;
			RegIndex1 = ObjField4[m_t49.PC];
			int ImmData = ObjField2[m_t49.PC];  
			int TempCode = m_t49.Register[0x0];
		    if(RegIndex != 0x0)
				RealData = m_t49.Register[RegIndex];
			else RealData = 0x0000;
			// shift left ImmData + 1 times within 4 bits, the carry goes to flag bit 0
			for(;ImmData >= 0;ImmData--) {
				RealData = RealData * 2;
				if(RealData >= 16) {
					RealData = RealData % 16;		/*Dest Reg  ==  Current Value MOD 16*/ 
					TempCode = TempCode | 0x0001;
				}else TempCode = TempCode & 0xE;
			}
			/*DestinationRegister*/
			m_t49.Register[RegIndex1] = RealData;
			if(RegIndex1 != 7)
				m_t49.BRegAcc = false;
			else
				m_t49.BRegAcc = true;
			m_t49.Register[0x0] = TempCode;
			m_t49.PC++;		
		}
	}
	
	private class inst_t49_09 implements inst {
		public void inst_impl() {
			// Opcode 9 performs the same left shift with the nibble at FSR as its source.
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			WRBank = m_t49.Register[0x0] / 4;
			WRIndex = m_t49.Register[0x3];
			WRAddr = m_t49.Register[0x2];
			RegIndex1 = ObjField4[m_t49.PC];
			int ImmData = ObjField2[m_t49.PC];	
			int TempCode = m_t49.Register[0x0];
		    RealData = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
			for(;ImmData >= 0;ImmData--) {
				RealData = RealData * 2;
				if(RealData >= 16) {
					RealData = RealData % 16;		/*Dest Reg  ==  Current Value MOD 16*/ 
					TempCode = TempCode | 0x0001;
				}else TempCode = TempCode & 0xE;
			}
		    /*DestinationRegister*/
			m_t49.Register[RegIndex1] = RealData;
			if(RegIndex1 != 7)
				m_t49.BRegAcc = false;
			else
				m_t49.BRegAcc = true;
			m_t49.Register[0x0] = TempCode;
			m_t49.PC++;		
		}
	}

    private class inst_t49_00 implements inst{
            public void inst_impl(){
		    // Opcode 0, selected by ObjField4: 0 is NOP or HALT according to ObjField3, 2 skips
		    // forward by a register's value, and 3 returns from a subroutine by popping two stack
		    // slots.
		    m_t49.BRegAcc=false;
		    int TempCode = ObjField4[m_t49.PC];
		    switch(TempCode){
		    case 0x0:
				    m_t49.CycleCount++; 
				    TempCode = ObjField3[m_t49.PC];
				    // HALT leaves PC on itself and sets FHALT; PreInt later steps past it when an
				    // interrupt is taken.
				    if ( TempCode == 0x0 ) //NOP
					    m_t49.PC++;
				    else if(TempCode == 0x2){ // HALT
					    m_t49.FHALT = true;
					    }
				    break;
	// Relative skip by the value of a register
		    case 0x2:
				    m_t49.CycleCount += 2;
				    RegIndex = ObjField2[m_t49.PC];
				    // Example: Register[3]=3 at PC 0x100 continues at 0x104, skipping three words.
				    // Register 0 means no skip.
				    if (RegIndex != 0)
					    m_t49.PC = m_t49.PC + m_t49.Register[RegIndex] + 1;
				    else
					    m_t49.PC++;
				    break;
	// Return: pop PC from the stack
		    case 0x03:
				    m_t49.CycleCount += 3;
				    // The first slot popped holds PC bits 15–8 (odd nibble bits 15–12, even nibble
				    // bits 11–8), and the next slot holds bits 7–0; this is the reverse of the
				    // push order in the call handlers. Example: return address 0x1234 sits as even
				    // 2, odd 1 in the lower slot and even 4, odd 3 in the higher one.
				    m_t49.SP = ((m_t49.Register[9]&0x7) * 16 + (m_t49.Register[8]&0xE)) / 2;
				    WRBank = 0; WRIndex = 8 + (m_t49.SP / 8); WRAddr = (m_t49.SP % 8) * 2;
				    m_t49.PC = m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] * 16 * 16 * 16
							    + m_t49.WRamArray[WRBank][WRIndex][WRAddr] * 16 * 16;
			    m_t49.SP++;
			    WRBank = 0; WRIndex = 8 + (m_t49.SP / 8); WRAddr = (m_t49.SP % 8) * 2;
			    m_t49.PC = m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] * 16
					    + m_t49.WRamArray[WRBank][WRIndex][WRAddr] + m_t49.PC;
			    m_t49.SP++;
			    
			    // An SP past 63 after the pops is stored as 0 in the register pair.
			    if(m_t49.SP > 63){ m_t49.Register[9] = 0; m_t49.Register[8] = 0; }
			    else if((m_t49.SP * 2) > 15){
				    m_t49.Register[9] = (m_t49.SP * 2) / 16;
				    m_t49.Register[8] = (m_t49.SP * 2) % 16;
			    }
			    else{
				    m_t49.Register[9] = 0;
				    m_t49.Register[8] = (m_t49.SP * 2);
			    }
			    break;
		    default:
			    break;
		}
        }
    }

    private class inst_t49_40 implements inst{
            // Subroutine call: push return address, jump to absolute target
            public void inst_impl(){
            // Opcodes 40–43 push the return address PC+1 as two slots, low byte into the higher
            // slot and high byte into the next lower one. PC then becomes ObjField2 alone, so the
            // target is one of the first 4096 words. The address is kept because PC is incremented
            // before the target is read.
            int addr = m_t49.PC;
            m_t49.CycleCount+=2;
            m_t49.PC++;
            m_t49.BRegAcc=false;

            //push PC
            m_t49.SP = ((m_t49.Register[9]&0x7) * 16 + (m_t49.Register[8]&0xE)) / 2;
            if(m_t49.SP!=0) m_t49.SP--; else m_t49.SP=63;
            WRBank = 0; WRIndex = 8 + (m_t49.SP / 8); WRAddr = (m_t49.SP % 8) * 2;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.PC & 0x0F;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr+1] = (m_t49.PC & 0xF0) >> 4;
            m_t49.SP--;
            WRBank = 0; WRIndex = 8 + (m_t49.SP / 8); WRAddr = (m_t49.SP % 8) * 2;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = (m_t49.PC & 0xF00) >> 8;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr+1] = (m_t49.PC & 0xF000) >> 12;

            // SP*2 is split into Registers 9 and 8, as in PreInt.
            if((m_t49.SP * 2) > 15){
                m_t49.Register[9] = (m_t49.SP * 2) / 16;
                m_t49.Register[8] = (m_t49.SP * 2) % 16;
            }
            else{
                m_t49.Register[9] = 0;
                m_t49.Register[8] = (m_t49.SP * 2);
            }
            //end push PC

            m_t49.PC = ObjField2[addr];

        }
    }

    private class inst_t49_36 implements inst{
            // Subroutine call: push return address, jump within the current 4K page
            public void inst_impl(){
            // Opcodes 36–39 push the return address the same way as the absolute call, but the
            // target keeps the page of the return address. A call in the last word of a page, such
            // as 0x2FFF, therefore jumps into page 0x3000.
            m_t49.CycleCount+=2;
            m_t49.PC++;
            m_t49.BRegAcc=false;

            //push PC
            m_t49.SP = ((m_t49.Register[9]&0x7) * 16 + (m_t49.Register[8]&0xE)) / 2;
            if(m_t49.SP!=0) m_t49.SP--; else m_t49.SP=63;
            WRBank = 0; WRIndex = 8 + (m_t49.SP / 8); WRAddr = (m_t49.SP % 8) * 2;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.PC & 0x0F;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr+1] = (m_t49.PC & 0xF0) >> 4;
            m_t49.SP--;
            WRBank = 0; WRIndex = 8 + (m_t49.SP / 8); WRAddr = (m_t49.SP % 8) * 2;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = (m_t49.PC & 0xF00) >> 8;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr+1] = (m_t49.PC & 0xF000) >> 12;
            // PC already points past the call, so PC-1 reads the call's own target field.
            m_t49.PC = (m_t49.PC / 0x1000) * 0x1000+ObjField2[m_t49.PC-1];

            if((m_t49.SP * 2) > 15){
                m_t49.Register[9] = (m_t49.SP * 2) / 16;
                m_t49.Register[8] = (m_t49.SP * 2) % 16;
            }
            else{
                m_t49.Register[9] = 0;
                m_t49.Register[8] = (m_t49.SP * 2);
            }
            //end push PC

        }
    }


    /**
     * Writes Seed&0xF and Seed/16, both taken from the constant Seed, to bank 0, row 3, nibbles 12
     * and 13; every call writes the same values.
     */
    private void DropSeed(){
            int Seed = 0x100;
            m_t49.WRamArray[0x0][0x3][0xC] = (Seed & 0xF);
            m_t49.WRamArray[0x0][0x3][0xD] = (Seed / 16);
    }

    /**
     * Only raises the core's f_updatescr flag.
     */
    private void UpDateScr(){
            m_t49.f_updatescr = true;
    }

    /**
     * Sets register 16 or 17 from the key in KeyBuff, where -1 means no key and gives 0. A high
     * nibble of 1–4 needs bits 0–3 of Register[12] and 5–7 needs bits 0–2 of Register[13];
     * otherwise 0 is returned. A low nibble of 1–4 reads as 1, 2, 4, 8 in register 16 with 17 at
     * 0. A low nibble of 5–8 reads as 1, 2, 4, 8 in register 17 with 16 at 0, and 0 reads as 0 and
     * 8. Example: KeyBuff 0x23 with Register[12] bit 1 set gives 4 and 0.
     */
    private void ReadKeyboard(int index){

            if( m_t49.KeyBuff == -1 ) {
                    m_t49.Register[index] = 0;
                    return;
            }

            switch ( (m_t49.KeyBuff & 0xF0) >> 4 ) {
            case 1:
                    if ((m_t49.Register[12] & 0x1) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
            case 2:
                    if ((m_t49.Register[12] & 0x2) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
            case 3:
                    if ((m_t49.Register[12] & 0x4) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
            case 4:
                    if ((m_t49.Register[12] & 0x8) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
            case 5:
                    if ((m_t49.Register[13] & 0x1) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
            case 6:
                    if ((m_t49.Register[13] & 0x2) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
                case 7:
                    if ((m_t49.Register[13] & 0x4) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
            }

            switch (m_t49.KeyBuff & 0xF)
            {
            case 0x0:
                    if(index == 16) {
                            m_t49.Register[index] = 0;
                    }

                    if(index == 17) {
                            m_t49.Register[index] = 8;
                    }

                    break;
            case 0x1:

                    if(index == 16){
                            m_t49.Register[index] = 1;

                    }

                    if(index == 17){
                            m_t49.Register[17] = 0;

                    }

                    break;
            case 0x2:

                    if(index == 16){
                            m_t49.Register[index] = 2;

                    }

                    if(index == 17){
                            m_t49.Register[17] = 0;

                    }

                    break;
            case 0x3:

                    if(index == 16){
                            m_t49.Register[index] = 4;

                    }

                    if(index == 17){
                            m_t49.Register[17] = 0;

                    }

                    break;
            case 0x4:
                    if(index == 16){
                            m_t49.Register[index] = 8;

                    }
                    if(index == 17){
                            m_t49.Register[index] = 0;

                    }
                    break;
            case 0x5:

                    if(index == 16){
                            m_t49.Register[index] = 0;
                            return;

                    }
                    if(index == 17) {
                            m_t49.Register[index] = 1;

                    }

                    break;
            case 0x6:

                    if(index == 16) {
                            m_t49.Register[index] = 0;
                            return;

                    }
                    if(index == 17) {
                            m_t49.Register[index] = 2;

                    }

                    break;
            case 0x7:

                    if(index == 16){
                            m_t49.Register[index] = 0;
                            return;

                    }
                    if(index == 17) {
                            m_t49.Register[index] = 4;
                    }
                    break;

            case 0x8:

                    if(index == 16){
                            m_t49.Register[index] = 0;
                            return;

                    }

                    if(index == 17){
                            m_t49.Register[index] = 8;
                    }

                    break;
            }
    }


    /**
     * When bit 0 of Register[23] is set, moves the data RAM address in Registers 27 (bank), 29
     * (row) and 28 (nibble) one step: down if bit 1 is set, up otherwise. With bit 0 clear it does
     * nothing. The flat value bank*256 + row*16 + nibble carries across rows and banks; for
     * example, bank 1, row 15, nibble 15 plus one becomes bank 2, row 0, nibble 0.
     */
    private void AutoIncrementDecrementDRamAddr(){
        int DRamAddr, Bank, Index, Address;

            DRamAddr = m_t49.Register[27] * 256 + m_t49.Register[29] * 16 + m_t49.Register[28];	

            if ((m_t49.Register[23] & 0x1) != 0)
            {
                    if ((m_t49.Register[23] & 0x2) != 0)
                    {
                            DRamAddr--;

                            Bank = DRamAddr / 256;
                            m_t49.Register[27] = Bank;

                            Index = (DRamAddr) % 256;

                            Address = (Index) / 16;
                            m_t49.Register[29] = Address;		

                            Index %= 16;
                            m_t49.Register[28] = Index;
                    }
                    else
                    {
                            DRamAddr ++;

                            Bank = DRamAddr / 256;
                            m_t49.Register[27] = Bank;

                            Index = (DRamAddr) % 256;

                            Address = Index / 16;
                            m_t49.Register[29] = Address;		

                            Index %= 16;
                            m_t49.Register[28] = Index;
                    }
            }
    }


    /**
     * True for banks from Constants.DRAMGAPSTART up to but not including Constants.DIS_START, and
     * each such access is logged at INFO level. Callers then skip the data RAM access.
     */
    private boolean IsInGap(int Bank){
            boolean is_in_gap = false;

            if( Bank >= Constants.DRAMGAPSTART && Bank < Constants.DIS_START ){
                    is_in_gap = true;
              LOGGER.log(Level.INFO, "You are accessing DRam in bank 8 - 13. These memories aren't there.");
            }
            else{
                    is_in_gap = false;
            }

            return is_in_gap;
    }


    /**
     * When bit 0 of Register[44] is set, each stopped timer is started with its preset scale. A
     * running timer is left as it is, so its preset changes only after a stop. When the bit is
     * clear, both timers are stopped.
     */
    private void StartOrStopTimerCircuit(){
            if(( m_t49.Register[44] & 0x1 ) != 0 ){
                    if(!m_t49.m_pTimer[0].f_onoff ) {
                            m_t49.m_pTimer[0].SetTimerPresetScale( GetTimer1Interval() );
                            m_t49.m_pTimer[0].StartTimer();

                    }
                    if( !m_t49.m_pTimer[1].f_onoff ){
                            m_t49.m_pTimer[1].SetTimerPresetScale( GetTimer2Interval() );
                            m_t49.m_pTimer[1].StartTimer();

                    }
            }
            else{
                    m_t49.m_pTimer[0].StopTimer();
                    m_t49.m_pTimer[1].StopTimer();
            }
    }


    /**
     * The two-bit selector in Register[42] is read, and every selector value returns the same
     * preset.
     */
    private int GetTimer1Interval(){
            int Count  = m_t49.Register[42] & 0x3;

            switch (Count)
            {
            case 0x0:
                    return 350000;
            case 0x1:
                    return 350000;
            case 0x2:
                    return 350000;
            case 0x3:
                    return 350000;
            }

            return 0;
    }


    /**
     * Same as timer 1, using the selector in Register[43].
     */
    private int GetTimer2Interval(){
            int Count  = m_t49.Register[43] & 0x3;

            switch (Count)
            {
            case 0x0:
                    return 6000;
            case 0x1:
                    return 6000;
            case 0x2:
                    return 6000;
            case 0x3:
                    return 6000;
            }

            return 0;
    }


    /**
     * Clears only the pending timer 1 bit, bit 1 of Register[40]; the enable flags are not
     * touched.
     */
    private void ChknSetTimer1Int(){
            m_t49.Register[40] = m_t49.Register[40] & 0xD;
    }


    /**
     * Clears bit 2 of Register[40], the pending timer 2 bit.
     */
    private void ChknSetTimer2Int(){
            m_t49.Register[40] = m_t49.Register[40] & 0xB;
    }


    /**
     * Bits 2 and 3 of Register[10] become the timer 1 and timer 2 interrupt enables, which
     * Instruction checks before taking a timer interrupt. Pending flags set by OnTimer remain
     * until the matching enable is set.
     */
    private void ChknSetGlobalTimerInt(){
            if(( m_t49.Register[10] & 0x4 ) != 0 ) {

                    m_t49.FTimer1InterruptEnabled = true;
            }
            else {
                    m_t49.FTimer1InterruptEnabled = false;
            }


            if(( m_t49.Register[10] & 0x8 ) != 0 ){

                    m_t49.FTimer2InterruptEnabled = true;
            }
            else{
                    m_t49.FTimer2InterruptEnabled = false;
            }
    }
}

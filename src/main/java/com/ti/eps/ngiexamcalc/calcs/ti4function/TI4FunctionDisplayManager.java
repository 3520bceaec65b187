/*
 * Turns the calculator's display RAM into a monochrome screen image by way of m_pLCDBits, a
 * 1080-cell buffer addressed as 24 cells per row. GetCalcScreenBeforeRendering copies display RAM
 * from the calculator and tests bits 0-6 of the first 38 copied entries. For each set bit it runs
 * the handler at slot entry*8+bit+1 of a table the constructor fills once, and each handler writes
 * a fixed bit pattern into a few buffer cells. If the LCD is on, the method then copies a
 * 16-cell-wide window of the buffer into a new image; otherwise it returns a white one. loadLCD,
 * getLCD and resetLCD replace, copy out or zero the buffer, which keeps its contents between
 * renders.
 */
package com.ti.eps.ngiexamcalc.calcs.ti4function;

import com.ti.eps.ngiexamcalc.calcs.IDisplayManager;
import com.ti.eps.ngiexamcalc.utils.Constants;
import com.ti.eps.ngiexamcalc.utils.GeneralUtility;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Display manager for the TI 4-function calculator. The DisplayIcon inner classes below
 * update bit patterns in the shared LCD buffer to switch individual calculator icons on.
 * Each inner DisplayIcon class sets the bits of one display icon in two entries of the LCD bit
 * array.
 */
public class TI4FunctionDisplayManager implements IDisplayManager
{
	
	// Icon handlers, indexed by display code; disp_0 leaves the LCD unchanged.
	private final DisplayIcon[] displayfunctbl = new DisplayIcon[304];
	/**
	 * Supplies the display RAM (getDRamAt) and the LCD-on flag. Both are read only inside
	 * GetCalcScreenBeforeRendering, and the field is final, so it keeps the calculator passed to
	 * the constructor.
	 */
	private final CalculatorTI4Function m_calc;
	/**
	 * Shared by every handler and by the load, get and reset methods. Cell 24*row+column holds one
	 * byte's worth of bits in an int, so the 1080 cells form 45 rows of 24. Nothing clears the
	 * buffer between renders, so bits a handler writes stay until another handler's mask, resetLCD
	 * or loadLCD overwrites them.
	 */
	private int[] m_pLCDBits;
	
	/**
	 * Fills every slot from 0 to 303 so the render loop can call whatever slot it reaches without
	 * a null check. Entry i and bit j reach slot i*8+j+1, with i in 0..37 and j in 0..6. Any slot
	 * with no icon gets a disp_0, which does nothing.
	 */
	public TI4FunctionDisplayManager(CalculatorTI4Function calc)
	{
		// 1080 equals 64*135/8, the count that loadLCD, getLCD and resetLCD loop over, so those
		// three always cover the whole buffer. It is also 45 rows of 24 cells, the stride that
		// both the handlers and the screen copy use.
		this.m_pLCDBits = new int[1080];
		m_calc = calc;

		// Slot 0 lies below the lowest slot the loop can reach (0*8+0+1 = 1). It is filled only so
		// the table holds no nulls.
		displayfunctbl[0] = new disp_0();
		// Slots 1-3 serve bits 0, 1 and 2 of display entry 0. For example, bit 1 gives 0*8+1+1 =
		// 2, the slot holding disp_0_2.
		displayfunctbl[1] = new disp_0_1();
		displayfunctbl[2] = new disp_0_2();
		displayfunctbl[3] = new disp_0_3();
		// Bits 3-6 of entry 0 map to slots 4-7, which light nothing.
		displayfunctbl[4] = new disp_0();
		displayfunctbl[5] = new disp_0();
		displayfunctbl[6] = new disp_0();
		displayfunctbl[7] = new disp_0();
		// Slot 8, like every multiple of 8, could only be reached by bit 7 of the entry before it
		// (0*8+7+1). The loop stops at bit 6, so these slots are never called.
		displayfunctbl[8] = new disp_0();
		// Slot 9 is entry 1, bit 0 (1*8+0+1). Entries 1 to 15 each have seven handlers, one per
		// bit, at slots i*8+1 through i*8+7.
		displayfunctbl[9] = new disp_1_1();

		displayfunctbl[10] = new disp_1_2();
		displayfunctbl[11] = new disp_1_3();
		displayfunctbl[12] = new disp_1_4();
		displayfunctbl[13] = new disp_1_5();
		displayfunctbl[14] = new disp_1_6();
		displayfunctbl[15] = new disp_1_7();
		displayfunctbl[16] = new disp_0();
		displayfunctbl[17] = new disp_2_1();
		displayfunctbl[18] = new disp_2_2();
		displayfunctbl[19] = new disp_2_3();

		displayfunctbl[20] = new disp_2_4();
		displayfunctbl[21] = new disp_2_5();
		displayfunctbl[22] = new disp_2_6();
		displayfunctbl[23] = new disp_2_7();
		displayfunctbl[24] = new disp_0();
		displayfunctbl[25] = new disp_3_1();
		displayfunctbl[26] = new disp_3_2();
		displayfunctbl[27] = new disp_3_3();
		displayfunctbl[28] = new disp_3_4();
		displayfunctbl[29] = new disp_3_5();

		displayfunctbl[30] = new disp_3_6();
		displayfunctbl[31] = new disp_3_7();
		displayfunctbl[32] = new disp_0();
		displayfunctbl[33] = new disp_4_1();
		displayfunctbl[34] = new disp_4_2();
		displayfunctbl[35] = new disp_4_3();
		displayfunctbl[36] = new disp_4_4();
		displayfunctbl[37] = new disp_4_5();
		displayfunctbl[38] = new disp_4_6();
		displayfunctbl[39] = new disp_4_7();

		displayfunctbl[40] = new disp_0();
		displayfunctbl[41] = new disp_5_1();
		displayfunctbl[42] = new disp_5_2();
		displayfunctbl[43] = new disp_5_3();
		displayfunctbl[44] = new disp_5_4();
		displayfunctbl[45] = new disp_5_5();
		displayfunctbl[46] = new disp_5_6();
		displayfunctbl[47] = new disp_5_7();
		displayfunctbl[48] = new disp_0();
		displayfunctbl[49] = new disp_6_1();

		displayfunctbl[50] = new disp_6_2();
		displayfunctbl[51] = new disp_6_3();
		displayfunctbl[52] = new disp_6_4();
		displayfunctbl[53] = new disp_6_5();
		displayfunctbl[54] = new disp_6_6();
		displayfunctbl[55] = new disp_6_7();
		displayfunctbl[56] = new disp_0();
		displayfunctbl[57] = new disp_7_1();
		displayfunctbl[58] = new disp_7_2();
		displayfunctbl[59] = new disp_7_3();

		displayfunctbl[60] = new disp_7_4();
		displayfunctbl[61] = new disp_7_5();
		displayfunctbl[62] = new disp_7_6();
		displayfunctbl[63] = new disp_7_7();
		displayfunctbl[64] = new disp_0();
		displayfunctbl[65] = new disp_8_1();
		displayfunctbl[66] = new disp_8_2();
		displayfunctbl[67] = new disp_8_3();
		displayfunctbl[68] = new disp_8_4();
		displayfunctbl[69] = new disp_8_5();

		displayfunctbl[70] = new disp_8_6();
		displayfunctbl[71] = new disp_8_7();
		displayfunctbl[72] = new disp_0();
		displayfunctbl[73] = new disp_9_1();
		displayfunctbl[74] = new disp_9_2();
		displayfunctbl[75] = new disp_9_3();
		displayfunctbl[76] = new disp_9_4();
		displayfunctbl[77] = new disp_9_5();
		displayfunctbl[78] = new disp_9_6();
		displayfunctbl[79] = new disp_9_7();

		displayfunctbl[80] = new disp_0();
		displayfunctbl[81] = new disp_10_1();
		displayfunctbl[82] = new disp_10_2();
		displayfunctbl[83] = new disp_10_3();
		displayfunctbl[84] = new disp_10_4();
		displayfunctbl[85] = new disp_10_5();
		displayfunctbl[86] = new disp_10_6();
		displayfunctbl[87] = new disp_10_7();
		displayfunctbl[88] = new disp_0();
		displayfunctbl[89] = new disp_11_1();

		displayfunctbl[90] = new disp_11_2();
		displayfunctbl[91] = new disp_11_3();
		displayfunctbl[92] = new disp_11_4();
		displayfunctbl[93] = new disp_11_5();
		displayfunctbl[94] = new disp_11_6();
		displayfunctbl[95] = new disp_11_7();
		displayfunctbl[96] = new disp_0();
		displayfunctbl[97] = new disp_12_1();
		displayfunctbl[98] = new disp_12_2();
		displayfunctbl[99] = new disp_12_3();

		displayfunctbl[100] = new disp_12_4();
		displayfunctbl[101] = new disp_12_5();
		displayfunctbl[102] = new disp_12_6();
		displayfunctbl[103] = new disp_12_7();
		displayfunctbl[104] = new disp_0();
		displayfunctbl[105] = new disp_13_1();
		displayfunctbl[106] = new disp_13_2();
		displayfunctbl[107] = new disp_13_3();
		displayfunctbl[108] = new disp_13_4();
		displayfunctbl[109] = new disp_13_5();

		displayfunctbl[110] = new disp_13_6();
		displayfunctbl[111] = new disp_13_7();
		displayfunctbl[112] = new disp_0();
		displayfunctbl[113] = new disp_14_1();
		displayfunctbl[114] = new disp_14_2();
		displayfunctbl[115] = new disp_14_3();
		displayfunctbl[116] = new disp_14_4();
		displayfunctbl[117] = new disp_14_5();
		displayfunctbl[118] = new disp_14_6();
		displayfunctbl[119] = new disp_14_7();

		displayfunctbl[120] = new disp_0();
		displayfunctbl[121] = new disp_15_1();
		displayfunctbl[122] = new disp_15_2();
		displayfunctbl[123] = new disp_15_3();
		displayfunctbl[124] = new disp_15_4();
		displayfunctbl[125] = new disp_15_5();
		displayfunctbl[126] = new disp_15_6();
		displayfunctbl[127] = new disp_15_7();
		displayfunctbl[128] = new disp_0();
		// Entry 16 uses only bits 1-4 (slots 130-133). Bit 0 at slot 129 and bits 5-6 at slots
		// 134-135 draw nothing.
		displayfunctbl[129] = new disp_0();

		displayfunctbl[130] = new disp_16_2();
		displayfunctbl[131] = new disp_16_3();
		displayfunctbl[132] = new disp_16_4();
		displayfunctbl[133] = new disp_16_5();
		displayfunctbl[134] = new disp_0();
		displayfunctbl[135] = new disp_0();
		displayfunctbl[136] = new disp_0();
		// Entry 17 uses bits 0-5 (slots 137-142), and its bit 6 at slot 143 is empty. From entry
		// 16 to entry 34 the two layouts alternate: even entries fill bits 1-4 and odd entries
		// fill bits 0-5.
		displayfunctbl[137] = new disp_17_1();
		displayfunctbl[138] = new disp_17_2();
		displayfunctbl[139] = new disp_17_3();

		displayfunctbl[140] = new disp_17_4();
		displayfunctbl[141] = new disp_17_5();
		displayfunctbl[142] = new disp_17_6();
		displayfunctbl[143] = new disp_0();
		displayfunctbl[144] = new disp_0();
		displayfunctbl[145] = new disp_0();
		displayfunctbl[146] = new disp_18_2();
		displayfunctbl[147] = new disp_18_3();
		displayfunctbl[148] = new disp_18_4();
		displayfunctbl[149] = new disp_18_5();

		displayfunctbl[150] = new disp_0();
		displayfunctbl[151] = new disp_0();
		displayfunctbl[152] = new disp_0();
		displayfunctbl[153] = new disp_19_1();
		displayfunctbl[154] = new disp_19_2();
		displayfunctbl[155] = new disp_19_3();
		displayfunctbl[156] = new disp_19_4();
		displayfunctbl[157] = new disp_19_5();
		displayfunctbl[158] = new disp_19_6();

		displayfunctbl[159] = new disp_0();
		displayfunctbl[160] = new disp_0();
		displayfunctbl[161] = new disp_0();
		displayfunctbl[162] = new disp_20_2();
		displayfunctbl[163] = new disp_20_3();
		displayfunctbl[164] = new disp_20_4();
		displayfunctbl[165] = new disp_20_5();
		displayfunctbl[166] = new disp_0();
		displayfunctbl[167] = new disp_0();
		displayfunctbl[168] = new disp_0();

		displayfunctbl[169] = new disp_21_1();
		displayfunctbl[170] = new disp_21_2();
		displayfunctbl[171] = new disp_21_3();
		displayfunctbl[172] = new disp_21_4();
		displayfunctbl[173] = new disp_21_5();
		displayfunctbl[174] = new disp_21_6();
		displayfunctbl[175] = new disp_0();
		displayfunctbl[176] = new disp_0();
		displayfunctbl[177] = new disp_0();
		displayfunctbl[178] = new disp_22_2();

		displayfunctbl[179] = new disp_22_3();
		displayfunctbl[180] = new disp_22_4();
		displayfunctbl[181] = new disp_22_5();
		displayfunctbl[182] = new disp_0();
		displayfunctbl[183] = new disp_0();
		displayfunctbl[184] = new disp_0();
		displayfunctbl[185] = new disp_23_1();
		displayfunctbl[186] = new disp_23_2();
		displayfunctbl[187] = new disp_23_3();
		displayfunctbl[188] = new disp_23_4();

		displayfunctbl[189] = new disp_23_5();
		displayfunctbl[190] = new disp_23_6();
		displayfunctbl[191] = new disp_0();
		displayfunctbl[192] = new disp_0();
		displayfunctbl[193] = new disp_0();
		displayfunctbl[194] = new disp_24_2();
		displayfunctbl[195] = new disp_24_3();
		displayfunctbl[196] = new disp_24_4();
		displayfunctbl[197] = new disp_24_5();
		displayfunctbl[198] = new disp_0();

		displayfunctbl[199] = new disp_0();
		displayfunctbl[200] = new disp_0();
		displayfunctbl[201] = new disp_25_1();
		displayfunctbl[202] = new disp_25_2();
		displayfunctbl[203] = new disp_25_3();
		displayfunctbl[204] = new disp_25_4();
		displayfunctbl[205] = new disp_25_5();
		displayfunctbl[206] = new disp_25_6();
		displayfunctbl[207] = new disp_0();
		displayfunctbl[208] = new disp_0();

		displayfunctbl[209] = new disp_0();
		displayfunctbl[210] = new disp_26_2();
		displayfunctbl[211] = new disp_26_3();
		displayfunctbl[212] = new disp_26_4();
		displayfunctbl[213] = new disp_26_5();
		displayfunctbl[214] = new disp_0();
		displayfunctbl[215] = new disp_0();
		displayfunctbl[216] = new disp_0();
		displayfunctbl[217] = new disp_27_1();
		displayfunctbl[218] = new disp_27_2();

		displayfunctbl[219] = new disp_27_3();
		displayfunctbl[220] = new disp_27_4();
		displayfunctbl[221] = new disp_27_5();
		displayfunctbl[222] = new disp_27_6();
		displayfunctbl[223] = new disp_0();
		displayfunctbl[224] = new disp_0();
		displayfunctbl[225] = new disp_0();
		displayfunctbl[226] = new disp_28_2();
		displayfunctbl[227] = new disp_28_3();
		displayfunctbl[228] = new disp_28_4();

		displayfunctbl[229] = new disp_28_5();
		displayfunctbl[230] = new disp_0();
		displayfunctbl[231] = new disp_0();
		displayfunctbl[232] = new disp_0();
		displayfunctbl[233] = new disp_29_1();
		displayfunctbl[234] = new disp_29_2();
		displayfunctbl[235] = new disp_29_3();
		displayfunctbl[236] = new disp_29_4();
		displayfunctbl[237] = new disp_29_5();
		displayfunctbl[238] = new disp_29_6();

		displayfunctbl[239] = new disp_0();
		displayfunctbl[240] = new disp_0();
		displayfunctbl[241] = new disp_0();
		displayfunctbl[242] = new disp_30_2();
		displayfunctbl[243] = new disp_30_3();
		displayfunctbl[244] = new disp_30_4();
		displayfunctbl[245] = new disp_30_5();
		displayfunctbl[246] = new disp_0();
		displayfunctbl[247] = new disp_0();
		displayfunctbl[248] = new disp_0();

		displayfunctbl[249] = new disp_31_1();
		displayfunctbl[250] = new disp_31_2();
		displayfunctbl[251] = new disp_31_3();
		displayfunctbl[252] = new disp_31_4();
		displayfunctbl[253] = new disp_31_5();
		displayfunctbl[254] = new disp_31_6();
		displayfunctbl[255] = new disp_0();
		displayfunctbl[256] = new disp_0();
		displayfunctbl[257] = new disp_0();
		displayfunctbl[258] = new disp_32_2();

		displayfunctbl[259] = new disp_32_3();
		displayfunctbl[260] = new disp_32_4();
		displayfunctbl[261] = new disp_32_5();
		displayfunctbl[262] = new disp_0();
		displayfunctbl[263] = new disp_0();
		displayfunctbl[264] = new disp_0();
		displayfunctbl[265] = new disp_33_1();
		displayfunctbl[266] = new disp_33_2();
		displayfunctbl[267] = new disp_33_3();
		displayfunctbl[268] = new disp_33_4();

		displayfunctbl[269] = new disp_33_5();
		displayfunctbl[270] = new disp_33_6();
		displayfunctbl[271] = new disp_0();
		displayfunctbl[272] = new disp_0();
		displayfunctbl[273] = new disp_0();
		displayfunctbl[274] = new disp_34_2();
		displayfunctbl[275] = new disp_34_3();
		displayfunctbl[276] = new disp_34_4();
		displayfunctbl[277] = new disp_34_5();
		displayfunctbl[278] = new disp_0();

		displayfunctbl[279] = new disp_0();
		displayfunctbl[280] = new disp_0();
		displayfunctbl[281] = new disp_0();
		displayfunctbl[282] = new disp_35_2();
		displayfunctbl[283] = new disp_35_3();
		displayfunctbl[284] = new disp_35_4();
		displayfunctbl[285] = new disp_35_5();
		displayfunctbl[286] = new disp_35_6();
		displayfunctbl[287] = new disp_0();
		displayfunctbl[288] = new disp_0();

		// Entry 36 has handlers only for bits 0 and 1 (slots 289 and 290). Entry 35 before it uses
		// bits 1-5, at slots 282-286.
		displayfunctbl[289] = new disp_36_1();
		displayfunctbl[290] = new disp_36_2();
		displayfunctbl[291] = new disp_0();
		displayfunctbl[292] = new disp_0();
		displayfunctbl[293] = new disp_0();
		displayfunctbl[294] = new disp_0();
		displayfunctbl[295] = new disp_0();
		displayfunctbl[296] = new disp_0();
		// Entry 37 also has only bits 0 and 1, at slots 297 and 298. It is the last entry the
		// render loop reads.
		displayfunctbl[297] = new disp_37_1();
		displayfunctbl[298] = new disp_37_2();

		displayfunctbl[299] = new disp_0();
		displayfunctbl[300] = new disp_0();
		displayfunctbl[301] = new disp_0();
		displayfunctbl[302] = new disp_0();
		// Slot 303 = 37*8+6+1 is the highest slot the loop can reach, so a table of 304 slots is
		// exactly large enough.
		displayfunctbl[303] = new disp_0();
	}
	
	/**
	 * No-op handler placed in every slot without an icon, so a set bit that maps there leaves the
	 * buffer unchanged.
	 */
	class disp_0 implements IDisplayManager.DisplayIcon
	{
		@Override
		public void disIcon_impl() {}
	}

	// Sets bits 1-2 of each cell, keeping bit 0.
	class disp_1_1 implements IDisplayManager.DisplayIcon
	{
		@Override
		public void disIcon_impl()
		{
			// Because the mask keeps only bit 0, bits 3-7 are cleared as well. A cell of 0xFF
			// becomes 0x07 and a cell of 0x00 becomes 0x06.
			m_pLCDBits[480] = 0x6 + (m_pLCDBits[480] & 0x1);
			m_pLCDBits[504] = 0x6 + (m_pLCDBits[504] & 0x1);
		}
	}

	/**
	 * Sets the same bits as disp_1_1 two rows lower: cells 528 and 552 are rows 22 and 23. From
	 * disp_1_1 to disp_1_7 the row pair steps by two, from rows 20-21 down to rows 32-33 (cells
	 * 768 and 792). Entries 2 to 15 repeat the same step for their bits 0-6.
	 */
	class disp_1_2 implements IDisplayManager.DisplayIcon
	{
		@Override
		public void disIcon_impl()
		{
			m_pLCDBits[528] = 0x6 + (m_pLCDBits[528] & 0x1);
			m_pLCDBits[552] = 0x6 + (m_pLCDBits[552] & 0x1);
		}
	}

	class disp_1_3 implements IDisplayManager.DisplayIcon
	{
		@Override
		public void disIcon_impl()
		{
			m_pLCDBits[576] = 0x6 + (m_pLCDBits[576] & 0x1);
			m_pLCDBits[600] = 0x6 + (m_pLCDBits[600] & 0x1);
		}
	}

	class disp_1_4 implements IDisplayManager.DisplayIcon
	{
		@Override
		public void disIcon_impl()
		{
			m_pLCDBits[624] = 0x6 + (m_pLCDBits[624] & 0x1);
			m_pLCDBits[648] = 0x6 + (m_pLCDBits[648] & 0x1);
		}
	}

	class disp_1_5 implements IDisplayManager.DisplayIcon
	{
		@Override
		public void disIcon_impl()
		{
			m_pLCDBits[672] = 0x6 + (m_pLCDBits[672] & 0x1);
			m_pLCDBits[696] = 0x6 + (m_pLCDBits[696] & 0x1);
		}
	}

	class disp_1_6 implements IDisplayManager.DisplayIcon
	{
		@Override
		public void disIcon_impl()
		{
			m_pLCDBits[720] = 0x6 + (m_pLCDBits[720] & 0x1);
			m_pLCDBits[744] = 0x6 + (m_pLCDBits[744] & 0x1);
		}
	}

	class disp_1_7 implements IDisplayManager.DisplayIcon
	{
		@Override
		public void disIcon_impl()
		{
			m_pLCDBits[768] = 0x6 + (m_pLCDBits[768] & 0x1);
			m_pLCDBits[792] = 0x6 + (m_pLCDBits[792] & 0x1);
		}
	}

	// Sets bit 0 of the first cell pair and bit 7 of the next.
	class disp_2_1 implements IDisplayManager.DisplayIcon
	{
		@Override
		public void disIcon_impl()
		{
			// Slot 17 (entry 2, bit 0). Mask 0xfe keeps bits 1-7, so this handler does not undo
			// disp_1_1, which runs earlier on cell 480: 0x06 from disp_1_1 becomes 0x07.
			m_pLCDBits[480] = 0x1 + (m_pLCDBits[480] & 0xfe);
			m_pLCDBits[504] = 0x1 + (m_pLCDBits[504] & 0xfe);
			// The pattern carries into bit 7 of the next cell in each row (481 and 505). disp_3_1,
			// disp_4_1 and disp_5_1 fill the lower bits of those same cells.
			m_pLCDBits[481] = 0x80 + (m_pLCDBits[481] & 0x7f);
			m_pLCDBits[505] = 0x80 + (m_pLCDBits[505] & 0x7f);
		}
	}

	class disp_2_2 implements IDisplayManager.DisplayIcon
	{
		@Override
		public void disIcon_impl()
		{
			m_pLCDBits[528] = 0x1 + (m_pLCDBits[528] & 0xfe);
			m_pLCDBits[552] = 0x1 + (m_pLCDBits[552] & 0xfe);
			m_pLCDBits[529] = 0x80 + (m_pLCDBits[529] & 0x7f);
			m_pLCDBits[553] = 0x80 + (m_pLCDBits[553] & 0x7f);
		}
	}

	/**
	 * Builds a new image on each call. The icon pass runs before the LCD-on check, so the buffer
	 * is updated even when the returned image is blank. Bits left by an earlier call or by loadLCD
	 * are drawn together with this call's icons.
	 */
	@Override
	public BufferedImage GetCalcScreenBeforeRendering() {

		// Holds two banks of 16 pages by 16 addresses. Each bank fills 256 slots, so the copy
		// below needs DIS_END - DIS_START + 1 to be at most 2.
		int[] DisRamArray = new int[2*256];
		int Index = 0;

		// Fills DisRamArray in bank, page, address order. Entry n of the first bank is therefore
		// page n/16, address n%16; for example, entry 37 is page 2, address 5.
		for (int bank = Constants.DIS_START; bank <= Constants.DIS_END; bank++)
			for (int page = 0; page < 16; page++)
				for (int addr = 0; addr < 16; addr++) {
					DisRamArray[Index] = m_calc.getDRamAt(bank, page, addr);
					Index++;
				}

		// Reads only entries 0-37, all from the first copied bank, and only bits 0-6 of each. Bit
		// 7 and every later entry are ignored.
		for (int i = 0; i < 38; i++) {
			for (int j = 0; j < 7; j++) {
				if ((DisRamArray[i] & (1 << j)) != 0)
				{
					// Entry i, bit j calls slot i*8+j+1; for example, bit 3 of entry 2 calls slot
					// 20, disp_2_4. Handlers run in ascending slot order, so when two write the
					// same cell, the later one's mask decides which earlier bits survive. For
					// example, disp_27_1 (slot 217) turns cell 133 from 0xFF into 0x3F, and
					// disp_29_1 (slot 233) then leaves it at 0x08.
					displayfunctbl[i * 8 + j + 1].disIcon_impl();
				}
			}
		}

		// TYPE_BYTE_BINARY stores one bit per pixel with a black and white palette, where index 0
		// is black and 1 is white. Eight pixels are packed per byte, with the leftmost pixel in
		// the high bit.
		final BufferedImage m_screen = new BufferedImage(Constants.SCR_WIDTH_4FUNC,
				Constants.SCR_HEIGHT_4FUNC, BufferedImage.TYPE_BYTE_BINARY);
		// A bitmap image's bytes are laid out exactly as the screen pixels are (no
		// extra information or
		// padding needed per scanline)
		if (m_calc.isLCDOn()) {
			// The cast holds because TYPE_BYTE_BINARY rasters are backed by a DataBufferByte.
			// Writing into dataBytes changes the image directly, with no copy back.
			DataBufferByte databuf = (DataBufferByte) m_screen.getRaster()
					.getDataBuffer(); // get back direct access to image
										// data
			byte[] dataBytes = databuf.getData();
			// j indexes cells relative to 432 (24*18, the start of row 18), so the first byte read
			// is cell 437: row 18, column 5.
			int j = 5;

			// Writes SCR_WIDTH_4FUNC/8 * SCR_HEIGHT_4FUNC bytes, one byte per eight pixels of
			// width for each row. The division by 8 is an integer division.
			for (int i = 0; i < (Constants.SCR_WIDTH_4FUNC / 8 * Constants.SCR_HEIGHT_4FUNC); i++) {
				// The (byte) cast keeps the cell's low eight bits, and GeneralUtility.invert maps
				// that byte before it is stored as eight packed pixels.
				dataBytes[i] = GeneralUtility.invert((byte) this.m_pLCDBits[432 + j]);
				j++;
				// After every 16th byte (i = 15, 31, and so on), one source row is finished: 16
				// cells, columns 5 to 20.
				if (i != 0 && (i + 1) % 16 == 0)
				{
					// Skips the 8 cells left over (columns 21-23 of this row and 0-4 of the next),
					// so each output row starts 24 cells after the one before. Rows therefore
					// begin at cells 437, 461, 485 and so on.
					j += 8;
				}
			}
		} else {
			// With the LCD off, the whole image is painted white instead. The buffer, already
			// changed by the icon pass, is not shown.
			Graphics2D grph = m_screen.createGraphics();
			grph.setColor(Color.white);
			grph.fill(new Rectangle2D.Double(0, 0, m_screen.getWidth(),
					m_screen.getHeight()));
			grph.dispose();
		}

		// Each call allocates its own image, so a caller may keep or change it without affecting
		// later renders.
		return m_screen;
	}

	/**
	 * Overwrites all 1080 cells from LCD_bits, converting each byte with
	 * GeneralUtility.byteToInteger. The array needs at least 1080 entries or the loop throws
	 * ArrayIndexOutOfBoundsException; any entries past 1080 are ignored.
	 */
	public void loadLCD(byte[] LCD_bits) {
		for (int i = 0; i < (64 * 135 / 8); i++)
			this.m_pLCDBits[i] = GeneralUtility.byteToInteger(LCD_bits[i]);
	}

	/**
	 * Returns a new 1080-byte copy, so changing it does not touch the buffer. The (byte) cast
	 * keeps each cell's low eight bits, so a cell holding 0xB1 comes out as the signed byte -79.
	 */
	public byte[] getLCD() {
		byte[] tempm_pLCDBits = new byte[64 * 135 / 8];
		for (int i = 0; i < (64 * 135 / 8); i++)
			tempm_pLCDBits[i] = (byte) this.m_pLCDBits[i];

		return tempm_pLCDBits;
	}

	/**
	 * Zeroes every cell. Afterwards a handler's result is just its own pattern, e.g. disp_1_1
	 * leaves cell 480 at 0x06, and no bits from earlier renders carry over.
	 */
	public void resetLCD() {
		for (int i = 0; i < (64 * 135 / 8); i++)
			this.m_pLCDBits[i] = 0;
	}

	/**
	 * Slot 1 (entry 0, bit 0). Writes rows 5 to 9 at columns 3 and 4. The stores to column 3
	 * replace every bit of those cells, while column 4 keeps its low four bits for other handlers.
	 */
	class disp_0_1 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[123] = 0xB1;
			// disp_21_1 later fills the low nibble of these same cells (124, 148, ...). With both
			// on, the 0xC0 written here becomes 0xC6.
			m_pLCDBits[124] = 0xC0 + (m_pLCDBits[124] & 0x0F);
			m_pLCDBits[147] = 0xAA;
			m_pLCDBits[148] = 0xA0 + (m_pLCDBits[148] & 0x0F);
			m_pLCDBits[171] = 0xE4;
			m_pLCDBits[172] = 0xA0 + (m_pLCDBits[172] & 0x0F);
			m_pLCDBits[195] = 0xA4;
			m_pLCDBits[196] = 0xC0 + (m_pLCDBits[196] & 0x0F);
			m_pLCDBits[219] = 0xA4;
			m_pLCDBits[220] = 0x80 + (m_pLCDBits[220] & 0x0F);
		}
	}

	/**
	 * Slot 2. In rows 5 to 9, column 1 (cells 121 to 217 in steps of 24) keeps its high nibble and
	 * gets a low-nibble pattern. Column 2 is stored whole.
	 */
	class disp_0_2 implements DisplayIcon {
		public void disIcon_impl() {
			m_pLCDBits[121] = 0x0A + (m_pLCDBits[121] & 0xF0);
			m_pLCDBits[122] = 0x54;

			m_pLCDBits[145] = 0x0B + (m_pLCDBits[145] & 0xF0);
			m_pLCDBits[146] = 0x54;

			m_pLCDBits[169] = 0x0A + (m_pLCDBits[169] & 0xF0);
			m_pLCDBits[170] = 0xD4;

			m_pLCDBits[193] = 0x0A + (m_pLCDBits[193] & 0xF0);
			m_pLCDBits[194] = 0x54;

			m_pLCDBits[217] = 0x0A + (m_pLCDBits[217] & 0xF0);
			m_pLCDBits[218] = 0x48;
		}
	}

	/**
	 * Slot 3. Shares column 1 with disp_0_2 but writes the opposite nibble, so the two combine:
	 * with both on, cell 121 is 0x0A after disp_0_2 and 0xCA after this handler. Column 0 is
	 * stored whole.
	 */
	class disp_0_3 implements DisplayIcon {
		public void disIcon_impl() {
			m_pLCDBits[120] = 0xD2;
			m_pLCDBits[121] = 0xC0 + (m_pLCDBits[121] & 0x0F);

			m_pLCDBits[144] = 0x5A;
			m_pLCDBits[145] = 0xA0 + (m_pLCDBits[145] & 0x0F);

			m_pLCDBits[168] = 0x56;
			m_pLCDBits[169] = 0xA0 + (m_pLCDBits[169] & 0x0F);

			m_pLCDBits[192] = 0x92;
			m_pLCDBits[193] = 0xA0 + (m_pLCDBits[193] & 0x0F);

			m_pLCDBits[216] = 0xD2;
			m_pLCDBits[217] = 0xC0 + (m_pLCDBits[217] & 0x0F);
		}
	}

	/**
	 * Same bits as disp_2_1, two row pairs lower in rows 24-25 (576 = 24*24, 600 = 24*25). Cells
	 * 577 and 601 are column 1 of those rows.
	 */
	class disp_2_3 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[576] = 0x01 + (m_pLCDBits[576] & 0xfe);
			m_pLCDBits[600] = 0x01 + (m_pLCDBits[600] & 0xfe);
			m_pLCDBits[577] = 0x80 + (m_pLCDBits[577] & 0x7f);
			m_pLCDBits[601] = 0x80 + (m_pLCDBits[601] & 0x7f);

		}
	}

	class disp_2_4 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[624] = 0x01 + (m_pLCDBits[624] & 0xfe);
			m_pLCDBits[648] = 0x01 + (m_pLCDBits[648] & 0xfe);
			m_pLCDBits[625] = 0x80 + (m_pLCDBits[625] & 0x7f);
			m_pLCDBits[649] = 0x80 + (m_pLCDBits[649] & 0x7f);

		}
	}

	class disp_2_5 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[672] = 0x01 + (m_pLCDBits[672] & 0xfe);
			m_pLCDBits[696] = 0x01 + (m_pLCDBits[696] & 0xfe);
			m_pLCDBits[673] = 0x80 + (m_pLCDBits[673] & 0x7f) ;
			m_pLCDBits[697] = 0x80 + (m_pLCDBits[697] & 0x7f) ;

		}
	}

	class disp_2_6 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[720] = 0x01 + (m_pLCDBits[720] & 0xfe) ;
			m_pLCDBits[744] = 0x01 + (m_pLCDBits[744] & 0xfe) ;
			m_pLCDBits[721] = 0x80 + (m_pLCDBits[721] & 0x7f) ;
			m_pLCDBits[745] = 0x80 + (m_pLCDBits[745] & 0x7f) ;

		}
	}

	class disp_2_7 implements DisplayIcon {
		public void disIcon_impl() {
			m_pLCDBits[768] = 0x01 + (m_pLCDBits[768] & 0xfe) ;
			m_pLCDBits[792] = 0x01 + (m_pLCDBits[792] & 0xfe) ;
			m_pLCDBits[769] = 0x80 + (m_pLCDBits[769] & 0x7f) ;
			m_pLCDBits[793] = 0x80 + (m_pLCDBits[793] & 0x7f) ;

		}
	}

	/**
	 * Sets bits 5-6 of column 1 in rows 20-21. Mask 0x9F keeps bit 7 from disp_2_1 and the lower
	 * bits used by disp_4_1 and disp_5_1, so all four handlers can be on together: 0x80 + 0x60 +
	 * 0x18 + 0x06 = 0xFE.
	 */
	class disp_3_1 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[481] = 0x60 + (m_pLCDBits[481] & 0x9F) ;
			m_pLCDBits[505] = 0x60 + (m_pLCDBits[505] & 0x9F) ;

		}
	}

	class disp_3_2 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[529] = 0x60 + (m_pLCDBits[529] & 0x9F) ;
			m_pLCDBits[553] = 0x60 + (m_pLCDBits[553] & 0x9F) ;

		}
	}

	class disp_3_3 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[577] = 0x60 + (m_pLCDBits[577] & 0x9F) ;
			m_pLCDBits[601] = 0x60 + (m_pLCDBits[601] & 0x9F) ;

		}
	}

	class disp_3_4 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[625] = 0x60 + (m_pLCDBits[625] & 0x9F) ;
			m_pLCDBits[649] = 0x60 + (m_pLCDBits[649] & 0x9F) ;

		}
	}

	class disp_3_5 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[673] = 0x60 + (m_pLCDBits[673] & 0x9F) ;
			m_pLCDBits[697] = 0x60 + (m_pLCDBits[697] & 0x9F) ;

		}
	}

	class disp_3_6 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[721] = 0x60 + (m_pLCDBits[721] & 0x9F) ;
			m_pLCDBits[745] = 0x60 + (m_pLCDBits[745] & 0x9F) ;

		}
	}

	class disp_3_7 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[769] = 0x60 + (m_pLCDBits[769] & 0x9F) ;
			m_pLCDBits[793] = 0x60 + (m_pLCDBits[793] & 0x9F) ;

		}
	}

	/**
	 * Sets bits 3-4 of column 1, and mask 0xE7 leaves the neighbouring bit pairs alone. disp_4_2
	 * to disp_4_7 move the same pair down to rows 22-23 through 32-33.
	 */
	class disp_4_1 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[481] = 0x18 + (m_pLCDBits[481] & 0xE7) ;
			m_pLCDBits[505] = 0x18 + (m_pLCDBits[505] & 0xE7) ;

		}
	}

	class disp_4_2 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[529] = 0x18 + (m_pLCDBits[529] & 0xE7) ;
			m_pLCDBits[553] = 0x18 + (m_pLCDBits[553] & 0xE7) ;

		}
	}

	class disp_4_3 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[577] = 0x18 + (m_pLCDBits[577] & 0xE7) ;
			m_pLCDBits[601] = 0x18 + (m_pLCDBits[601] & 0xE7) ;

		}
	}

	class disp_4_4 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[625] = 0x18 + (m_pLCDBits[625] & 0xE7) ;
			m_pLCDBits[649] = 0x18 + (m_pLCDBits[649] & 0xE7) ;

		}
	}


    /**
     * The icons are managed by means of DisplayIcon instances, with one instance
     * managing one icon.
     */

    class disp_4_5 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            // (8)*3*(28)+1 evaluates to 24*28+1 = 673, column 1 of row 28. disp_2_5 and disp_3_5
            // write this same cell as a literal, so the written form is different but the layout
            // is the same.
            m_pLCDBits[(8)*3*(28)+1] = 0x18 + (m_pLCDBits[(8)*3*(28)+1] & 0xe7);
            m_pLCDBits[(8)*3*(29)+1] = 0x18 + (m_pLCDBits[(8)*3*(29)+1] & 0xe7);
        }
    }

    class disp_4_6 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(30)+1] = 0x18 + (m_pLCDBits[(8)*3*(30)+1] & 0xe7);
            m_pLCDBits[(8)*3*(31)+1] = 0x18 + (m_pLCDBits[(8)*3*(31)+1] & 0xe7);
        }
    }

    class disp_4_7 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(32)+1] = 0x18 + (m_pLCDBits[(8)*3*(32)+1] & 0xe7);
            m_pLCDBits[(8)*3*(33)+1] = 0x18 + (m_pLCDBits[(8)*3*(33)+1] & 0xe7);
        }
    }

    class disp_5_1 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            // 24*20+1 = 481, so this sets bits 1-2 of column 1 and completes that cell together
            // with disp_2_1, disp_3_1 and disp_4_1. None of those four writes bit 0 of the cell,
            // and all of their masks keep it.
            m_pLCDBits[(8)*3*(20)+1] = 0x06 + (m_pLCDBits[(8)*3*(20)+1] & 0xf9);
            m_pLCDBits[(8)*3*(21)+1] = 0x06 + (m_pLCDBits[(8)*3*(21)+1] & 0xf9);
        }
    }

    class disp_5_2 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(22)+1] = 0x06 + (m_pLCDBits[(8)*3*(22)+1] & 0xf9);
            m_pLCDBits[(8)*3*(23)+1] = 0x06 + (m_pLCDBits[(8)*3*(23)+1] & 0xf9);
        }
    }

    class disp_5_3 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(24)+1] = 0x06 + (m_pLCDBits[(8)*3*(24)+1] & 0xf9);
            m_pLCDBits[(8)*3*(25)+1] = 0x06 + (m_pLCDBits[(8)*3*(25)+1] & 0xf9);
        }
    }

    class disp_5_4 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(26)+1] = 0x06 + (m_pLCDBits[(8)*3*(26)+1] & 0xf9);
            m_pLCDBits[(8)*3*(27)+1] = 0x06 + (m_pLCDBits[(8)*3*(27)+1] & 0xf9);
        }
    }

    class disp_5_5 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(28)+1] = 0x06 + (m_pLCDBits[(8)*3*(28)+1] & 0xf9);
            m_pLCDBits[(8)*3*(29)+1] = 0x06 + (m_pLCDBits[(8)*3*(29)+1] & 0xf9);
        }
    }

    class disp_5_6 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(30)+1] = 0x06 + (m_pLCDBits[(8)*3*(30)+1] & 0xf9);
            m_pLCDBits[(8)*3*(31)+1] = 0x06 + (m_pLCDBits[(8)*3*(31)+1] & 0xf9);
        }
    }

    class disp_5_7 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(32)+1] = 0x06 + (m_pLCDBits[(8)*3*(32)+1] & 0xf9);
            m_pLCDBits[(8)*3*(33)+1] = 0x06 + (m_pLCDBits[(8)*3*(33)+1] & 0xf9);
        }
    }

    class disp_6_1 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            // Moves to column 2 (24*20+2 = 482) and sets its top two bits. disp_7, disp_8 and
            // disp_9 set bits 4-5, 2-3 and 0-1 of the same cell, so the four pairs cover it
            // exactly.
            m_pLCDBits[(8)*3*(20)+2] = 0xc0 + (m_pLCDBits[(8)*3*(20)+2] & 0x3f);
            m_pLCDBits[(8)*3*(21)+2] = 0xc0 + (m_pLCDBits[(8)*3*(21)+2] & 0x3f);
        }
    }

    class disp_6_2 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(22)+2] = 0xc0 + (m_pLCDBits[(8)*3*(22)+2] & 0x3f);
            m_pLCDBits[(8)*3*(23)+2] = 0xc0 + (m_pLCDBits[(8)*3*(23)+2] & 0x3f);
        }
    }

    class disp_6_3 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(24)+2] = 0xc0 + (m_pLCDBits[(8)*3*(24)+2] & 0x3f);
            m_pLCDBits[(8)*3*(25)+2] = 0xc0 + (m_pLCDBits[(8)*3*(25)+2] & 0x3f);
        }
    }

    class disp_6_4 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(26)+2] = 0xc0 + (m_pLCDBits[(8)*3*(26)+2] & 0x3f);
            m_pLCDBits[(8)*3*(27)+2] = 0xc0 + (m_pLCDBits[(8)*3*(27)+2] & 0x3f);
        }
    }

    class disp_6_5 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(28)+2] = 0xc0 + (m_pLCDBits[(8)*3*(28)+2] & 0x3f);
            m_pLCDBits[(8)*3*(29)+2] = 0xc0 + (m_pLCDBits[(8)*3*(29)+2] & 0x3f);
        }
    }

    class disp_6_6 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(30)+2] = 0xc0 + (m_pLCDBits[(8)*3*(30)+2] & 0x3f);
            m_pLCDBits[(8)*3*(31)+2] = 0xc0 + (m_pLCDBits[(8)*3*(31)+2] & 0x3f);
        }
    }

    class disp_6_7 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(32)+2] = 0xc0 + (m_pLCDBits[(8)*3*(32)+2] & 0x3f);
            m_pLCDBits[(8)*3*(33)+2] = 0xc0 + (m_pLCDBits[(8)*3*(33)+2] & 0x3f);
        }
    }

    class disp_7_1 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            // 0x30 under mask 0xcf sets bits 4-5. For example, cell 482 at 0xC0 after disp_6_1
            // becomes 0xF0.
            m_pLCDBits[(8)*3*(20)+2] = 0x30 + (m_pLCDBits[(8)*3*(20)+2] & 0xcf);
            m_pLCDBits[(8)*3*(21)+2] = 0x30 + (m_pLCDBits[(8)*3*(21)+2] & 0xcf);
        }
    }

    class disp_7_2 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(22)+2] = 0x30 + (m_pLCDBits[(8)*3*(22)+2] & 0xcf);
            m_pLCDBits[(8)*3*(23)+2] = 0x30 + (m_pLCDBits[(8)*3*(23)+2] & 0xcf);
        }
    }

    class disp_7_3 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(24)+2] = 0x30 + (m_pLCDBits[(8)*3*(24)+2] & 0xcf);
            m_pLCDBits[(8)*3*(25)+2] = 0x30 + (m_pLCDBits[(8)*3*(25)+2] & 0xcf);
        }
    }

    class disp_7_4 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(26)+2] = 0x30 + (m_pLCDBits[(8)*3*(26)+2] & 0xcf);
            m_pLCDBits[(8)*3*(27)+2] = 0x30 + (m_pLCDBits[(8)*3*(27)+2] & 0xcf);
        }
    }

    class disp_7_5 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(28)+2] = 0x30 + (m_pLCDBits[(8)*3*(28)+2] & 0xcf);
            m_pLCDBits[(8)*3*(29)+2] = 0x30 + (m_pLCDBits[(8)*3*(29)+2] & 0xcf);
        }
    }

    class disp_7_6 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(30)+2] = 0x30 + (m_pLCDBits[(8)*3*(30)+2] & 0xcf);
            m_pLCDBits[(8)*3*(31)+2] = 0x30 + (m_pLCDBits[(8)*3*(31)+2] & 0xcf);
        }
    }

    class disp_7_7 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(32)+2] = 0x30 + (m_pLCDBits[(8)*3*(32)+2] & 0xcf);
            m_pLCDBits[(8)*3*(33)+2] = 0x30 + (m_pLCDBits[(8)*3*(33)+2] & 0xcf);
        }
    }

    class disp_8_1 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            // 0x0c under mask 0xf3 sets bits 2-3. After disp_6_1 and disp_7_1, 0xF0 becomes 0xFC.
            m_pLCDBits[(8)*3*(20)+2] = 0x0c + (m_pLCDBits[(8)*3*(20)+2] & 0xf3);
            m_pLCDBits[(8)*3*(21)+2] = 0x0c + (m_pLCDBits[(8)*3*(21)+2] & 0xf3);
        }
    }

    class disp_8_2 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(22)+2] = 0x0c + (m_pLCDBits[(8)*3*(22)+2] & 0xf3);
            m_pLCDBits[(8)*3*(23)+2] = 0x0c + (m_pLCDBits[(8)*3*(23)+2] & 0xf3);
        }
    }

    class disp_8_3 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(24)+2] = 0x0c + (m_pLCDBits[(8)*3*(24)+2] & 0xf3);
            m_pLCDBits[(8)*3*(25)+2] = 0x0c + (m_pLCDBits[(8)*3*(25)+2] & 0xf3);
        }
    }

    class disp_8_4 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(26)+2] = 0x0c + (m_pLCDBits[(8)*3*(26)+2] & 0xf3);
            m_pLCDBits[(8)*3*(27)+2] = 0x0c + (m_pLCDBits[(8)*3*(27)+2] & 0xf3);
        }
    }

    class disp_8_5 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(28)+2] = 0x0c + (m_pLCDBits[(8)*3*(28)+2] & 0xf3);
            m_pLCDBits[(8)*3*(29)+2] = 0x0c + (m_pLCDBits[(8)*3*(29)+2] & 0xf3);
        }
    }

    class disp_8_6 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(30)+2] = 0x0c + (m_pLCDBits[(8)*3*(30)+2] & 0xf3);
            m_pLCDBits[(8)*3*(31)+2] = 0x0c + (m_pLCDBits[(8)*3*(31)+2] & 0xf3);
        }
    }

    class disp_8_7 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(32)+2] = 0x0c + (m_pLCDBits[(8)*3*(32)+2] & 0xf3);
            m_pLCDBits[(8)*3*(33)+2] = 0x0c + (m_pLCDBits[(8)*3*(33)+2] & 0xf3);
        }
    }

    class disp_9_1 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            // 0x03 under mask 0xfc sets bits 0-1, the last pair of column 2. With entries 6 to 9
            // all on, the cell reaches 0xFF.
            m_pLCDBits[(8)*3*(20)+2] = 0x03 + (m_pLCDBits[(8)*3*(20)+2] & 0xfc);
            m_pLCDBits[(8)*3*(21)+2] = 0x03 + (m_pLCDBits[(8)*3*(21)+2] & 0xfc);
        }
    }

    class disp_9_2 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(22)+2] = 0x03 + (m_pLCDBits[(8)*3*(22)+2] & 0xfc);
            m_pLCDBits[(8)*3*(23)+2] = 0x03 + (m_pLCDBits[(8)*3*(23)+2] & 0xfc);
        }
    }

    class disp_9_3 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(24)+2] = 0x03 + (m_pLCDBits[(8)*3*(24)+2] & 0xfc);
            m_pLCDBits[(8)*3*(25)+2] = 0x03 + (m_pLCDBits[(8)*3*(25)+2] & 0xfc);
        }
    }

    class disp_9_4 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(26)+2] = 0x03 + (m_pLCDBits[(8)*3*(26)+2] & 0xfc);
            m_pLCDBits[(8)*3*(27)+2] = 0x03 + (m_pLCDBits[(8)*3*(27)+2] & 0xfc);
        }
    }

    class disp_9_5 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(28)+2] = 0x03 + (m_pLCDBits[(8)*3*(28)+2] & 0xfc);
            m_pLCDBits[(8)*3*(29)+2] = 0x03 + (m_pLCDBits[(8)*3*(29)+2] & 0xfc);
        }
    }

    class disp_9_6 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(30)+2] = 0x03 + (m_pLCDBits[(8)*3*(30)+2] & 0xfc);
            m_pLCDBits[(8)*3*(31)+2] = 0x03 + (m_pLCDBits[(8)*3*(31)+2] & 0xfc);
        }
    }

    class disp_9_7 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(32)+2] = 0x03 + (m_pLCDBits[(8)*3*(32)+2] & 0xfc);
            m_pLCDBits[(8)*3*(33)+2] = 0x03 + (m_pLCDBits[(8)*3*(33)+2] & 0xfc);
        }
    }

    class disp_10_1 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            // Moves on to column 3 (24*20+3 = 483) and sets bits 6-7, leaving bits 0-5 for entries
            // 11 to 13.
            m_pLCDBits[(8)*3*(20)+3] = 0xc0 + (m_pLCDBits[(8)*3*(20)+3] & 0x3f);
            m_pLCDBits[(8)*3*(21)+3] = 0xc0 + (m_pLCDBits[(8)*3*(21)+3] & 0x3f);
        }
    }

    class disp_10_2 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(22)+3] = 0xc0 + (m_pLCDBits[(8)*3*(22)+3] & 0x3f);
            m_pLCDBits[(8)*3*(23)+3] = 0xc0 + (m_pLCDBits[(8)*3*(23)+3] & 0x3f);
        }
    }

    class disp_10_3 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(24)+3] = 0xc0 + (m_pLCDBits[(8)*3*(24)+3] & 0x3f);
            m_pLCDBits[(8)*3*(25)+3] = 0xc0 + (m_pLCDBits[(8)*3*(25)+3] & 0x3f);
        }
    }

    class disp_10_4 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(26)+3] = 0xc0 + (m_pLCDBits[(8)*3*(26)+3] & 0x3f);
            m_pLCDBits[(8)*3*(27)+3] = 0xc0 + (m_pLCDBits[(8)*3*(27)+3] & 0x3f);
        }
    }

    class disp_10_5 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(28)+3] = 0xc0 + (m_pLCDBits[(8)*3*(28)+3] & 0x3f);
            m_pLCDBits[(8)*3*(29)+3] = 0xc0 + (m_pLCDBits[(8)*3*(29)+3] & 0x3f);
        }
    }

    class disp_10_6 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(30)+3] = 0xc0 + (m_pLCDBits[(8)*3*(30)+3] & 0x3f);
            m_pLCDBits[(8)*3*(31)+3] = 0xc0 + (m_pLCDBits[(8)*3*(31)+3] & 0x3f);
        }
    }



    class disp_10_7 implements DisplayIcon {
        public void disIcon_impl() {
            // 771 and 795 are written as literals but equal 24*32+3 and 24*33+3. They match the
            // (8)*3*(n)+3 form used by disp_10_1 to disp_10_6.
            m_pLCDBits[771] = 0xC0 + (m_pLCDBits[771] & 0x3F);
            m_pLCDBits[795] = 0xC0 + (m_pLCDBits[795] & 0x3F);
        }
    }

    class disp_11_1 implements DisplayIcon {
        public void disIcon_impl() {
            // Sets bits 3-4 of column 3. Bit 5 is kept by this mask and by the masks of disp_10,
            // disp_12 and disp_13, so no handler in entries 10 to 13 writes it.
            m_pLCDBits[483] = 0x18 + (m_pLCDBits[483] & 0xE7);
            m_pLCDBits[507] = 0x18 + (m_pLCDBits[507] & 0xE7);
        }
    }

    class disp_11_2 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[531] = 0x18 + (m_pLCDBits[531] & 0xE7);
            m_pLCDBits[555] = 0x18 + (m_pLCDBits[555] & 0xE7);
        }
    }

    class disp_11_3 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[579] = 0x18 + (m_pLCDBits[579] & 0xE7);
            m_pLCDBits[603] = 0x18 + (m_pLCDBits[603] & 0xE7);
        }
    }

    class disp_11_4 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[627] = 0x18 + (m_pLCDBits[627] & 0xE7);
            m_pLCDBits[651] = 0x18 + (m_pLCDBits[651] & 0xE7);
        }
    }

    class disp_11_5 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[675] = 0x18 + (m_pLCDBits[675] & 0xE7);
            m_pLCDBits[699] = 0x18 + (m_pLCDBits[699] & 0xE7);
        }
    }

    class disp_11_6 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[723] = 0x18 + (m_pLCDBits[723] & 0xE7);
            m_pLCDBits[747] = 0x18 + (m_pLCDBits[747] & 0xE7);
        }
    }

    class disp_11_7 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[771] = 0x18 + (m_pLCDBits[771] & 0xE7);
            m_pLCDBits[795] = 0x18 + (m_pLCDBits[795] & 0xE7);
        }
    }

    class disp_12_1 implements DisplayIcon {
        public void disIcon_impl() {
            // 0x6 under mask 0xF9 sets bits 1-2 of column 3 and leaves bit 0 for disp_13.
            m_pLCDBits[483] = 0x6 + (m_pLCDBits[483] & 0xF9);
            m_pLCDBits[507] = 0x6 + (m_pLCDBits[507] & 0xF9);
        }
    }

    class disp_12_2 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[531] = 0x6 + (m_pLCDBits[531] & 0xF9);
            m_pLCDBits[555] = 0x6 + (m_pLCDBits[555] & 0xF9);
        }
    }

    class disp_12_3 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[579] = 0x6 + (m_pLCDBits[579] & 0xF9);
            m_pLCDBits[603] = 0x6 + (m_pLCDBits[603] & 0xF9);
        }
    }

    class disp_12_4 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[627] = 0x6 + (m_pLCDBits[627] & 0xF9);
            m_pLCDBits[651] = 0x6 + (m_pLCDBits[651] & 0xF9);
        }
    }

    class disp_12_5 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[675] = 0x6 + (m_pLCDBits[675] & 0xF9);
            m_pLCDBits[699] = 0x6 + (m_pLCDBits[699] & 0xF9);
        }
    }

    class disp_12_6 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[723] = 0x6 + (m_pLCDBits[723] & 0xF9);
            m_pLCDBits[747] = 0x6 + (m_pLCDBits[747] & 0xF9);
        }
    }

    class disp_12_7 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[771] = 0x6 + (m_pLCDBits[771] & 0xF9);
            m_pLCDBits[795] = 0x6 + (m_pLCDBits[795] & 0xF9);
        }
    }

    class disp_13_1 implements DisplayIcon {
        public void disIcon_impl() {
            // Sets bit 0 of column 3 and bit 7 of column 4 in each row, the same split across two
            // cells that disp_2_1 makes between columns 0 and 1.
            m_pLCDBits[483] = 0x1 + (m_pLCDBits[483] & 0xFE);
            m_pLCDBits[507] = 0x1 + (m_pLCDBits[507] & 0xFE);

            m_pLCDBits[484] = 0x80 + (m_pLCDBits[484] & 0x7F);
            m_pLCDBits[508] = 0x80 + (m_pLCDBits[508] & 0x7F);
        }
    }

    class disp_13_2 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[531] = 0x1 + (m_pLCDBits[531] & 0xFE);
            m_pLCDBits[555] = 0x1 + (m_pLCDBits[555] & 0xFE);

            m_pLCDBits[532] = 0x80 + (m_pLCDBits[532] & 0x7F);
            m_pLCDBits[556] = 0x80 + (m_pLCDBits[556] & 0x7F);
        }
    }

    class disp_13_3 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[579] = 0x1 + (m_pLCDBits[579] & 0xFE);
            m_pLCDBits[603] = 0x1 + (m_pLCDBits[603] & 0xFE);

            m_pLCDBits[580] = 0x80 + (m_pLCDBits[580] & 0x7F);
            m_pLCDBits[604] = 0x80 + (m_pLCDBits[604] & 0x7F);
        }
    }

    class disp_13_4 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[627] = 0x1 + (m_pLCDBits[627] & 0xFE);
            m_pLCDBits[651] = 0x1 + (m_pLCDBits[651] & 0xFE);

            m_pLCDBits[628] = 0x80 + (m_pLCDBits[628] & 0x7F);
            m_pLCDBits[652] = 0x80 + (m_pLCDBits[652] & 0x7F);
        }
    }

    class disp_13_5 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[675] = 0x1 + (m_pLCDBits[675] & 0xFE);
            m_pLCDBits[699] = 0x1 + (m_pLCDBits[699] & 0xFE);

            m_pLCDBits[676] = 0x80 + (m_pLCDBits[676] & 0x7F);
            m_pLCDBits[700] = 0x80 + (m_pLCDBits[700] & 0x7F);
        }
    }

    class disp_13_6 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[723] = 0x1 + (m_pLCDBits[723] & 0xFE);
            m_pLCDBits[747] = 0x1 + (m_pLCDBits[747] & 0xFE);

            m_pLCDBits[724] = 0x80 + (m_pLCDBits[724] & 0x7F);
            m_pLCDBits[748] = 0x80 + (m_pLCDBits[748] & 0x7F);
        }
    }

    class disp_13_7 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[771] = 0x1 + (m_pLCDBits[771] & 0xFE);
            m_pLCDBits[795] = 0x1 + (m_pLCDBits[795] & 0xFE);

            m_pLCDBits[772] = 0x80 + (m_pLCDBits[772] & 0x7F);
            m_pLCDBits[796] = 0x80 + (m_pLCDBits[796] & 0x7F);
        }
    }

    class disp_14_1 implements DisplayIcon {
        public void disIcon_impl() {
            // Sets bits 5-6 of column 4 (cell 484). Mask 0x9F keeps the bit 7 that disp_13_1 sets.
            m_pLCDBits[484] = 0x60 + (m_pLCDBits[484] & 0x9F);
            m_pLCDBits[508] = 0x60 + (m_pLCDBits[508] & 0x9F);
        }
    }

    class disp_14_2 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[532] = 0x60 + (m_pLCDBits[532] & 0x9F);
            m_pLCDBits[556] = 0x60 + (m_pLCDBits[556] & 0x9F);
        }
    }

    class disp_14_3 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[580] = 0x60 + (m_pLCDBits[580] & 0x9F);
            m_pLCDBits[604] = 0x60 + (m_pLCDBits[604] & 0x9F);
        }
    }

    class disp_14_4 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[628] = 0x60 + (m_pLCDBits[628] & 0x9F);
            m_pLCDBits[652] = 0x60 + (m_pLCDBits[652] & 0x9F);
        }
    }

    class disp_14_5 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[676] = 0x60 + (m_pLCDBits[676] & 0x9F);
            m_pLCDBits[700] = 0x60 + (m_pLCDBits[700] & 0x9F);
        }
    }

    class disp_14_6 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[724] = 0x60 + (m_pLCDBits[724] & 0x9F);
            m_pLCDBits[748] = 0x60 + (m_pLCDBits[748] & 0x9F);
        }
    }

    class disp_14_7 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[772] = 0x60 + (m_pLCDBits[772] & 0x9F);
            m_pLCDBits[796] = 0x60 + (m_pLCDBits[796] & 0x9F);
        }
    }

    class disp_15_1 implements DisplayIcon {
        public void disIcon_impl() {
            // Sets bits 3-4 of column 4. Entries 1 to 15 end here, having covered columns 0 to 4
            // of rows 20-33 two bits at a time. Bits 0-2 of column 4 are left untouched by these
            // handlers.
            m_pLCDBits[484] = 0x18 + (m_pLCDBits[484] & 0xE7);
            m_pLCDBits[508] = 0x18 + (m_pLCDBits[508] & 0xE7);
        }
    }

    class disp_15_2 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[532] = 0x18 + (m_pLCDBits[532] & 0xE7);
            m_pLCDBits[556] = 0x18 + (m_pLCDBits[556] & 0xE7);
        }
    }

    class disp_15_3 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[580] = 0x18 + (m_pLCDBits[580] & 0xE7);
            m_pLCDBits[604] = 0x18 + (m_pLCDBits[604] & 0xE7);
        }
    }

    class disp_15_4 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[628] = 0x18 + (m_pLCDBits[628] & 0xE7);
            m_pLCDBits[652] = 0x18 + (m_pLCDBits[652] & 0xE7);
        }
    }

    class disp_15_5 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[676] = 0x18 + (m_pLCDBits[676] & 0xE7);
            m_pLCDBits[700] = 0x18 + (m_pLCDBits[700] & 0xE7);
        }
    }

    class disp_15_6 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[724] = 0x18 + (m_pLCDBits[724] & 0xE7);
            m_pLCDBits[748] = 0x18 + (m_pLCDBits[748] & 0xE7);
        }
    }

    class disp_15_7 implements DisplayIcon {
        public void disIcon_impl() {
            m_pLCDBits[772] = 0x18 + (m_pLCDBits[772] & 0xE7);
            m_pLCDBits[796] = 0x18 + (m_pLCDBits[796] & 0xE7);
        }
    }

    class disp_16_2 implements DisplayIcon {
        public void disIcon_impl() {
            // Cells 510 to 630 in steps of 24 are column 6 of rows 21 to 26. The two end rows get
            // bit 2 only, and the rows between get bits 1-2.
            m_pLCDBits[510] = 0x4 + (m_pLCDBits[510] & 0xFB);
            m_pLCDBits[534] = 0x6 + (m_pLCDBits[534] & 0xF9);
            m_pLCDBits[558] = 0x6 + (m_pLCDBits[558] & 0xF9);
            m_pLCDBits[582] = 0x6 + (m_pLCDBits[582] & 0xF9);
            m_pLCDBits[606] = 0x6 + (m_pLCDBits[606] & 0xF9);
            m_pLCDBits[630] = 0x4 + (m_pLCDBits[630] & 0xFB);
        }
    }


	// Inner classes that each update a group of LCD bit cells to draw display icons.


	// Each icon clears its bits in the affected cells with a mask and then adds its own pattern.
	class disp_16_3 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Writes rows 26-28 across columns 6 and 7. Cell 630 is shared with disp_16_2; mask
			// 0xfc keeps bit 2, so with both on 0x04 becomes 0x07.
			m_pLCDBits[ 630 ]= (m_pLCDBits[ 630 ]&0xfc) + (3);
			m_pLCDBits[ 654 ] = (m_pLCDBits[ 654 ]&0xf8) + (7);
			m_pLCDBits[ 678 ] = (m_pLCDBits[ 678 ]&0xfc) + (3);
			m_pLCDBits[ 631 ] = (m_pLCDBits[ 631 ]&0x1f) + (0xe0);
			m_pLCDBits[ 655 ] =  (m_pLCDBits[ 655 ]&0x0f) + (0xf0);
			m_pLCDBits[ 679 ] = (m_pLCDBits[ 679 ]&0x1f) + (0xe0);
		};
	}

	class disp_16_4 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Same layout as disp_16_2 further down, in rows 28-33 of column 6. Cell 678 is shared
			// with disp_16_3, and its bits 0-1 survive mask 0xfb: 0x03 becomes 0x07.
			m_pLCDBits[ 678 ] = (m_pLCDBits[ 678 ]&0xfb) + (4);
			m_pLCDBits[ 702 ] = (m_pLCDBits[ 702 ]&0xf9) + (6);
			m_pLCDBits[ 726 ] = (m_pLCDBits[ 726 ]&0xf9) + (6);
			m_pLCDBits[ 750 ] = (m_pLCDBits[ 750 ]&0xf9) + (6);
			m_pLCDBits[ 774 ] = (m_pLCDBits[ 774 ]&0xf9) + (6);
			m_pLCDBits[ 798 ] = (m_pLCDBits[ 798 ]&0xfb) + (4);
		};
	}

	class disp_16_5 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Writes rows 33-34 of columns 6 and 7. Cells 798 and 799 are shared with disp_16_4
			// and disp_17_4, and each handler's mask keeps the bits the others set.
			m_pLCDBits[ 822 ] =  (m_pLCDBits[ 822 ]&0xf8) + (7);
			m_pLCDBits[ 798 ] = (m_pLCDBits[ 798 ]&0xfc) + (3);
			m_pLCDBits[ 823 ] = (m_pLCDBits[ 823 ]&0x0f) + (0xf0);
			m_pLCDBits[ 799 ] = (m_pLCDBits[ 799 ]&0x1f) + (0xe0);
		};
	}

	class disp_17_1 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Mask 0x03 keeps only bits 0-1 of column 5 in rows 26-27 (cells 629 and 653). Bit 7
			// is therefore cleared while bits 2-6 are set, so 0x80 becomes 0x7c.
			m_pLCDBits[ 629 ] = (m_pLCDBits[ 629 ]&0x03) + (0x7c);
			m_pLCDBits[ 653 ] = (m_pLCDBits[ 653 ]&0x03) + (0x7c);
		};
	}

	class disp_17_2 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Writes rows 20-21 of columns 6 and 7. Cell 510 also gets bit 2 from disp_16_2 (slot
			// 130, which runs first); mask 0xfc keeps it, so the cell ends at 0x07.
			m_pLCDBits[ 486 ] =  (m_pLCDBits[ 486 ]&0xf8) + (7);
			m_pLCDBits[ 510 ] = (m_pLCDBits[ 510 ]&0xfc) + (3);
			m_pLCDBits[ 487 ] = (m_pLCDBits[ 487 ]&0x0f) + (0xf0);
			m_pLCDBits[ 511 ] = (m_pLCDBits[ 511 ]&0x1f) + (0xe0);
		};
	}

	class disp_17_3 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Column 7 of rows 21-26: bit 4 alone in the end rows, bits 4-5 between. Cell 511
			// keeps the bits 5-7 that disp_17_2 wrote, and cell 631 keeps those from disp_16_3,
			// because mask 0xef spares them.
			m_pLCDBits[ 511 ] = (m_pLCDBits[ 511 ]&0xef)+ (0x10);
			m_pLCDBits[ 535 ] = (m_pLCDBits[ 535 ]&0xcf)+ (0x30);
			m_pLCDBits[ 559 ] = (m_pLCDBits[ 559 ]&0xcf)+ (0x30);
			m_pLCDBits[ 583 ] = (m_pLCDBits[ 583 ]&0xcf)+ (0x30);
			m_pLCDBits[ 607 ] = (m_pLCDBits[ 607 ]&0xcf)+ (0x30);
			m_pLCDBits[ 631 ] = (m_pLCDBits[ 631 ]&0xef)+ (0x10);
		};
	}

	class disp_17_4 implements DisplayIcon
	{

		public void disIcon_impl()
		{
			m_pLCDBits[ 679 ] =  (m_pLCDBits[ 679 ]&0xef)+ (0x10);
			m_pLCDBits[ 703 ] = (m_pLCDBits[ 703 ]&0xcf)+ (0x30);
			m_pLCDBits[ 727 ] = (m_pLCDBits[ 727 ]&0xcf)+ (0x30);
			m_pLCDBits[ 751 ] = (m_pLCDBits[ 751 ]&0xcf)+ (0x30);
			m_pLCDBits[ 775 ] = (m_pLCDBits[ 775 ]&0xcf)+ (0x30);
			m_pLCDBits[ 799 ] = (m_pLCDBits[ 799 ]&0xef)+ (0x10);
		};
	}

	class disp_17_5 implements DisplayIcon
	{

		public void disIcon_impl()
		{
			// Sets bits 1-2 of column 7 in rows 31-32. Cells 751 and 775 also hold bits 4-5 from
			// disp_17_4, which mask 0xf9 keeps, so 0x30 becomes 0x36.
			m_pLCDBits[ 751 ] =  (m_pLCDBits[ 751 ]&0xf9)+ (6);
			m_pLCDBits[ 775 ] = (m_pLCDBits[ 775 ]&0xf9)+ (6);
		};
	}

	class disp_17_6 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Column 7 of rows 34-37: bits 1-2 in rows 34 and 35, then bit 1 alone in row 36 and
			// bit 2 alone in row 37. Cell 823 is shared with disp_16_5, whose bits 4-7 survive
			// mask 0xf9.
			m_pLCDBits[ 823 ] =  (m_pLCDBits[ 823 ]&0xf9)+ (6);
			m_pLCDBits[ 847 ] = (m_pLCDBits[ 847 ]&0xf9)+ (6);
			m_pLCDBits[ 871 ] = (m_pLCDBits[ 871 ]&0xfd)+ (2);
			m_pLCDBits[ 895 ] = (m_pLCDBits[ 895 ]&0xfb)+ (4);
		};
	}

	class disp_18_2 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Column 8 of rows 21-26 (512 = 24*21+8): bit 7 alone at the ends, bits 6-7 between.
			m_pLCDBits[ 512 ] =  (m_pLCDBits[ 512 ]&0x7f)+ (0x80);
			m_pLCDBits[ 536 ] = (m_pLCDBits[ 536 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 560 ] = (m_pLCDBits[ 560 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 584 ] = (m_pLCDBits[ 584 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 608 ] = (m_pLCDBits[ 608 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 632 ] = (m_pLCDBits[ 632 ]&0x7f)+ (0x80);
		};
	}

	class disp_18_3 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Writes rows 26-28 of column 8. Cell 632 also gets bit 7 from disp_18_2 and bit 1
			// from disp_19_3; in slot order it goes 0x80, then 0xfc here, then 0xfe.
			m_pLCDBits[ 632 ] = (m_pLCDBits[ 632 ]&0x83)+ (0x7c);
			m_pLCDBits[ 656 ] = (m_pLCDBits[ 656 ]&0x01)+ (0xfe);
			m_pLCDBits[ 680 ] = (m_pLCDBits[ 680 ]&0x83)+ (0x7c);
		};
	}

	class disp_18_4 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			m_pLCDBits[ 680 ] = (m_pLCDBits[ 680 ]&0x7f)+ (0x80);
			m_pLCDBits[ 704 ] = (m_pLCDBits[ 704 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 728 ] = (m_pLCDBits[ 728 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 752 ] = (m_pLCDBits[ 752 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 776 ] = (m_pLCDBits[ 776 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 800 ] = (m_pLCDBits[ 800 ]&0x7f)+ (0x80);
		};
	}

	class disp_18_5 implements DisplayIcon
	{

		public void disIcon_impl()
		{
			m_pLCDBits[ 800 ] =  (m_pLCDBits[ 800 ]&0x83)+ (0x7c);
			m_pLCDBits[ 824 ] = (m_pLCDBits[ 824 ]&0x01)+ (0xfe);
		};
	}

	class disp_19_1 implements DisplayIcon
	{

		public void disIcon_impl()
		{
			// Column 5 of rows 29-33. Mask 0x03 clears bit 7 and bits 2-6 before each pattern, so
			// rows 30 and 32 end with bit 6 as the only bit set in that range.
			m_pLCDBits[ 701 ] =  (m_pLCDBits[ 701 ]&0x03)+ (0x7c);
			m_pLCDBits[ 725 ] = (m_pLCDBits[ 725 ]&0x03)+ (0x40);
			m_pLCDBits[ 749 ] = (m_pLCDBits[ 749 ]&0x03)+ (0x7c);
			m_pLCDBits[ 773 ] = (m_pLCDBits[ 773 ]&0x03)+ (0x40);
			m_pLCDBits[ 797 ] = (m_pLCDBits[ 797 ]&0x03)+ (0x7c);
		};
	}

	class disp_19_2 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			m_pLCDBits[ 488 ] =  (m_pLCDBits[ 488 ]&0x01)+ (0xfe);
			// Row 20 gets column 8 whole except bit 0, and row 21 gets bits 2-6. Cell 512 keeps
			// bit 7 from disp_18_2 through mask 0x83 (0x80 becomes 0xfc), and disp_19_3 then adds
			// bit 1.
			m_pLCDBits[ 512 ] = (m_pLCDBits[ 512 ]&0x83)+ (0x7c);
		};
	}

	class disp_19_3 implements DisplayIcon
	{

		public void disIcon_impl()
		{
			m_pLCDBits[ 512 ] =  (m_pLCDBits[ 512 ]&0xfd)+ (0x02);
			m_pLCDBits[ 536 ] = (m_pLCDBits[ 536 ]&0xf9)+ (0x06);
			m_pLCDBits[ 560 ] = (m_pLCDBits[ 560 ]&0xf9)+ (0x06);
			m_pLCDBits[ 584 ] = (m_pLCDBits[ 584 ]&0xf9)+ (0x06);
			m_pLCDBits[ 608 ] = (m_pLCDBits[ 608 ]&0xf9)+ (0x06);
			// This last mask is 0xfc, where the first cell used 0xfd, so bit 0 of cell 632 is
			// cleared as well as bit 1 set. A cell of 0x01 becomes 0x02.
			m_pLCDBits[ 632 ] = (m_pLCDBits[ 632 ]&0xfc)+ (0x02);
		};
	}

	class disp_19_4 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			m_pLCDBits[ 680 ] =  (m_pLCDBits[ 680 ]&0xfd)+ (0x02);
			m_pLCDBits[ 704 ] = (m_pLCDBits[ 704 ]&0xf9)+ (0x06);
			m_pLCDBits[ 728 ] = (m_pLCDBits[ 728 ]&0xf9)+ (0x06);
			m_pLCDBits[ 752 ] = (m_pLCDBits[ 752 ]&0xf9)+ (0x06);
			m_pLCDBits[ 776 ] = (m_pLCDBits[ 776 ]&0xf9)+ (0x06);
			m_pLCDBits[ 800 ] = (m_pLCDBits[ 800 ]&0xfd)+ (0x02);
		};
	}

	class disp_19_5 implements DisplayIcon
	{

		public void disIcon_impl()
		{
			// Sets bits 6-7 of column 9 in rows 31-32 (cells 753 and 777). disp_20_4 later adds
			// bits 3-4 to the same cells, so 0xc0 becomes 0xd8.
			m_pLCDBits[ 753 ] =  (m_pLCDBits[ 753 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 777 ] = (m_pLCDBits[ 777 ]&0x3f)+ (0xc0);
		};
	}

	class disp_19_6 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Column 9 of rows 34-37. The last two rows get bit 6 alone and bit 7 alone.
			m_pLCDBits[ 825 ] =  (m_pLCDBits[ 825 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 849 ] = (m_pLCDBits[ 849 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 873 ] = (m_pLCDBits[ 873 ]&0xbf)+ (0x40);
			m_pLCDBits[ 897 ] = (m_pLCDBits[ 897 ]&0x7f)+ (0x80);
		};
	}

	class disp_20_2 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Column 9 of rows 21-26, bits 3-4, with bit 4 alone at the ends.
			m_pLCDBits[ 513 ] =  (m_pLCDBits[ 513 ]&0xef)+ (0x10);
			m_pLCDBits[ 537 ] = (m_pLCDBits[ 537 ]&0xe7)+ (0x18);
			m_pLCDBits[ 561 ] = (m_pLCDBits[ 561 ]&0xe7)+ (0x18);
			m_pLCDBits[ 585 ] = (m_pLCDBits[ 585 ]&0xe7)+ (0x18);
			m_pLCDBits[ 609 ] = (m_pLCDBits[ 609 ]&0xe7)+ (0x18);
			m_pLCDBits[ 633 ] = (m_pLCDBits[ 633 ]&0xef)+ (0x10);
		};
	}

	class disp_20_3 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Writes rows 26-28 across columns 9 and 10: the low bits of column 9 and the high
			// bits of column 10. Cell 633 already holds bit 4 from disp_20_2, which mask 0xf0
			// keeps, so 0x10 becomes 0x1f.
			m_pLCDBits[ 633 ] =  (m_pLCDBits[ 633 ]&0xf0)+ (0x0f);
			m_pLCDBits[ 657 ] = (m_pLCDBits[ 657 ]&0xe0)+ (0x1f);
			m_pLCDBits[ 681 ] = (m_pLCDBits[ 681 ]&0xf0)+ (0x0f);
			m_pLCDBits[ 634 ] = (m_pLCDBits[ 634 ]&0x7f)+ (0x80);
			m_pLCDBits[ 658 ] = (m_pLCDBits[ 658 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 682 ] = (m_pLCDBits[ 682 ]&0x7f)+ (0x80);
		};
	}

	class disp_20_4 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			m_pLCDBits[ 681 ] =  (m_pLCDBits[ 681 ]&0xef)+ (0x10);
			m_pLCDBits[ 705 ] = (m_pLCDBits[ 705 ]&0xe7)+ (0x18);
			m_pLCDBits[ 729 ] = (m_pLCDBits[ 729 ]&0xe7)+ (0x18);
			m_pLCDBits[ 753 ] = (m_pLCDBits[ 753 ]&0xe7)+ (0x18);
			m_pLCDBits[ 777 ] = (m_pLCDBits[ 777 ]&0xe7)+ (0x18);
			m_pLCDBits[ 801 ] = (m_pLCDBits[ 801 ]&0xef)+ (0x10);
		};
	}

	class disp_20_5 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// Cell 801 keeps bit 4 from disp_20_4, so 0x10 becomes 0x1f. Cell 825 keeps bits 5-7,
			// the part of disp_19_6's 0xc0 above this pattern, giving 0xdf.
			m_pLCDBits[ 801 ] =  (m_pLCDBits[ 801 ]&0xf0)+ (0x0f);
			m_pLCDBits[ 825 ] = (m_pLCDBits[ 825 ]&0xe0)+ (0x1f);
			m_pLCDBits[ 802 ] = (m_pLCDBits[ 802 ]&0x7f)+ (0x80);
			m_pLCDBits[ 826 ] = (m_pLCDBits[ 826 ]&0x3f)+ (0xc0);
		};
	}


	// Inner classes that each set groups of bits in the LCD bit buffer to light display icons.


    class disp_21_1 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Writes rows 5-9 of columns 4 to 8 using decimal literals, with the three middle
            // columns stored whole. Column 4 shares cells with disp_0_1 and column 8 with
            // disp_23_1, and the nibble masks let both survive: with disp_0_1 also on, cell 124
            // reads 0xC6.
            m_pLCDBits[124] = 6 + (m_pLCDBits[124] & 0xF0);
            m_pLCDBits[125] = 100;
            m_pLCDBits[126] = 89;
            m_pLCDBits[127] = 46;
            m_pLCDBits[128] = 224 + (m_pLCDBits[128] & 0xF);
            m_pLCDBits[148] = 8 + (m_pLCDBits[148] & 0xF0);
            m_pLCDBits[149] = 150;
            m_pLCDBits[150] = 213;
            m_pLCDBits[151] = 36;
            m_pLCDBits[152] = 128 + (m_pLCDBits[152] & 0xF);
            m_pLCDBits[172] = 8 + (m_pLCDBits[172] & 0xF0);
            m_pLCDBits[173] = 149;
            m_pLCDBits[174] = 85;
            m_pLCDBits[175] = 36;
            m_pLCDBits[176] = 224 + (m_pLCDBits[176] & 0xF);
            m_pLCDBits[196] = 8 + (m_pLCDBits[196] & 0xF0);
            m_pLCDBits[197] = 149;
            m_pLCDBits[198] = 89;
            m_pLCDBits[199] = 36;
            m_pLCDBits[200] = 128 + (m_pLCDBits[200] & 0xF);
            m_pLCDBits[220] = 6 + (m_pLCDBits[220] & 0xF0);
            m_pLCDBits[221] = 100;
            m_pLCDBits[222] = 80;
            m_pLCDBits[223] = 196;
            m_pLCDBits[224] = 224 + (m_pLCDBits[224] & 0xF);
        }
    };
    class disp_21_2 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Writes rows 20-21 of columns 9 and 10. Cell 513 already has bit 4 from disp_20_2,
            // kept by mask 0xF0, so 0x10 becomes 0x1f.
            m_pLCDBits[489] = 31 + (m_pLCDBits[489] & 0xE0);
            m_pLCDBits[513] = 15 + (m_pLCDBits[513] & 0xF0);
            m_pLCDBits[490] = 192 + (m_pLCDBits[490] & 0x3F);
            m_pLCDBits[514] = 128 + (m_pLCDBits[514] & 0x7F);
        }
    };
    class disp_21_3 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Column 10 of rows 21-26 (514 = 24*21+10): bits 6-7 between the ends, bit 6 alone at
            // each end.
            m_pLCDBits[514] = 64 + (m_pLCDBits[514] & 0xBF);
            m_pLCDBits[538] = 192 + (m_pLCDBits[538] & 0x3F);
            m_pLCDBits[562] = 192 + (m_pLCDBits[562] & 0x3F);
            m_pLCDBits[586] = 192 + (m_pLCDBits[586] & 0x3F);
            m_pLCDBits[610] = 192 + (m_pLCDBits[610] & 0x3F);
            m_pLCDBits[634] = 64 + (m_pLCDBits[634] & 0xBF);
        }
    };
    class disp_21_4 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            m_pLCDBits[682] = 64 + (m_pLCDBits[682] & 0xBF);
            m_pLCDBits[706] = 192 + (m_pLCDBits[706] & 0x3F);
            m_pLCDBits[730] = 192 + (m_pLCDBits[730] & 0x3F);
            m_pLCDBits[754] = 192 + (m_pLCDBits[754] & 0x3F);
            m_pLCDBits[778] = 192 + (m_pLCDBits[778] & 0x3F);
            m_pLCDBits[802] = 64 + (m_pLCDBits[802] & 0xBF);
        }
    };
    class disp_21_5 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            m_pLCDBits[754] = 24 + (m_pLCDBits[754] & 0xE7);
            m_pLCDBits[778] = 24 + (m_pLCDBits[778] & 0xE7);
        }
    };
    class disp_21_6 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            m_pLCDBits[826] = 24 + (m_pLCDBits[826] & 0xE7);
            m_pLCDBits[850] = 24 + (m_pLCDBits[850] & 0xE7);
            // The last two rows of column 10 get single bits: bit 3 in row 36 (cell 874) and bit 4
            // in row 37 (cell 898).
            m_pLCDBits[874] = 8 + (m_pLCDBits[874] & 0xF7);
            m_pLCDBits[898] = 16 + (m_pLCDBits[898] & 0xEF);
        }
    };
    class disp_22_2 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Cell 514 is written by disp_21_2, disp_21_3, this handler and disp_23_2, in that
            // slot order. Starting from 0 it goes 0x80, 0xC0, 0xC2, 0xC3, each mask keeping the
            // earlier bits.
            m_pLCDBits[514] = 2 + (m_pLCDBits[514] & 0xFD);
            m_pLCDBits[538] = 3 + (m_pLCDBits[538] & 0xFC);
            m_pLCDBits[562] = 3 + (m_pLCDBits[562] & 0xFC);
            m_pLCDBits[586] = 3 + (m_pLCDBits[586] & 0xFC);
            m_pLCDBits[610] = 3 + (m_pLCDBits[610] & 0xFC);
            m_pLCDBits[634] = 2 + (m_pLCDBits[634] & 0xFD);
        }
    };
    class disp_22_3 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Writes rows 26-28 of columns 10 and 11. Cell 634 has already received bit 7 from
            // disp_20_3, bit 6 from disp_21_3 and bit 1 from disp_22_2; adding bit 0 makes 0xC3.
            m_pLCDBits[634] = 1 + (m_pLCDBits[634] & 0xFE);
            m_pLCDBits[658] = 3 + (m_pLCDBits[658] & 0xFC);
            m_pLCDBits[682] = 1 + (m_pLCDBits[682] & 0xFE);

            m_pLCDBits[635] = 240 + (m_pLCDBits[635] & 0x0F);
            m_pLCDBits[659] = 248 + (m_pLCDBits[659] & 0x07);
            m_pLCDBits[683] = 240 + (m_pLCDBits[683] & 0x0F);
        }
    };
    class disp_22_4 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            m_pLCDBits[682] = 2 + (m_pLCDBits[682] & 0xFD);
            m_pLCDBits[706] = 3 + (m_pLCDBits[706] & 0xFC);
            m_pLCDBits[730] = 3 + (m_pLCDBits[730] & 0xFC);
            m_pLCDBits[754] = 3 + (m_pLCDBits[754] & 0xFC);
            m_pLCDBits[778] = 3 + (m_pLCDBits[778] & 0xFC);
            m_pLCDBits[802] = 2 + (m_pLCDBits[802] & 0xFD);
        }
    };
    class disp_22_5 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Cell 802 builds up the same way as 514: disp_20_5, disp_21_4, disp_22_4 and this
            // handler give 0x80, 0xC0, 0xC2, 0xC3. Cell 826 keeps disp_21_6's bits 3-4, so 0x18
            // becomes 0x1b.
            m_pLCDBits[802] = 1 + (m_pLCDBits[802] & 0xFE);
            m_pLCDBits[826] = 3 + (m_pLCDBits[826] & 0xFC);

            m_pLCDBits[803] = 240 + (m_pLCDBits[803] & 0x0F);
            m_pLCDBits[827] = 248 + (m_pLCDBits[827] & 0x07);
        }
    };
    class disp_23_1 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Writes rows 5-9 of columns 8 to 10. Column 8 gets a low nibble beside the high
            // nibble from disp_21_1, so cell 128 ends at 0xEE with both on. Columns 9 and 10 are
            // overwritten whole.
            m_pLCDBits[128] = 14 + (m_pLCDBits[128] & 0xF0);
            m_pLCDBits[129] = 151;
            m_pLCDBits[130] = 119;
            m_pLCDBits[152] = 8 + (m_pLCDBits[152] & 0xF0);
            m_pLCDBits[153] = 210;
            m_pLCDBits[154] = 69;
            m_pLCDBits[176] = 14 + (m_pLCDBits[176] & 0xF0);
            m_pLCDBits[177] = 178;
            m_pLCDBits[178] = 117;
            m_pLCDBits[200] = 8 + (m_pLCDBits[200] & 0xF0);
            m_pLCDBits[201] = 146;
            m_pLCDBits[202] = 70;
            m_pLCDBits[224] = 14 + (m_pLCDBits[224] & 0xF0);
            m_pLCDBits[225] = 146;
            m_pLCDBits[226] = 117;
        }
    };
    class disp_23_2 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Cell 490 keeps bits 6-7 from disp_21_2, so 0xc0 becomes 0xc3. The write to 514
            // supplies the final bit 0 of the sequence described at disp_22_2.
            m_pLCDBits[490] = 3 + (m_pLCDBits[490] & 0xFC);
            m_pLCDBits[514] = 1 + (m_pLCDBits[514] & 0xFE);

            m_pLCDBits[491] = 248 + (m_pLCDBits[491] & 0x07);
            m_pLCDBits[515] = 240 + (m_pLCDBits[515] & 0x0F);
        }
    };
    class disp_23_3 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Column 11 of rows 21-26, bits 3-4. Cell 515 already holds bits 4-7 from disp_23_2,
            // so 0xf0 becomes 0xf8.
            m_pLCDBits[515] = 8 + (m_pLCDBits[515] & 0xF7);
            m_pLCDBits[539] = 24 + (m_pLCDBits[539] & 0xE7);
            m_pLCDBits[563] = 24 + (m_pLCDBits[563] & 0xE7);
            m_pLCDBits[587] = 24 + (m_pLCDBits[587] & 0xE7);
            m_pLCDBits[611] = 24 + (m_pLCDBits[611] & 0xE7);
            m_pLCDBits[635] = 8 + (m_pLCDBits[635] & 0xF7);
        }
    };
    class disp_23_4 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            m_pLCDBits[683] = 8 + (m_pLCDBits[683] & 0xF7);
            m_pLCDBits[707] = 24 + (m_pLCDBits[707] & 0xE7);
            m_pLCDBits[731] = 24 + (m_pLCDBits[731] & 0xE7);
            m_pLCDBits[755] = 24 + (m_pLCDBits[755] & 0xE7);
            m_pLCDBits[779] = 24 + (m_pLCDBits[779] & 0xE7);
            m_pLCDBits[803] = 8 + (m_pLCDBits[803] & 0xF7);
        }
    };
    class disp_23_5 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Sets bits 0-1 of column 11 in rows 31-32. Those cells already hold bits 3-4 from
            // disp_23_4, so 0x18 becomes 0x1b.
            m_pLCDBits[755] = 3 + (m_pLCDBits[755] & 0xFC);
            m_pLCDBits[779] = 3 + (m_pLCDBits[779] & 0xFC);
        }
    };
    class disp_23_6 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            m_pLCDBits[827] = 3 + (m_pLCDBits[827] & 0xFC);
            m_pLCDBits[851] = 3 + (m_pLCDBits[851] & 0xFC);
            m_pLCDBits[875] = 1 + (m_pLCDBits[875] & 0xFE);
            m_pLCDBits[899] = 2 + (m_pLCDBits[899] & 0xFD);
        }
    };
    class disp_24_2 implements IDisplayManager.DisplayIcon{
        public void disIcon_impl()
        {
            m_pLCDBits[516] = 64 + (m_pLCDBits[516] & 0xBF);
            m_pLCDBits[540] = 96 + (m_pLCDBits[540] & 0x9F);
            m_pLCDBits[564] = 96 + (m_pLCDBits[564] & 0x9F);
            m_pLCDBits[588] = 96 + (m_pLCDBits[588] & 0x9F);
            m_pLCDBits[612] = 96 + (m_pLCDBits[612] & 0x9F);
            m_pLCDBits[636] = 64 + (m_pLCDBits[636] & 0xBF);
        }
    };
    class disp_24_3 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Writes rows 26-28 of column 12. Masks 0xC1 and 0x80 keep bit 6, so cell 636 goes
            // from 0x40 (after disp_24_2) to 0x7e. disp_24_4 later does the same to cell 684: 0x3e
            // becomes 0x7e.
            m_pLCDBits[636] = 62 + (m_pLCDBits[636] & 0xC1);
            m_pLCDBits[660] = 127 + (m_pLCDBits[660] & 0x80);
            m_pLCDBits[684] = 62 + (m_pLCDBits[684] & 0xC1);
        }
    };
    class disp_24_4 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            m_pLCDBits[684] = 64 + (m_pLCDBits[684] & 0xBF);
            m_pLCDBits[708] = 96 + (m_pLCDBits[708] & 0x9F);
            m_pLCDBits[732] = 96 + (m_pLCDBits[732] & 0x9F);
            m_pLCDBits[756] = 96 + (m_pLCDBits[756] & 0x9F);
            m_pLCDBits[780] = 96 + (m_pLCDBits[780] & 0x9F);
            m_pLCDBits[804] = 64 + (m_pLCDBits[804] & 0xBF);
        }
    };


	class disp_24_5 implements DisplayIcon {
		/**
		 * 12*67 is 804 = 24*33+12 and 12*69 is 828 = 24*34+12, so these are column 12 of rows 33
		 * and 34 in the usual layout. disp_24_4 sets bit 6 of cell 804 first, and mask 0xc1 keeps
		 * it, giving 0x7e.
		 */
		public void disIcon_impl() {
			// Display 24 and row is 5
			// The icons are Frac and d/c
			// Frac is in the middle, d/c is on the most right.

			// icon[Frac]
			m_pLCDBits[12*67 + 0] = 0x3e + (m_pLCDBits[12*67 + 0] & 0xc1);

			// icon[d/c]
			m_pLCDBits[12*69 + 0] = 0x7f + (m_pLCDBits[12*69 + 0] & 0x80);
		}
	};

	class disp_25_1 implements DisplayIcon {
		/**
		 * Writes column 5 of rows 21-24 (cells 509, 533, 557, 581). Mask 3 keeps only bits 0-1, so
		 * bits 2-7 are replaced outright: a first-row cell of 0xFF becomes 0x47.
		 */
		public void disIcon_impl() {
			// Display 25 and row is 1
			// The icons are "RAD", "DEG", "GRAD"

			// icon "RAD"
			m_pLCDBits[24*21 + 5] = 0x44 + (m_pLCDBits[24*21 + 5] & 3); //R
			m_pLCDBits[24*22 + 5] = 0x6c + (m_pLCDBits[24*22 + 5] & 3); //A
			m_pLCDBits[24*23 + 5] = 0x54 + (m_pLCDBits[24*23 + 5] & 3); //D
			m_pLCDBits[24*24 + 5] = 0x44 + (m_pLCDBits[24*24 + 5] & 3); //.
		}
	};

	class disp_25_2 implements DisplayIcon {
		/**
		 * Writes column 12 of rows 20 and 21 (cells 492 and 516). Cell 516 is also written by
		 * disp_24_2 before this handler and by disp_25_3 after it; starting from 0 it goes 0x40,
		 * 0x7e, then 0x7f.
		 */
		public void disIcon_impl() {
			// Display 25 and row is 2
			// The icons are "2nd", "hyp"

			// icon "2nd"
			m_pLCDBits[24*20 + 12] = 0x7f + (m_pLCDBits[24*20 + 12] & 0x80);

			// icon "hyp"
			m_pLCDBits[24*21 + 12] = 0x3e + (m_pLCDBits[24*21 + 12] & 0xc1);
		}
	};

	class disp_25_3 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 25 and row is 3
			// The icons are "M1", "M2", "M3", "M4", "M5", "M6"

			// icon "M1"
			m_pLCDBits[24*21 + 12] = 0x01 + (m_pLCDBits[24*21 + 12] & 0xfe); //M top
			// Rows 22-25 take bits 0-1 of column 12, and rows 21 and 26 take bit 0 only.
			m_pLCDBits[24*22 + 12] = 0x03 + (m_pLCDBits[24*22 + 12] & 0xfc);
			m_pLCDBits[24*23 + 12] = 0x03 + (m_pLCDBits[24*23 + 12] & 0xfc);
			m_pLCDBits[24*24 + 12] = 0x03 + (m_pLCDBits[24*24 + 12] & 0xfc);
			m_pLCDBits[24*25 + 12] = 0x03 + (m_pLCDBits[24*25 + 12] & 0xfc);
			m_pLCDBits[24*26 + 12] = 0x01 + (m_pLCDBits[24*26 + 12] & 0xfe); //M bottom
		}
	};

	class disp_25_4 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 25 and row is 4
			// The icons are "M1", "M2", "M3", "M4", "M5", "M6"

			// icon "M1"
			m_pLCDBits[24*28 + 12] = 0x01 + (m_pLCDBits[24*28 + 12] & 0xfe); //M top
			// Same bits as disp_25_3, seven rows lower, in rows 28-33 of column 12.
			m_pLCDBits[24*29 + 12] = 0x03 + (m_pLCDBits[24*29 + 12] & 0xfc);
			m_pLCDBits[24*30 + 12] = 0x03 + (m_pLCDBits[24*30 + 12] & 0xfc);
			m_pLCDBits[24*31 + 12] = 0x03 + (m_pLCDBits[24*31 + 12] & 0xfc);
			m_pLCDBits[24*32 + 12] = 0x03 + (m_pLCDBits[24*32 + 12] & 0xfc);
			m_pLCDBits[24*33 + 12] = 0x01 + (m_pLCDBits[24*33 + 12] & 0xfe); //M bottom
		}
	};


	/**
	 * Both patterns are 0x60 under mask 0x9f, so only bits 5 and 6 change.
	 */
	class disp_25_5 implements DisplayIcon {
		/**
		 * Writes cells 757 and 781, column 13 of rows 31 and 32. disp_26_4 later adds bits 2-3 to
		 * those cells, and both masks keep each other's bits, so 0x60 becomes 0x6c.
		 */
		public void disIcon_impl() {
			// Display 25 and row is 5
			// The icons are "^", "g"

			// icon "Î§"
			m_pLCDBits[24*31 + 13] = 0x60 + (m_pLCDBits[24*31 + 13] & 0x9f);

			// icon "g"
			m_pLCDBits[24*32 + 13] = 0x60 + (m_pLCDBits[24*32 + 13] & 0x9f);
		}
	};

	class disp_25_6 implements DisplayIcon {
		/**
		 * Column 13 of rows 34-37: bits 5-6 in the first two rows, then bit 5 alone in row 36 and
		 * bit 6 alone in row 37.
		 */
		public void disIcon_impl() {
			// Display 25 and row is 6
			// The icons are "D", ">", "sto", "rcl"

			// icon "e"
			m_pLCDBits[24*34 + 13] = 0x60 + (m_pLCDBits[24*34 + 13] & 0x9f);

			// icon "o"
			m_pLCDBits[24*35 + 13] = 0x60 + (m_pLCDBits[24*35 + 13] & 0x9f);

			// icon "rcl"
			m_pLCDBits[24*36 + 13] = 0x20 + (m_pLCDBits[24*36 + 13] & 0xdf);

			// icon "sto"
			m_pLCDBits[24*37 + 13] = 0x40 + (m_pLCDBits[24*37 + 13] & 0xbf);
		}
	};

	class disp_26_2 implements DisplayIcon {
		/**
		 * Column 13 of rows 21-26, bits 2-3, with bit 3 alone at the ends. disp_26_3 finishes cell
		 * 637 (row 26): its mask 0xf8 keeps bit 3, so 0x08 becomes 0x0f.
		 */
		public void disIcon_impl() {
			// Display 26 and row is 2
			// The icons are "Fix", "TAB", "End", "Begin", "DEL", "STAT"

			// icon "Fix"
			m_pLCDBits[24*21 + 13] = 0x08 + (m_pLCDBits[24*21 + 13] & 0xf7); //F top
			m_pLCDBits[24*22 + 13] = 0x0c + (m_pLCDBits[24*22 + 13] & 0xf3);
			m_pLCDBits[24*23 + 13] = 0x0c + (m_pLCDBits[24*23 + 13] & 0xf3);
			m_pLCDBits[24*24 + 13] = 0x0c + (m_pLCDBits[24*24 + 13] & 0xf3);
			m_pLCDBits[24*25 + 13] = 0x0c + (m_pLCDBits[24*25 + 13] & 0xf3);
			m_pLCDBits[24*26 + 13] = 0x08 + (m_pLCDBits[24*26 + 13] & 0xf7); //F bottom
		}
	};

	class disp_26_3 implements DisplayIcon {
		/**
		 * Writes rows 26-28 across columns 13 and 14: the low bits of 13 and the high bits of 14.
		 * Row 28's cell 685 is written again by disp_26_4 afterwards, so 0x07 becomes 0x0f.
		 */
		public void disIcon_impl() {
			// Display 26 and row is 3
			// The icons are "<<", "X->M", "O->N"

			// icon "<<"
			m_pLCDBits[24*26 + 13] = 0x07 + (m_pLCDBits[24*26 + 13] & 0xf8); //<
			m_pLCDBits[24*27 + 13] = 0x0f + (m_pLCDBits[24*27 + 13] & 0xf0);

			m_pLCDBits[24*28 + 13] = 0x07 + (m_pLCDBits[24*28 + 13] & 0xf8);
			m_pLCDBits[24*26 + 14] = 0xc0 + (m_pLCDBits[24*26 + 14] & 0x3f); //<
			m_pLCDBits[24*27 + 14] = 0xe0 + (m_pLCDBits[24*27 + 14] & 0x1f);

			m_pLCDBits[24*28 + 14] = 0xc0 + (m_pLCDBits[24*28 + 14] & 0x3f);
		}
	};

	class disp_26_4 implements DisplayIcon {
		/**
		 * Column 13 of rows 28-33 in the same layout as disp_26_2. Cells 757 and 781 also carry
		 * the bits 5-6 from disp_25_5, kept by mask 0xf3.
		 */
		public void disIcon_impl() {
			// Display 26 and row is 4
			// The icons are "A<->J", "ANS", "NOT", "OR", "XOR", "AND"

			// icon "NOT"
			m_pLCDBits[24*28 + 13] = 0x08 + (m_pLCDBits[24*28 + 13] & 0xf7); //N top
			m_pLCDBits[24*29 + 13] = 0x0c + (m_pLCDBits[24*29 + 13] & 0xf3);
			m_pLCDBits[24*30 + 13] = 0x0c + (m_pLCDBits[24*30 + 13] & 0xf3);
			m_pLCDBits[24*31 + 13] = 0x0c + (m_pLCDBits[24*31 + 13] & 0xf3);
			m_pLCDBits[24*32 + 13] = 0x0c + (m_pLCDBits[24*32 + 13] & 0xf3);
			m_pLCDBits[24*33 + 13] = 0x08 + (m_pLCDBits[24*33 + 13] & 0xf7); //N bottom
		}
	};

	class disp_26_5 implements DisplayIcon {
		/**
		 * Writes rows 33-34 of columns 13 and 14. Cell 805 carries bit 3 from disp_26_4, so 0x08
		 * becomes 0x0f.
		 */
		public void disIcon_impl() {
			// Display 26 and row is 5
			// The icons are "SUM", "PROD", "(", ")"

			// icon ")"
			m_pLCDBits[24*33 + 13] = 0x07 + (m_pLCDBits[24*33 + 13] & 0xf8); //)
			m_pLCDBits[24*34 + 13] = 0x0f + (m_pLCDBits[24*34 + 13] & 0xf0);
			m_pLCDBits[24*33 + 14] = 0xc0 + (m_pLCDBits[24*33 + 14] & 0x3f); //)
			m_pLCDBits[24*34 + 14] = 0xe0 + (m_pLCDBits[24*34 + 14] & 0x1f);
		}
	};

	class disp_27_1 implements DisplayIcon {
		/**
		 * Writes rows 5-9 of columns 12 and 13. In rows 5, 8 and 9, the column-13 write adds 0x00
		 * under mask 0x3f, which sets nothing and clears bits 6-7. disp_29_1 runs later on the
		 * same column and replaces bits 0-5, so with both on cell 133 reads 0x08 and cell 157
		 * reads 0x88.
		 */
		public void disIcon_impl() {
			// Display 27 and row is 1
			// The icons are matrix editor: top, top right, bottom right, bottom, bottom left

			// icon top
			m_pLCDBits[24*5 + 12] = 0x01 + (m_pLCDBits[24*5 + 12] & 0xf0);
			m_pLCDBits[24*5 + 13] = 0x00 + (m_pLCDBits[24*5 + 13] & 0x3f);

			// icon top right
			m_pLCDBits[24*6 + 12] = 0x03 + (m_pLCDBits[24*6 + 12] & 0xf0);
			m_pLCDBits[24*6 + 13] = 0x80 + (m_pLCDBits[24*6 + 13] & 0x3f);

			// icon bottom right
			m_pLCDBits[24*7 + 12] = 0x07 + (m_pLCDBits[24*7 + 12] & 0xf0);
			m_pLCDBits[24*7 + 13] = 0xc0 + (m_pLCDBits[24*7 + 13] & 0x3f);

			// icon bottom
			m_pLCDBits[24*8 + 12] = 0x01 + (m_pLCDBits[24*8 + 12] & 0xf0);
			m_pLCDBits[24*8 + 13] = 0x00 + (m_pLCDBits[24*8 + 13] & 0x3f);

			// icon bottom left
			m_pLCDBits[24*9 + 12] = 0x01 + (m_pLCDBits[24*9 + 12] & 0xf0);
			m_pLCDBits[24*9 + 13] = 0x00 + (m_pLCDBits[24*9 + 13] & 0x3f);
		}
	};

	class disp_27_2 implements DisplayIcon {
		/**
		 * Writes rows 20-21 across columns 13 and 14: the low bits of 13 and the high bits of 14,
		 * as disp_26_3 does lower down.
		 */
		public void disIcon_impl() {
			// Display 27 and row is 2
			// The icons are "[", "{", "]", "}"

			// icon "{"
			m_pLCDBits[24*20 + 13] = 0x0f + (m_pLCDBits[24*20 + 13] & 0xf0); //[
			m_pLCDBits[24*21 + 13] = 0x07 + (m_pLCDBits[24*21 + 13] & 0xf8);

			m_pLCDBits[24*20 + 14] = 0xe0 + (m_pLCDBits[24*20 + 14] & 0x1f);
			m_pLCDBits[24*21 + 14] = 0xc0 + (m_pLCDBits[24*21 + 14] & 0x3f);
		}
	};

	class disp_27_3 implements DisplayIcon {
		/**
		 * Column 14 of rows 21-26, bits 5-6. Cell 518 (row 21) is also written by disp_27_2 before
		 * and by disp_28_2 after: 0xc0, then 0xe0, then 0xe1.
		 */
		public void disIcon_impl() {
			// Display 27 and row is 3
			// The icons are "MATRIX", "MEM", "ZERO", "ONE", "TWO", "THREE"

			// icon "TWO"
			m_pLCDBits[24*21 + 14] = 0x20 + (m_pLCDBits[24*21 + 14] & 0xdf);
			m_pLCDBits[24*22 + 14] = 0x60 + (m_pLCDBits[24*22 + 14] & 0x9f);
			m_pLCDBits[24*23 + 14] = 0x60 + (m_pLCDBits[24*23 + 14] & 0x9f);
			m_pLCDBits[24*24 + 14] = 0x60 + (m_pLCDBits[24*24 + 14] & 0x9f);
			m_pLCDBits[24*25 + 14] = 0x60 + (m_pLCDBits[24*25 + 14] & 0x9f);
			m_pLCDBits[24*26 + 14] = 0x20 + (m_pLCDBits[24*26 + 14] & 0xdf);
		}
	};

	class disp_27_4 implements DisplayIcon {
		/**
		 * Same bits as disp_27_3 in rows 28-33. Cell 686 follows the same sequence: 0xc0 from
		 * disp_26_3, 0xe0 here, and 0xe1 after disp_28_4.
		 */
		public void disIcon_impl() {
			// Display 27 and row is 4
			// The icons are "FIVE", "SIX", "SEVEN", "EIGHT", "NINE"

			// icon "SIX"
			m_pLCDBits[24*28 + 14] = 0x20 + (m_pLCDBits[24*28 + 14] & 0xdf);
			m_pLCDBits[24*29 + 14] = 0x60 + (m_pLCDBits[24*29 + 14] & 0x9f);
			m_pLCDBits[24*30 + 14] = 0x60 + (m_pLCDBits[24*30 + 14] & 0x9f);
			m_pLCDBits[24*31 + 14] = 0x60 + (m_pLCDBits[24*31 + 14] & 0x9f);
			m_pLCDBits[24*32 + 14] = 0x60 + (m_pLCDBits[24*32 + 14] & 0x9f);
			m_pLCDBits[24*33 + 14] = 0x20 + (m_pLCDBits[24*33 + 14] & 0xdf);
		}
	};

	class disp_27_5 implements DisplayIcon {
		/**
		 * Sets bits 2-3 of column 14 in rows 31-32. Cell 758 goes 0x60 after disp_27_4, 0x6c here,
		 * and 0x6d after disp_28_4.
		 */
		public void disIcon_impl() {
			// Display 27 and row is 5
			// The icons are "+", "-"

			// icon "-"
			m_pLCDBits[24*31 + 14] = 0x0c + (m_pLCDBits[24*31 + 14] & 0xf3); //-
			m_pLCDBits[24*32 + 14] = 0x0c + (m_pLCDBits[24*32 + 14] & 0xf3); //-
		}
	};

	class disp_27_6 implements DisplayIcon {
		/**
		 * Column 14 of rows 34-37. Cell 830 also gets bit 0 from disp_28_5 later, so 0x0c becomes
		 * 0x0d.
		 */
		public void disIcon_impl() {
			// Display 27 and row is 6
			// The icons are CST, VAR, FUNC, CNST, COMP, UNIT

			// icon COMP
			m_pLCDBits[24*34 + 14] = 0x0c + (m_pLCDBits[24*34 + 14] & 0xf3); //c
			m_pLCDBits[24*35 + 14] = 0x0c + (m_pLCDBits[24*35 + 14] & 0xf3); //o
			m_pLCDBits[24*36 + 14] = 0x04 + (m_pLCDBits[24*36 + 14] & 0xfb); //m
			m_pLCDBits[24*37 + 14] = 0x08 + (m_pLCDBits[24*37 + 14] & 0xf7); //p
		}
	};

	class disp_28_2 implements DisplayIcon {
		/**
		 * Sets bit 0 of column 14 in rows 21-26, then bit 7 of column 15 in rows 22-25 only.
		 * disp_29_3 later adds bits 2-3 to cell 543, so 0x80 becomes 0x8c.
		 */
		public void disIcon_impl() {
			// Display 28 and row is 2
			// The icons are "F<->D", "cst->t", "t->var", "var->cst"

			// icon "F<->D"
			m_pLCDBits[24*21 + 14] = 0x01 + (m_pLCDBits[24*21 + 14] & 0xfe); //F
			m_pLCDBits[24*22 + 14] = 0x01 + (m_pLCDBits[24*22 + 14] & 0xfe);
			m_pLCDBits[24*23 + 14] = 0x01 + (m_pLCDBits[24*23 + 14] & 0xfe);
			m_pLCDBits[24*24 + 14] = 0x01 + (m_pLCDBits[24*24 + 14] & 0xfe);
			m_pLCDBits[24*25 + 14] = 0x01 + (m_pLCDBits[24*25 + 14] & 0xfe);
			m_pLCDBits[24*26 + 14] = 0x01 + (m_pLCDBits[24*26 + 14] & 0xfe);

			m_pLCDBits[24*22 + 15] = 0x80 + (m_pLCDBits[24*22 + 15] & 0x7f); //D
			m_pLCDBits[24*23 + 15] = 0x80 + (m_pLCDBits[24*23 + 15] & 0x7f);
			m_pLCDBits[24*24 + 15] = 0x80 + (m_pLCDBits[24*24 + 15] & 0x7f);
			m_pLCDBits[24*25 + 15] = 0x80 + (m_pLCDBits[24*25 + 15] & 0x7f);

		}
	};

	class disp_28_3 implements DisplayIcon {
		/**
		 * Cell 639 (24*26+15) later gets bit 2 from disp_29_3, whose mask keeps bits 3-7 from
		 * here, so 0xf8 becomes 0xfc. Cell 662 keeps the 0xe0 from disp_26_3 and becomes 0xe1.
		 */
		public void disIcon_impl() {
			// Display 28 and row is 3
			// The icons are "sin", "cos", "tan"

			// icon "sin"
			m_pLCDBits[24*27 + 14] = 0x01 + (m_pLCDBits[24*27 + 14] & 0xfe); //s
			m_pLCDBits[24*26 + 15] = 0xf8 + (m_pLCDBits[24*26 + 15] & 0x07); //i
			m_pLCDBits[24*27 + 15] = 0xfc + (m_pLCDBits[24*27 + 15] & 0x03); //n
			m_pLCDBits[24*28 + 15] = 0xf8 + (m_pLCDBits[24*28 + 15] & 0x07);
		}
	};

	class disp_28_4 implements DisplayIcon {
		/**
		 * Bit 0 of column 14 in rows 28-33, and bit 7 of column 15 in rows 29-32. disp_29_4 later
		 * adds bits 2-3 to cell 711, so 0x80 becomes 0x8c.
		 */
		public void disIcon_impl() {
			// Display 28 and row is 4
			// The icons are "d/c<->Frac", "Deg", "Dic", "Fac", "Rand", "Rann"

			// icon "d/c<->Frac"
			m_pLCDBits[24*28 + 14] = 0x01 + (m_pLCDBits[24*28 + 14] & 0xfe); //d
			m_pLCDBits[24*29 + 14] = 0x01 + (m_pLCDBits[24*29 + 14] & 0xfe);
			m_pLCDBits[24*30 + 14] = 0x01 + (m_pLCDBits[24*30 + 14] & 0xfe);
			m_pLCDBits[24*31 + 14] = 0x01 + (m_pLCDBits[24*31 + 14] & 0xfe);
			m_pLCDBits[24*32 + 14] = 0x01 + (m_pLCDBits[24*32 + 14] & 0xfe);
			m_pLCDBits[24*33 + 14] = 0x01 + (m_pLCDBits[24*33 + 14] & 0xfe);

			m_pLCDBits[24*29 + 15] = 0x80 + (m_pLCDBits[24*29 + 15] & 0x7f); ///
			m_pLCDBits[24*30 + 15] = 0x80 + (m_pLCDBits[24*30 + 15] & 0x7f);
			m_pLCDBits[24*31 + 15] = 0x80 + (m_pLCDBits[24*31 + 15] & 0x7f);
			m_pLCDBits[24*32 + 15] = 0x80 + (m_pLCDBits[24*32 + 15] & 0x7f);
		}
	};


    class disp_28_5 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Writes rows 33-34 across columns 14 and 15. Cells 807 and 831 are shared with
            // disp_29_4 and disp_29_6: 807 goes 0xf8 then 0xfc, and 831 goes 0xfc then 0xfd.
            m_pLCDBits[830] = 1 + (m_pLCDBits[830] & 0xfe);
            m_pLCDBits[807] = 248 + (m_pLCDBits[807] & 7);
            m_pLCDBits[831] = 252 + (m_pLCDBits[831] & 3);
        }

    }

    class disp_29_1 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Column 13 of rows 5-9. Mask 0xc0 keeps bits 6-7, which disp_27_1 may have set or
            // cleared, and replaces bits 0-5 with this pattern.
            m_pLCDBits[133] = 8 + (m_pLCDBits[133] & 0xc0);
            m_pLCDBits[157] = 8 + (m_pLCDBits[157] & 0xc0);
            m_pLCDBits[181] = 62 + (m_pLCDBits[181] & 0xc0);
            m_pLCDBits[205] = 28 + (m_pLCDBits[205] & 0xc0);
            m_pLCDBits[229] = 8 + (m_pLCDBits[229] & 0xc0);
        }

    }

    class disp_29_2 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Rows 20-21: bit 0 of column 14 (cell 494) plus the high bits of column 15 (cells 495
            // and 519).
            m_pLCDBits[494] = 1 + (m_pLCDBits[494] & 0xfe);
            m_pLCDBits[495] = 252 + (m_pLCDBits[495] & 3);
            m_pLCDBits[519] = 248 + (m_pLCDBits[519] & 7);
        }

    }

    class disp_29_3 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Column 15 of rows 21-26, bits 2-3. Cell 519 keeps the bits 3-7 written by disp_29_2,
            // so 0xf8 becomes 0xfc.
            m_pLCDBits[519] = 4 + (m_pLCDBits[519] & 0xfb);
            m_pLCDBits[543] = 12 + (m_pLCDBits[543] & 0xf3);
            m_pLCDBits[567] = 12 + (m_pLCDBits[567] & 0xf3);
            m_pLCDBits[591] = 12 + (m_pLCDBits[591] & 0xf3);
            m_pLCDBits[615] = 12 + (m_pLCDBits[615] & 0xf3);
            m_pLCDBits[639] = 4 + (m_pLCDBits[639] & 0xfb);
        }

    }

    class disp_29_4 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            m_pLCDBits[687] = 4 + (m_pLCDBits[687] & 0xfb);
            m_pLCDBits[711] = 12 + (m_pLCDBits[711] & 0xf3);
            m_pLCDBits[735] = 12 + (m_pLCDBits[735] & 0xf3);
            m_pLCDBits[759] = 12 + (m_pLCDBits[759] & 0xf3);
            m_pLCDBits[783] = 12 + (m_pLCDBits[783] & 0xf3);
            m_pLCDBits[807] = 4 + (m_pLCDBits[807] & 0xfb);
        }

    }

    class disp_29_5 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Writes rows 31-32 across columns 15 and 16. Cell 760 collects bits from three
            // handlers in slot order: 0x80 here, 0xb0 after disp_30_4, and 0xb1 after disp_31_4.
            m_pLCDBits[759] = 1 + (m_pLCDBits[759] & 0xfe);
            m_pLCDBits[783] = 1 + (m_pLCDBits[783] & 0xfe);
            m_pLCDBits[760] = 128 + (m_pLCDBits[760] & 0x7f);
            m_pLCDBits[784] = 128 + (m_pLCDBits[784] & 0x7f);
        }

    }

    class disp_29_6 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Rows 34-37 across columns 15 and 16. Cell 832 later receives bits 0-5 from
            // disp_30_5, whose mask 0xc0 keeps bit 7, so 0x80 becomes 0xbf.
            m_pLCDBits[831] = 1 + (m_pLCDBits[831] & 0xfe);
            m_pLCDBits[855] = 1 + (m_pLCDBits[855] & 0xfe);
            m_pLCDBits[832] = 128 + (m_pLCDBits[832] & 0x7f);
            m_pLCDBits[856] = 128 + (m_pLCDBits[856] & 0x7f);
            m_pLCDBits[880] = 128 + (m_pLCDBits[880] & 0x7f);
            m_pLCDBits[903] = 1 + (m_pLCDBits[903] & 0xfe);
        }

    }

    class disp_30_2 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Column 16 of rows 21-26, bits 4-5, with bit 5 alone at the ends. disp_31_2 later
            // fills the low bits of cell 520, so 0x20 becomes 0x3f.
            m_pLCDBits[520] = 32 + (m_pLCDBits[520] & 0xdf);
            m_pLCDBits[544] = 48 + (m_pLCDBits[544] & 0xcf);
            m_pLCDBits[568] = 48 + (m_pLCDBits[568] & 0xcf);
            m_pLCDBits[592] = 48 + (m_pLCDBits[592] & 0xcf);
            m_pLCDBits[616] = 48 + (m_pLCDBits[616] & 0xcf);
            m_pLCDBits[640] = 32 + (m_pLCDBits[640] & 0xdf);
        }

    }

    class disp_30_3 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Writes rows 26-28 of column 16, plus bit 7 of column 17 in row 27 only (cell 665).
            // Cell 640 keeps bit 5 from disp_30_2, giving 0x3f. disp_32_3 later adds bits 0-2 to
            // cell 665, making 0x87.
            m_pLCDBits[640] = 31 + (m_pLCDBits[640] & 0xe0);
            m_pLCDBits[664] = 63 + (m_pLCDBits[664] & 0xc0);
            m_pLCDBits[688] = 31 + (m_pLCDBits[688] & 0xe0);
            m_pLCDBits[665] = 128 + (m_pLCDBits[665] & 0x7f);
        }

    }

    class disp_30_4 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            m_pLCDBits[688] = 32 + (m_pLCDBits[688] & 0xdf);
            m_pLCDBits[712] = 48 + (m_pLCDBits[712] & 0xcf);
            m_pLCDBits[736] = 48 + (m_pLCDBits[736] & 0xcf);
            m_pLCDBits[760] = 48 + (m_pLCDBits[760] & 0xcf);
            m_pLCDBits[784] = 48 + (m_pLCDBits[784] & 0xcf);
            m_pLCDBits[808] = 32 + (m_pLCDBits[808] & 0xdf);
        }

    }

    class disp_30_5 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Cell 808 keeps bit 5 from disp_30_4, so 0x20 becomes 0x3f. Cell 833 gets bit 7, to
            // which disp_31_6 and disp_32_5 add further bits later.
            m_pLCDBits[808] = 31 + (m_pLCDBits[808] & 0xe0);
            m_pLCDBits[832] = 63 + (m_pLCDBits[832] & 0xc0);
            m_pLCDBits[833] = 128 + (m_pLCDBits[833] & 0x7f);
        }

    }

    class disp_31_1 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Writes rows 5-9 of columns 14 and 15. Column 14 is stored whole, and column 15 keeps
            // its low nibble, which disp_33_1 fills later: with both on, cell 135 reads 0x8a.
            m_pLCDBits[134] = 206;
            m_pLCDBits[135] = 128 + (m_pLCDBits[135] & 0xf);
            m_pLCDBits[158] = 168;
            m_pLCDBits[159] = 128 + (m_pLCDBits[159] & 0xf);
            m_pLCDBits[182] = 174;
            m_pLCDBits[183] = 128 + (m_pLCDBits[183] & 0xf);
            m_pLCDBits[206] = 168;
            m_pLCDBits[207] = 128 + (m_pLCDBits[207] & 0xf);
            m_pLCDBits[230] = 206;
            m_pLCDBits[231] = 224 + (m_pLCDBits[231] & 0xf);
        }

    }

    class disp_31_2 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            m_pLCDBits[496] = 63 + (m_pLCDBits[496] & 0xc0);
            m_pLCDBits[520] = 31 + (m_pLCDBits[520] & 0xe0);
            m_pLCDBits[497] = 128 + (m_pLCDBits[497] & 0x7f);
        }

    }

    class disp_31_3 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Sets bit 0 of column 16 in rows 22-25 and bit 7 of column 17 in rows 21-26. Cell 521
            // goes 0x80 here, 0x84 after disp_32_2, and 0x87 after disp_33_2.
            m_pLCDBits[544] = 1 + (m_pLCDBits[544] & 0xfe);
            m_pLCDBits[568] = 1 + (m_pLCDBits[568] & 0xfe);
            m_pLCDBits[592] = 1 + (m_pLCDBits[592] & 0xfe);
            m_pLCDBits[616] = 1 + (m_pLCDBits[616] & 0xfe);
            m_pLCDBits[521] = 128 + (m_pLCDBits[521] & 0x7f);
            m_pLCDBits[545] = 128 + (m_pLCDBits[545] & 0x7f);
            m_pLCDBits[569] = 128 + (m_pLCDBits[569] & 0x7f);
            m_pLCDBits[593] = 128 + (m_pLCDBits[593] & 0x7f);
            m_pLCDBits[617] = 128 + (m_pLCDBits[617] & 0x7f);
            m_pLCDBits[641] = 128 + (m_pLCDBits[641] & 0x7f);
        }

    }

    class disp_31_4 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            m_pLCDBits[712] = 1 + (m_pLCDBits[712] & 0xfe);
            m_pLCDBits[736] = 1 + (m_pLCDBits[736] & 0xfe);
            m_pLCDBits[760] = 1 + (m_pLCDBits[760] & 0xfe);
            m_pLCDBits[784] = 1 + (m_pLCDBits[784] & 0xfe);
            m_pLCDBits[689] = 128 + (m_pLCDBits[689] & 0x7f);
            m_pLCDBits[713] = 128 + (m_pLCDBits[713] & 0x7f);
            m_pLCDBits[737] = 128 + (m_pLCDBits[737] & 0x7f);
            m_pLCDBits[761] = 128 + (m_pLCDBits[761] & 0x7f);
            m_pLCDBits[785] = 128 + (m_pLCDBits[785] & 0x7f);
            m_pLCDBits[809] = 128 + (m_pLCDBits[809] & 0x7f);
        }

    }

    class disp_31_5 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Sets bits 4-5 of column 17 in rows 31-32. Cell 761 goes 0x80 from disp_31_4, 0xb0
            // here, and 0xb6 after disp_32_4.
            m_pLCDBits[761] = 48 + (m_pLCDBits[761] & 0xcf);
            m_pLCDBits[785] = 48 + (m_pLCDBits[785] & 0xcf);
        }

    }

    class disp_31_6 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Column 17 of rows 34-37. Cell 833 goes 0x80 from disp_30_5, 0xb0 here, and 0xb7
            // after disp_32_5.
            m_pLCDBits[833] = 48 + (m_pLCDBits[833] & 0xcf);
            m_pLCDBits[857] = 48 + (m_pLCDBits[857] & 0xcf);
            m_pLCDBits[881] = 16 + (m_pLCDBits[881] & 0xef);
            m_pLCDBits[905] = 32 + (m_pLCDBits[905] & 0xdf);
        }

    }

    class disp_32_2 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Column 17 of rows 21-26, bits 1-2, with bit 2 alone at the ends. Mask 0xfb keeps the
            // bit 7 that disp_31_3 set in cells 521 and 641.
            m_pLCDBits[521] = 4 + (m_pLCDBits[521] & 0xfb);
            m_pLCDBits[545] = 6 + (m_pLCDBits[545] & 0xf9);
            m_pLCDBits[569] = 6 + (m_pLCDBits[569] & 0xf9);
            m_pLCDBits[593] = 6 + (m_pLCDBits[593] & 0xf9);
            m_pLCDBits[617] = 6 + (m_pLCDBits[617] & 0xf9);
            m_pLCDBits[641] = 4 + (m_pLCDBits[641] & 0xfb);
        }

    }

    class disp_32_3 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Writes rows 26-28 across columns 17 and 18. Cell 641 has bit 7 from disp_31_3 and
            // bit 2 from disp_32_2, so it goes 0x80, 0x84, then 0x87.
            m_pLCDBits[641] = 3 + (m_pLCDBits[641] & 0xfc);
            m_pLCDBits[665] = 7 + (m_pLCDBits[665] & 0xf8);
            m_pLCDBits[689] = 3 + (m_pLCDBits[689] & 0xfc);
            m_pLCDBits[642] = 224 + (m_pLCDBits[642] & 0x1f);
            m_pLCDBits[666] = 240 + (m_pLCDBits[666] & 0xf);
            m_pLCDBits[690] = 224 + (m_pLCDBits[690] & 0x1f);
        }

    }

    class disp_32_4 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            m_pLCDBits[689] = 4 + (m_pLCDBits[689] & 0xfb);
            m_pLCDBits[713] = 6 + (m_pLCDBits[713] & 0xf9);
            m_pLCDBits[737] = 6 + (m_pLCDBits[737] & 0xf9);
            m_pLCDBits[761] = 6 + (m_pLCDBits[761] & 0xf9);
            m_pLCDBits[785] = 6 + (m_pLCDBits[785] & 0xf9);
            m_pLCDBits[809] = 4 + (m_pLCDBits[809] & 0xfb);
        }

    }


	/**
	 * Display manager for the TI 4-function calculator. The DisplayIcon inner classes below
	 * update bit patterns in the shared LCD buffer to switch individual calculator icons on.
	 */

    class disp_32_5 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Written with the mask first and the pattern second, which adds the same
            // non-overlapping bits as the pattern-first handlers. Cell 834 later gets bits 1-2
            // from disp_33_6, so 0xf0 becomes 0xf6.
            m_pLCDBits[809] = (m_pLCDBits[809] & 0xfc) + 0x03;
            m_pLCDBits[833] = (m_pLCDBits[833] & 0xf8) + 0x07;
            m_pLCDBits[810] = (m_pLCDBits[810] & 0x1f) + 0xe0;
            m_pLCDBits[834] = (m_pLCDBits[834] & 0x0f) + 0xf0;
        }
    }

    class disp_33_1 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Writes rows 5-9 of columns 15 and 16. Each column-16 pattern is even, so mask 0x01
            // keeps bit 0 for disp_37_2 to set later: cell 136 reads 0x4c here and 0x4d after
            // that.
            m_pLCDBits[135] = (m_pLCDBits[135] & 0xf0) + 0x0a;
            m_pLCDBits[136] = (m_pLCDBits[136] & 0x01) + 0x4c;
            m_pLCDBits[159] = (m_pLCDBits[159] & 0xf0) + 0x0b;
            m_pLCDBits[160] = (m_pLCDBits[160] & 0x01) + 0x50;
            m_pLCDBits[183] = (m_pLCDBits[183] & 0xf0) + 0x0a;
            m_pLCDBits[184] = (m_pLCDBits[184] & 0x01) + 0xc8;
            m_pLCDBits[207] = (m_pLCDBits[207] & 0xf0) + 0x0a;
            m_pLCDBits[208] = (m_pLCDBits[208] & 0x01) + 0x44;
            m_pLCDBits[231] = (m_pLCDBits[231] & 0xf0) + 0x0a;
            m_pLCDBits[232] = (m_pLCDBits[232] & 0x01) + 0x58;
        }
    }

    class disp_33_2 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Cell 497 keeps bit 7 from disp_31_2, so 0x80 becomes 0x87. Cell 521 finishes its
            // sequence at 0x87, and cell 522 gets bits 5-7, which disp_33_3 keeps.
            m_pLCDBits[497] = (m_pLCDBits[497] & 0xf8) + 0x07;
            m_pLCDBits[521] = (m_pLCDBits[521] & 0xfc) + 0x03;
            m_pLCDBits[498] = (m_pLCDBits[498] & 0x0f) + 0xf0;
            m_pLCDBits[522] = (m_pLCDBits[522] & 0x1f) + 0xe0;
        }
    }

    class disp_33_3 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Column 18 of rows 21-26, bits 4-5, with bit 4 alone at the ends. Cell 522 already
            // holds 0xe0 from disp_33_2, so it becomes 0xf0.
            m_pLCDBits[522] = (m_pLCDBits[522] & 0xef) + 0x10;
            m_pLCDBits[546] = (m_pLCDBits[546] & 0xcf) + 0x30;
            m_pLCDBits[570] = (m_pLCDBits[570] & 0xcf) + 0x30;
            m_pLCDBits[594] = (m_pLCDBits[594] & 0xcf) + 0x30;
            m_pLCDBits[618] = (m_pLCDBits[618] & 0xcf) + 0x30;
            m_pLCDBits[642] = (m_pLCDBits[642] & 0xef) + 0x10;
        }
    }

    class disp_33_4 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            m_pLCDBits[690] = (m_pLCDBits[690] & 0xef) + 0x10;
            m_pLCDBits[714] = (m_pLCDBits[714] & 0xcf) + 0x30;
            m_pLCDBits[738] = (m_pLCDBits[738] & 0xcf) + 0x30;
            m_pLCDBits[762] = (m_pLCDBits[762] & 0xcf) + 0x30;
            m_pLCDBits[786] = (m_pLCDBits[786] & 0xcf) + 0x30;
            m_pLCDBits[810] = (m_pLCDBits[810] & 0xef) + 0x10;
        }
    }

    class disp_33_5 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            m_pLCDBits[762] = (m_pLCDBits[762] & 0xf9) + 0x06;
            // Sets bits 1-2 of column 18 in rows 31-32. Cells 762 and 786 carry bits 4-5 from
            // disp_33_4, so 0x30 becomes 0x36.
            m_pLCDBits[786] = (m_pLCDBits[786] & 0xf9) + 0x06;
        }
    }

    class disp_33_6 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            m_pLCDBits[834] = (m_pLCDBits[834] & 0xf9) + 0x06;
            m_pLCDBits[858] = (m_pLCDBits[858] & 0xf9) + 0x06;
            m_pLCDBits[882] = (m_pLCDBits[882] & 0xfd) + 0x02;
            m_pLCDBits[906] = (m_pLCDBits[906] & 0xfb) + 0x04;
        }
    }

    class disp_34_2 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Column 19 of rows 21-26, bits 6-7, with bit 7 alone at the ends.
            m_pLCDBits[523] = (m_pLCDBits[523] & 0x7f) + 0x80;
            m_pLCDBits[547] = (m_pLCDBits[547] & 0x3f) + 0xc0;
            m_pLCDBits[571] = (m_pLCDBits[571] & 0x3f) + 0xc0;
            m_pLCDBits[595] = (m_pLCDBits[595] & 0x3f) + 0xc0;
            m_pLCDBits[619] = (m_pLCDBits[619] & 0x3f) + 0xc0;
            m_pLCDBits[643] = (m_pLCDBits[643] & 0x7f) + 0x80;
        }
    }

    class disp_34_3 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Writes rows 26-28 of column 19. Cell 643 goes 0x80 from disp_34_2, then 0xfc here,
            // and 0xfe after disp_35_3.
            m_pLCDBits[643] = (m_pLCDBits[643] & 0x83) + 0x7c;
            m_pLCDBits[667] = (m_pLCDBits[667] & 0x01) + 0xfe;
            m_pLCDBits[691] = (m_pLCDBits[691] & 0x83) + 0x7c;
        }
    }

    class disp_34_4 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            m_pLCDBits[691] = (m_pLCDBits[691] & 0x7f) + 0x80;
            m_pLCDBits[715] = (m_pLCDBits[715] & 0x3f) + 0xc0;
            m_pLCDBits[739] = (m_pLCDBits[739] & 0x3f) + 0xc0;
            m_pLCDBits[763] = (m_pLCDBits[763] & 0x3f) + 0xc0;
            m_pLCDBits[787] = (m_pLCDBits[787] & 0x3f) + 0xc0;
            m_pLCDBits[811] = (m_pLCDBits[811] & 0x7f) + 0x80;
        }
    }

    class disp_34_5 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Cell 811 keeps bit 7 from disp_34_4 through mask 0x83, so 0x80 becomes 0xfc. Cell
            // 835 gets bits 1-7 and keeps only bit 0.
            m_pLCDBits[811] = (m_pLCDBits[811] & 0x83) + 0x7c;
            m_pLCDBits[835] = (m_pLCDBits[835] & 0x01) + 0xfe;
        }
    }

    class disp_35_2 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Cell 523 collects bits from three handlers: 0x80 from disp_34_2, 0xfc here, and 0xfe
            // after disp_35_3.
            m_pLCDBits[499] = (m_pLCDBits[499] & 0x01) + 0xfe;
            m_pLCDBits[523] = (m_pLCDBits[523] & 0x83) + 0x7c;
        }
    }

    class disp_35_3 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            m_pLCDBits[523] = (m_pLCDBits[523] & 0xfd) + 0x02;
            m_pLCDBits[547] = (m_pLCDBits[547] & 0xf9) + 0x06;
            m_pLCDBits[571] = (m_pLCDBits[571] & 0xf9) + 0x06;
            m_pLCDBits[595] = (m_pLCDBits[595] & 0xf9) + 0x06;
            m_pLCDBits[619] = (m_pLCDBits[619] & 0xf9) + 0x06;
            m_pLCDBits[643] = (m_pLCDBits[643] & 0xfd) + 0x02;
        }
    }

    class disp_35_4 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            m_pLCDBits[691] = (m_pLCDBits[691] & 0xfd) + 0x02;
            m_pLCDBits[715] = (m_pLCDBits[715] & 0xf9) + 0x06;
            m_pLCDBits[739] = (m_pLCDBits[739] & 0xf9) + 0x06;
            m_pLCDBits[763] = (m_pLCDBits[763] & 0xf9) + 0x06;
            m_pLCDBits[787] = (m_pLCDBits[787] & 0xf9) + 0x06;
            m_pLCDBits[811] = (m_pLCDBits[811] & 0xfd) + 0x02;
        }
    }

    class disp_35_5 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Sets bits 6-7 of column 20 in rows 31-32 (764 = 24*31+20, 788 = 24*32+20).
            m_pLCDBits[764] = (m_pLCDBits[764] & 0x3f) + 0xc0;
            m_pLCDBits[788] = (m_pLCDBits[788] & 0x3f) + 0xc0;
        }
    }

    class disp_35_6 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Column 20 of rows 34-37: bits 6-7 in the first two rows, then bit 6 alone in row 36
            // and bit 7 alone in row 37.
            m_pLCDBits[836] = (m_pLCDBits[836] & 0x3f) + 0xc0;
            m_pLCDBits[860] = (m_pLCDBits[860] & 0x3f) + 0xc0;
            m_pLCDBits[884] = (m_pLCDBits[884] & 0xbf) + 0x40;
            m_pLCDBits[908] = (m_pLCDBits[908] & 0x7f) + 0x80;
        }
    }

    class disp_36_1 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Stores whole bytes into column 19 of rows 12-16 (307 = 24*12+19), so nothing of the
            // old cell survives. No other handler shown here writes these cells.
            m_pLCDBits[307] = 0x22;
            m_pLCDBits[331] = 0x14;
            m_pLCDBits[355] = 0x7f;
            m_pLCDBits[379] = 0x14;
            m_pLCDBits[403] = 0x22;
        }
    }

    class disp_36_2 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Same scheme at column 17 (305 = 24*12+17), rows 12-16, again replacing every bit of
            // each cell.
            m_pLCDBits[305] = 0x0e;
            m_pLCDBits[329] = 0x32;
            m_pLCDBits[353] = 0xc2;
            m_pLCDBits[377] = 0x32;
            m_pLCDBits[401] = 0x0e;
        }
    }

    class disp_37_1 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Writes rows 5-9 across columns 18 to 20. Column 18 keeps bits 1-7, and column 20
            // keeps bits 0-5. disp_37_2 (slot 298) runs just after this handler (slot 297) and
            // replaces bits 3-7 of column 18, so cell 138 goes 0x01, then 0x49.
            m_pLCDBits[138] = (m_pLCDBits[138] & 0xfe) + 0x01;
            m_pLCDBits[139] = 0x89;
            m_pLCDBits[140] = (m_pLCDBits[140] & 0x3f) + 0x80;
            m_pLCDBits[162] = (m_pLCDBits[162] & 0xfe) + 0x01;
            m_pLCDBits[163] = 0x55;
            m_pLCDBits[164] = (m_pLCDBits[164] & 0x3f) + 0x40;
            m_pLCDBits[186] = (m_pLCDBits[186] & 0xfe) + 0x01;
            m_pLCDBits[187] = 0x55;
            m_pLCDBits[188] = (m_pLCDBits[188] & 0x3f) + 0x40;
            m_pLCDBits[210] = (m_pLCDBits[210] & 0xfe) + 0x01;
            m_pLCDBits[211] = 0x9d;
            m_pLCDBits[212] = (m_pLCDBits[212] & 0x3f) + 0x40;
            m_pLCDBits[234] = (m_pLCDBits[234] & 0xfe) + 0x01;
            m_pLCDBits[235] = 0x63;
            m_pLCDBits[236] = (m_pLCDBits[236] & 0x3f) + 0x80;
        }
    }

    class disp_37_2 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Writes rows 5-9 of columns 16 to 18. Column 16 gets bit 0 beside disp_33_1's bits,
            // column 17 is stored whole, and column 18 keeps bits 0-2 from disp_37_1.
            m_pLCDBits[136] = (m_pLCDBits[136] & 0xfe) + 0x01;
            m_pLCDBits[137] = 0xc7;
            m_pLCDBits[138] = (m_pLCDBits[138] & 0x07) + 0x48;
            m_pLCDBits[160] = (m_pLCDBits[160] & 0xfe) + 0x01;
            m_pLCDBits[161] = 0x28;
            m_pLCDBits[162] = (m_pLCDBits[162] & 0x07) + 0x68;
            m_pLCDBits[184] = (m_pLCDBits[184] & 0xfe) + 0x01;
            m_pLCDBits[185] = 0xcb;
            m_pLCDBits[186] = (m_pLCDBits[186] & 0x07) + 0x58;
            m_pLCDBits[208] = (m_pLCDBits[208] & 0xfe) + 0x01;
            m_pLCDBits[209] = 0x29;
            m_pLCDBits[210] = (m_pLCDBits[210] & 0x07) + 0x48;
            m_pLCDBits[232] = (m_pLCDBits[232] & 0xfe) + 0x01;
            m_pLCDBits[233] = 0xc7;
            m_pLCDBits[234] = (m_pLCDBits[234] & 0x07) + 0x48;
        }
    }



}

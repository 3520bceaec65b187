package com.ti.eps.ngiexamcalc.calcs.ti4function;

import com.ti.eps.ngiexamcalc.calcs.IDisplayManager;

public class TI4FunctionDisplayManager implements IDisplayManager
{
	
	// Icon handlers, indexed by display code; disp_0 leaves the LCD unchanged.
	private final DisplayIcon[] displayfunctbl = new DisplayIcon[304];
	private final CalculatorTI4Function m_calc;
	/**
	 * LCD image with one int per cell, of which the handlers touch only the low 8 bits. Handlers
	 * change cells in place, so each write keeps whatever the masks preserve from earlier writes.
	 */
	private int[] m_pLCDBits;
	
	/**
	 * Builds the dispatch table. A handler's slot number is the display code that selects it, so
	 * moving an entry changes which icon a code draws.
	 */
	public TI4FunctionDisplayManager(CalculatorTI4Function calc)
	{
		// Allocated before any handler can run, because every handler writes into this array.
		this.m_pLCDBits = new int[1080];
		m_calc = calc;

		// For codes below 128, code 8*g + k selects disp_g_k (for example disp_1_1 at 9 and
		// disp_15_7 at 127). Every multiple of 8 maps to disp_0, so k = 0 draws nothing.
		displayfunctbl[0] = new disp_0();
		displayfunctbl[1] = new disp_0_1();
		displayfunctbl[2] = new disp_0_2();
		displayfunctbl[3] = new disp_0_3();
		displayfunctbl[4] = new disp_0();
		displayfunctbl[5] = new disp_0();
		displayfunctbl[6] = new disp_0();
		displayfunctbl[7] = new disp_0();
		displayfunctbl[8] = new disp_0();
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
		// Three consecutive disp_0 slots separate most groups in this range. A code that falls in
		// such a gap leaves the LCD unchanged.
		displayfunctbl[128] = new disp_0();
		displayfunctbl[129] = new disp_0();

		displayfunctbl[130] = new disp_16_2();
		displayfunctbl[131] = new disp_16_3();
		displayfunctbl[132] = new disp_16_4();
		displayfunctbl[133] = new disp_16_5();
		displayfunctbl[134] = new disp_0();
		displayfunctbl[135] = new disp_0();
		displayfunctbl[136] = new disp_0();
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
		// Slots 291 to 296 and 299 to 303 are filled only with disp_0, so the array has no null
		// entries.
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

		displayfunctbl[289] = new disp_36_1();
		displayfunctbl[290] = new disp_36_2();
		displayfunctbl[291] = new disp_0();
		displayfunctbl[292] = new disp_0();
		displayfunctbl[293] = new disp_0();
		displayfunctbl[294] = new disp_0();
		displayfunctbl[295] = new disp_0();
		displayfunctbl[296] = new disp_0();
		displayfunctbl[297] = new disp_37_1();
		displayfunctbl[298] = new disp_37_2();

		displayfunctbl[299] = new disp_0();
		displayfunctbl[300] = new disp_0();
		displayfunctbl[301] = new disp_0();
		displayfunctbl[302] = new disp_0();
		displayfunctbl[303] = new disp_0();
	}
	
	/**
	 * No-op handler shared by every unused code. It lets callers dispatch any code in 0..303
	 * without a null check.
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
			// Plain assignment, so bits 3-7 of the cell are cleared as well. For example, 0xF3
			// becomes 0x6 + (0xF3 & 0x1) = 0x7. Using + instead of | gives the same result,
			// because the masked value never has bits 1-2 set.
			m_pLCDBits[480] = 0x6 + (m_pLCDBits[480] & 0x1);
			m_pLCDBits[504] = 0x6 + (m_pLCDBits[504] & 0x1);
		}
	}

	/**
	 * Same pattern as disp_1_1, shifted by 48 cells. Handler disp_1_k writes cells 480 + 48*(k-1)
	 * and 24 cells further on. For example, disp_1_7 writes 768 and 792.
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
			// Only bit 0 is set here and bits 1-7 are kept. For example, 0x42 becomes 0x1 + 0x42 =
			// 0x43. This leaves the bits 1-2 written by disp_1_1 in the same cell untouched, but
			// disp_1_1 clears bits 3-7, so running it after this handler changes what this one
			// left.
			m_pLCDBits[480] = 0x1 + (m_pLCDBits[480] & 0xfe);
			m_pLCDBits[504] = 0x1 + (m_pLCDBits[504] & 0xfe);
			// The cell after the base pair gets bit 7 set and bits 0-6 kept. For example, 0x05
			// becomes 0x80 + 0x05 = 0x85.
			m_pLCDBits[481] = 0x80 + (m_pLCDBits[481] & 0x7f);
			m_pLCDBits[505] = 0x80 + (m_pLCDBits[505] & 0x7f);
		}
	}

	class disp_2_2 implements IDisplayManager.DisplayIcon
	{
		@Override
		public void disIcon_impl()
		{
			// Same layout as disp_2_1, shifted by 48 cells. Group 2 uses base cells 528 and 552
			// here, plus the following cells 529 and 553.
			m_pLCDBits[528] = 0x1 + (m_pLCDBits[528] & 0xfe);
			m_pLCDBits[552] = 0x1 + (m_pLCDBits[552] & 0xfe);
			m_pLCDBits[529] = 0x80 + (m_pLCDBits[529] & 0x7f);
			m_pLCDBits[553] = 0x80 + (m_pLCDBits[553] & 0x7f);
		}
	}
}

package com.ti.eps.ngiexamcalc.calcs.ti4function;

import com.ti.eps.ngiexamcalc.calcs.IDisplayManager;

/**
 * Each inner class ORs one icon's pixels into m_pLCDBits. Every write keeps the bits outside the
 * icon with a mask and adds the icon's bits. When the two sets of bits do not overlap, the
 * addition acts as an OR, so icons that share a byte can be drawn in any order.
 */
public class TI4FunctionDisplayManager implements IDisplayManager {
	/**
	 * Unlike the others, this class indexes with a stride of 12. The highest index it reaches is
	 * 12*69 = 828, which stays inside the 1080-entry buffer.
	 */
	class disp_24_5 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 24 and row is 5
			// The icons are Frac and d/c
			// Frac is in the middle, d/c is on the most right.

			// icon[Frac]
			m_pLCDBits[12*67 + 0] = (char) ((char) 0x3e + (m_pLCDBits[12*67 + 0] & 0xc1));

			// icon[d/c]
			m_pLCDBits[12*69 + 0] = (char) ((char) 0x7f + (m_pLCDBits[12*69 + 0] & 0x80));
		}
	};

	/**
	 * The byte at offset 5 keeps its two low bits (mask 3) and takes the letter's pattern in bits
	 * 2 to 7. For example, 0x44 plus an old low part of 0x01 gives 0x45.
	 */
	class disp_25_1 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 25 and row is 1
			// The icons are "RAD", "DEG", "GRAD"

			// icon "RAD"
			m_pLCDBits[24*21 + 5] = (char) ((char) 0x44 + (m_pLCDBits[24*21 + 5] & 3)); //R
			m_pLCDBits[24*22 + 5] = (char) ((char) 0x6c + (m_pLCDBits[24*22 + 5] & 3)); //A
			m_pLCDBits[24*23 + 5] = (char) ((char) 0x54 + (m_pLCDBits[24*23 + 5] & 3)); //D
			m_pLCDBits[24*24 + 5] = (char) ((char) 0x44 + (m_pLCDBits[24*24 + 5] & 3)); //.
		}
	};

	/**
	 * Pattern and mask are complements here: 0x7f with 0x80, and 0x3e with 0xc1. The write
	 * therefore replaces exactly the icon's bits and keeps the rest.
	 */
	class disp_25_2 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 25 and row is 2
			// The icons are "2nd", "hyp"

			// icon "2nd"
			m_pLCDBits[24*20 + 12] = (char) ((char) 0x7f + (m_pLCDBits[24*20 + 12] & 0x80));

			// icon "hyp"
			m_pLCDBits[24*21 + 12] = (char) ((char) 0x3e + (m_pLCDBits[24*21 + 12] & 0xc1));
		}
	};

	/**
	 * This writes byte 24*21+12, the same byte disp_25_2 uses for "hyp". Its mask 0xfe keeps bits
	 * 1 to 7, so bit 0 is the only one it changes. Keep it that way so that both icons can be
	 * shown together.
	 */
	class disp_25_3 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 25 and row is 3
			// The icons are "M1", "M2", "M3", "M4", "M5", "M6"

			// icon "M1"
			m_pLCDBits[24*21 + 12] = (char) ((char) 0x01 + (m_pLCDBits[24*21 + 12] & 0xfe)); //M top
			m_pLCDBits[24*22 + 12] = (char) ((char) 0x03 + (m_pLCDBits[24*22 + 12] & 0xfc));
			m_pLCDBits[24*23 + 12] = (char) ((char) 0x03 + (m_pLCDBits[24*23 + 12] & 0xfc));
			m_pLCDBits[24*24 + 12] = (char) ((char) 0x03 + (m_pLCDBits[24*24 + 12] & 0xfc));
			m_pLCDBits[24*25 + 12] = (char) ((char) 0x03 + (m_pLCDBits[24*25 + 12] & 0xfc));
			m_pLCDBits[24*26 + 12] = (char) ((char) 0x01 + (m_pLCDBits[24*26 + 12] & 0xfe)); //M bottom
		}
	};

	/**
	 * This uses the same column and bit layout as disp_25_3, moved down seven rows (21..26 becomes
	 * 28..33).
	 */
	class disp_25_4 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 25 and row is 4
			// The icons are "M1", "M2", "M3", "M4", "M5", "M6"

			// icon "M1"
			m_pLCDBits[24*28 + 12] = (char) ((char) 0x01 + (m_pLCDBits[24*28 + 12] & 0xfe)); //M top
			m_pLCDBits[24*29 + 12] = (char) ((char) 0x03 + (m_pLCDBits[24*29 + 12] & 0xfc));
			m_pLCDBits[24*30 + 12] = (char) ((char) 0x03 + (m_pLCDBits[24*30 + 12] & 0xfc));
			m_pLCDBits[24*31 + 12] = (char) ((char) 0x03 + (m_pLCDBits[24*31 + 12] & 0xfc));
			m_pLCDBits[24*32 + 12] = (char) ((char) 0x03 + (m_pLCDBits[24*32 + 12] & 0xfc));
			m_pLCDBits[24*33 + 12] = (char) ((char) 0x01 + (m_pLCDBits[24*33 + 12] & 0xfe)); //M bottom
		}
	};

	/**
	 * The LCD buffer, one int per 8-pixel byte. Every value written into it comes from an
	 * expression below 0x100, so each entry stays within one byte. Rows are 24 bytes apart in the
	 * icon writers, so index = 24*row + column. The largest index used is 24*37+15 = 903.
	 */
	private int[] m_pLCDBits = new int[1080];

	/**
	 * Both patterns are 0x60 under mask 0xfc. Only bits 5 and 6 are set, and the two low bits of
	 * the old value are cleared.
	 */
	class disp_25_5 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 25 and row is 5
			// The icons are "^", "g"

			// icon "Î§"
			m_pLCDBits[24*31 + 13] = (char) ((char) 0x60 + (m_pLCDBits[24*31 + 13] & 0xfc));

			// icon "g"
			m_pLCDBits[24*32 + 13] = (char) ((char) 0x60 + (m_pLCDBits[24*32 + 13] & 0xfc));
		}
	};

	/**
	 * Each icon sets its own bits and the mask clears only those same bits. For example, "rcl"
	 * uses 0x20 with 0xdf, and "sto" uses 0x40 with 0xbf.
	 */
	class disp_25_6 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 25 and row is 6
			// The icons are "D", ">", "sto", "rcl"

			// icon "e"
			m_pLCDBits[24*34 + 13] = (char) ((char) 0x60 + (m_pLCDBits[24*34 + 13] & 0x9f));

			// icon "o"
			m_pLCDBits[24*35 + 13] = (char) ((char) 0x60 + (m_pLCDBits[24*35 + 13] & 0x9f));

			// icon "rcl"
			m_pLCDBits[24*36 + 13] = (char) ((char) 0x20 + (m_pLCDBits[24*36 + 13] & 0xdf));

			// icon "sto"
			m_pLCDBits[24*37 + 13] = (char) ((char) 0x40 + (m_pLCDBits[24*37 + 13] & 0xbf));
		}
	};

	/**
	 * Column 13 shares rows 21 to 26 with other displays. The masks 0xf7 and 0xf3 limit this icon
	 * to bits 2 and 3.
	 */
	class disp_26_2 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 26 and row is 2
			// The icons are "Fix", "TAB", "End", "Begin", "DEL", "STAT"

			// icon "Fix"
			m_pLCDBits[24*21 + 13] = (char) ((char) 0x08 + (m_pLCDBits[24*21 + 13] & 0xf7)); //F top
			m_pLCDBits[24*22 + 13] = (char) ((char) 0x0c + (m_pLCDBits[24*22 + 13] & 0xf3));
			m_pLCDBits[24*23 + 13] = (char) ((char) 0x0c + (m_pLCDBits[24*23 + 13] & 0xf3));
			m_pLCDBits[24*24 + 13] = (char) ((char) 0x0c + (m_pLCDBits[24*24 + 13] & 0xf3));
			m_pLCDBits[24*25 + 13] = (char) ((char) 0x0c + (m_pLCDBits[24*25 + 13] & 0xf3));
			m_pLCDBits[24*26 + 13] = (char) ((char) 0x08 + (m_pLCDBits[24*26 + 13] & 0xf7)); //F bottom
		}
	};

	/**
	 * The shape spans two adjacent bytes, columns 13 and 14. The low bits are drawn in column 13
	 * and the high bits in column 14.
	 */
	class disp_26_3 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 26 and row is 3
			// The icons are "<<", "X->M", "O->N"

			// icon "<<"
			m_pLCDBits[24*26 + 13] = (char) ((char) 0x07 + (m_pLCDBits[24*26 + 13] & 0xf8)); //<
			// The middle row is one pixel wider than the rows above and below it (0x0f versus
			// 0x07, and 0xe0 versus 0xc0). This gives the pointed shape.
			m_pLCDBits[24*27 + 13] = (char) ((char) 0x0f + (m_pLCDBits[24*27 + 13] & 0xf0));

			m_pLCDBits[24*28 + 13] = (char) ((char) 0x07 + (m_pLCDBits[24*28 + 13] & 0xf8));
			m_pLCDBits[24*26 + 14] = (char) ((char) 0xc0 + (m_pLCDBits[24*26 + 14] & 0x3f)); //<
			m_pLCDBits[24*27 + 14] = (char) ((char) 0xe0 + (m_pLCDBits[24*27 + 14] & 0x1f));

			m_pLCDBits[24*28 + 14] = (char) ((char) 0xc0 + (m_pLCDBits[24*28 + 14] & 0x3f));
		}
	};

	/**
	 * This uses the same bit layout as disp_26_2, moved to rows 28 to 33.
	 */
	class disp_26_4 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 26 and row is 4
			// The icons are "A<->J", "ANS", "NOT", "OR", "XOR", "AND"

			// icon "NOT"
			m_pLCDBits[24*28 + 13] = (char) ((char) 0x08 + (m_pLCDBits[24*28 + 13] & 0xf7)); //N top
			m_pLCDBits[24*29 + 13] = (char) ((char) 0x0c + (m_pLCDBits[24*29 + 13] & 0xf3));
			m_pLCDBits[24*30 + 13] = (char) ((char) 0x0c + (m_pLCDBits[24*30 + 13] & 0xf3));
			m_pLCDBits[24*31 + 13] = (char) ((char) 0x0c + (m_pLCDBits[24*31 + 13] & 0xf3));
			m_pLCDBits[24*32 + 13] = (char) ((char) 0x0c + (m_pLCDBits[24*32 + 13] & 0xf3));
			m_pLCDBits[24*33 + 13] = (char) ((char) 0x08 + (m_pLCDBits[24*33 + 13] & 0xf7)); //N bottom
		}
	};

	/**
	 * Rows 33 and 34 are split across columns 13 and 14, the same way disp_26_3 splits its rows.
	 */
	class disp_26_5 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 26 and row is 5
			// The icons are "SUM", "PROD", "(", ")"

			// icon ")"
			m_pLCDBits[24*33 + 13] = (char) ((char) 0x07 + (m_pLCDBits[24*33 + 13] & 0xf8)); //)
			m_pLCDBits[24*34 + 13] = (char) ((char) 0x0f + (m_pLCDBits[24*34 + 13] & 0xf0));
			m_pLCDBits[24*33 + 14] = (char) ((char) 0xc0 + (m_pLCDBits[24*33 + 14] & 0x3f)); //)
			m_pLCDBits[24*34 + 14] = (char) ((char) 0xe0 + (m_pLCDBits[24*34 + 14] & 0x1f));
		}
	};

	/**
	 * Each row writes the low nibble of column 12 and the top two bits of column 13.
	 */
	class disp_27_1 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 27 and row is 1
			// The icons are matrix editor: top, top right, bottom right, bottom, bottom left

			// icon top
			m_pLCDBits[24*5 + 12] = (char) ((char) 0x01 + (m_pLCDBits[24*5 + 12] & 0xf0));
			// A pattern of 0x00 with mask 0x3f clears bits 6 and 7 of this byte and sets nothing.
			m_pLCDBits[24*5 + 13] = (char) ((char) 0x00 + (m_pLCDBits[24*5 + 13] & 0x3f));

			// icon top right
			m_pLCDBits[24*6 + 12] = (char) ((char) 0x03 + (m_pLCDBits[24*6 + 12] & 0xf0));
			// Mask 0x3f also clears bit 6, while the pattern 0x80 sets only bit 7.
			m_pLCDBits[24*6 + 13] = (char) ((char) 0x80 + (m_pLCDBits[24*6 + 13] & 0x3f));

			// icon bottom right
			m_pLCDBits[24*7 + 12] = (char) ((char) 0x07 + (m_pLCDBits[24*7 + 12] & 0xf0));
			m_pLCDBits[24*7 + 13] = (char) ((char) 0xc0 + (m_pLCDBits[24*7 + 13] & 0x3f));

			// icon bottom
			m_pLCDBits[24*8 + 12] = (char) ((char) 0x01 + (m_pLCDBits[24*8 + 12] & 0xf0));
			m_pLCDBits[24*8 + 13] = (char) ((char) 0x00 + (m_pLCDBits[24*8 + 13] & 0x3f));

			// icon bottom left
			m_pLCDBits[24*9 + 12] = (char) ((char) 0x01 + (m_pLCDBits[24*9 + 12] & 0xf0));
			m_pLCDBits[24*9 + 13] = (char) ((char) 0x00 + (m_pLCDBits[24*9 + 13] & 0x3f));
		}
	};

	/**
	 * The four rows use 0x0f/0x07 in column 13 and 0xe0/0xc0 in column 14.
	 */
	class disp_27_2 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 27 and row is 2
			// The icons are "[", "{", "]", "}"

			// icon "{"
			m_pLCDBits[24*20 + 13] = (char) ((char) 0x0f + (m_pLCDBits[24*20 + 13] & 0xf0)); //[
			m_pLCDBits[24*21 + 13] = (char) ((char) 0x07 + (m_pLCDBits[24*21 + 13] & 0xf8));

			m_pLCDBits[24*20 + 14] = (char) ((char) 0xe0 + (m_pLCDBits[24*20 + 14] & 0x1f));
			m_pLCDBits[24*21 + 14] = (char) ((char) 0xc0 + (m_pLCDBits[24*21 + 14] & 0x3f));
		}
	};

	/**
	 * Only bits 5 and 6 are changed. This leaves bit 0, which disp_28_2 uses on the same rows,
	 * untouched.
	 */
	class disp_27_3 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 27 and row is 3
			// The icons are "MATRIX", "MEM", "ZERO", "ONE", "TWO", "THREE"

			// icon "TWO"
			m_pLCDBits[24*21 + 14] = (char) ((char) 0x20 + (m_pLCDBits[24*21 + 14] & 0xdf));
			m_pLCDBits[24*22 + 14] = (char) ((char) 0x60 + (m_pLCDBits[24*22 + 14] & 0x9f));
			m_pLCDBits[24*23 + 14] = (char) ((char) 0x60 + (m_pLCDBits[24*23 + 14] & 0x9f));
			m_pLCDBits[24*24 + 14] = (char) ((char) 0x60 + (m_pLCDBits[24*24 + 14] & 0x9f));
			m_pLCDBits[24*25 + 14] = (char) ((char) 0x60 + (m_pLCDBits[24*25 + 14] & 0x9f));
			m_pLCDBits[24*26 + 14] = (char) ((char) 0x20 + (m_pLCDBits[24*26 + 14] & 0xdf));
		}
	};

	/**
	 * This uses the same bit layout as disp_27_3, moved to rows 28 to 33. Bit 0 of these bytes
	 * belongs to disp_28_4.
	 */
	class disp_27_4 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 27 and row is 4
			// The icons are "FIVE", "SIX", "SEVEN", "EIGHT", "NINE"

			// icon "SIX"
			m_pLCDBits[24*28 + 14] = (char) ((char) 0x20 + (m_pLCDBits[24*28 + 14] & 0xdf));
			m_pLCDBits[24*29 + 14] = (char) ((char) 0x60 + (m_pLCDBits[24*29 + 14] & 0x9f));
			m_pLCDBits[24*30 + 14] = (char) ((char) 0x60 + (m_pLCDBits[24*30 + 14] & 0x9f));
			m_pLCDBits[24*31 + 14] = (char) ((char) 0x60 + (m_pLCDBits[24*31 + 14] & 0x9f));
			m_pLCDBits[24*32 + 14] = (char) ((char) 0x60 + (m_pLCDBits[24*32 + 14] & 0x9f));
			m_pLCDBits[24*33 + 14] = (char) ((char) 0x20 + (m_pLCDBits[24*33 + 14] & 0xdf));
		}
	};

	/**
	 * Both rows set bits 2 and 3 of column 14 with complementary mask 0xf3.
	 */
	class disp_27_5 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 27 and row is 5
			// The icons are "+", "-"

			// icon "-"
			m_pLCDBits[24*31 + 14] = (char) ((char) 0x0c + (m_pLCDBits[24*31 + 14] & 0xf3)); //-
			m_pLCDBits[24*32 + 14] = (char) ((char) 0x0c + (m_pLCDBits[24*32 + 14] & 0xf3)); //-
		}
	};

	class disp_27_6 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 27 and row is 6
			// The icons are CST, VAR, FUNC, CNST, COMP, UNIT

			// icon COMP
			m_pLCDBits[24*34 + 14] = (char) ((char) 0x0c + (m_pLCDBits[24*34 + 14] & 0xf9)); //c
			m_pLCDBits[24*35 + 14] = (char) ((char) 0x0c + (m_pLCDBits[24*35 + 14] & 0xf9)); //o
			m_pLCDBits[24*36 + 14] = (char) ((char) 0x04 + (m_pLCDBits[24*36 + 14] & 0xfb)); //m
			m_pLCDBits[24*37 + 14] = (char) ((char) 0x08 + (m_pLCDBits[24*37 + 14] & 0xf7)); //p
		}
	};

	/**
	 * Bit 0 of column 14 forms one vertical stroke over six rows. Bit 7 of column 15 forms the
	 * next stroke over the middle four rows. Because the strokes sit in adjacent bytes, they
	 * touch.
	 */
	class disp_28_2 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 28 and row is 2
			// The icons are "F<->D", "cst->t", "t->var", "var->cst"

			// icon "F<->D"
			m_pLCDBits[24*21 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*21 + 14] & 0xfe)); //F
			m_pLCDBits[24*22 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*22 + 14] & 0xfe));
			m_pLCDBits[24*23 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*23 + 14] & 0xfe));
			m_pLCDBits[24*24 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*24 + 14] & 0xfe));
			m_pLCDBits[24*25 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*25 + 14] & 0xfe));
			m_pLCDBits[24*26 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*26 + 14] & 0xfe));

			// This stroke starts one row lower and ends one row higher than the stroke before it
			// (rows 22 to 25).
			m_pLCDBits[24*22 + 15] = (char) ((char) 0x80 + (m_pLCDBits[24*22 + 15] & 0x7f)); //D
			m_pLCDBits[24*23 + 15] = (char) ((char) 0x80 + (m_pLCDBits[24*23 + 15] & 0x7f));
			m_pLCDBits[24*24 + 15] = (char) ((char) 0x80 + (m_pLCDBits[24*24 + 15] & 0x7f));
			m_pLCDBits[24*25 + 15] = (char) ((char) 0x80 + (m_pLCDBits[24*25 + 15] & 0x7f));

		}
	};

	/**
	 * The first write uses bit 0 of column 14. The rest use the high bits of column 15, so the
	 * letters continue across the byte boundary.
	 */
	class disp_28_3 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 28 and row is 3
			// The icons are "sin", "cos", "tan"

			// icon "sin"
			m_pLCDBits[24*27 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*27 + 14] & 0xfe)); //s
			m_pLCDBits[24*26 + 15] = (char) ((char) 0xf8 + (m_pLCDBits[24*26 + 15] & 0x07)); //i
			m_pLCDBits[24*27 + 15] = (char) ((char) 0xfc + (m_pLCDBits[24*27 + 15] & 0x03)); //n
			m_pLCDBits[24*28 + 15] = (char) ((char) 0xf8 + (m_pLCDBits[24*28 + 15] & 0x07));
		}
	};

	/**
	 * This uses the same two-byte layout as disp_28_2, moved to rows 28 to 33. Bit 0 of column 14
	 * does not overlap the 0x60 bits that disp_27_4 sets.
	 */
	class disp_28_4 implements DisplayIcon {
		public void disIcon_impl() {
			// Display 28 and row is 4
			// The icons are "d/c<->Frac", "Deg", "Dic", "Fac", "Rand", "Rann"

			// icon "d/c<->Frac"
			m_pLCDBits[24*28 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*28 + 14] & 0xfe)); //d
			m_pLCDBits[24*29 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*29 + 14] & 0xfe));
			m_pLCDBits[24*30 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*30 + 14] & 0xfe));
			m_pLCDBits[24*31 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*31 + 14] & 0xfe));
			m_pLCDBits[24*32 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*32 + 14] & 0xfe));
			m_pLCDBits[24*33 + 14] = (char) ((char) 0x01 + (m_pLCDBits[24*33 + 14] & 0xfe));

			m_pLCDBits[24*29 + 15] = (char) ((char) 0x80 + (m_pLCDBits[24*29 + 15] & 0x7f)); ///
			m_pLCDBits[24*30 + 15] = (char) ((char) 0x80 + (m_pLCDBits[24*30 + 15] & 0x7f));
			m_pLCDBits[24*31 + 15] = (char) ((char) 0x80 + (m_pLCDBits[24*31 + 15] & 0x7f));
			m_pLCDBits[24*32 + 15] = (char) ((char) 0x80 + (m_pLCDBits[24*32 + 15] & 0x7f));
		}
	};
}

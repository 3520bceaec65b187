package com.ti.eps.ngiexamcalc.calcs.ti4function;

import com.ti.eps.ngiexamcalc.calcs.IDisplayManager;

/**
 * Display manager of the four-function calculator. Each inner DisplayIcon
 * class sets the bits of one display icon in two entries of the LCD bit
 * array.
 */
public class TI4FunctionDisplayManager implements IDisplayManager {

    /**
     * Flat LCD bit buffer of 1080 entries, which is 8*3*45. Every index below has the form 8*3*row
     * + column, so row r starts at entry 24*r. The highest index written here is 24*33 + 3 = 795,
     * which stays inside the array.
     */
    private int m_pLCDBits[] = new int[1080];

    /**
     * The icons are managed by means of DisplayIcon instances, with one instance
     * managing one icon.
     */

    class disp_4_5 implements DisplayIcon {
        /**
         * Turns on one icon. Each icon owns the same two bits in one column of two adjacent rows,
         * 28 and 29 here.
         */
        @Override
        public void disIcon_impl() {
            // Clears bits 0x18 with the complement mask 0xe7, then adds 0x18. Because those bits
            // are already zero, the add acts as an OR and cannot carry into other bits. Example:
            // an entry of 0x05 becomes 0x18 + (0x05 & 0xe7) = 0x1d. The mask also drops any bits
            // above the low byte.
            m_pLCDBits[(8)*3*(28)+1] = 0x18 + (m_pLCDBits[(8)*3*(28)+1] & 0xe7);
            // The second row of the pair gets the identical bit pattern. Setting only one row
            // would leave the icon half drawn.
            m_pLCDBits[(8)*3*(29)+1] = 0x18 + (m_pLCDBits[(8)*3*(29)+1] & 0xe7);
        }
    }

    class disp_4_6 implements DisplayIcon {
        /**
         * Same column-1 bits as disp_4_5, moved two rows down, to rows 30 and 31.
         */
        @Override
        public void disIcon_impl() {
            // Index 24*30 + 1 = 721. Calling this again gives the same result, because the bits
            // are cleared before they are set.
            m_pLCDBits[(8)*3*(30)+1] = 0x18 + (m_pLCDBits[(8)*3*(30)+1] & 0xe7);
            m_pLCDBits[(8)*3*(31)+1] = 0x18 + (m_pLCDBits[(8)*3*(31)+1] & 0xe7);
        }
    }

    class disp_4_7 implements DisplayIcon {
        /**
         * Last row pair of the 0x18 group, rows 32 and 33. The index is 24*32 + 1 = 769.
         */
        @Override
        public void disIcon_impl() {
            m_pLCDBits[(8)*3*(32)+1] = 0x18 + (m_pLCDBits[(8)*3*(32)+1] & 0xe7);
            m_pLCDBits[(8)*3*(33)+1] = 0x18 + (m_pLCDBits[(8)*3*(33)+1] & 0xe7);
        }
    }

    /**
     * The disp_5_* icons use bits 0x06 of column 1 and cover row pairs 20/21 to 32/33. They share
     * entries with disp_4_5..disp_4_7 on rows 28 to 33, but their bits do not overlap, so those
     * icons can be set in any order.
     */
    class disp_5_1 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            // Mask 0xf9 is the 8-bit complement of 0x06, so only the two icon bits change. Index
            // 24*20 + 1 = 481.
            m_pLCDBits[(8)*3*(20)+1] = 0x06 + (m_pLCDBits[(8)*3*(20)+1] & 0xf9);
            m_pLCDBits[(8)*3*(21)+1] = 0x06 + (m_pLCDBits[(8)*3*(21)+1] & 0xf9);
        }
    }

    class disp_5_2 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            // Row pairs advance by two per icon suffix: suffix n uses rows 18+2n and 19+2n.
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
            // Writes entry 673, the same entry disp_4_5 writes. Bits 0x06 and 0x18 are disjoint,
            // so each icon keeps the other's bits.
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

    /**
     * The disp_6_* to disp_9_* groups split column 2 into four 2-bit fields: 0xc0, 0x30, 0x0c and
     * 0x03. The four icons with the same suffix share one pair of entries without disturbing one
     * another.
     */
    class disp_6_1 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            // Mask 0x3f keeps every bit except 0xc0. Index 24*20 + 2 = 482.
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
            // Field 0x30 of column 2, cleared with mask 0xcf.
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
            // Field 0x0c of column 2, cleared with mask 0xf3.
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
            // Field 0x03 of column 2, cleared with mask 0xfc. Together with the three groups
            // above, these fields fill all eight bits of the entry.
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

    /**
     * The disp_10_* icons move to column 3 and reuse field 0xc0. There are six of them, covering
     * row pairs 20/21 to 30/31.
     */
    class disp_10_1 implements DisplayIcon {
        @Override
        public void disIcon_impl() {
            // Index 24*20 + 3 = 483. Nothing here clears an icon, so a set bit stays on until
            // other code rewrites the entry.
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
}

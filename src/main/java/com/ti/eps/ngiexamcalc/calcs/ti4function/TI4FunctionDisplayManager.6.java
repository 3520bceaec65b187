package com.ti.eps.ngiexamcalc.calcs.ti4function;

import com.ti.eps.ngiexamcalc.calcs.IDisplayManager;

// Inner classes that each set groups of bits in the LCD bit buffer to light display icons.
public class TI4FunctionDisplayManager
        implements IDisplayManager {

    // Bit array containing the complete LCD bit pattern
    private int[] m_pLCDBits = new int[1080];

    /**
     * Draws one icon across five rows, 24 elements apart. Whole-byte assignments own every bit of
     * that byte. Masked writes keep the neighbouring bits that another icon may share.
     */
    class disp_21_1 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // The mask clears exactly the bits the constant sets, so the add cannot carry into
            // kept bits. For example, 0xAB becomes 6 + 0xA0 = 0xA6.
            m_pLCDBits[124] = 6 + (m_pLCDBits[124] & 0xF0);
            // This plain assignment overwrites all eight bits. Any other icon drawn into this byte
            // would be lost.
            m_pLCDBits[125] = 100;
            m_pLCDBits[126] = 89;
            m_pLCDBits[127] = 46;
            // Only the high nibble is taken here. disp_23_1 fills the low nibble of the same bytes
            // (128, 152, 176, 200, 224), so both icons can be lit together.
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
            // These writes touch disjoint elements, so their order does not matter.
            m_pLCDBits[489] = 31 + (m_pLCDBits[489] & 0xE0);
            m_pLCDBits[513] = 15 + (m_pLCDBits[513] & 0xF0);
            m_pLCDBits[490] = 192 + (m_pLCDBits[490] & 0x3F);
            m_pLCDBits[514] = 128 + (m_pLCDBits[514] & 0x7F);
        }
    };
    class disp_21_3 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Bit 0x40 of 514 is shared with disp_21_2 (0x80), disp_22_2 (0x02) and disp_23_2
            // (0x01). Each icon masks off only its own bits.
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
            // Bits 0x18 of 754 and 778 sit between disp_21_4 (0xC0) and disp_22_4 (0x03). All
            // three can be drawn in any order.
            m_pLCDBits[754] = 24 + (m_pLCDBits[754] & 0xE7);
            m_pLCDBits[778] = 24 + (m_pLCDBits[778] & 0xE7);
        }
    };
    class disp_21_6 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            m_pLCDBits[826] = 24 + (m_pLCDBits[826] & 0xE7);
            m_pLCDBits[850] = 24 + (m_pLCDBits[850] & 0xE7);
            // From row 874 onward, a single bit is set per row: 0x08 here and 0x10 in the row
            // below.
            m_pLCDBits[874] = 8 + (m_pLCDBits[874] & 0xF7);
            m_pLCDBits[898] = 16 + (m_pLCDBits[898] & 0xEF);
        }
    };
    class disp_22_2 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Like the other disIcon_impl methods, this only sets bits and never clears them.
            // Turning an icon off depends on the buffer being reset elsewhere.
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
            // Bit 0x01 of 634 and 682 sits beside the 0x02 bit used by disp_22_2 and disp_22_4 and
            // the 0x40 bit used by disp_21_3 and disp_21_4.
            m_pLCDBits[634] = 1 + (m_pLCDBits[634] & 0xFE);
            m_pLCDBits[658] = 3 + (m_pLCDBits[658] & 0xFC);
            m_pLCDBits[682] = 1 + (m_pLCDBits[682] & 0xFE);

            // The shape continues into the next byte of the same rows, so it spans a byte
            // boundary.
            m_pLCDBits[635] = 240 + (m_pLCDBits[635] & 0x0F);
            // 248 sets bits 0xF8, and the mask keeps 0x07. This row is one bit wider than the rows
            // above and below it.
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
            m_pLCDBits[802] = 1 + (m_pLCDBits[802] & 0xFE);
            m_pLCDBits[826] = 3 + (m_pLCDBits[826] & 0xFC);

            m_pLCDBits[803] = 240 + (m_pLCDBits[803] & 0x0F);
            m_pLCDBits[827] = 248 + (m_pLCDBits[827] & 0x07);
        }
    };
    class disp_23_1 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // Low nibble only. The high nibble of these bytes belongs to disp_21_1.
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
            m_pLCDBits[490] = 3 + (m_pLCDBits[490] & 0xFC);
            m_pLCDBits[514] = 1 + (m_pLCDBits[514] & 0xFE);

            m_pLCDBits[491] = 248 + (m_pLCDBits[491] & 0x07);
            m_pLCDBits[515] = 240 + (m_pLCDBits[515] & 0x0F);
        }
    };
    class disp_23_3 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // 0x08 of 515 sits below the 0xF0 bits set by disp_23_2 on the same byte.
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
            m_pLCDBits[755] = 3 + (m_pLCDBits[755] & 0xFC);
            m_pLCDBits[779] = 3 + (m_pLCDBits[779] & 0xFC);
        }
    };
    class disp_23_6 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl()
        {
            // 0x03 of 827 sits below the 0xF8 bits that disp_22_5 sets on this byte.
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
            // 62 is 0x3E and the mask 0xC1 is its complement. This keeps 0x40, which disp_24_2 and
            // disp_24_4 set in 636 and 684.
            m_pLCDBits[636] = 62 + (m_pLCDBits[636] & 0xC1);
            // 127 sets the low seven bits. Only the top bit, 0x80, is kept.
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

}

package com.ti.eps.ngiexamcalc.calcs.ti4function;

import com.ti.eps.ngiexamcalc.calcs.IDisplayManager;

/**
 * Display manager for the TI 4-function calculator. The DisplayIcon inner classes below
 * update bit patterns in the shared LCD buffer to switch individual calculator icons on.
 */
public class TI4FunctionDisplayManager implements IDisplayManager {

    /**
     * Entries hold 8 pixel bits each and rows are 24 entries apart: every icon below steps its
     * index by 24 per pixel row. 1080 entries give 45 rows.
     */
    private int[] m_pLCDBits = new int[1080];
    class disp_32_5 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // Each update keeps the bits in the mask and adds the icon's bits. The added bits
            // never overlap the kept ones, so the sum acts as an OR and stays within 0..255. A new
            // icon must keep that rule, or the carry will corrupt the neighbouring bits.
            m_pLCDBits[809] = (m_pLCDBits[809] & 0xfc) + 0x03;
            m_pLCDBits[833] = (m_pLCDBits[833] & 0xf8) + 0x07;
            // Entry 810 is also written by disp_33_4 and entry 834 by disp_33_6. Because each of
            // them only sets its own bits, these icons can be drawn in any order.
            m_pLCDBits[810] = (m_pLCDBits[810] & 0x1f) + 0xe0;
            m_pLCDBits[834] = (m_pLCDBits[834] & 0x0f) + 0xf0;
        }
    }

    class disp_33_1 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            m_pLCDBits[135] = (m_pLCDBits[135] & 0xf0) + 0x0a;
            // The low bit of entries 136, 160, 184, 208 and 232 is kept here and set by disp_37_2.
            // This icon and disp_37_2 share those entries without erasing each other.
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
            // Entry 522 is shared with disp_33_3, which sets bit 0x10. That bit lies inside this
            // icon's 0xe0, so the two overlap instead of conflicting.
            m_pLCDBits[497] = (m_pLCDBits[497] & 0xf8) + 0x07;
            m_pLCDBits[521] = (m_pLCDBits[521] & 0xfc) + 0x03;
            m_pLCDBits[498] = (m_pLCDBits[498] & 0x0f) + 0xf0;
            m_pLCDBits[522] = (m_pLCDBits[522] & 0x1f) + 0xe0;
        }
    }

    class disp_33_3 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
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
            // Entries 643 and 691 are also touched by disp_34_2, disp_34_4 and disp_35_3. All of
            // them use disjoint OR-style updates, so the shared entries build up the union of the
            // drawn icons.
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
            m_pLCDBits[811] = (m_pLCDBits[811] & 0x83) + 0x7c;
            m_pLCDBits[835] = (m_pLCDBits[835] & 0x01) + 0xfe;
        }
    }

    class disp_35_2 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            m_pLCDBits[499] = (m_pLCDBits[499] & 0x01) + 0xfe;
            // This sets bits 0x7c in entry 523. disp_34_2 sets 0x80 and disp_35_3 sets 0x02 in the
            // same entry, so the three together can fill the entry up to 0xfe.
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
            m_pLCDBits[764] = (m_pLCDBits[764] & 0x3f) + 0xc0;
            m_pLCDBits[788] = (m_pLCDBits[788] & 0x3f) + 0xc0;
        }
    }

    class disp_35_6 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            m_pLCDBits[836] = (m_pLCDBits[836] & 0x3f) + 0xc0;
            m_pLCDBits[860] = (m_pLCDBits[860] & 0x3f) + 0xc0;
            m_pLCDBits[884] = (m_pLCDBits[884] & 0xbf) + 0x40;
            m_pLCDBits[908] = (m_pLCDBits[908] & 0x7f) + 0x80;
        }
    }

    class disp_36_1 implements IDisplayManager.DisplayIcon {
        public void disIcon_impl ()
        {
            // These whole-entry writes replace all 8 bits of each row. Whatever any earlier icon
            // drew in entries 307 to 403 is lost, so this icon wins over any icon drawn before it
            // in those entries.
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
            // As in disp_36_1, these are plain assignments: the full entries 305 to 401 are
            // overwritten rather than merged.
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
            m_pLCDBits[138] = (m_pLCDBits[138] & 0xfe) + 0x01;
            // The middle entry of each row is assigned outright. The entries on either side are
            // merged through masks.
            m_pLCDBits[139] = 0x89;
            // The mask 0x3f clears both top bits, but only one of them is set here. For example,
            // 0xff becomes 0x3f + 0x80 = 0xbf, so bit 0x40 is switched off. The rows that add 0x40
            // switch bit 0x80 off in the same way.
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
            m_pLCDBits[136] = (m_pLCDBits[136] & 0xfe) + 0x01;
            m_pLCDBits[137] = 0xc7;
            // The mask 0x07 keeps the low three bits. Among them is bit 0x01, which disp_37_1 sets
            // in entries 138 to 234, so drawing both icons keeps the two patterns.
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

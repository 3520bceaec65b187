package com.ti.eps.ngiexamcalc.calcs.ti4function;

import com.ti.eps.ngiexamcalc.calcs.IDisplayManager;

/**
 * Each inner icon class writes fixed bit fields of m_pLCDBits and leaves every other bit alone, so
 * icons can be applied in any order and combined on the same bytes.
 */
public class TI4FunctionDisplayManager implements IDisplayManager {

    // LCD segment buffer; each icon sets its own bits and keeps the others
    private int[] m_pLCDBits = new int[1080];

    /**
     * Every icon writes the same field to two indices 24 apart, here 771 and 795; the other
     * classes keep that pairing.
     */
    class disp_10_7 implements DisplayIcon {
        public void disIcon_impl() {
            // Pattern used by every icon: clear the field with the complement mask, then add its
            // bits. 0xC0 with mask 0x3F covers bits 7-6 exactly, so the addition never carries
            // into neighbouring bits; a new field must keep value and mask as exact complements
            // within the byte.
            m_pLCDBits[771] = 0xC0 + (m_pLCDBits[771] & 0x3F);
            m_pLCDBits[795] = 0xC0 + (m_pLCDBits[795] & 0x3F);
        }
    }

    class disp_11_1 implements DisplayIcon {
        public void disIcon_impl() {
            // Bits 4-3 (0x18) of 483 and 507. disp_11_2 through disp_11_7 use the same field,
            // moving 48 indices per step: 483, 531, 579 and on to 771.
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
            // Bits 2-1 (0x6) of the same bytes used by disp_11_*, so a disp_11_n and disp_12_n
            // with the same n share a byte without clearing each other.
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
            // This field straddles two bytes: bit 0 of 483/507 and bit 7 of the next index,
            // 484/508. Both halves have to be written for the icon to be whole.
            m_pLCDBits[483] = 0x1 + (m_pLCDBits[483] & 0xFE);
            m_pLCDBits[507] = 0x1 + (m_pLCDBits[507] & 0xFE);

            // Second half of the field. Its bit 7 is disjoint from the 0x60 and 0x18 fields that
            // disp_14_1 and disp_15_1 write to the same index.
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
            // Bits 6-5 (0x60) of the second byte of each pair, 484/508 here, going up by 48 per
            // step to 772/796.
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
            // Bits 4-3 (0x18) of the second byte, the same mask disp_11_* uses on the first byte.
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

    /**
     * Unlike the other classes this one spans six indices 24 apart, from 510 to 630, with no
     * pairing. The two ends set only bit 2 (0x4) while the four middle ones set bits 2-1 (0x6).
     */
    class disp_16_2 implements DisplayIcon {
        public void disIcon_impl() {
            // Mask 0xFB clears only bit 2, so bit 1 of 510 is kept.
            m_pLCDBits[510] = 0x4 + (m_pLCDBits[510] & 0xFB);
            m_pLCDBits[534] = 0x6 + (m_pLCDBits[534] & 0xF9);
            m_pLCDBits[558] = 0x6 + (m_pLCDBits[558] & 0xF9);
            m_pLCDBits[582] = 0x6 + (m_pLCDBits[582] & 0xF9);
            m_pLCDBits[606] = 0x6 + (m_pLCDBits[606] & 0xF9);
            // Same single-bit write as 510, which closes the run at 630.
            m_pLCDBits[630] = 0x4 + (m_pLCDBits[630] & 0xFB);
        }
    }

}

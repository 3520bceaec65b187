package com.ti.eps.ngiexamcalc.calcs.ti4function;

import com.ti.eps.ngiexamcalc.calcs.IDisplayManager;

public class TI4FunctionDisplayManager
 implements IDisplayManager
{
    /**
     * Frame buffer for the LCD: each entry holds one byte of pixel bits. Every icon class below
     * writes into it by setting some bits of an entry and keeping the rest, so icons that share an
     * entry can be drawn in any order.
     */
    private int m_pLCDBits[] = new int[1080];


    class disp_28_5 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Each assignment has the form set + (old & mask), where set and mask cover disjoint
            // bits, here 1 and 0xfe. This only matches an OR when set lies wholly outside mask, so
            // if one constant changes, the other must change with it.
            m_pLCDBits[830] = 1 + (m_pLCDBits[830] & 0xfe);
            m_pLCDBits[807] = 248 + (m_pLCDBits[807] & 7);
            m_pLCDBits[831] = 252 + (m_pLCDBits[831] & 3);
        }

    }

    class disp_29_1 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // Bits 0xc0 of each entry are kept, while the low six bits are replaced outright, not
            // OR-ed. Pixels another icon has drawn in bits 0x3f of these entries are erased.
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
            // Entry 519 is also written by disp_29_3, which keeps every bit but 0x04. This class
            // sets bits 0xf8 and keeps 0x07, so the two icons combine in either order.
            m_pLCDBits[494] = 1 + (m_pLCDBits[494] & 0xfe);
            m_pLCDBits[495] = 252 + (m_pLCDBits[495] & 3);
            m_pLCDBits[519] = 248 + (m_pLCDBits[519] & 7);
        }

    }

    class disp_29_3 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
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
            m_pLCDBits[759] = 1 + (m_pLCDBits[759] & 0xfe);
            m_pLCDBits[783] = 1 + (m_pLCDBits[783] & 0xfe);
            // Bit 0x80 of entries 760 and 784 is added here, and disp_30_4 sets bits 0x30 in the
            // same entries. The masks keep each other's bits, so neither icon clears the other.
            m_pLCDBits[760] = 128 + (m_pLCDBits[760] & 0x7f);
            m_pLCDBits[784] = 128 + (m_pLCDBits[784] & 0x7f);
        }

    }

    class disp_29_6 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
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
            // Entry 640 is shared with disp_30_2, which sets bit 0x20 and keeps the rest. This
            // line replaces the low five bits and keeps 0xe0, so both icons can be lit together.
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
            m_pLCDBits[808] = 31 + (m_pLCDBits[808] & 0xe0);
            m_pLCDBits[832] = 63 + (m_pLCDBits[832] & 0xc0);
            m_pLCDBits[833] = 128 + (m_pLCDBits[833] & 0x7f);
        }

    }

    class disp_31_1 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            // These stores hold no mask, so entries 134, 158, 182, 206 and 230 are overwritten
            // whole. Anything else drawn in those bytes is lost, and this icon must be drawn after
            // any icon that shares them.
            m_pLCDBits[134] = 206;
            // Only the low nibble (0xf) is kept, so bits 0x70 are cleared even though this value
            // sets only 0x80. Line 177 sets 224 (0xe0), so bit 0x10 is also cleared there.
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
            // Entries 761 and 785 are touched by disp_29_5's neighbors, by disp_31_4 (bit 0x80)
            // and by disp_32_4 (bits 0x06). The bits here are 0x30, so all three icons fit in one
            // byte.
            m_pLCDBits[761] = 48 + (m_pLCDBits[761] & 0xcf);
            m_pLCDBits[785] = 48 + (m_pLCDBits[785] & 0xcf);
        }

    }

    class disp_31_6 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
            m_pLCDBits[833] = 48 + (m_pLCDBits[833] & 0xcf);
            m_pLCDBits[857] = 48 + (m_pLCDBits[857] & 0xcf);
            // This row sets one bit, where the rows above it set two: 16 with mask 0xef, then 32
            // with mask 0xdf on the next row.
            m_pLCDBits[881] = 16 + (m_pLCDBits[881] & 0xef);
            m_pLCDBits[905] = 32 + (m_pLCDBits[905] & 0xdf);
        }

    }

    class disp_32_2 implements IDisplayManager.DisplayIcon
    {

        public void disIcon_impl()
        {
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
            // Bits 0x03 of entry 641 line up with disp_32_2's 0x04 and disp_31_3's 0x80, so these
            // icons do not overlap in that entry.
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
            // Entry 689 is also changed by disp_32_3 (bits 0x03) and disp_31_4 (bit 0x80). With
            // the mask 0xfb, only bit 0x04 changes here.
            m_pLCDBits[689] = 4 + (m_pLCDBits[689] & 0xfb);
            m_pLCDBits[713] = 6 + (m_pLCDBits[713] & 0xf9);
            m_pLCDBits[737] = 6 + (m_pLCDBits[737] & 0xf9);
            m_pLCDBits[761] = 6 + (m_pLCDBits[761] & 0xf9);
            m_pLCDBits[785] = 6 + (m_pLCDBits[785] & 0xf9);
            m_pLCDBits[809] = 4 + (m_pLCDBits[809] & 0xfb);
        }

    }

}

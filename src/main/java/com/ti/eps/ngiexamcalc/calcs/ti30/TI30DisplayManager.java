package com.ti.eps.ngiexamcalc.calcs.ti30;

import com.ti.eps.ngiexamcalc.calcs.IDisplayManager;
import com.ti.eps.ngiexamcalc.utils.Constants;
import com.ti.eps.ngiexamcalc.utils.GeneralUtility;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Keeps a 24-byte-per-row bitmap of the calculator LCD, built from display RAM plus icon glyphs,
 * and turns it into a 192x80 one-bit image.
 */
public class TI30DisplayManager implements IDisplayManager
{
    //Member variables
    private final CalculatorTI30 m_calc;
    /**
     * 1944 bytes is 81 rows of 24 bytes (192 pixels per row, 8 per byte). Only the first 1920 (80
     * rows) reach the image, and the last 48 are kept by resetLCD.
     */
    private int m_pLCDBits[] = new int[1944];

    /**
     * Fills the icon table. Each index is one indicator bit in display RAM, and every slot from 0
     * to 95 must be non-null because GetCalcScreenBeforeRendering calls whichever slot has its bit
     * set.
     */
    public TI30DisplayManager(final CalculatorTI30 calc) {
        m_calc = calc;

        // disp_0 is the no-op icon function
        displayfunctbl[0] = new disp_0();
        // Indicator bits with no glyph share the single disp_0 instance, so setting them draws
        // nothing.
        displayfunctbl[1] = displayfunctbl[0];
        
        // Set known disp_icon_func
        displayfunctbl[2] = new disp_2();
        
        // Set all disp_icon_func objects to disp_0
        displayfunctbl[3] = displayfunctbl[0];
        displayfunctbl[4] = displayfunctbl[0];
        displayfunctbl[5] = displayfunctbl[0];
        displayfunctbl[6] = displayfunctbl[0];
        displayfunctbl[7] = displayfunctbl[0];
        
        // Set known disp_icon_funcs
        displayfunctbl[8] = new disp_8();
        displayfunctbl[9] = new disp_9();
        displayfunctbl[10] = new disp_10();
        displayfunctbl[11] = new disp_11();

        // Set all disp_icon_func objects to disp_0
        displayfunctbl[12] = displayfunctbl[0];
        displayfunctbl[13] = displayfunctbl[0];
        displayfunctbl[14] = displayfunctbl[0];

        // Set known disp_icon_funcs
        displayfunctbl[15] = new disp_15();
        displayfunctbl[16] = new disp_16();
        displayfunctbl[17] = new disp_17();

        // Set all disp_icon_func objects to disp_0
        displayfunctbl[18] = displayfunctbl[0];
        displayfunctbl[19] = displayfunctbl[0];
        displayfunctbl[20] = displayfunctbl[0];

        // Set known disp_icon_funcs
        displayfunctbl[21] = new disp_21();
        displayfunctbl[22] = new disp_22();
        displayfunctbl[23] = new disp_23();

        // Set all disp_icon_func objects to disp_0
        displayfunctbl[24] = displayfunctbl[0];
        displayfunctbl[25] = displayfunctbl[0];
        displayfunctbl[26] = displayfunctbl[0];

        // Set known disp_icon_funcs
        displayfunctbl[27] = new disp_27();

        // Set all disp_icon_func objects to disp_0
        displayfunctbl[28] = displayfunctbl[0];
        displayfunctbl[29] = displayfunctbl[0];
        displayfunctbl[30] = displayfunctbl[0];

        // Set known disp_icon_funcs
        displayfunctbl[31] = new disp_31();

        // Set all disp_icon_func objects to disp_0
        displayfunctbl[32] = displayfunctbl[0];
        displayfunctbl[33] = displayfunctbl[0];
        displayfunctbl[34] = displayfunctbl[0];

        // Set known disp_icon_funcs
        displayfunctbl[35] = new disp_35();

        // Set all disp_icon_func objects to disp_0
        displayfunctbl[36] = displayfunctbl[0];
        displayfunctbl[37] = displayfunctbl[0];
        displayfunctbl[38] = displayfunctbl[0];
        displayfunctbl[39] = displayfunctbl[0];
        displayfunctbl[40] = displayfunctbl[0];

        // Set known disp_icon_funcs
        displayfunctbl[41] = new disp_41();
        displayfunctbl[42] = new disp_42();
        displayfunctbl[43] = new disp_43();
        displayfunctbl[44] = new disp_44();
        displayfunctbl[45] = new disp_45();
        displayfunctbl[46] = new disp_46();
        displayfunctbl[47] = new disp_47();
        displayfunctbl[48] = new disp_48();
        
        // Set all disp_icon_func objects to disp_0
        displayfunctbl[49] = displayfunctbl[0];
        displayfunctbl[50] = displayfunctbl[0];
        displayfunctbl[51] = displayfunctbl[0];
        displayfunctbl[52] = displayfunctbl[0];
        
        // Set known disp_icon_funcs
        displayfunctbl[53] = new disp_53();
        displayfunctbl[54] = new disp_54();
        displayfunctbl[55] = new disp_55();
        displayfunctbl[56] = new disp_56();
        displayfunctbl[57] = new disp_57();
        displayfunctbl[58] = new disp_58();

        // Set all disp_icon_func objects to disp_0
        displayfunctbl[59] = displayfunctbl[0];
        displayfunctbl[60] = displayfunctbl[0];
        displayfunctbl[61] = displayfunctbl[0];
        displayfunctbl[62] = displayfunctbl[0];
        displayfunctbl[63] = displayfunctbl[0];
        displayfunctbl[64] = displayfunctbl[0];
        displayfunctbl[65] = displayfunctbl[0];
        displayfunctbl[66] = displayfunctbl[0];
        displayfunctbl[67] = displayfunctbl[0];

        // Set known disp_icon_func
        displayfunctbl[68] = new disp_68();

        // Set all disp_icon_func objects to disp_0
        displayfunctbl[69] = displayfunctbl[0];
        displayfunctbl[70] = displayfunctbl[0];
        displayfunctbl[71] = displayfunctbl[0];
        displayfunctbl[72] = displayfunctbl[0];
        displayfunctbl[73] = displayfunctbl[0];
        displayfunctbl[74] = displayfunctbl[0];
        displayfunctbl[75] = displayfunctbl[0];

        // Set known disp_icon_funcs
        displayfunctbl[76] = new disp_76();
        displayfunctbl[77] = new disp_77();
        displayfunctbl[78] = new disp_78();
        displayfunctbl[79] = new disp_79();
        displayfunctbl[80] = new disp_80();
        displayfunctbl[81] = new disp_81();

        // Set all disp_icon_func objects to disp_0
        displayfunctbl[82] = displayfunctbl[0];
        displayfunctbl[83] = displayfunctbl[0];
        displayfunctbl[84] = displayfunctbl[0];
        displayfunctbl[85] = displayfunctbl[0];
        displayfunctbl[86] = displayfunctbl[0];

        // Set known disp_icon_func
        displayfunctbl[87] = new disp_87();

        // Set all disp_icon_func objects to disp_0
        displayfunctbl[88] = displayfunctbl[0];

        // Set known disp_icon_func
        displayfunctbl[89] = new disp_89();

        // Set all disp_icon_func objects to disp_0
        displayfunctbl[90] = displayfunctbl[0];

        // Set known disp_icon_func
        displayfunctbl[91] = new disp_91();

        // Set all disp_icon_func objects to disp_0
        displayfunctbl[92] = displayfunctbl[0];

        // Set known dis_icon_func
        displayfunctbl[93] = new disp_93();
        
        // Set all disp_icon_func objects to disp_0
        displayfunctbl[94] = displayfunctbl[0];
        displayfunctbl[95] = displayfunctbl[0];
    }

    
    /**
     * Rebuilds rows 17 to 78 from display RAM, lays icon glyphs over rows 5 to 11, and returns the
     * image. Rows outside those ranges are never cleared here, so earlier contents, including
     * icons drawn on a previous call, stay until resetLCD or loadLCD.
     */
    public BufferedImage GetCalcScreenBeforeRendering() {
        
        //Variables
        int m_half;
        int l_half;
        byte[] dataBytes;
        DataBufferByte databuf;
        // Display RAM pixels start at bitmap row 17. The last row written is 17 + 61 = 78, so they
        // stay below the icon rows (5 to 11).
        int startrow = 17;
        // Two banks of 16 pages of 16 addresses give 512 entries. Entries 0 to 371 hold pixels and
        // 372 to 383 hold the 96 indicator bits.
        int DisRamArray[] = new int[512];
        
        //Load all the DRAM into a single array
        int Index = 0;
        // Order matters. Index = (bank - 14) * 256 + page * 16 + addr, so bank 15 follows all of
        // bank 14; for example bank 14, page 2, addr 3 gives index 35.
        for (int bank = Constants.DIS_START; bank <= Constants.DIS_END; bank++) {
            for(int page = 0; page < 16; page++) {
                for(int addr = 0; addr < 16; addr++) {
                    DisRamArray[Index] = m_calc.getDRamAt(bank,page,addr);
                    Index++;
                }
            }
        }

        // Each display RAM byte covers 2 bitmap bytes of one row, and each source row is drawn
        // twice. That makes 31 source rows and 12 RAM bytes per row, so RAM indices 0 to 371 are
        // used.
        for (int row = 0; row < 62; row += 2) {
            for (int col = 0; col < 24; col += 2) {
                // The index simplifies to row * 6 + col / 2 because row is always even. For
                // example, row 4 and col 6 read RAM entry 27, and a value of 0xA5 there gives
                // m_half 0xA and l_half 0x5.
                m_half = ((DisRamArray[(row * 12 + col) / 2]) & 0xf0) >> 4;
                l_half = (DisRamArray[(row * 12 + col) / 2] & 0xf);
                
                // Each 4-bit half is widened by GeneralUtility.expand into one full bitmap byte,
                // so one RAM byte fills two adjacent bitmap bytes.
                m_half = GeneralUtility.expand((byte) m_half);
                l_half = GeneralUtility.expand((byte) l_half);

                // Rather than scaling the image, duplicate each row
                // to fill the 192x80 image

                m_pLCDBits[((startrow + row) * 24 + col)] = m_half;
                m_pLCDBits[((startrow + row) * 24 + col + 1)] = l_half;

                m_pLCDBits[((startrow + row + 1) * 24 + col)] = m_half;
                m_pLCDBits[((startrow + row + 1) * 24 + col + 1)] = l_half;

            }
        }
        // Now go for the dots as well
        //This is where we process the calc dots
        for (int col = 0; col < 96; col++) {
            // The indicator bits are read most significant bit first, and indicator col sits in
            // byte 372 + col / 8 at bit 7 - col % 8. For example, col 9 tests byte 373 with mask
            // 0x40.
            if ((DisRamArray[372 + col / 8] & (1 << (7 - col % 8))) != 0) {
                // Glyphs are applied in ascending col order. Most of them mask in only their own
                // bits, so neighbours that share a byte can coexist. disp_27, disp_31, disp_35 and
                // disp_68 replace whole bytes, so anything an earlier glyph put there is lost.
                displayfunctbl[col].disIcon_impl();
            }
        }

        //Create a 80 Row by 192 Column Black and White Image
        BufferedImage m_screen = new BufferedImage(Constants.SCR_WIDTH_PPD30,
                Constants.SCR_HEIGHT_PPD30, BufferedImage.TYPE_BYTE_BINARY);
        // When the LCD is off, the icon glyphs are still merged into m_pLCDBits above, but only a
        // blank white image is returned.
        if (m_calc.isLCDOn()) {

            //Get the DataBuffer and copy the inverted LCDBits
            databuf = (DataBufferByte) m_screen.getRaster().getDataBuffer();
            dataBytes = databuf.getData();
            // Only 1920 bytes (80 rows) fit the raster, so bitmap row 80 is never shown.
            for (int i = 0; i < 1920; i++) {
                // In the default one-bit palette of TYPE_BYTE_BINARY, 0 is black and 1 is white.
                // Inverting makes a set LCD bit appear as a black pixel.
                dataBytes[i] = GeneralUtility.invert((byte) m_pLCDBits[i]);
            }
            return m_screen;
        }

        //Turn off the display by filling it with white
        Graphics2D grph = m_screen.createGraphics();
        grph.setColor(Color.white);
        grph.fill(new Rectangle2D.Double(0, 0, m_screen.getWidth(), m_screen.getHeight()));
        grph.dispose();
        
        return m_screen;
    }

    //Member Function
    public void loadLCD(byte[] LCDBits) {
        for (int i = 0; i < 1944; i++) {
            m_pLCDBits[i] = GeneralUtility.byteToInteger(LCDBits[i]);
        }
    }

    /**
     * Returns a new 1944-byte array, so the caller can change it without touching this bitmap.
     * Each entry keeps only its low 8 bits.
     */
    public byte[] getLCD() {
        byte[] tempm_pLCDBits = new byte[1944];
        for (int i = 0; i < 1944; i++) {
            tempm_pLCDBits[i] = (byte) m_pLCDBits[i];
        }
        return tempm_pLCDBits;
    }

    /**
     * Clears bytes 0 to 1895 (rows 0 to 78), which covers every icon and display RAM pixel. Bytes
     * 1896 to 1943 (rows 79 and 80) keep their values.
     */
    public void resetLCD() {

        // set all pixels to 0, except the last two rows of 24 bytes each
        for (int index = 0; index < 1896; index++) {
            m_pLCDBits[index] = 0;
        }
    }
    
    // Declare an array of disp_icon objects
    private final DisplayIcon[] displayfunctbl = new DisplayIcon[96];

    // Class and descendents of disp_icon (func objects)
    class disp_0 implements DisplayIcon {

        public void disIcon_impl() {
        }
    }

    /**
     * Overwrites column byte 0 of rows 5 to 11 whole. Any other content in those bytes is
     * replaced, not merged.
     */
    class disp_2 implements DisplayIcon {

        public void disIcon_impl() {
            m_pLCDBits[120] = 252;
            m_pLCDBits[144] = 180;
            m_pLCDBits[168] = 180;
            m_pLCDBits[192] = 180;
            m_pLCDBits[216] = 180;
            m_pLCDBits[240] = 148;
            m_pLCDBits[264] = 252;
        }
    }
    
    /**
     * Uses the high nibble of bytes 121 to 217 in rows 5 to 9, while disp_9 uses the low nibble of
     * the same bytes. The masks let both glyphs show together in either order.
     */
    class disp_8 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the first 4 bits of these bytes to a specified value, but keep
            // the last 4 bits intact
            m_pLCDBits[121] = 192 + (m_pLCDBits[121] & 15);
            m_pLCDBits[145] = 32 + (m_pLCDBits[145] & 15);
            m_pLCDBits[169] = 64 + (m_pLCDBits[169] & 15);
            m_pLCDBits[193] = 128 + (m_pLCDBits[193] & 15);
            m_pLCDBits[217] = 224 + (m_pLCDBits[217] & 15);
        }
    }

    class disp_9 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 4 bits of these bytes to a specified value, but keep
            // the first 4 bits intact
            m_pLCDBits[121] = 9 + (m_pLCDBits[121] & 240);
            m_pLCDBits[145] = 13 + (m_pLCDBits[145] & 240);
            m_pLCDBits[169] = 11 + (m_pLCDBits[169] & 240);
            m_pLCDBits[193] = 9 + (m_pLCDBits[193] & 240);
            m_pLCDBits[217] = 9 + (m_pLCDBits[217] & 240);
        }
    }

    class disp_10 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the first 4 bits of these bytes to a specified value, but keep
            // the last 4 bits intact
            m_pLCDBits[122] = 96 + (m_pLCDBits[122] & 15);
            m_pLCDBits[146] = 80 + (m_pLCDBits[146] & 15);
            m_pLCDBits[170] = 80 + (m_pLCDBits[170] & 15);
            m_pLCDBits[194] = 80 + (m_pLCDBits[194] & 15);
            m_pLCDBits[218] = 96 + (m_pLCDBits[218] & 15);
        }
    }

    class disp_11 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 4 bits of these bytes to a specified value, but keep
            // the first 4 bits intact
            m_pLCDBits[122] = 7 + (m_pLCDBits[122] & 240);
            m_pLCDBits[146] = 4 + (m_pLCDBits[146] & 240);
            m_pLCDBits[170] = 7 + (m_pLCDBits[170] & 240);
            m_pLCDBits[194] = 4 + (m_pLCDBits[194] & 240);
            m_pLCDBits[218] = 7 + (m_pLCDBits[218] & 240);
        }
    }
    
    /**
     * The added values stay within bits 3 to 7, so the low 3 bits that disp_16 does not touch are
     * kept.
     */
    class disp_15 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the first 5 bits of these bytes to a specified value, but keep
            // the last 3 bits intact
            m_pLCDBits[123] = 40 + (m_pLCDBits[123] & 7);
            m_pLCDBits[147] = 40 + (m_pLCDBits[147] & 7);
            m_pLCDBits[171] = 56 + (m_pLCDBits[171] & 7);
            m_pLCDBits[195] = 40 + (m_pLCDBits[195] & 7);
            m_pLCDBits[219] = 40 + (m_pLCDBits[219] & 7);
        }
    }

    /**
     * This glyph spans two bytes per row: the low 2 bits of byte 123 and the top bit of byte 124.
     * Adding 0 to the masked value clears that bit for the row.
     */
    class disp_16 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 2 bits of these bytes to a specified value, but keep
            // the first 6 bits intact
            m_pLCDBits[123] = 2 + (m_pLCDBits[123] & 252);
            m_pLCDBits[147] = 2 + (m_pLCDBits[147] & 252);
            m_pLCDBits[171] = 2 + (m_pLCDBits[171] & 252);
            m_pLCDBits[195] = 1 + (m_pLCDBits[195] & 252);
            m_pLCDBits[219] = 1 + (m_pLCDBits[219] & 252);

            // Set the first bit of these bytes to a specified value, but keep the
            // last 7 bits intact
            m_pLCDBits[124] = 128 + (m_pLCDBits[124] & 127);
            m_pLCDBits[148] = 128 + (m_pLCDBits[148] & 127);
            m_pLCDBits[172] = 128 + (m_pLCDBits[172] & 127);
            // Adding 0 here clears the top bit of rows 8 and 9, leaving the rest of the byte as it
            // was.
            m_pLCDBits[196] = 0 + (m_pLCDBits[196] & 127);
            m_pLCDBits[220] = 0 + (m_pLCDBits[220] & 127);
        }
    }

    /**
     * Mask 199 is 0xC7, so only bits 3 to 5 change, and bit 7 from disp_16 and bit 0 from disp_21
     * survive.
     */
    class disp_17 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the middle 3 bits of these bytes to a specified value, but keep
            //the remaining bits intact
            m_pLCDBits[124] = 56 + (m_pLCDBits[124] & 199);
            m_pLCDBits[148] = 40 + (m_pLCDBits[148] & 199);
            m_pLCDBits[172] = 56 + (m_pLCDBits[172] & 199);
            m_pLCDBits[196] = 32 + (m_pLCDBits[196] & 199);
            m_pLCDBits[220] = 32 + (m_pLCDBits[220] & 199);
        }
    }

    class disp_21 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last bit of these bytes to a specified value, but keep 
            //the first 7 bits intact
            m_pLCDBits[124] = 1 + (m_pLCDBits[124] & 254);
            m_pLCDBits[148] = 1 + (m_pLCDBits[148] & 254);
            m_pLCDBits[172] = 1 + (m_pLCDBits[172] & 254);
            m_pLCDBits[196] = 1 + (m_pLCDBits[196] & 254);
            m_pLCDBits[220] = 1 + (m_pLCDBits[220] & 254);

            // Set the first 2 bits of these bytes to a specified value, but keep
            //the last 6 bits intact
            m_pLCDBits[125] = 192 + (m_pLCDBits[125] & 63);
            m_pLCDBits[149] = 0 + (m_pLCDBits[149] & 63);
            m_pLCDBits[173] = 192 + (m_pLCDBits[173] & 63);
            m_pLCDBits[197] = 0 + (m_pLCDBits[197] & 63);
            m_pLCDBits[221] = 0 + (m_pLCDBits[221] & 63);
        }
    }

    class disp_22 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the 5th bit of these bytes to a specified value, but keep
            //the remaining bits intact
            m_pLCDBits[125] = 16 + (m_pLCDBits[125] & 239);
            m_pLCDBits[149] = 16 + (m_pLCDBits[149] & 239);
            m_pLCDBits[173] = 16 + (m_pLCDBits[173] & 239);
            m_pLCDBits[197] = 16 + (m_pLCDBits[197] & 239);
            m_pLCDBits[221] = 16 + (m_pLCDBits[221] & 239);
        }
    }

    class disp_23 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 3 bits of these bytes to a specified value, but keep
            //the first 5 bits intact
            m_pLCDBits[125] = 5 + (m_pLCDBits[125] & 248);
            m_pLCDBits[149] = 5 + (m_pLCDBits[149] & 248);
            m_pLCDBits[173] = 2 + (m_pLCDBits[173] & 248);
            m_pLCDBits[197] = 5 + (m_pLCDBits[197] & 248);
            m_pLCDBits[221] = 5 + (m_pLCDBits[221] & 248);
        }
    }
    
    /**
     * Overwrites bytes 126 to 222 whole, so any bits from another glyph in those bytes are lost.
     */
    class disp_27 implements DisplayIcon {

        public void disIcon_impl() {
            // Overwrite these bytes with fixed values
            m_pLCDBits[126] = 36;
            m_pLCDBits[150] = 40;
            m_pLCDBits[174] = 48;
            m_pLCDBits[198] = 40;
            m_pLCDBits[222] = 36;
        }
    }

    /**
     * Overwrites byte 127 in all seven rows from 5 to 11, making this glyph seven rows tall where
     * most are five.
     */
    class disp_31 implements DisplayIcon {

        public void disIcon_impl() {
            // Overwrite these bytes with fixed values
            m_pLCDBits[127] = 255;
            m_pLCDBits[151] = 66;
            m_pLCDBits[175] = 36;
            m_pLCDBits[199] = 24;
            m_pLCDBits[223] = 36;
            m_pLCDBits[247] = 66;
            m_pLCDBits[271] = 255;
        }
    }

    /**
     * Byte 128 is replaced whole in rows 5 to 11, while byte 129 only has its top 2 bits merged.
     * disp_41 then fills the low nibble of byte 129 in rows 5 to 9.
     */
    class disp_35 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 5 bits of these bytes to specified values
            m_pLCDBits[128] = 31;
            m_pLCDBits[152] = 20;
            m_pLCDBits[176] = 23;

            m_pLCDBits[200] = 22;
            m_pLCDBits[224] = 21;
            m_pLCDBits[248] = 16;
            m_pLCDBits[272] = 31;

            // Set the first 2 bits of these bytes to a specified value, but keep
            //the last 6 bits intact
            m_pLCDBits[129] = 192 + (m_pLCDBits[129] & 63);
            m_pLCDBits[153] = 64 + (m_pLCDBits[153] & 63);
            m_pLCDBits[177] = 64 + (m_pLCDBits[177] & 63);
            m_pLCDBits[201] = 192 + (m_pLCDBits[201] & 63);
            m_pLCDBits[225] = 192 + (m_pLCDBits[225] & 63);
            m_pLCDBits[249] = 64 + (m_pLCDBits[249] & 63);
            m_pLCDBits[273] = 192 + (m_pLCDBits[273] & 63);
        }
    }

    class disp_41 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 4 bits of these bytes to a specified value, but keep
            //the first 4 bits intact
            m_pLCDBits[129] = 6 + (m_pLCDBits[129] & 240);
            m_pLCDBits[153] = 8 + (m_pLCDBits[153] & 240);
            m_pLCDBits[177] = 4 + (m_pLCDBits[177] & 240);
            m_pLCDBits[201] = 2 + (m_pLCDBits[201] & 240);
            m_pLCDBits[225] = 12 + (m_pLCDBits[225] & 240);
        }
    }

    class disp_42 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the first 3 bits of these bytes to a specified value, but keep
            //the last 5 bits intact
            m_pLCDBits[130] = 96 + (m_pLCDBits[130] & 31);
            m_pLCDBits[154] = 128 + (m_pLCDBits[154] & 31);
            m_pLCDBits[178] = 128 + (m_pLCDBits[178] & 31);
            m_pLCDBits[202] = 128 + (m_pLCDBits[202] & 31);
            m_pLCDBits[226] = 96 + (m_pLCDBits[226] & 31);
        }
    }

    class disp_43 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the 4th bit of these bytes to a specified value, but keep
            //the remaining bits intact
            m_pLCDBits[130] = 8 + (m_pLCDBits[130] & 247);
            m_pLCDBits[154] = 8 + (m_pLCDBits[154] & 247);
            m_pLCDBits[178] = 8 + (m_pLCDBits[178] & 247);
            m_pLCDBits[202] = 8 + (m_pLCDBits[202] & 247);
            m_pLCDBits[226] = 8 + (m_pLCDBits[226] & 247);
        }
    }

    class disp_44 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 2 bits of these bytes to a specified value, but keep 
            //the first 6 bits intact
            m_pLCDBits[130] = 2 + (m_pLCDBits[130] & 252);
            m_pLCDBits[154] = 3 + (m_pLCDBits[154] & 252);
            m_pLCDBits[178] = 2 + (m_pLCDBits[178] & 252);
            m_pLCDBits[202] = 2 + (m_pLCDBits[202] & 252);
            m_pLCDBits[226] = 2 + (m_pLCDBits[226] & 252);

            // Set the first 2 bits of these bytes to a specified value, but keep 
            //the last 6 bits intact
            m_pLCDBits[131] = 64 + (m_pLCDBits[131] & 63);
            m_pLCDBits[155] = 64 + (m_pLCDBits[155] & 63);
            m_pLCDBits[179] = 192 + (m_pLCDBits[179] & 63);
            m_pLCDBits[203] = 64 + (m_pLCDBits[203] & 63);
            m_pLCDBits[227] = 64 + (m_pLCDBits[227] & 63);
        }
    }

    /**
     * Mask 225 is 0xE1, so bits 1 to 4 change and bit 0 plus bits 5 to 7 are kept; for example, 22
     * sets bits 1, 2 and 4.
     */
    class disp_45 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the 2nd to 5th bits of these bytes to a specified value,
            //but keep the remaining bits intact
            m_pLCDBits[131] = 14 + (m_pLCDBits[131] & 225);
            m_pLCDBits[155] = 16 + (m_pLCDBits[155] & 225);
            m_pLCDBits[179] = 22 + (m_pLCDBits[179] & 225);
            m_pLCDBits[203] = 18 + (m_pLCDBits[203] & 225);
            m_pLCDBits[227] = 14 + (m_pLCDBits[227] & 225);
        }
    }

    class disp_46 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the first 4 bits of these bytes to a specified value, but keep
            //the last 4 bits intact
            m_pLCDBits[132] = 224 + (m_pLCDBits[132] & 15);
            m_pLCDBits[156] = 128 + (m_pLCDBits[156] & 15);
            m_pLCDBits[180] = 224 + (m_pLCDBits[180] & 15);
            m_pLCDBits[204] = 128 + (m_pLCDBits[204] & 15);
            m_pLCDBits[228] = 224 + (m_pLCDBits[228] & 15);
        }
    }

    class disp_47 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 4 bits of these bytes to a specified value, but keep
            //the first 4 bits intact
            m_pLCDBits[132] = 9 + (m_pLCDBits[132] & 240);
            m_pLCDBits[156] = 13 + (m_pLCDBits[156] & 240);
            m_pLCDBits[180] = 11 + (m_pLCDBits[180] & 240);
            m_pLCDBits[204] = 9 + (m_pLCDBits[204] & 240);
            m_pLCDBits[228] = 9 + (m_pLCDBits[228] & 240);
        }
    }

    class disp_48 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the first 5 bits of these bytes to a specified value, but keep
            //the last 3 bits intact
            m_pLCDBits[133] = 56 + (m_pLCDBits[133] & 7);
            m_pLCDBits[157] = 64 + (m_pLCDBits[157] & 7);
            m_pLCDBits[181] = 88 + (m_pLCDBits[181] & 7);
            m_pLCDBits[205] = 72 + (m_pLCDBits[205] & 7);
            m_pLCDBits[229] = 56 + (m_pLCDBits[229] & 7);
        }
    }

    class disp_53 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last bit of these bytes to a specified value, but keep 
            //the first 7 bits intact
            m_pLCDBits[133] = 1 + (m_pLCDBits[133] & 254);
            m_pLCDBits[157] = 1 + (m_pLCDBits[157] & 254);
            m_pLCDBits[181] = 1 + (m_pLCDBits[181] & 254);
            m_pLCDBits[205] = 1 + (m_pLCDBits[205] & 254);
            m_pLCDBits[229] = 1 + (m_pLCDBits[229] & 254);

            //Set the first 2 bits of these bytes to a specified value, but keep
            //the last 6 bits intact
            m_pLCDBits[134] = 64 + (m_pLCDBits[134] & 63);
            m_pLCDBits[158] = 64 + (m_pLCDBits[158] & 63);
            m_pLCDBits[182] = 192 + (m_pLCDBits[182] & 63);
            m_pLCDBits[206] = 64 + (m_pLCDBits[206] & 63);
            m_pLCDBits[230] = 64 + (m_pLCDBits[230] & 63);
        }
    }

    class disp_54 implements DisplayIcon {

        public void disIcon_impl() {
            //Set the 3rd, 4th, and 5th bits of these bytes to a specified value,
            //but keep the remaining bits intact
            m_pLCDBits[134] = 28 + (m_pLCDBits[134] & 227);
            m_pLCDBits[158] = 16 + (m_pLCDBits[158] & 227);
            m_pLCDBits[182] = 28 + (m_pLCDBits[182] & 227);
            m_pLCDBits[206] = 16 + (m_pLCDBits[206] & 227);
            m_pLCDBits[230] = 28 + (m_pLCDBits[230] & 227);
        }
    }

    class disp_55 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last bit of these bytes to a specified value, but keep 
            //the first 7 bits intact
            m_pLCDBits[134] = 1 + (m_pLCDBits[134] & 254);
            m_pLCDBits[158] = 1 + (m_pLCDBits[158] & 254);
            m_pLCDBits[182] = 0 + (m_pLCDBits[182] & 254);
            m_pLCDBits[206] = 1 + (m_pLCDBits[206] & 254);
            m_pLCDBits[230] = 1 + (m_pLCDBits[230] & 254);

            // Set the first 2 bits of these bytes to a specified value, but keep 
            //the last 6 bits intact
            m_pLCDBits[135] = 64 + (m_pLCDBits[135] & 63);
            m_pLCDBits[159] = 64 + (m_pLCDBits[159] & 63);
            m_pLCDBits[183] = 128 + (m_pLCDBits[183] & 63);
            m_pLCDBits[207] = 64 + (m_pLCDBits[207] & 63);
            m_pLCDBits[231] = 64 + (m_pLCDBits[231] & 63);
        }
    }

    class disp_56 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 6 bits of these bytes to a specified value, but keep
            //the first 2 bits intact
            m_pLCDBits[135] = 12 + (m_pLCDBits[135] & 192);
            m_pLCDBits[159] = 18 + (m_pLCDBits[159] & 192);
            m_pLCDBits[183] = 18 + (m_pLCDBits[183] & 192);
            m_pLCDBits[207] = 18 + (m_pLCDBits[207] & 192);
            m_pLCDBits[231] = 12 + (m_pLCDBits[231] & 192);
        }
    }

    class disp_57 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the first 4 bits of these bytes to a specified value, but keep
            //the last 4 bits intact
            m_pLCDBits[136] = 96 + (m_pLCDBits[136] & 15);
            m_pLCDBits[160] = 128 + (m_pLCDBits[160] & 15);
            m_pLCDBits[184] = 128 + (m_pLCDBits[184] & 15);
            m_pLCDBits[208] = 128 + (m_pLCDBits[208] & 15);
            m_pLCDBits[232] = 96 + (m_pLCDBits[232] & 15);
        }
    }

    class disp_58 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 4 bits of these bytes to a specified value, but keep
            //the first 4 bits intact
            m_pLCDBits[136] = 14 + (m_pLCDBits[136] & 240);
            m_pLCDBits[160] = 4 + (m_pLCDBits[160] & 240);
            m_pLCDBits[184] = 4 + (m_pLCDBits[184] & 240);
            m_pLCDBits[208] = 4 + (m_pLCDBits[208] & 240);
            m_pLCDBits[232] = 4 + (m_pLCDBits[232] & 240);
        }
    }

    /**
     * Overwrites byte 137 in rows 5 to 11 whole. Bit 7 ends up 0 in every row, since each value is
     * below 128.
     */
    class disp_68 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 7 bits of these bytes to specified values
            m_pLCDBits[137] = 127;
            m_pLCDBits[161] = 83;
            m_pLCDBits[185] = 93;
            m_pLCDBits[209] = 83;
            m_pLCDBits[233] = 93;
            m_pLCDBits[257] = 67;
            m_pLCDBits[281] = 127;
        }
    }


    class disp_76 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the first 6 bits of these bytes to a specified value,
            //but keep the last 2 bits intact
            m_pLCDBits[138] = 48 + (m_pLCDBits[138] & 3);
            m_pLCDBits[162] = 40 + (m_pLCDBits[162] & 3);
            m_pLCDBits[186] = 40 + (m_pLCDBits[186] & 3);
            m_pLCDBits[210] = 40 + (m_pLCDBits[210] & 3);
            m_pLCDBits[234] = 48 + (m_pLCDBits[234] & 3);
        }
    }

    class disp_77 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 2 bits of these bytes to a specified value, but keep 
            //the first 6 bits intact
            m_pLCDBits[138] = 3 + (m_pLCDBits[138] & 252);
            m_pLCDBits[162] = 2 + (m_pLCDBits[162] & 252);
            m_pLCDBits[186] = 3 + (m_pLCDBits[186] & 252);
            m_pLCDBits[210] = 2 + (m_pLCDBits[210] & 252);
            m_pLCDBits[234] = 3 + (m_pLCDBits[234] & 252);

            // Set the first bit of these bytes to a specified value, but keep the
            //last 7 bits intact
            m_pLCDBits[139] = 128 + (m_pLCDBits[139] & 127);
            m_pLCDBits[163] = 0 + (m_pLCDBits[163] & 127);
            m_pLCDBits[187] = 128 + (m_pLCDBits[187] & 127);
            m_pLCDBits[211] = 0 + (m_pLCDBits[211] & 127);
            m_pLCDBits[235] = 128 + (m_pLCDBits[235] & 127);
        }
    }

    /**
     * Mask 195 is 0xC3, so only bits 2 to 5 change, and the bits shared with disp_77 and disp_79
     * are kept.
     */
    class disp_78 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the 3rd to 6th bits of these bytes to a specified value,
            //but keep the remaining bits intact
            m_pLCDBits[139] = 28 + (m_pLCDBits[139] & 195);
            m_pLCDBits[163] = 32 + (m_pLCDBits[163] & 195);
            m_pLCDBits[187] = 44 + (m_pLCDBits[187] & 195);
            m_pLCDBits[211] = 36 + (m_pLCDBits[211] & 195);
            m_pLCDBits[235] = 28 + (m_pLCDBits[235] & 195);
        }
    }

    class disp_79 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last bit of these bytes to a specified value, but keep
            //the first 7 bits intact
            m_pLCDBits[139] = 1 + (m_pLCDBits[139] & 254);
            m_pLCDBits[163] = 1 + (m_pLCDBits[163] & 254);
            m_pLCDBits[187] = 1 + (m_pLCDBits[187] & 254);
            m_pLCDBits[211] = 1 + (m_pLCDBits[211] & 254);
            m_pLCDBits[235] = 1 + (m_pLCDBits[235] & 254);

            // Set the first 2 bits of these bytes to a specified value, but keep
            //the last 6 bits intact
            m_pLCDBits[140] = 192 + (m_pLCDBits[140] & 63);
            m_pLCDBits[164] = 64 + (m_pLCDBits[164] & 63);
            m_pLCDBits[188] = 192 + (m_pLCDBits[188] & 63);
            m_pLCDBits[212] = 128 + (m_pLCDBits[212] & 63);
            m_pLCDBits[236] = 64 + (m_pLCDBits[236] & 63);
        }
    }

    class disp_80 implements DisplayIcon {

        public void disIcon_impl() {
            //Set the 3rd, 4th, and 5th bits of these bytes to a specified value,
            //but keep the remaining bits intact
            m_pLCDBits[140] = 8 + (m_pLCDBits[140] & 227);
            m_pLCDBits[164] = 20 + (m_pLCDBits[164] & 227);
            m_pLCDBits[188] = 20 + (m_pLCDBits[188] & 227);
            m_pLCDBits[212] = 28 + (m_pLCDBits[212] & 227);
            m_pLCDBits[236] = 20 + (m_pLCDBits[236] & 227);
        }
    }

    class disp_81 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last bit of these bytes to a specified value, but keep 
            //the first 7 bits intact
            m_pLCDBits[140] = 1 + (m_pLCDBits[140] & 254);
            m_pLCDBits[164] = 1 + (m_pLCDBits[164] & 254);
            m_pLCDBits[188] = 1 + (m_pLCDBits[188] & 254);
            m_pLCDBits[212] = 1 + (m_pLCDBits[212] & 254);
            m_pLCDBits[236] = 1 + (m_pLCDBits[236] & 254);

            // Set the first 2 bits of these bytes to a specified value, but keep 
            //the last 6 bits intact
            m_pLCDBits[141] = 128 + (m_pLCDBits[141] & 63);
            m_pLCDBits[165] = 64 + (m_pLCDBits[165] & 63);
            m_pLCDBits[189] = 64 + (m_pLCDBits[189] & 63);
            m_pLCDBits[213] = 64 + (m_pLCDBits[213] & 63);
            m_pLCDBits[237] = 128 + (m_pLCDBits[237] & 63);
        }
    }

    class disp_87 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 6 bits of these bytes to a specified value,
            //but keep the first 2 bits intact
            m_pLCDBits[141] = 4 + (m_pLCDBits[141] & 192);
            m_pLCDBits[165] = 8 + (m_pLCDBits[165] & 192);
            m_pLCDBits[189] = 30 + (m_pLCDBits[189] & 192);
            m_pLCDBits[213] = 8 + (m_pLCDBits[213] & 192);
            m_pLCDBits[237] = 4 + (m_pLCDBits[237] & 192);
        }
    }

    class disp_89 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the first 5 bits of these bytes to a specified value, but keep
            //the last 3 bits intact
            m_pLCDBits[142] = 32 + (m_pLCDBits[142] & 7);
            m_pLCDBits[166] = 112 + (m_pLCDBits[166] & 7);
            // 168 is 0xA8, which sets bit 3 as well as bits 5 and 7 while staying outside the low
            // 3 kept bits.
            m_pLCDBits[190] = 168 + (m_pLCDBits[190] & 7);
            m_pLCDBits[214] = 32 + (m_pLCDBits[214] & 7);
            m_pLCDBits[238] = 0 + (m_pLCDBits[238] & 7);
        }
    }

    class disp_91 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 2 bits of these bytes to a specified value, but keep 
            //the first 6 bits intact
            m_pLCDBits[142] = 0 + (m_pLCDBits[142] & 252);
            m_pLCDBits[166] = 0 + (m_pLCDBits[166] & 252);
            m_pLCDBits[190] = 2 + (m_pLCDBits[190] & 252);
            m_pLCDBits[214] = 1 + (m_pLCDBits[214] & 252);
            m_pLCDBits[238] = 0 + (m_pLCDBits[238] & 252);

            // Set the first 4 bits of these bytes to a specified value, but keep 
            //the last 4 bits intact
            m_pLCDBits[143] = 0 + (m_pLCDBits[143] & 15);
            m_pLCDBits[167] = 128 + (m_pLCDBits[167] & 15);
            m_pLCDBits[191] = 160 + (m_pLCDBits[191] & 15);
            m_pLCDBits[215] = 192 + (m_pLCDBits[215] & 15);
            m_pLCDBits[239] = 128 + (m_pLCDBits[239] & 15);
        }
    }

    class disp_93 implements DisplayIcon {

        public void disIcon_impl() {
            // Set the last 4 bits of these bytes to a specified value, but keep
            //the first 4 bits intact
            m_pLCDBits[143] = 4 + (m_pLCDBits[143] & 240);
            m_pLCDBits[167] = 2 + (m_pLCDBits[167] & 240);
            // 15 fills the whole low nibble of row 7, merged with the high nibble that disp_91 may
            // set.
            m_pLCDBits[191] = 15 + (m_pLCDBits[191] & 240);
            m_pLCDBits[215] = 2 + (m_pLCDBits[215] & 240);
            m_pLCDBits[239] = 4 + (m_pLCDBits[239] & 240);
        }
    }
}

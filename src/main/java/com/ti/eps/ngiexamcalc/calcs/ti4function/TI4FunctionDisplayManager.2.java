package com.ti.eps.ngiexamcalc.calcs.ti4function;

import com.ti.eps.ngiexamcalc.calcs.IDisplayManager;
import com.ti.eps.ngiexamcalc.utils.GeneralUtility;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class TI4FunctionDisplayManager implements IDisplayManager {

	private final CalculatorTI4Function m_calc;
	/**
	 * One slot per RAM bit: 38 bytes times 8 bits. The highest index used, 37 * 8 + 6 + 1 = 303,
	 * still fits in 304 slots.
	 */
	private final DisplayIcon[] displayfunctbl = new DisplayIcon[38 * 8];
	/**
	 * Shadow LCD memory of 64 * 135 / 8 = 1080 bytes, one int per byte so values stay 0..255
	 * without sign trouble.
	 */
	private int [] m_pLCDBits = new int [64 * 135 / 8];

	@Override
	public BufferedImage GetCalcScreenBeforeRendering() {

		// Holds two banks of 16 pages by 16 addresses, 512 entries, in bank, page, address order.
		int[] DisRamArray = new int[2*256];
		int Index = 0;

		// Only banks 14 and 15 are read, which matches the 512-entry array.
		for (int bank = 14; bank <= 0xF; bank++)
			for (int page = 0; page < 16; page++)
				for (int addr = 0; addr < 16; addr++) {
					DisRamArray[Index] = m_calc.getDRamAt(bank, page, addr);
					Index++;
				}

		// Only the first 38 entries and bits 0..6 of each are scanned, so slot i * 8 + 0 and bit 7
		// are never triggered from here.
		for (int i = 0; i < 38; i++) {
			for (int j = 0; j < 7; j++) {
				if ((DisRamArray[i] & (1 << j)) != 0)
				{
					// Each set bit lets its icon OR its pattern into m_pLCDBits before the image
					// is built below. Icons are not cleared here, so a bit that goes off leaves
					// its pixels until the buffer is reset or reloaded.
					displayfunctbl[i * 8 + j + 1].disIcon_impl();
				}
			}
		}

		// 128 x 20 one-bit pixels give 16 bytes per scanline and 320 bytes in all.
		final BufferedImage m_screen = new BufferedImage(128, 20,
				BufferedImage.TYPE_BYTE_BINARY);
		// A bitmap image's bytes are laid out exactly as the screen pixels are (no
		// extra information or
		// padding needed per scanline)
		if (m_calc.isLCDOn()) {
			DataBufferByte databuf = (DataBufferByte) m_screen.getRaster()
					.getDataBuffer(); // get back direct access to image
										// data
			byte[] dataBytes = databuf.getData();
			// The first byte copied is 432 + 5 = 437 in the shadow memory.
			int j = 5;

			// After 16 bytes the source skips 8 more, so each row is 24 bytes apart. Row r, column
			// byte c reads index 437 + 24 * r + c. The last read is 437 + 24 * 19 + 15 = 908,
			// inside the 1080-byte buffer.
			for (int i = 0; i < (128 / 8 * 20); i++) {
				// The cast keeps only the low 8 bits of the stored int.
				dataBytes[i] = GeneralUtility.invert((byte) this.m_pLCDBits[432 + j]);
				j++;
				if (i != 0 && (i + 1) % 16 == 0)
				{
					j += 8;
				}
			}
		} else {
			// With the LCD off, the screen is drawn as all white and the shadow memory is left
			// untouched.
			Graphics2D grph = m_screen.createGraphics();
			grph.setColor(Color.white);
			grph.fill(new Rectangle2D.Double(0, 0, m_screen.getWidth(),
					m_screen.getHeight()));
			grph.dispose();
		}

		return m_screen;
	}

	/**
	 * LCD_bits must hold at least 1080 bytes, or this throws ArrayIndexOutOfBoundsException.
	 */
	public void loadLCD(byte[] LCD_bits) {
		for (int i = 0; i < (64 * 135 / 8); i++)
			this.m_pLCDBits[i] = GeneralUtility.byteToInteger(LCD_bits[i]);
	}

	/**
	 * Returns a fresh copy, so callers can change it without touching the shadow memory.
	 */
	public byte[] getLCD() {
		byte[] tempm_pLCDBits = new byte[64 * 135 / 8];
		for (int i = 0; i < (64 * 135 / 8); i++)
			tempm_pLCDBits[i] = (byte) this.m_pLCDBits[i];

		return tempm_pLCDBits;
	}

	public void resetLCD() {
		for (int i = 0; i < (64 * 135 / 8); i++)
			this.m_pLCDBits[i] = (int) 0;
	}

	/**
	 * Does nothing; it fills a table slot whose bit has no pixels.
	 */
	class disp_0 implements DisplayIcon {
		public void disIcon_impl() {

		}
	}

	/**
	 * Each pair of writes sets a whole byte and the high nibble of the next. The low nibble is
	 * kept because a neighbouring icon uses it. The offsets step by 24, one scanline apart.
	 */
	class disp_0_1 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[123] = 0xB1;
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

	class disp_0_2 implements DisplayIcon {
		public void disIcon_impl() {
			// Only the low nibble is written here. The high nibble belongs to the pattern written
			// at the same indices by disp_0_3.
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
	 * These icons set bits 1..2 and keep bit 0, which disp_2_x sets at the same indices. Two rows
	 * 24 bytes apart are written.
	 */
	class disp_1_1 implements DisplayIcon {
		public void disIcon_impl() {
			m_pLCDBits[480] = 0x06 + (m_pLCDBits[480] & 0x01);
			m_pLCDBits[504] = 0x06 + (m_pLCDBits[504] & 0x01);
		}
	}

	class disp_1_2 implements DisplayIcon {
		public void disIcon_impl() {
			m_pLCDBits[528] = 0x06 + (m_pLCDBits[528] & 0x01);
			m_pLCDBits[552] = 0x06 + (m_pLCDBits[552] & 0x01);
		}
	}

	class disp_1_3 implements DisplayIcon {
		public void disIcon_impl() {
			m_pLCDBits[576] = 0x06 + (m_pLCDBits[576] & 0x01);
			m_pLCDBits[600] = 0x06 + (m_pLCDBits[600] & 0x01);
		}
	}

	class disp_1_4 implements DisplayIcon {
		public void disIcon_impl() {
			m_pLCDBits[624] = 0x06 + (m_pLCDBits[624] & 0x01);
			m_pLCDBits[648] = 0x06 + (m_pLCDBits[648] & 0x01);
		}
	}

	class disp_1_5 implements DisplayIcon {
		public void disIcon_impl() {
			m_pLCDBits[672] = 0x06 + (m_pLCDBits[672] & 0x01);
			m_pLCDBits[696] = 0x06 + (m_pLCDBits[696] & 0x01);
		}
	}

	class disp_1_6 implements DisplayIcon {
		public void disIcon_impl() {
			m_pLCDBits[720] = 0x06 + (m_pLCDBits[720] & 0x01) ;
			m_pLCDBits[744] = 0x06 + (m_pLCDBits[744] & 0x01) ;
		}
	}

	class disp_1_7 implements DisplayIcon {
		public void disIcon_impl() {
			m_pLCDBits[768] = 0x06 + (m_pLCDBits[768] & 0x01) ;
			m_pLCDBits[792] = 0x06 + (m_pLCDBits[792] & 0x01) ;
		}
	}

	/**
	 * This pattern spans a byte boundary. It sets bit 0 of one byte and bit 7 of the next, and
	 * keeps the bits that disp_1_x, disp_3_x and disp_4_x own.
	 */
	class disp_2_1 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[480] = 0x01 + (m_pLCDBits[480] & 0xfe) ;
			m_pLCDBits[504] = 0x01 + (m_pLCDBits[504] & 0xfe) ;
			m_pLCDBits[481] = 0x80 + (m_pLCDBits[481] & 0x7f) ;
			m_pLCDBits[505] = 0x80 + (m_pLCDBits[505] & 0x7f) ;
		}
	}

	class disp_2_2 implements DisplayIcon {
		public void disIcon_impl() {

			m_pLCDBits[528] = 0x01 + (m_pLCDBits[528] & 0xfe);
			m_pLCDBits[552] = 0x01 + (m_pLCDBits[552] & 0xfe);
			m_pLCDBits[529] = 0x80 + (m_pLCDBits[529] & 0x7f);
			m_pLCDBits[553] = 0x80 + (m_pLCDBits[553] & 0x7f);

		}
	}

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
	 * Sets bits 5..6 of the byte whose bit 7 belongs to disp_2_x and whose bits 3..4 belong to
	 * disp_4_x.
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
	 * Sets bits 3..4 and keeps every other bit of the shared byte.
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
}

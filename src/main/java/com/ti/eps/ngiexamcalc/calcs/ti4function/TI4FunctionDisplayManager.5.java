package com.ti.eps.ngiexamcalc.calcs.ti4function;

import com.ti.eps.ngiexamcalc.calcs.IDisplayManager;

// Inner classes that each update a group of LCD bit cells to draw display icons.
public class TI4FunctionDisplayManager implements IDisplayManager
{

	/**
	 * Cells are laid out in rows of 24, so the same column one row down is 24 higher; 1080 cells
	 * make 45 rows. Each cell holds one 8-bit column group, and masks keep only bits 0-7, so any
	 * higher bits are dropped on write.
	 */
	private int[] m_pLCDBits = new int[1080];

	// Each icon clears its bits in the affected cells with a mask and then adds its own pattern.
	class disp_16_3 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			// The icon spans two adjacent cells: it uses the low bits of 630/654/678 and the high
			// bits of 631/655/679.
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
			// Cell 678 is shared with disp_16_3. Bit 0x04 lies outside the 0x03 that disp_16_3
			// writes, so either icon can be drawn first.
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
			// Clearing with 0x03 also clears bit 7. The pattern 0x7c covers bits 2-6.
			m_pLCDBits[ 629 ] = (m_pLCDBits[ 629 ]&0x03) + (0x7c);
			m_pLCDBits[ 653 ] = (m_pLCDBits[ 653 ]&0x03) + (0x7c);
		};
	}

	class disp_17_2 implements DisplayIcon
	{
		public void disIcon_impl()
		{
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
			// Bit 0x10 of 631 sits next to the 0xe0 bits that disp_16_3 sets. The 0xef mask keeps
			// those bits intact.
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
			m_pLCDBits[ 751 ] =  (m_pLCDBits[ 751 ]&0xf9)+ (6);
			m_pLCDBits[ 775 ] = (m_pLCDBits[ 775 ]&0xf9)+ (6);
		};
	}

	class disp_17_6 implements DisplayIcon
	{
		public void disIcon_impl()
		{
			m_pLCDBits[ 823 ] =  (m_pLCDBits[ 823 ]&0xf9)+ (6);
			m_pLCDBits[ 847 ] = (m_pLCDBits[ 847 ]&0xf9)+ (6);
			// The lower rows narrow to one bit, 0x02 and then 0x04, so the stroke shifts column on
			// its last row.
			m_pLCDBits[ 871 ] = (m_pLCDBits[ 871 ]&0xfd)+ (2);
			m_pLCDBits[ 895 ] = (m_pLCDBits[ 895 ]&0xfb)+ (4);
		};
	}

	class disp_18_2 implements DisplayIcon
	{
		public void disIcon_impl()
		{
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
			// In cell 656 the mask 0x01 keeps only bit 0, so the pattern 0xfe fills the rest of
			// the cell.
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
			m_pLCDBits[ 701 ] =  (m_pLCDBits[ 701 ]&0x03)+ (0x7c);
			// Alternate rows set only 0x40 but still clear bits 2-6. Whatever another icon left in
			// those bits of 725 and 773 is erased.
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
			// Cell 512 is also written by disp_18_2 (bit 7) and disp_19_3 (bit 1). This mask,
			// 0x83, leaves both of those bits intact.
			m_pLCDBits[ 512 ] = (m_pLCDBits[ 512 ]&0x83)+ (0x7c);
		};
	}

	class disp_19_3 implements DisplayIcon
	{

		public void disIcon_impl()
		{
			// Bit 0x02 is the same bit that disp_19_2 keeps through its 0x83 mask, so the two
			// icons do not clear each other here.
			m_pLCDBits[ 512 ] =  (m_pLCDBits[ 512 ]&0xfd)+ (0x02);
			m_pLCDBits[ 536 ] = (m_pLCDBits[ 536 ]&0xf9)+ (0x06);
			m_pLCDBits[ 560 ] = (m_pLCDBits[ 560 ]&0xf9)+ (0x06);
			m_pLCDBits[ 584 ] = (m_pLCDBits[ 584 ]&0xf9)+ (0x06);
			m_pLCDBits[ 608 ] = (m_pLCDBits[ 608 ]&0xf9)+ (0x06);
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
			m_pLCDBits[ 753 ] =  (m_pLCDBits[ 753 ]&0x3f)+ (0xc0);
			m_pLCDBits[ 777 ] = (m_pLCDBits[ 777 ]&0x3f)+ (0xc0);
		};
	}

	class disp_19_6 implements DisplayIcon
	{
		public void disIcon_impl()
		{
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
			// The icon straddles cells 633/657/681 (low nibble) and 634/658/682 (high bits). That
			// matches the split used by disp_16_3.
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
			// Cell 801 is shared with disp_20_4. The low nibble 0x0f written here lies outside
			// that icon's bit 0x10.
			m_pLCDBits[ 801 ] =  (m_pLCDBits[ 801 ]&0xf0)+ (0x0f);
			m_pLCDBits[ 825 ] = (m_pLCDBits[ 825 ]&0xe0)+ (0x1f);
			m_pLCDBits[ 802 ] = (m_pLCDBits[ 802 ]&0x7f)+ (0x80);
			m_pLCDBits[ 826 ] = (m_pLCDBits[ 826 ]&0x3f)+ (0xc0);
		};
	}

}

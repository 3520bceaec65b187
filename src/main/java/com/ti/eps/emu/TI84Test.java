/*
 * Builds an emulator, fills a screen-sized image with white and wraps it in two CalcScreen labels,
 * one without a border and one with a 3-pixel border.
 */
package com.ti.eps.emu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class TI84Test 
{
	
	public static void main(String args[])
	{
		TIEmulator84 s_emu = new TIEmulator84();
		Dimension s_sizeScreen = s_emu.getScreenDimension();
		
		BufferedImage scrBlank = new BufferedImage(s_sizeScreen.width, s_sizeScreen.height, BufferedImage.TYPE_BYTE_BINARY);
        Graphics2D grph = scrBlank.createGraphics();
        grph.setColor(Color.white);
        grph.fill(new Rectangle2D.Double(0,0,scrBlank.getWidth(), scrBlank.getHeight()));
        grph.dispose();
		
		CalcScreen s_calcScreen = new CalcScreen(scrBlank);
        // With width 0, renderScreen takes the plain filter path, giving an image scaled twice as
        // large.
        s_calcScreen.setBorderWidth(0);
        
        CalcScreen s_bigcalcScreen = new CalcScreen(scrBlank);
        s_bigcalcScreen.setBorderWidth(3);
		
	}
}

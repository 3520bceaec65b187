/*
 * Wraps a calculator screenshot in a Swing label that shows it scaled by a zoom factor and, when
 * the border width is above zero, framed by a coloured border on a white canvas. setScreenShot
 * stores the raw image, and displayScreen turns it into the rendered copy through renderScreen and
 * installs that copy as the label's icon. The zoom, border width and border colour setters each
 * re-render right away, so the icon always matches the current settings. Each screen also carries
 * a numbered default name, a shortened display name and a file path.
 */
package com.ti.eps.emu;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class CalcScreen  extends JLabel
{
    /**
     * Raw image as last passed to setScreenShot; m_screenRendered is rebuilt from it on every
     * displayScreen call.
     */
    protected BufferedImage m_screen;
    protected BufferedImage m_screenRendered;
    /**
     * Scales both sides, so a 96x64 screenshot at the default 2.0 renders as 192x128 before any
     * border is added.
     */
    protected double zoomfactor = 2.00;

    protected Color         m_colorBorder  = Color.black;
    protected Color			m_selectedColor = Color.RED;
    protected int           m_widthBorder   = 1;
    boolean f_selected = false;

    private String DefaultName = "";
    private String GivenName = "";
    private String FilePath = "";
    static int index = 1; //Static variable index is shared by all instances of the class

    public CalcScreen(BufferedImage bi)
    {
        Init(bi);
    }

    protected void Init(BufferedImage scr)
    {
        this.setVerticalTextPosition(JLabel.BOTTOM);
        this.setHorizontalTextPosition(JLabel.CENTER);
        this.setBackground(Color.blue);
        this.setFocusable(true);
        setScreenShot(scr);
        this.setFocusable(true);
    }
    
    /**
     * Scales scr with a bilinear affine transform; with a positive border the scaled image is
     * drawn onto a new padded canvas, otherwise the filter output itself is returned.
     */
    public BufferedImage renderScreen(BufferedImage scr)
    {
        int width  = (int) (scr.getWidth() * getZoomfactor());
        int height = (int) (scr.getHeight() * getZoomfactor());

        AffineTransform at = new AffineTransform();
        at.scale(zoomfactor, zoomfactor);
        BufferedImageOp biop = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR);

        BufferedImage biNew = null;

        if(m_widthBorder > 0)
        {
            int offset_x = 0;
            int offset_y = 0;

            // Canvas adds the border on both sides plus 4 pixels of padding; width 192 with border
            // 3 gives 192 + 6 + 4 = 202. It is in full colour, so a coloured border keeps its
            // colour whatever the screenshot's type.
            biNew = new BufferedImage(width + (m_widthBorder * 2) + 4, height + (m_widthBorder * 2) + 4, BufferedImage.TYPE_INT_RGB );

            Graphics2D grph = biNew.createGraphics();
            grph.setColor(Color.white);
            grph.fill(new Rectangle2D.Double(0,0,biNew.getWidth(), biNew.getHeight()));          

            // The stroke is centred on this rectangle's edge, so starting it at half the border
            // width keeps the stroke's outer half on the canvas; with border 1 the integer
            // division gives 0.
            Rectangle2D rect = new Rectangle2D.Double(m_widthBorder / 2, m_widthBorder/2, width + m_widthBorder + 4, height + m_widthBorder + 4);

            grph.setStroke(new BasicStroke(m_widthBorder));

            grph.setColor(m_colorBorder);                          

            grph.draw(rect);

            offset_x = 2;
            offset_y = 2;

            // Places the scaled image inside the border plus the 2-pixel padding; with border 3 it
            // starts at (5, 5).
            grph.drawImage(scr, biop, m_widthBorder + offset_x, m_widthBorder + offset_y);
            grph.dispose();
        }
        else
            biNew = biop.filter(scr, null);

        return biNew;   
    }


    /**
     * Set only for the duration of setScreenShot; the synchronized accessors let another thread
     * see whether a render is in progress.
     */
    private boolean m_busy = false;

    public synchronized void setBusy(boolean busy)
    {
        m_busy = busy;
    }

    public synchronized boolean isBusy()
    {
        return m_busy;
    }

    /**
     * A null image is replaced by a small white placeholder, so the label always has something to
     * render.
     */
    public void setScreenShot(BufferedImage scr)
    {
        setBusy(true);
        if(scr == null)
        {
            scr       = new BufferedImage(25, 15, BufferedImage.TYPE_BYTE_BINARY);

            Graphics2D grph = scr.createGraphics();
            grph.setColor(Color.white);
            grph.fill(new Rectangle2D.Double(0,0,scr.getWidth(), scr.getHeight()));
            grph.dispose();
        }

        m_screen = scr;
        displayScreen();

        setBusy(false);
    }

    /**
     * Returns the scaled and bordered copy, not the raw image given to setScreenShot.
     */
    public BufferedImage getScreenShot()
    {
        return m_screenRendered;
    }

    public void displayScreen()
    {
        m_screenRendered = renderScreen(m_screen);    	
        this.setIcon(new ImageIcon(m_screenRendered));
        this.setBorder( BorderFactory.createLineBorder(Color.WHITE));
    }

    /**
     * Triggers a full re-render, so m_screen must already be set, which the constructor ensures.
     */
    public void setZoomfactor(double zoomfactor)
    {
        this.zoomfactor = zoomfactor;
        displayScreen();
    }

    public double getZoomfactor() 
    {
        return zoomfactor;
    }

    public void setBorderWidth(int widthBorder)
    {
        m_widthBorder = widthBorder;
        displayScreen();
    }


    public void setBorderColor(Color colorBorder)
    {
        m_colorBorder = colorBorder;
        displayScreen();
    }

    public Color getBorderColor()
    {
        return m_colorBorder;
    }

    /**
     * Appends the shared counter and then advances it, so two calls with "Calc" give "Calc1" and
     * then "Calc2", even across instances.
     */
    public void setDefaultName(String defaultName)
    {
          DefaultName = defaultName + index;
          index++;
    }
    
    public String getDefaultName()
    {
    	return DefaultName;
    }
    /**
     * Drops an extension only when the last dot is neither first nor last, so "graph.png" becomes
     * "graph" while ".cfg" and "name." stay as they are.
     */
    public void setGivenName(String givenName)
    {
    	final String title = givenName;
        String title_no_ext = null;
        int i = title.lastIndexOf('.');
        
        if (i > 0 && i < title.length() - 1)
        {
            title_no_ext = title.substring(0, i);                 
        }
        else
            title_no_ext = title;
        
        // Names over 15 characters are cut to 12 plus "...", giving exactly 15.
        if(title_no_ext.length() > 15)
        {
            title_no_ext = title_no_ext.substring(0, 12);
            title_no_ext += "...";
        }
        
        GivenName = title_no_ext;
    }
    
    public String getGivenName()
    {
    	return GivenName;
    }
    
    public String getFilePath()
    {
    	return FilePath;
    }
    
    public void setFilePath(String filepath)
    {
    	FilePath = filepath;
    }
}

package com.ti.eps.ngiexamcalc.gui.ti30;

import com.ti.eps.ngiexamcalc.calcs.ti30.TI30Keys;
import com.ti.eps.ngiexamcalc.gui.CalcPane;
import com.ti.eps.ngiexamcalc.gui.CalcSVGCanvas;
import com.ti.eps.ngiexamcalc.gui.exceptions.InvalidKeyCodeException;
import com.ti.eps.ngiexamcalc.utils.ResourceManagement;

import java.awt.Rectangle;

/**
 * This is TI-30 specific SVG Canvas which maps mouse pointer coordinates to
 * calculator keys positions and ordinary keyboard keys to corresponding
 * calculator buttons identifiers.
 */
public class CalcSVGCanvasTI30 extends CalcSVGCanvas {
	private static final long serialVersionUID = -6071156980851802589L;

	/**
	 * It is 1.66 width per height
	 */
	public static final double SVG_ASPECT_RATIO = 1.66;

	public CalcSVGCanvasTI30(CalcPane ownerCalcPane) {
		init(ownerCalcPane);
	}

	/**
	 * Set SVG file with picture of calculator to display
	 */
	@Override
	protected void loadSVG() {
		setURI(getClass().getResource(
				ResourceManagement.SVGS_PATH
						+ ResourceManagement.getString("keypad.window.image"))
				.toString());
		// The document stays dynamic so it can be updated later.
		setDocumentState(ALWAYS_DYNAMIC);
	}

	/**
	 * Coordinates of virtual calculator screen on a SVG picture
	 */
	@Override
	public Rectangle getCalcScreenCoordinates() {
		// Before the SVG is ready there is no screen element to measure, so an empty rectangle is
		// returned.
		if (!readyToUpdateSVG)
			return new Rectangle(0, 0, 0, 0);
		// Only the X scale is used for both axes, which holds while the view box scales uniformly.
		double scale = getViewBoxTransform().getScaleX();
		// The x and y attributes must be plain integers; a decimal value makes parseInt throw.
		int startX = (int) (Integer.parseInt(calcScreenSVGElement
				.getAttribute("x"))
				* scale + getViewBoxTransform().getTranslateX());
		int startY = (int) (Integer.parseInt(calcScreenSVGElement
				.getAttribute("y"))
				* scale + getViewBoxTransform().getTranslateY());
		// The screen is 192 by 80 SVG units; at scale 0.5 this gives a 96 by 40 pixel rectangle.
		int endX = (int) (192.0 * scale);
		int endY = (int) (80.0 * scale);
		return new Rectangle(startX, startY, endX, endY);
	}

	@Override
	protected int findKeyCode(String code) throws InvalidKeyCodeException {
		// Linear scan, case-insensitive; an unknown identifier always ends in
		// InvalidKeyCodeException.
		for (TI30Keys key : TI30Keys.values()) {
			if (code.equalsIgnoreCase(key.identifier()))
				return key.code();
		}
		throw new InvalidKeyCodeException();
	}
}

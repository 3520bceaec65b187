package com.ti.eps.ngiexamcalc.gui.ti30;

import com.ti.eps.ngiexamcalc.calcs.Calculator;
import com.ti.eps.ngiexamcalc.calcs.exceptions.CalculatorException;
import com.ti.eps.ngiexamcalc.calcs.ti30.CalculatorTI30;
import com.ti.eps.ngiexamcalc.calcs.ti30.TI30Keys;
import com.ti.eps.ngiexamcalc.gui.CalcPane;
import com.ti.eps.ngiexamcalc.utils.ResourceManagement;

import java.awt.Container;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * This class is a pane which contains a SVG Canvas with an actual calculator's
 * keyboard. It may contain some extra components, like GUI elements from
 * different parts of calculator interface. It depends on the calculator type.
 * But for TI-30 it is supposed to contain only a keyboard.
 * <p>
 * Also it maps user input on keys to certain identifiers hiding different input
 * methods like keyboard and mouse.
 */
public class CalcPaneTI30 extends CalcPane {
	private static final long serialVersionUID = -4151378812284881210L;
	private final static Logger LOGGER = Logger
			.getLogger(CalcPaneTI30.class.getCanonicalName());

	/**
	 * Default constructor.
	 * 
	 * @param container
	 *            parent container
	 */
	public CalcPaneTI30(Container container) {
		try {
			// Without a calculator nothing else in the pane can work, so failure here exits the
			// process.
			calculator = new CalculatorTI30();
		} catch (CalculatorException ce) {
			LOGGER.log(Level.SEVERE, ce.getMessage(), ce);
			System.exit(0);
		}
		try {
			// CLEAR is pressed once to obtain the first screen image; if it fails, calcScreen
			// stays unset while setup continues.
			calcScreenImg = calculator.pressKey(TI30Keys.CLEAR.code());
			calcScreen = new JLabel(new ImageIcon(calcScreenImg));
		} catch (CalculatorException ce) {
			LOGGER.log(Level.SEVERE, ce.getMessage(), ce);
		}
		// Pixel margins subtracted from the screen area; they must be set before initCalcPane
		// reads them.
		widthDecreaseForScreen = 10;
		heightDecreaseForScreen = 5;
		parentContainer = container;
		// The canvas must exist before initCalcPane, which builds the pane around it.
		svgCanvas = new CalcSVGCanvasTI30(this);
		super.initCalcPane();
		// Started last, after the calculator and canvas exist, because each tick calls
		// blinkCalcScreen on this pane.
		new BlinkingCursorManager(this);
	}

	@Override
	public void reset() {
		calculator.reset();
		// Pressed through sendKeyToCalc, so the displayed screen is refreshed, using the same key
		// as the constructor.
		sendKeyToCalc(TI30Keys.CLEAR.code());
	}

	@Override
	public void loadCalc() {
		try {
			// The ROM file name comes from the resource bundle; a missing key fails before any
			// load is attempted.
			final URL uri = Calculator.class.getResource(ResourceManagement.ROMS_PATH
					+ ResourceManagement.getRes().getString(
							"keypad.window.calc_code"));
			calculator.loadCalc(uri);
		} catch (CalculatorException ce) {
			showCantLoadCalcStateError(ResourceManagement.getRes().getString(
					"InternalError.CantLoadCalcStateTitle"),
					ResourceManagement.getRes().getString(
							"InternalError.CantLoadCalcStateText"));
			LOGGER.log(Level.SEVERE, ce.getMessage(), ce);
		}
	}
}

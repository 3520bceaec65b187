package com.ti.eps.ngiexamcalc.gui.ti4function;

import com.ti.eps.ngiexamcalc.calcs.Calculator;
import com.ti.eps.ngiexamcalc.calcs.exceptions.CalculatorException;
import com.ti.eps.ngiexamcalc.calcs.ti4function.CalculatorTI4Function;
import com.ti.eps.ngiexamcalc.calcs.ti4function.TI4FunctionKeys;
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
 * But for TI-4Function it is supposed to contain only a keyboard.
 * <p>
 * Also it maps user input on keys to certain identifiers hiding different input
 * methods like keyboard and mouse.
 */
public class CalcPaneTI4Function extends CalcPane {

	private static final long serialVersionUID = 4340944926224655469L;
	private final static Logger LOGGER = Logger
			.getLogger(CalcPaneTI4Function.class.getCanonicalName());

	/**
	 * Default constructor.
	 * 
	 * @param container
	 *            parent container
	 */
	public CalcPaneTI4Function(Container container) {
		try {
			// Without a calculator nothing else in the pane can work, so failure here exits the
			// process.
			calculator = new CalculatorTI4Function();
		} catch (CalculatorException ce) {
			LOGGER.log(Level.SEVERE, ce.getMessage(), ce);
			System.exit(0);
		}
		try {
			// ZERO is pressed once to obtain the first screen image; if it fails, calcScreen
			// stays unset while setup continues.
			calcScreenImg = calculator.pressKey(TI4FunctionKeys.ZERO.code());
			calcScreen = new JLabel(new ImageIcon(calcScreenImg));
		} catch (CalculatorException ce) {
			LOGGER.log(Level.SEVERE, ce.getMessage(), ce);
		}
		// No screen margins are set, unlike the TI-30 pane, and no blinking cursor thread is
		// started.
		parentContainer = container;
		// The canvas must exist before initCalcPane, which builds the pane around it.
		svgCanvas = new CalcSVGCanvasTI4Func(this);
		super.initCalcPane();
	}

	@Override
	public void reset() {
		calculator.reset();
		// Pressed through sendKeyToCalc, so the displayed screen is refreshed, using the same key
		// as the constructor.
		sendKeyToCalc(TI4FunctionKeys.ZERO.code());
	}

	@Override
	public void loadCalc() {
		try {
			final URL uri = Calculator.class.getResource(ResourceManagement.ROMS_PATH
					+ ResourceManagement.getRes().getString(
							"keypad.window.calc_code4fun"));
			// The ROM file name comes from the resource bundle, under the key CalculatorTI4Function reads.
			calculator.loadCalc(uri);
		} catch (CalculatorException ce) {
			showCantLoadCalcStateError(ResourceManagement.getRes().getString(
					"InternalError.CantLoadCalcStateTitle"),
					ResourceManagement.getRes().getString(
							"InternalError.CantLoadCalcStateText"));
			LOGGER.log(Level.SEVERE, ce.getMessage(), ce);
			// A load failure here is fatal: the error is shown, then the process exits.
			System.exit(0);
		}
	}
}

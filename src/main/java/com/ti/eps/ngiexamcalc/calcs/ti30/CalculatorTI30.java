package com.ti.eps.ngiexamcalc.calcs.ti30;

import com.ti.eps.ngiexamcalc.calcs.Calculator;
import com.ti.eps.ngiexamcalc.calcs.exceptions.CalculatorException;
import com.ti.eps.ngiexamcalc.emucore.EmuThread;
import com.ti.eps.ngiexamcalc.emucore.EmulationCoreT4x;
import com.ti.eps.ngiexamcalc.utils.CalcType;
import com.ti.eps.ngiexamcalc.utils.ResourceManagement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

/**
 * This is the CalculatorTI30 class. It's a representation of a real TI-30
 * calculator with it's physical keys, functions and display. It also controls
 * the emulation on the emulator
 * 
 */
public class CalculatorTI30 extends Calculator implements ActionListener{
	
	
	/**
	 * Creates a new ti-30 object creating the associated display manager, 
	 * starting the emulator code and preparing it to take control at key press
	 * @throws CalculatorException 
	 * 
	 */
	public CalculatorTI30() throws CalculatorException {
		super();
		// The core and display manager are set before the ROM loads and before start(), since both
		// are used once emulation runs.
		this.emucore = new EmulationCoreT4x(this, CalcType.TI30XS);
		this.dispManager = new TI30DisplayManager(this);
		
		// The listener is added to a static shared source, so every constructed calculator also
		// hears LCD updates meant for another instance.
		EmuThread.calcUpdateLCD.addActionListener(this);
		
		//Try loading the calc's ROM
		try {
			loadCalc(CalculatorTI30.class.getResource(ResourceManagement.ROMS_PATH +
		ResourceManagement.getString("keypad.window.calc_code")));
		} catch (CalculatorException ce) {
			EmuThread.calcUpdateLCD.removeActionListener(this);
			// The original cause is kept as the root exception so the load failure stays
			// traceable.
			throw new CalculatorException("Error loading calculator's rom", ce);
		}
		//Iniciar el thread de procesamiento de teclas
		start();
	}

	/**
	 * We have been able to read from screen, key has been processed
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		String strActionCommand = actionEvent.getActionCommand();

        // Any other action command is ignored, leaving processingKey unchanged.
        if (EmuThread.UPDATELCD.equals(strActionCommand)){
        	//Key has been processed, flag as done
        	processingKey = false;
        }
	}
	
	/* (non-Javadoc)
	 * @see com.ti.eps.ngiexamcalc.calcs.Calculator#pressKeyByString(java.lang.String)
	 */
	public BufferedImage pressKeyByString(String keystring) throws CalculatorException {
		// An unknown identifier yields 0xff, which is handed to pressKey unchanged.
		return pressKey(findKeyChar(keystring));
	}
	
	/* (non-Javadoc)
	 * @see com.ti.eps.ngiexamcalc.calcs.Calculator#validKeyCode(int)
	 */
	protected boolean validKeyCode(int kb) {
		// Codes are shared between first and second function keys (SECOND and NONE_SECOND are both
		// 0x18), so a match only proves the code exists.
		for (TI30Keys key : TI30Keys.values()) {
			if (key.code() == kb) return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ti.eps.ngiexamcalc.calcs.Calculator#verify2ndMode(int)
	 */
	protected void verify2ndMode(int kb) {
		// Mode flag definition
		secondMode = TI30Keys.SECOND.code() == kb && !secondMode;
	}
	
	/**
	 * Returns the code of the key whose identifier matches, ignoring case
	 * @return the key code, or 0xff if no key matches
	 */
	private int findKeyChar(String code) {
		// The first match in declaration order wins; matching ignores case, so "sin" finds SIN.
		for (TI30Keys key : TI30Keys.values()) {
			if (key.identifier().equalsIgnoreCase(code)) return key.code();
		}	
		
        return 0xff;
	}
}

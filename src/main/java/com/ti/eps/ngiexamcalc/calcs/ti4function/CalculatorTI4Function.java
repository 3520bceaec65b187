package com.ti.eps.ngiexamcalc.calcs.ti4function;

import com.ti.eps.ngiexamcalc.calcs.Calculator;
import com.ti.eps.ngiexamcalc.calcs.exceptions.CalculatorException;
import com.ti.eps.ngiexamcalc.emucore.EmuThread;
import com.ti.eps.ngiexamcalc.emucore.EmulationCoreT4x;
import com.ti.eps.ngiexamcalc.utils.CalcType;
import com.ti.eps.ngiexamcalc.utils.ResourceManagement;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

public class CalculatorTI4Function extends Calculator {
	/**
	 * Creates a new ti-4 functions object creating the associated display manager, 
	 * starting the emulator code and preparing it to take control at key press
	 * @throws CalculatorException 
	 * 
	 */
	public CalculatorTI4Function() throws CalculatorException {
		super();
		// The core and display manager are set before the ROM loads and before start(), since both
		// are used once emulation runs.
		this.emucore= new EmulationCoreT4x(this, CalcType.TI4Func);
		this.dispManager = new TI4FunctionDisplayManager(this);
		
		// The listener is added to a static shared source, so every constructed calculator also
		// hears LCD updates meant for another instance.
		EmuThread.calcUpdateLCD.addActionListener(this);
		
		//Try loading the calc's ROM
		try {
			loadCalc(CalculatorTI4Function.class.getResource(ResourceManagement.ROMS_PATH +
		ResourceManagement.getString("keypad.window.calc_code4fun")));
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
		for (TI4FunctionKeys key : TI4FunctionKeys.values()) {
			if (key.code() == kb) return true;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.ti.eps.ngiexamcalc.calcs.Calculator#verify2ndMode(int)
	 */
	protected void verify2ndMode(int kb) {}

	/**
	 * Returns the code of the key whose identifier matches exactly
	 * @return the key code, or 0xff if no key matches
	 */
	private int findKeyChar(String code) {
		for (TI4FunctionKeys key : TI4FunctionKeys.values()) {
			// Matching is case sensitive here, unlike the TI-30 lookup, so "add" finds nothing.
			if (key.identifier().equals(code)) return key.code();
		}	
		
        return 0xff;
	}
}

package com.ti.eps.ngiexamcalc.calcs.exceptions;

/**
 * This is the CalculatorException class. It's a holder for any exception
 * thrown from the running code on the emulator
 * 
 */
public class CalculatorException extends Exception {
	/**
	 * Fixed so that serialized instances stay compatible while the class shape is unchanged.
	 */
	private static final long serialVersionUID = 2003631570808386254L;
	
	public CalculatorException() {
		super();
	}
	
	/**
	 * Wraps a lower-level failure so callers only need to catch this one type.
	 */
	public CalculatorException(Throwable rootException) {
		super(rootException);
	}
	
	public CalculatorException(String message, Throwable rootException) {
		super(message, rootException);
	}	
}

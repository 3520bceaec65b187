package com.ti.eps.ngiexamcalc.calcs.exceptions;

/**
 * This is the InvalidKeyException class. It's a holder used when any invalid key
 * has been pressed.
 *
 */
public class InvalidKeyException extends CalculatorException {
	/**
	 * Fixed so that serialized instances stay compatible while the class shape is unchanged.
	 */
	private static final long serialVersionUID = -6041080103647121963L;
	
	public InvalidKeyException() {
		super();
	}
	
	/**
	 * Being a CalculatorException, it is caught by any handler for that base type.
	 */
	public InvalidKeyException(Throwable rootException) {
		super(rootException);
	}
	
	public InvalidKeyException(String message, Throwable rootException) {
		super(message, rootException);
	}
}

package com.ti.eps.ngiexamcalc.gui.exceptions;

/**
 * Indicates that the String representing a hexadecimal key code is invalid.
 */
public class InvalidKeyCodeException extends CalcGUIException {
	/**
	 * Fixed serial version id; keep it stable across edits to this class.
	 */
	private static final long serialVersionUID = 8476771329761910111L;

	/** @see java.lang.Exception#Exception() */
	public InvalidKeyCodeException() {}

	/** @see java.lang.Exception#Exception(String) */
	public InvalidKeyCodeException(final String message) {
		// Message should carry the rejected key code string so it can be traced.
		super(message);
	}

	/**
	 *  @see java.lang.Exception#Exception(String, Throwable)
	 */
	public InvalidKeyCodeException(final String message, final Throwable cause) {
		super(message, cause);
	}
}

package com.ti.eps.ngiexamcalc.gui.exceptions;

/**
 * Indicates that a key was malformed in some way.
 */
public class MalformedSVGKeyException extends CalcGUIException {
	/**
	 * Fixed serial version id; keep it stable across edits to this class.
	 */
	private static final long serialVersionUID = 8801321690459433337L;

	/** @see java.lang.Exception#Exception() */
	public MalformedSVGKeyException() {}

	/** @see java.lang.Exception#Exception(String) */
	public MalformedSVGKeyException(final String message) {
		// Message should name the key that failed to parse.
		super(message);
	}

	/**
	* @see java.lang.Exception#Exception(String, Throwable)
	*/
	public MalformedSVGKeyException(final String desc, final Throwable cause) {
		super(desc, cause);
	}
}

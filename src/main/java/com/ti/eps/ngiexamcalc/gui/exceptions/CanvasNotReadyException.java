package com.ti.eps.ngiexamcalc.gui.exceptions;

/**
 * Indicates that beginPainting() was at some point called before the canvas has
 * been construted and/or registered with the model.
 */
public class CanvasNotReadyException extends CalcGUIException {
	/**
	 * Fixed serial version id; keep it stable so serialized instances still deserialize.
	 */
	private static final long serialVersionUID = -2286496992868170492L;

	/** @see java.lang.Exception#Exception() */
	public CanvasNotReadyException() {}

	/** @see java.lang.Exception#Exception(String) */
	public CanvasNotReadyException(final String message) {
		// Message should say which painting call found the canvas missing.
		super(message);
	}

	/**
	* @see java.lang.Exception#Exception(String, Throwable)
	*/
	public CanvasNotReadyException(final String desc, final Throwable cause) {
		super(desc, cause);
	}
}

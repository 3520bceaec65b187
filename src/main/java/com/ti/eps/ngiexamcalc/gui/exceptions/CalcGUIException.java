/*
 * Abstract checked exception that the GUI's specific exceptions extend; its constructors only pass
 * the message and cause through to Exception.
 */
package com.ti.eps.ngiexamcalc.gui.exceptions;

/**
 ***************************************************************************
 * An exception thrown by the ngiExamCalcFramework.
 ***************************************************************************
 */
public abstract class CalcGUIException extends Exception {
	/**
	 * Changing this id makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = -5608644739535854907L;

	/** @see java.lang.Exception#Exception() */
	public CalcGUIException() {}

	/** @see java.lang.Exception#Exception(String) */
	public CalcGUIException(final String message) {
		super(message);
	}

	/**
	* @see java.lang.Exception#Exception(String, Throwable)
	*/
	public CalcGUIException(final String desc, final Throwable cause) {
		super(desc, cause);
	}
}

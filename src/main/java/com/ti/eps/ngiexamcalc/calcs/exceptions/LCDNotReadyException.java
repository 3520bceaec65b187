package com.ti.eps.ngiexamcalc.calcs.exceptions;

/**
 *
 * This is the LCDNotReadyException class. It's a holder used when the
 * calculator's LCD is not ready
 * 
 */
public class LCDNotReadyException extends CalculatorException {
	/**
	 * Fixed so that serialized instances stay compatible while the class shape is unchanged.
	 */
	private static final long serialVersionUID = 7521756515132934057L;

		public LCDNotReadyException() {
			super();
		}
		
		/**
		 * Being a CalculatorException, it is caught by any handler for that base type.
		 */
		public LCDNotReadyException(Throwable rootException) {
			super(rootException);
		}
		
		public LCDNotReadyException(String message, Throwable rootException) {
			super(message, rootException);
		}
}

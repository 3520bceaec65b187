package com.ti.eps.ngiexamcalc.gui.ti30;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is an auxiliary class continuously
 * inverts the cursor displayed on calculator screen.
 */
class BlinkingCursorManager extends Thread {
	private final static Logger LOGGER = Logger
			.getLogger(BlinkingCursorManager.class.getCanonicalName());

	/**
	 * Cursor blinking period in milliseconds
	 */
	public static final int BLINKING_PERIOD = 680;
	private final CalcPaneTI30 ownerCalcPane;

	public BlinkingCursorManager(CalcPaneTI30 ownerCalcPane) {
		// Stack size hint of 1 << 17 = 131072 bytes; daemon flag must be set before start so the
		// thread never keeps the JVM alive.
		super(null, null, "Blinking cursor thread", 1 << 17);
		super.setDaemon(true);
		this.ownerCalcPane = ownerCalcPane;
		// The thread starts itself, so creating the object is enough to begin blinking.
		start();
	}

	@Override
	public void run() {
		for (;;) {
			try {
				sleep(BLINKING_PERIOD);
			} catch (InterruptedException ie) {
				LOGGER.log(Level.SEVERE, "Could not blink cursor");
			}
			// The loop ends only when the pane has no calculator; an interrupt is logged and
			// blinking continues.
			if (ownerCalcPane.getCalculator() == null)
				return;

			ownerCalcPane.blinkCalcScreen();
		}
	}
}

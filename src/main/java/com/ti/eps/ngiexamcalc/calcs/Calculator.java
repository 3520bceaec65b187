package com.ti.eps.ngiexamcalc.calcs;

import com.ti.eps.ngiexamcalc.calcs.exceptions.CalculatorException;
import com.ti.eps.ngiexamcalc.calcs.exceptions.InvalidKeyException;
import com.ti.eps.ngiexamcalc.calcs.exceptions.LCDNotReadyException;
import com.ti.eps.ngiexamcalc.emucore.EmuThread;
import com.ti.eps.ngiexamcalc.emucore.EmulationCore;
import com.ti.eps.ngiexamcalc.utils.ResourceManagement;

import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Calculator implements ActionListener {

    private static final Logger LOGGER = Logger.getLogger(Calculator.class.getCanonicalName());

    protected EmulationCore emucore;
    protected IDisplayManager dispManager;
    protected boolean processingKey, secondMode;

    /**
     * Load a new image into the LCD
     * 
     * @param LCDBits The new image
     */
    public final void loadLCD(final byte[] LCDBits) {
        dispManager.loadLCD(LCDBits);
    }

    /**
     * Get the LCD image
     * 
     * @return The LCD image
     */
    public final byte[] getLCD() {
        return dispManager.getLCD();
    }

    /**
     * Check if the LCD is on.
     * 
     * @return True, if the LCD is on, False, otherwise
     */
    public final boolean isLCDOn() {
        return emucore.isLCDOn();
    }

    /**
     * Assigns a key with a key scan code. This method will wait no more than 1000ms for the LCD to update.
     * 
     * @param kb Number corresponding to a key position in the calculator keypad layout.
     * @return the new capture after the given key is processed.
     * @throws CalculatorException
     */
    public final BufferedImage pressKey(int kb) throws CalculatorException {
        // The running check applies only when a worker thread exists. With no thread the key is
        // passed on, and the wait after it is likely to time out.
        if (emucore.getWorkerThread() != null) {
            if (!emucore.getWorkerThread().f_run) {
                throw new CalculatorException("Calculator core not running, unable to process key", null);
            }
        }
        if (!validKeyCode(kb)) {
            throw new InvalidKeyException(new StringBuilder("Code ").append(kb).append(" is not a valid key code").toString(), null);
        }
        // This runs before the key reaches the core, so the subclass can update the 2nd-mode state
        // from the raw code.
        verify2ndMode(kb);
        // The flag is set before the key is handed to the core, so an LCD update that comes at
        // once still clears it.
        processingKey = true;
        emucore.PressKey(kb);
        // loop until we get a capture or timeout
        int tries = 0;
        // Ten 100 ms sleeps, so the wait is at most about one second. processingKey has to be
        // cleared elsewhere to end the loop early, and an interrupt only cuts one sleep short.
        for (; tries <= 9; tries++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {}
            if (!processingKey) {
                break;
            }
        }
        // tries reaches 10 only when the loop ran out without a break, which means no LCD update
        // arrived in time.
        if (tries > 9) {
            throw new LCDNotReadyException("Unable to get new LCD to show after 1 second of processing given key", null);
        }
        // The LCD is reset before the capture, so the image returned reflects the display after
        // the key.
        this.resetLCD();
        return this.getCalcScreenBeforeRendering();
    }

    protected abstract boolean validKeyCode(int kb);

    protected abstract void verify2ndMode(int kb);

    /**
     * Read a specific byte of the system's RAM.
     * 
     * @param Bank identifies the bank address of the desired byte
     * @param Page identifies the page address of the desired byte
     * @param Addr identifies the byte address of the desired byte
     * @return The value stored in pointed RAM position
     */
    public final int getDRamAt(int Bank, int Page, int Addr) {
        return emucore.getDRamAt(Bank, Page, Addr);
    }

    /**
     * Start processing the loaded ROM by the calculator engine.
     */
    protected final void start() {
        if (emucore.getWorkerThread() != null) {
            emucore.getWorkerThread().start();
            // A key pressed before the ROM has enabled the keypad is lost, so wait (about a second
            // at most) for the ROM's first screen update, which it makes once it takes keys.
            for (int tries = 0; tries < 100 && !isDisplayDataReady(); tries++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ex) {}
            }
        }
    }

    /**
     * Stop processing ROM on the calculator engine
     */
    public final void pause() {
        if (emucore.getWorkerThread() != null) {
            emucore.getWorkerThread().pauseProcessing();
        }
    }

    /**
     * Resume processing ROM on the calculator engine
     */
    public final void resume() {
        if (emucore.getWorkerThread() != null) {
            emucore.getWorkerThread().resumeProcessing();
        }
    }

    /**
     * Call this method if you are not going to use this object again.
     */
    public final void destroy() {
        // The listener is removed first so that no LCD callback reaches this object after its
        // fields are set to null below. Any method that uses emucore or dispManager after destroy
        // throws NullPointerException.
        EmuThread.calcUpdateLCD.removeActionListener(this);
        if (emucore.getWorkerThread() != null) {
            emucore.getWorkerThread().stopProcessing();
        }
        emucore = null;
        dispManager = null;
    }

    public final void reset() {
        emucore.Reset();
        resetLCD();
    }

    /**
     * Sets whether the display data is ready.
     * 
     * @param isReady the new display-data-ready flag.
     */
    public final void setDisplayDataReady(final boolean isReady) {
        if (emucore.getWorkerThread() != null) {
            emucore.getWorkerThread().f_display_data_ready = isReady;
        }
    }

    /**
     * Verify if the display data is ready or not
     * 
     * @return the display-data-ready flag, or false if there is no worker thread
     */
    public final boolean isDisplayDataReady() {
        if (emucore.getWorkerThread() == null) {
            return false;
        } else {
            return emucore.getWorkerThread().f_display_data_ready;
        }
    }

    /**
     * Resets the LCD.
     */
    protected final void resetLCD() {
        dispManager.resetLCD();
    }

    /**
     * Assigns a key with a key string.
     * 
     * @param keyString Key string corresponding to a key position in the calculator keypad layout.
     * @return the new capture after the given key is processed.
     * @throws CalculatorException
     */
    public abstract BufferedImage pressKeyByString(String keyString) throws CalculatorException;

    /**
     * Returns the calculator screen image before any transformation applied.
     * 
     * @return The calculator screen image
     */
    public final BufferedImage getCalcScreenBeforeRendering() {
        return dispManager.GetCalcScreenBeforeRendering();
    }

    /**
     * Returns the calculator screen image; currently the same image as before rendering.
     * 
     * @return The calculator screen image
     */
    public final BufferedImage getCalcScreenAfterRendering() {
        // There is no transformation yet, so this returns the same image as
        // getCalcScreenBeforeRendering.
        return getCalcScreenBeforeRendering();
    }

    public void set2ndMode(boolean secondMode) {
        this.secondMode = secondMode;
    }

    public boolean is2ndMode() {
        return secondMode;
    }

    /**
     * Load a particular calculator hex file into the emulated calculator.
     * 
     * @param filepath the URL of the hex file.
     * @throws CalculatorException
     */
    public void loadCalc(final URL filepath) throws CalculatorException {
        InputStreamReader in = null;

        try {
            URLConnection conn = filepath.openConnection();
            in = new InputStreamReader(conn.getInputStream());
            emucore.loadHex(in);
        } catch (IOException ioe) {
            Object[] msgArgs = { filepath };
            String msg = ResourceManagement.getFormattedString("Error.FileNotExist", msgArgs);
            throw new CalculatorException(msg, ioe);
        } finally {
            // If openConnection or getInputStream failed, in is still null. The resulting
            // NullPointerException is caught here and swallowed, so the original IOException is
            // the one that propagates.
            try {
                in.close();
            } catch (Exception e2) {
                in = null;
            }
        }
    }

    /**
     * Loads a previously saved calculator state.
     * 
     * @param filepath the path to where the calculator state file is saved in the local file system.
     * @return the calculator screen after loading new state
     * @throws CalculatorException
     */
    public BufferedImage loadCalcFromStateFile(final String filepath) throws CalculatorException {
        FileInputStream fis = null;
        BufferedInputStream calcState = null;

        // Holding the emulator thread's sync object keeps that thread from running against
        // half-loaded state, and the wait below happens while the lock is held.
        synchronized (EmuThread.m_EmuThreadSyncObj) {
            try {
                fis = new FileInputStream(filepath);
                calcState = new BufferedInputStream(fis);
                emucore.LoadStateWithoutRom(calcState);

                processingKey = true;
                // loop until we get a capture or timeout
                int tries = 0;
                for (; tries <= 9; tries++) {
                    try {
                        Thread.sleep(100); // timecheck
                    } catch (InterruptedException ex) {
                    }
                    if (!processingKey) {
                        break;
                    }
                }

                // A timeout is thrown inside the try block, so it reaches the caller wrapped in
                // CalculatorException.
                if (tries == 10) { // timeout without calc screen change
                    throw new LCDNotReadyException("Unable to get new LCD to show after 1 second of processing given key", null);
                }
                // This returns the screen without calling resetLCD first, unlike the URL overload.
                return getCalcScreenAfterRendering();
            } catch (Exception e) {
                LOGGER.log(Level.SEVERE, e.getMessage(), e);
                throw new CalculatorException(e);
            } finally {
                try {
                    // If calcState is null, fis is not closed either, because the
                    // NullPointerException skips the next line.
                    calcState.close();
                    fis.close();
                } catch (Exception e2) {
                    calcState = null;
                    fis = null;
                }
            }
        }
    }

    /**
     * Loads a previously saved calculator state.
     * 
     * @param filepath the URL of the calculator state file.
     * @return the calculator screen after loading new state
     * @throws CalculatorException
     */
    public BufferedImage loadCalcFromStateFile(final URL filepath) throws CalculatorException {
        InputStream fis = null;
        BufferedInputStream calc_state = null;

        synchronized (EmuThread.m_EmuThreadSyncObj) {
            try {
                URLConnection conn = filepath.openConnection();
                fis = conn.getInputStream();
                calc_state = new BufferedInputStream(fis);
                emucore.LoadStateWithoutRom(calc_state);

                processingKey = true;
                // loop until we get a capture or timeout
                int tries = 0;
                for (; tries <= 9; tries++) {
                    try {
                        Thread.sleep(100); // timecheck
                    } catch (InterruptedException ex) {
                    }
                    if (!processingKey) {
                        break;
                    }
                }
                if (tries == 10) { // timeout without calc screen change
                    throw new LCDNotReadyException("Unable to get new LCD to show after 1 second of processing given key", null);
                }
                resetLCD();
                return getCalcScreenBeforeRendering();
            } catch (Exception e) {
                LOGGER.log(Level.SEVERE, e.getMessage(), e);
                throw new CalculatorException(e);
            } finally {
                try {
                    // Both streams are closed in turn. The first close also closes the wrapped
                    // stream, so the second close is redundant but harmless.
                    calc_state.close();
                    fis.close();
                } catch (Exception e2) {
                    calc_state = null;
                    fis = null;
                }
            }
        }
    }

    /**
     * Save current calculator state, including the loaded ROM data.
     * 
     * @param filepath the path to where the calculator state file will be saved in the local file system.
     * @throws CalculatorException
     */
    public void saveWholeCalcState(final String filepath) throws CalculatorException {
        FileOutputStream calcState = null;
        try {
            calcState = new FileOutputStream(filepath);
            // This writes the whole state including the ROM. saveCalcState writes the state
            // without the ROM, which is the form loadCalcFromStateFile reads back.
            emucore.SaveWholeCalcState(calcState);
        } catch (IOException ioe) {
            throw new CalculatorException(ioe);
        } finally {
            try {
                calcState.close();
            } catch (Exception e2) {
                calcState = null;
            }
        }
    }

    /**
     * Failures are only logged, not thrown, so the caller cannot tell whether the file was
     * written.
     */
    public void saveCalcState(final String filepath) {
        FileOutputStream calcState = null;
        try {
            calcState = new FileOutputStream(filepath);
            // The flush happens while the file is still empty, so it has no effect on what gets
            // written.
            calcState.flush();
            emucore.SaveCalcMemoryWithoutRom(calcState);
        } catch (IOException ioe) {
            LOGGER.log(Level.SEVERE, ioe.getMessage(), ioe);
        } finally {
            try {
                calcState.close();
            } catch (Exception e2) {
                calcState = null;
            }
        }
    }

    /**
     * Returns the last saved calculator value in Ans.
     * 
     * @return the last Ans value.
     */
    public String getAns() {
        return emucore.getAns();
    }

}

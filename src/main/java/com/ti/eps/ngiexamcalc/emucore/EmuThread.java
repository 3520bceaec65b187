package com.ti.eps.ngiexamcalc.emucore;

import com.ti.eps.ngiexamcalc.utils.TIActionSource;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs instructions while f_run is set, then waits on the shared sync object until
 * resumeProcessing or stopProcessing calls notifyAll.
 */
public class EmuThread extends Thread {

    private static final Logger LOGGER = Logger
            .getLogger(EmuThread.class.getCanonicalName());
    public volatile boolean f_emu_alive = true;
    public volatile boolean f_run = true;
    public boolean f_display_data_ready = false;
    /**
     * Built with new String so the lock is a distinct object; a literal would be interned and
     * shared with any other code locking on the same text.
     */
    public static String m_EmuThreadSyncObj = new String("EmuThreadSyncObj");
    private ProcessorCoreT4x m_t49;
    private ProcessorCoreT4xFunctions m_t49_func;
    public static TIActionSource calcUpdateLCD = new TIActionSource();
    public final static String UPDATELCD = "Update LCD";

    /**
     * Constructor
     */
    public EmuThread(String name, ProcessorCoreT4x core,
            ProcessorCoreT4xFunctions coreFunctions) {
        super(name);
        synchronized (m_EmuThreadSyncObj) {
            m_t49 = core;
            m_t49_func = coreFunctions;
        }
    }

    /**
     * the code ran by the thread
     */
    public void run() {
        LOGGER.log(Level.FINER, "Running EmuThread");
        while (f_emu_alive == true) {
            // f_run is volatile, so a pause or stop from another thread is seen at the next step.
            while (true == f_run) {          
                Step(); 
            }
            try {
                synchronized (m_EmuThreadSyncObj) {
                    // The lock is shared by every calculator's thread, so notifyAll wakes them all
                    // and each checks its own flags. The flags are checked again under the lock, so
                    // a resume or stop that came after the loop above is not waited out.
                    if (!f_run && f_emu_alive) {
                        m_EmuThreadSyncObj.wait();
                    }
                }
            } catch (InterruptedException ie) {
                // Restoring the interrupt flag keeps the outer loop going; the thread ends only
                // when f_emu_alive becomes false.
                Thread.currentThread().interrupt();
            }
        }
        LOGGER.log(Level.FINER, "EmuThread has finished");
    }

    // call the function to process an instruction
    boolean Step() {
        int cycle = 0;
        boolean Status = false;
        try {
            Status = m_t49_func.Instruction();
            cycle = m_t49_func.GetCurrTState();
            if (m_t49.f_updatescr == true) {
                f_display_data_ready = true;
                // Clearing the flag before firing keeps one redraw request from producing repeated
                // events on later steps.
                m_t49.f_updatescr = false;
                //this is a "hook" which activates listeners and redraws LCD
                calcUpdateLCD.fireActionPerformed(new ActionEvent(this, 0,
                        UPDATELCD));
            }

            //cycle count passing
            m_t49.m_pTimer[0].Time_Pass(cycle);
            if (m_t49.m_pTimer[0].f_timer_goesoff == true
                    && m_t49.m_pTimer[0].f_onoff == true) {
                m_t49_func.OnTimer(0);
            }

            m_t49.m_pTimer[1].Time_Pass(cycle);
            if (m_t49.m_pTimer[1].f_timer_goesoff == true
                    && m_t49.m_pTimer[1].f_onoff == true) {
                m_t49_func.OnTimer(1);
            }

        } catch (Exception e) {
            // Any exception is logged and swallowed, so the run loop keeps stepping; Status stays
            // false in that case.
            LOGGER.log(Level.SEVERE, e.toString());
        }
        return Status;
    }

    /**
     * starts the thread if it is not already running
     */
    public void startProcessing() {
        // Thread.start may be called only once, so this guards against restarting a running
        // thread.
        if (!this.isAlive()) {
            synchronized (m_EmuThreadSyncObj) {
                f_run = true;
                super.start();
            }
        }
    }

    public void pauseProcessing() {
        if (false == f_run) {
            return;
        }
        synchronized (m_EmuThreadSyncObj) {
            f_run = false;
        }
    }

    public void resumeProcessing() {
        synchronized (m_EmuThreadSyncObj) {
            f_run = true;
            m_EmuThreadSyncObj.notifyAll();
        }
    }

    public void stopProcessing() {
        // Both flags are cleared before notify so the woken thread exits the outer loop instead of
        // waiting again.
        f_run = false;
        f_emu_alive = false;
        synchronized (m_EmuThreadSyncObj) {
            m_EmuThreadSyncObj.notifyAll();
        }
    }
}

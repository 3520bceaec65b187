/*
 * Counts elapsed CPU cycles down from a preset value and flags expiry; EmuThread passes each
 * step's cycle count to Time_Pass.
 */
package com.ti.eps.ngiexamcalc.emucore;

public class Timer {
    long m_preset_scale;
    long m_current_scale;
    /**
     * Only stored and returned; it does not affect the countdown.
     */
    long tick;
    boolean f_timer_goesoff = false;
    boolean f_onoff = false;

    public Timer() {
        m_current_scale = 0L;
        m_preset_scale = 0L;
        tick = 1L;
    }

    //derecment of the timers
    public void Time_Pass(int time) {
        if (f_onoff) {
            m_current_scale -= time;
            // Overshoot is dropped: with preset 100 and 30 left, passing 50 gives -20, sets the
            // flag and reloads 100. Nothing in this class clears the flag.
            if (m_current_scale <= 0) {
                f_timer_goesoff = true;
                m_current_scale = m_preset_scale;
            }
        }
    }

    public void Reset() {
        m_current_scale = m_preset_scale;
    }

    public void StopTimer() {
        f_onoff = false;
    }

    public void StartTimer() {
        f_onoff = true;
        m_current_scale = m_preset_scale;
    }

    public void SetTimerPresetScale(long val) {
        m_preset_scale = val;
    }

    boolean GetStatus() {
        return f_onoff;
    }

    public void SetTick(long val) {
        tick = val;
    }

    public long GetTick() {

        return tick;
    }

    public long GetCurrentScale() {

        return m_current_scale;
    }
}

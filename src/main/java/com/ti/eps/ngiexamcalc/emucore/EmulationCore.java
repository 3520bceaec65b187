/*
 * Declares what a calculator emulation core offers its callers: the EmuThread that runs it,
 * loading program code from hex text or an int array, reading display RAM, key input, reset, and
 * saving or loading the whole state with or without ROM.
 */
package com.ti.eps.ngiexamcalc.emucore;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public interface EmulationCore {
    
    public EmuThread getWorkerThread();

    public void loadHex(InputStreamReader srFile) throws IOException;
    
    public boolean loadCode(int[] code);
    
    public int getDRamAt(int base, int index1, int index2);    
    
    public boolean isLCDOn();
    
    public String getAns();
    
    public void PressKey(int code);

    public void Reset();

    public void LoadWholeCalcFromStateFile(BufferedInputStream fp)
            throws IOException;

    public void LoadStateWithoutRom(BufferedInputStream fp) throws IOException;

    public void SaveWholeCalcState(FileOutputStream fp) throws IOException;

    public void SaveCalcMemoryWithoutRom(FileOutputStream fp)
            throws IOException;
}

package com.ti.eps.emu;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

public interface TIEmulator
{
    // Press the given key.  If wait is set to true, call will not return
    // until the key press has been processed
    void PressKey(TIEmulatorKey keyName, boolean bWait);

    // Press the given key.  The key will be held for the number of
    // interrupt intervals provided and then released.  If
    // ticksWaitBeforeRelease is 0, this will hold the key until it is
    // explicitly released
    //
    void HoldKey(TIEmulatorKey keyName, int ticksWaitBeforeRelease);

    // Begin holding the key which will be explicitly released at a later
    // time through a call to ReleaseKey.
    //
    void PushKeyDown(TIEmulatorKey keyName);

    // Release the key which was pressed through a call to PushKeyDown.
    //
    // Return value will be 0 unless bWaitForKeyAccepted is true.  If
    // bWaitForKeyAccepted is true, the call will wait until the key has been
    // processed.  If the key is accepted, the return value will be 0.  If the
    // key is rejected, the return will be non-zero and will indicate why the
    // key was rejected.
    //
    int ReleaseKey(TIEmulatorKey keyName, boolean bWaitForKeyAccepted);

    /// <summary>Pause calculator</summary>
    void Pause();

    /// <summary>Stop calculator</summary>
    void Stop();

    /// <summary>Continue calculator</summary>
    void Continue();

    /// <summary>Return calculator to main screen</summary>
    void GoHome();

    /// <summary>Send a file from the desktop to the calculator</summary>
    void SendFile(String sFileFrom);

    /// <summary>
    /// Get the progress for the file transfer
    /// true == wait till tranfer is complete
    /// </summary>
    int GetFileTransferProgress(boolean bWait);

    /// <summary>Get a file from calculator and store on desktop</summary>
    void getFile(String sFileOnCalculator, String sFileOnPC, String sFileOnPCDir);

    /// <summary>Does a file exist on the calculator</summary>
    boolean doesFileExist(String fileName);

    /// <summary>Retrieve the directory listing from the calculator</summary>
    String[] getDirectory();

    /// <summary>Capture current calculator screen</summary>
    BufferedImage GetScreen();

    /// <summary>
    /// Capture current calculator screen even if the cursor is shown.  The
    /// implementation will wait until the cursor disappears.  If the cursor
    /// does not disappear in a reasonable time, the screen will be returned
    /// with the cursor visible.
    /// </summary>
    BufferedImage GetScreenNoCursor();

    // Get the current screen type.  The set of screen types is given by the
    // TIEmulatorScreenType enum.
    //
    TIEmulatorScreenType getCurrentScreenType();


    // Has the graph in the emulator become dirtied?
    boolean  isGraphDirty();

    // Returns the current value in the ANS variable without persist
    //
    Object  getAns();
    
    /**
     * The clock speed the emulator reports, as a float.
     */
    float getEmulatedClockSpeed();
    
    
    /**
     * Reports the interval used to throttle the emulator's speed.
     */
    int getSpeedThrottleInterval();

    // Get the dimension of the emulator's screen
    Dimension getScreenDimension();

    // Get an action handle for the given key sequence.
    long GetActionHandle(String[] keys, TIEmulatorScreenType resultScreen);

    // Is the calculator on?
    //
    boolean IsCalcOn();

    // Is the calculator running?
    //
    boolean IsCalcRunning();

    // Are we in the second level of keys?
    //
    boolean in2ndMode();

    // Are we in alpha mode?
    //
    boolean inAlphaMode();

    // Are we in alpha lock mode?
    //
    boolean inAlphaLockMode();

}

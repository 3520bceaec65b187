package com.ti.eps.emu;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;

/**
 * Java front for a native TI-84 emulator. All emulator state sits behind native calls, and the
 * screen is copied into a 96x64 one-bit image.
 */
final public class TIEmulator84  implements TIEmulator, IMultiScreenEmulator
{
	/**
	 * Kept public and non-final, so code outside the class can read or overwrite it.
	 */
	public long m_pEmu = 0;

    final static int m_width  = 96;
    final static int m_height = 64;
    /**
     * A 96x64 screen at one bit per pixel needs 96 * 64 / 8 = 768 = 0x300 bytes.
     */
    final public static int m_lcdbytes_len = 0x300;
    private BufferedImage m_screen;
    private byte[] m_screenbytes;


 

    protected static final String[] JNILIBS = {"TIEmulator"};

    /**
     * Runs once when the class is loaded, so the library is present before any native call is
     * made.
     */
    static
    {
        loadLibraries( JNILIBS );
    }

    protected static void loadLibraries( String[] libnames )
    {
        for( int idx=0; idx<libnames.length; idx++ )
            loadLibrary( libnames[idx] );
    }

    /**
     * Tries java.library.path first, then the platform-specific library file in the working
     * directory. A second failure is only printed, and native calls fail later.
     */
    protected static void loadLibrary( String libname )
    {
        try {
            System.out.println( "loading JNI " +libname+" from java.library.path: " +System.getProperty("java.library.path") );
            System.loadLibrary( libname );
        } catch(UnsatisfiedLinkError err1) {
            try {
                File file = new File(".", System.mapLibraryName(libname));
                System.out.println( "loading JNI " +libname+" from " +file.getAbsolutePath() );
                System.load( file.getAbsolutePath() );
            } catch(UnsatisfiedLinkError err2) {
                System.err.println(err2);
            }
        }
    }

    //--------------------------------------------------------------------------------
    public TIEmulator84()
    {
        // The native emulator must exist before any other native call. DestroyEmulator in finalize
        // is its only matching release.
        CreateEmulator();
        m_screen      = new BufferedImage(m_width, m_height, BufferedImage.TYPE_BYTE_BINARY);
        m_screenbytes = new byte[m_lcdbytes_len]; //ti84 is only a byte buffer
        
    }
    
    @Override
    protected void finalize()
    {
        DestroyEmulator();
    }

    /**
     * Get the dimension of the emulator's screen
     */
    public Dimension getScreenDimension()
    {
        return new Dimension(m_width,m_height);
    }

    public void PressKey(TIEmulatorKey keyName, boolean bWait) {
        PressKey(keyName.toString(), bWait);
    }

    public void HoldKey(TIEmulatorKey keyName, int ticksWaitBeforeRelease) {
        HoldKey(keyName.toString(), ticksWaitBeforeRelease);
    }

    public void PushKeyDown(TIEmulatorKey keyName) {
        PushKeyDown(keyName.toString());
    }

    public int ReleaseKey(TIEmulatorKey keyName, boolean bWaitForKeyAccepted) {
        return ReleaseKey(keyName.toString(), bWaitForKeyAccepted);
    }

    public long GetActionHandle(String[] keys, TIEmulatorScreenType resultScreen) {
        return GetActionHandle(keys, resultScreen.getEnumIndex());
    }

    public TIEmulatorScreenType getCurrentScreenType() {
        int enumIdx = getCurrentScreenTypeIndex();
        return TIEmulatorScreenType.getByEnumIndex(enumIdx);
    }

    public BufferedImage GetScreen()
    {
        // For TYPE_BYTE_BINARY the data buffer holds packed bytes, so the native code writes
        // pixels straight into m_screen. The same image object is returned and overwritten on
        // every call.
        DataBufferByte databuf = (DataBufferByte)(m_screen.getRaster().getDataBuffer());        
        GetScreenData(databuf.getData());
        return m_screen;
    }

    /**
     * Returns the backing array of m_screen itself, so a later GetScreen call overwrites the bytes
     * the caller holds.
     */
    public byte[] GetRawDisplayData()
    {
        DataBufferByte databuf = (DataBufferByte)(m_screen.getRaster().getDataBuffer());        
        byte[] dataBytes = databuf.getData();
        GetScreenData(dataBytes);
        return dataBytes;
    }
    
    public BufferedImage GetScreenNoCursor()
    {
        // The native cursor wait happens only while the calculator runs; otherwise the screen is
        // captured at once.
        if(IsCalcRunning())
       	 WaitForCursorOff();
        return GetScreen();
    }

    public BufferedImage GetNonPersistentActionScreen(long action)
    {
        // A fresh image on each call, so unlike GetScreen the result is not overwritten by later
        // captures.
        BufferedImage screenNonPersistent = new BufferedImage(m_width, m_height, BufferedImage.TYPE_BYTE_BINARY);
        DataBufferByte databuf = (DataBufferByte)(screenNonPersistent.getRaster().getDataBuffer());
        GetNonPersistentActionScreen(action, databuf.getData());
        return screenNonPersistent;
    }

    /*
     * Native methods
     */

    private native void CreateEmulator();
    private native void DestroyEmulator();
    private native void GetScreenData(byte[] screenData);

    /**
     * Press the given key.
     * If wait is set to true,
     * call will not return until the key press has been processed
     */
    private native void PressKey(String keyName, boolean bWait);

    /**
     * Hold the given key for the given number of ticks before releasing.
     *
     * Press the given key.
     * If ticksWaitBeforeRelease is 0,
     * this will hold the key until it is explicitly released
     */
    private native void HoldKey(String keyName, int ticksWaitBeforeRelease);

    /**
     * Begin holding the key which will be explicitly released at a later
     * time through a call to ReleaseKey.
     */
    private native void PushKeyDown(String keyName);

    private native int ReleaseKey(String keyName,  boolean bWaitForKeyAccepted);

    /**
     * multi-screen support
     *
     * While performing actions that result in a temporary screen, the
     * calculator screen should not display that temporary screen.  The
     * following set of methods allow the system to generate the temporary
     * screen which is desired.
     */
    private native void GetNonPersistentActionScreen(long action,byte[] screenData);

    /**
     * Waits until the cursor is not shown on the screen
     */
    private native void WaitForCursorOff();

    private native void RestoreState(String cmdParams);

    private native void SaveCalculatorState(String stateFileName);

    public native void Pause();

    public native void Stop();

    public native void Continue();

    public native void GoHome();

    public native void SendFile(String fileName);

    public native int GetFileTransferProgress(boolean bWait);

    public native void getFile(String nameOnCalc, String fileName, String fileDestination);

    public native boolean doesFileExist(String fileName);

    public native String[] getDirectory();

    public native boolean shouldLastKeyTriggerNonPersistentAction();
    
    public native boolean IsCalcOn();

    public native boolean IsCalcRunning();
    
    public native boolean in2ndMode();

    public native boolean inAlphaMode();

    public native boolean inAlphaLockMode();
    
    public native Object getAns();
    
    public native float getEmulatedClockSpeed();

    public native int getSpeedThrottleInterval();
    
    protected native int getCurrentScreenTypeIndex();

    public native boolean isGraphDirty();
    
    /**
     * Takes the screen type's enum index; the public overload converts from TIEmulatorScreenType.
     */
    public native long GetActionHandle(String[] keys, int resultScreenIndex);

    public native boolean PrepForNonPersistentActions();

    public native void DoNonPersistentActions( /*IN*/ long[] actions,  /*IN*/ boolean bPostCurrentState);

    public native void DoNonPersistentAction( /*IN*/ long action,  /*IN*/ boolean bPostCurrentState);

}

/*
 * Wraps one emulated T4x processor core behind the EmulationCore interface: it forwards key
 * presses and resets, reads results from its RAM, loads program words from an int array or a hex
 * text stream, and saves or restores the machine in a fixed binary layout. Each constructor builds
 * the processor first, then the functions object around it, then a daemon worker thread that
 * shares both. Both program loaders store each word in ObjCode, parse it with ParseBinCode at the
 * same address, set PC to 0 and take the six start addresses from words 1 to 6, keeping their low
 * 12 bits. Saving and loading must walk the same fields in the same order and sizes, and the LCD
 * block size depends on calcType, so a state must be loaded by an instance with the same
 * calculator type that saved it. When calc is null the LCD bytes and the 2nd-mode flag are still
 * read and written but not applied.
 */
package com.ti.eps.ngiexamcalc.emucore;

import com.ti.eps.ngiexamcalc.calcs.Calculator;
import com.ti.eps.ngiexamcalc.utils.CalcType;
import com.ti.eps.ngiexamcalc.utils.GeneralUtility;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EmulationCoreT4x implements EmulationCore {
    
    private static final Logger LOGGER = Logger.getLogger(EmulationCoreT4x.class.getCanonicalName());
    /**
     * Holds the code arrays (ObjCode, ObjField1 to ObjField4) and the parser; it is built around
     * m_t49 and fills the program store that the processor runs.
     */
    protected ProcessorCoreT4xFunctions m_t49_func = null;
    /**
     * Processor state that every other member reads or writes: RAM arrays, registers, flags,
     * timers, PC and the start addresses.
     */
    protected ProcessorCoreT4x m_t49 = null;
    /**
     * Shares m_t49 and m_t49_func with this wrapper, so loading code or state changes what the
     * thread sees; the constructors do not start it.
     */
    protected EmuThread worker;
    protected Calculator calc = null;	// reference to fetch LCDBits
    /**
     * When null or any type other than TI4Func, the LCD block in a state is 1944 bytes; for
     * TI4Func it is 1080.
     */
    protected CalcType calcType = null;		// type data for LCDBits fetching

    /** Creates a new instance of EmulationCoreT4x */
    public EmulationCoreT4x() {
        m_t49 = new ProcessorCoreT4x();
        // Must follow the processor's creation because the functions object is bound to that
        // instance.
        m_t49_func = new ProcessorCoreT4xFunctions(m_t49);

        worker = new EmuThread("RunEmu", m_t49, m_t49_func);
        // Marked as daemon before anyone can start it, so a running emulation does not keep the
        // JVM alive on its own.
        worker.setDaemon(true);

        calc = null;	
        calcType = null;	// appropriate data not avail to set these
    }
    
    /**
     * NOTE: calc can be null --in this case, the LCD's retrieval functions
     *   will do nothing.
     */
    public EmulationCoreT4x(Calculator calc, CalcType ct) {
        m_t49 = new ProcessorCoreT4x();
        m_t49_func = new ProcessorCoreT4xFunctions(m_t49);

        worker = new EmuThread("RunEmu", m_t49, m_t49_func);
        worker.setDaemon(true);

        this.calc = calc;
        calcType = ct;
    }

    /**
     * Returns the same thread object on every call; starting it is left to the caller.
     */
    public EmuThread getWorkerThread() {
        return worker;
    }
    
    /**
     * Passes the key code to the processor unchanged.
     */
    public void PressKey(int kb) {
        m_t49.PressKey(kb);
    }

    /**
     * Only delegates to the processor; the loaded code in m_t49_func is not touched by this
     * method.
     */
    public void Reset() {
        m_t49.Reset();
    }
    
    /**
     * Reads bank 2 page 6 of WRamArray as 16 nibbles: nibble 0 holds the sign, nibbles 13 down to
     * 1 the mantissa digits, and nibbles 15 and 14 the exponent byte. The result is sign, 13
     * digits, exponent sign and exponent, for example "+1000000000000+2".
     */
    public String getAns() {
    // Returns the ANS value as sign, mantissa digits and signed exponent,
    // or "error" when the calculator is in an error state.

        if ((m_t49.WRamArray[2][0][5] & 2) != 0) {
            // The error bit (bit 1 of bank 2, page 0, nibble 5) is checked first, so no digits are
            // read when it is set.
            return "error";
        }

        StringBuffer tmp= new StringBuffer("");
        // Most significant digit first; each nibble is appended as a decimal int, so a value from
        // 10 to 15 adds two characters.
        for (int i=13; i > 0 ; i--) {
            tmp.append(m_t49.WRamArray[2][6][i]);
        }
        // Example: nibble 15 = 8 and nibble 14 = 2 give 8*16+2 = 130.
        int exp = m_t49.WRamArray[2][6][15]*16+m_t49.WRamArray[2][6][14];
        // Bit 3 of the high nibble marks a non-negative exponent: 130 gives '+' and 130-128 = 2;
        // nibble 15 = 7 and nibble 14 = 14 give 126, so '-' and 128-126 = 2.
        if ((m_t49.WRamArray[2][6][15] & 8) != 0) {
            tmp.append('+');
            exp-=128;
        } else {
            tmp.append('-');
            exp = 128 - exp;
        }
        tmp.append(exp);
        // The mantissa sign is inserted at index 0 after everything else; bit 3 of nibble 0 set
        // means negative.
        tmp.insert(0, (m_t49.WRamArray[2][6][0] & 8) == 0 ? '+' : '-');

        return tmp.toString();
    }
    
    /**
     * This function returns true if the LCD is currently on.
     */
    public boolean isLCDOn() {
        // The LCD is taken as on when bit 1 of register 38 is set.
        if ((m_t49.Register[38] & 2) != 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns the data RAM value at the given bank, page and address.
     * @param bank
     * @param page
     * @param addr
     * @return
     */
    public int getDRamAt(int bank, int page, int addr) {
        // The indexes go straight into the array, so values outside its bounds throw
        // ArrayIndexOutOfBoundsException; state files store 16 banks of 16 pages of 16 values.
        return m_t49.DRamArray[bank][page][addr];
    }
    
    /**
     * Loads object code into program area, then resets program area
     *   points based on loaded code.
     * @param objCode	array of code to load
     * @return boolean if load was successful
     */
    public boolean loadCode(int objCode[]) {
        // A null array fails here with a NullPointerException.
        int len = objCode.length;
        // At least 7 words are needed because words 1 to 6 are read below as start addresses.
        if (len < 7) {
            return false;
        }

        int count = 0;
        while (count < len) {
            // The full int is kept in ObjCode, but only its low 16 bits reach the parser through
            // the char cast; for example 0x12345 is parsed as 0x2345.
            m_t49_func.ObjCode[count] = objCode[count];
            String binCode = GeneralUtility.convertUnsignedShortToBinCode((char) objCode[count]);
            m_t49_func.ParseBinCode(binCode, count);
            count++;
        }

        // Execution restarts at 0; each start address keeps the low 12 bits of its word, so 0xA123
        // gives 0x123.
        m_t49.PC = 0;
        m_t49.PCOnKey = m_t49_func.ObjCode[1] & 0xfff;
        m_t49.PCTimer1 = m_t49_func.ObjCode[2] & 0xfff;
        m_t49.PCTimer2 = m_t49_func.ObjCode[3] & 0xfff;
        m_t49.PCKeyin = m_t49_func.ObjCode[4] & 0xfff;
        m_t49.PCDMA = m_t49_func.ObjCode[5] & 0xfff;
        m_t49.PCLCD = m_t49_func.ObjCode[6] & 0xfff;
        return true;
    }

    /**
     * Reads one character of a hex file; a file that ends before its end-of-file record is an
     * error, not a record to wait for.
     */
    private static char readHexChar(InputStreamReader HexFile) throws IOException {
        // Reader.read returns -1 at end of stream; the EOFException thrown in that case is an
        // IOException, so loadHex logs and rethrows it.
        int Read = HexFile.read();
        if (Read < 0) {
            throw new EOFException("Hex file ends without an end-of-file record");
        }
        return (char) Read;
    }

    /*
     * This takes an input stream reader; logic is for this to be called
     *   from I/O code following construction; that is, has already
     *   been opened, and will be closed by caller.
     */
    public void loadHex(InputStreamReader HexFile) throws IOException {

        // Records are read as text: ':' then two digits of byte count, four digits of byte
        // address, two digits of record type, the data digits and two checksum digits.
        char[] TmpString = new char[2];
        char[] TmpString1 = new char[2];
        char[] TmpAddr = new char[4];
        char Comma;
        int CodeLen = 0;

        Comma = ' ';
        try {
            // Everything before the first ':' is skipped; a stream with no ':' ends in an
            // EOFException.
            while (Comma != ':') {
            Comma = readHexChar(HexFile);
            };
            while (true) {
                HexFile.read(TmpString);    // read 2 digits
                // Byte count from two hex digits, for example "10" gives 16 bytes, which is 8
                // words.
                int NumByte = GeneralUtility.asciiToHex(TmpString[0]) * 16
                        + GeneralUtility.asciiToHex(TmpString[1]);
                HexFile.read(TmpAddr);          // read addr
                // The address in the record counts bytes and is halved into a word index, so
                // "0010" (16) loads from ObjCode[8].
                int TmpAddr1 = (GeneralUtility.asciiToHex(TmpAddr[0]) * 256 * 16
                        + GeneralUtility.asciiToHex(TmpAddr[1]) * 256
                        + GeneralUtility.asciiToHex(TmpAddr[2]) * 16
                        + GeneralUtility.asciiToHex(TmpAddr[3])) / 2;

                HexFile.read(TmpString);        // read record type

                // check if this is last record
                if (TmpString[0] == '0' && TmpString[1] == '1') {
                    // Only record type "01" stops loading, and its remaining characters are not
                    // read; every other type is loaded as data.
                    break;
                }

                // not done, read NumByte and add to ObjCode array
                int Count = 0;      // counter for bytes
                // Words of a record go to consecutive indexes starting at its halved address.
                int Addr = TmpAddr1;
                while (Count < NumByte) {
                    // Each word comes from two digit pairs stored low byte first, so "3412"
                    // becomes 0x1234.
                    HexFile.read(TmpString);  // first two digits
                    HexFile.read(TmpString1); // second 2 digits

                    // convert the 4 digits to hex and adjust order
                    m_t49_func.ObjCode[Addr] =
                            GeneralUtility.asciiToHex(TmpString1[0]) * 256 * 16
                            + GeneralUtility.asciiToHex(TmpString1[1]) * 256
                            + GeneralUtility.asciiToHex(TmpString[0]) * 16
                            + GeneralUtility.asciiToHex(TmpString[1]);

                    //disassemble the object code into bin code first
                    String BinCode = "";
                    // The bit string is built from the high-byte digits first, matching the word
                    // value stored just above.
                    BinCode += GeneralUtility.binary(TmpString1[0]);
                    BinCode += GeneralUtility.binary(TmpString1[1]);
                    BinCode +=GeneralUtility.binary(TmpString[0]);
                    BinCode +=GeneralUtility.binary(TmpString[1]);

                    m_t49_func.ParseBinCode(BinCode, Addr);
                    Addr++;
                    // NumByte counts bytes, so the counter steps by 2 for each word read.
                    Count+=2;
                }
                if (Addr > CodeLen) {
                    CodeLen = Addr;
                }

                // skip the checksum of the line
                HexFile.read(TmpString);
                // The two checksum digits are consumed and discarded, then everything up to the
                // next ':' (line breaks included) is skipped.
                Comma = ' ';

                while (Comma != ':') {
                    Comma = readHexChar(HexFile);
                }

            } // end while true
        } catch (IOException e1) {
            // Logged and rethrown, so the caller sees the failure and the start addresses below
            // are left as they were.
            LOGGER.log(Level.SEVERE, e1.toString());
            throw e1;
        }

        // Reached only after the "01" record; start addresses come from words 1 to 6, the same way
        // as in loadCode.
        m_t49.PC = 0;
        m_t49.PCOnKey = m_t49_func.ObjCode[1] & 0xfff;
        m_t49.PCTimer1 = m_t49_func.ObjCode[2] & 0xfff;
        m_t49.PCTimer2 = m_t49_func.ObjCode[3] & 0xfff;
        m_t49.PCKeyin = m_t49_func.ObjCode[4] & 0xfff;
        m_t49.PCDMA = m_t49_func.ObjCode[5] & 0xfff;
        m_t49.PCLCD = m_t49_func.ObjCode[6] & 0xfff;

    }

    /**
     * Reads five arrays of 0x10000 words in order (ObjCode and ObjField1 to ObjField4), each word
     * two bytes low first, so 131072 bytes per array, then the RAM-only state that follows. Unlike
     * the code loaders it does not reparse the words, and PC comes from the saved state rather
     * than being set to 0.
     */
    public void LoadWholeCalcFromStateFile(BufferedInputStream CalcState) throws IOException {
        // each word is stored as 2 bytes
        byte[] TempObjCode = new byte[0x10000 * 2];
        byte[] TempObjField1 = new byte[0x10000 * 2];
        byte[] TempObjField2 = new byte[0x10000 * 2];
        byte[] TempObjField3 = new byte[0x10000 * 2];
        byte[] TempObjField4 = new byte[0x10000 * 2];

        try {
            CalcState.read(TempObjCode);
            CalcState.read(TempObjField1);
            CalcState.read(TempObjField2);
            CalcState.read(TempObjField3);
            CalcState.read(TempObjField4);

            for (int i = 0; i < 0x10000; i++) {
                // Each word is rebuilt as low + high*256; bytes 0x34 then 0x12 give 0x1234.
                m_t49_func.ObjCode[i] = GeneralUtility.byteToInteger(TempObjCode[2 * i])
                        + GeneralUtility.byteToInteger(TempObjCode[2 * i + 1]) * 256;
                m_t49_func.ObjField1[i] = GeneralUtility.byteToInteger(TempObjField1[2 * i])
                        + GeneralUtility.byteToInteger(TempObjField1[2 * i + 1]) * 256;
                m_t49_func.ObjField2[i] = GeneralUtility.byteToInteger(TempObjField2[2 * i])
                        + GeneralUtility.byteToInteger(TempObjField2[2 * i + 1]) * 256;
                m_t49_func.ObjField3[i] = GeneralUtility.byteToInteger(TempObjField3[2 * i])
                        + GeneralUtility.byteToInteger(TempObjField3[2 * i + 1]) * 256;
                m_t49_func.ObjField4[i] = GeneralUtility.byteToInteger(TempObjField4[2 * i])
                        + GeneralUtility.byteToInteger(TempObjField4[2 * i + 1]) * 256;
            }

            // The start addresses are recomputed from the restored words 1 to 6, keeping the low
            // 12 bits.
            m_t49.PCOnKey = m_t49_func.ObjCode[1] & 0xfff;
            m_t49.PCTimer1 = m_t49_func.ObjCode[2] & 0xfff;
            m_t49.PCTimer2 = m_t49_func.ObjCode[3] & 0xfff;
            m_t49.PCKeyin = m_t49_func.ObjCode[4] & 0xfff;
            m_t49.PCDMA = m_t49_func.ObjCode[5] & 0xfff;
            m_t49.PCLCD = m_t49_func.ObjCode[6] & 0xfff;

            // Must come after the code arrays because both read the same sequential stream.
            LoadStateWithoutRom(CalcState);
        } catch (IOException e1) {
            LOGGER.log(Level.SEVERE, e1.toString());
            throw e1;
        }
    }

    /**
     * Reads the layout written by SaveCalcMemoryWithoutRom in the same order: 4096 bytes of DRAM,
     * 1024 of WRAM, the LCD block, 64 registers, 16 single-byte values, 2 bytes of PC and 26 bytes
     * per timer for two timers. That comes to 6334 bytes for TI4Func and 7198 otherwise.
     */
    public void LoadStateWithoutRom(BufferedInputStream CalcState) throws IOException {
        byte[] TempDRamArray = new byte[16 * 16 * 16];
        byte[] TempWRamArray = new byte[4 * 16 * 16];

        // LCD bits, size depends on the calculator type
        byte[] Tempm_pLCDBits;
        // Must choose the same size as the save did, or every field after the LCD block is read
        // from the wrong offset.
        if (calcType == CalcType.TI4Func) {
            Tempm_pLCDBits = new byte[1080];
        } else {
            Tempm_pLCDBits = new byte[1944];
        }

        // registers
        byte[] TempRegister = new byte[64];
        byte[] TempKeyBuff = new byte[1];
        byte[] TempKeyBuff1 = new byte[1];
        byte[] TempCEErr = new byte[1];

        // HALT flag
        byte[] TempFHALT = new byte[1];

        // internal flags 
        byte[] Temp_m_DisplayMode = new byte[1];
        byte[] Temp_f_in2ndmode = new byte[1];
        
        byte[] TempFOnKey = new byte[1];
        byte[] TempFTimer1 = new byte[1];
        byte[] TempFTimer2 = new byte[1];
        
        byte[] TempFTimer1InterruptEnabled = new byte[1];
        byte[] TempFTimer2InterruptEnabled = new byte[1];
        byte[] TempFKeyin = new byte[1];
        byte[] TempFDMA = new byte[1];
        byte[] TempFLCD = new byte[1];
        byte[] Temp_f_updatescr = new byte[1];
        byte[] Temp_f_ChknSetTimerInt = new byte[1];

        // Program Counter
        byte[] TempPC = new byte[2];

        // timer info
        byte[] Temp_f_timer0_goesoff = new byte[1];
        byte[] Temp_f_timer0_onoff = new byte[1];
        byte[] Temp_timer0_tick = new byte[8];
        byte[] Temp_timer0_preset_scale = new byte[8];
        byte[] Temp_timer0_current_scale = new byte[8];
        byte[] Temp_f_timer1_goesoff = new byte[1];
        byte[] Temp_f_timer1_onoff = new byte[1];
        byte[] Temp_timer1_tick = new byte[8];
        byte[] Temp_timer1_preset_scale = new byte[8];
        byte[] Temp_timer1_current_scale = new byte[8];

        // Read in corresponding data
        try {
            CalcState.read(TempDRamArray);
            CalcState.read(TempWRamArray);
            CalcState.read(Tempm_pLCDBits);

            CalcState.read(TempRegister);
            CalcState.read(TempKeyBuff);
            CalcState.read(TempKeyBuff1);
            CalcState.read(TempCEErr);

            CalcState.read(TempFHALT);
            CalcState.read(Temp_m_DisplayMode);
            CalcState.read(Temp_f_in2ndmode);
            CalcState.read(TempFOnKey);
            CalcState.read(TempFTimer1);
            CalcState.read(TempFTimer2);
            CalcState.read(TempFTimer1InterruptEnabled);
            CalcState.read(TempFTimer2InterruptEnabled);
            CalcState.read(TempFKeyin);
            CalcState.read(TempFDMA);
            CalcState.read(TempFLCD);
            CalcState.read(Temp_f_updatescr);
            CalcState.read(Temp_f_ChknSetTimerInt);

            CalcState.read(TempPC);
            CalcState.read(Temp_f_timer0_goesoff);
            CalcState.read(Temp_f_timer0_onoff);
            CalcState.read(Temp_timer0_tick);
            CalcState.read(Temp_timer0_preset_scale);
            CalcState.read(Temp_timer0_current_scale);
            CalcState.read(Temp_f_timer1_goesoff);
            CalcState.read(Temp_f_timer1_onoff);
            CalcState.read(Temp_timer1_tick);
            CalcState.read(Temp_timer1_preset_scale);
            CalcState.read(Temp_timer1_current_scale);

        } catch (IOException e1) {
            LOGGER.log(Level.SEVERE, e1.toString());
            throw e1;
        }

        // rebuild structures
        for (int i = 0; i < 0x10; i++) {
            for (int j = 0; j < 0x10; j++) {
                for (int k = 0; k < 0x10; k++) {
                    m_t49.DRamArray[i][j][k] = GeneralUtility.byteToInteger(TempDRamArray[i * 0x10 * 0x10 + j * 0x10 + k]);
                }
            }
        }

        // Same layout with 4 banks; bank 2, page 6, nibble 15 is byte 623.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 0x10; j++) {
                for (int k = 0; k < 0x10; k++) {
                    m_t49.WRamArray[i][j][k] = GeneralUtility.byteToInteger(TempWRamArray[i * 0x10 * 0x10
                            + j * 0x10 + k]);
                }
            }
        }

        // Without a calculator the LCD bytes are still read, so the stream stays aligned, and then
        // dropped.
        if (calc != null) {
            calc.loadLCD(Tempm_pLCDBits);
        }

        for (int i = 0; i < 64; i++) {
            m_t49.Register[i] = GeneralUtility.byteToInteger(TempRegister[i]);
        }

        m_t49.KeyBuff = GeneralUtility.byteToInteger(TempKeyBuff[0]);
        m_t49.KeyBuff1 = GeneralUtility.byteToInteger(TempKeyBuff1[0]);
        // PC is stored low byte first: bytes 0x34 then 0x12 give 0x1234.
        m_t49.PC = GeneralUtility.byteToInteger(TempPC[1]) * 256 + GeneralUtility.byteToInteger(TempPC[0]);
        // A flag is true only when its byte is exactly 1; any other value reads as false.
        m_t49.CEErr = TempCEErr[0] == 1;
        m_t49.FHALT = TempFHALT[0] == 1;
        m_t49.m_DisplayMode = Temp_m_DisplayMode[0] == 1;

        // restore the 2nd mode of the calculator
        if (calc != null) {
            // The 2nd-mode byte is read in every case but applied only when a calculator is
            // attached.
            calc.set2ndMode(Temp_f_in2ndmode[0] == 1);
        }

        m_t49.FOnKey = TempFOnKey[0] == 1;
        m_t49.FTimer1 = TempFTimer1[0] == 1;
        m_t49.FTimer2 = TempFTimer2[0] == 1;
        m_t49.FTimer1InterruptEnabled = TempFTimer1InterruptEnabled[0] == 1;
        m_t49.FTimer2InterruptEnabled = TempFTimer2InterruptEnabled[0] == 1;
        m_t49.FKeyin = TempFKeyin[0] == 1;
        m_t49.FDMA = TempFDMA[0] == 1;
        m_t49.FLCD = TempFLCD[0] == 1;
        // Set to true whatever byte was saved; the stored value is read only to keep the stream
        // aligned.
        m_t49.f_updatescr = true;
        m_t49.f_ChknSetTimerInt = Temp_f_ChknSetTimerInt[0] == 1;

        // Each timer value is 8 bytes, least significant first, shifted into place by multiples of
        // 8 bits; bytes 0x10, 0x27 and six zeros give a tick of 10000.
        m_t49.m_pTimer[0].f_timer_goesoff = Temp_f_timer0_goesoff[0] == 1;
        m_t49.m_pTimer[0].f_onoff = Temp_f_timer0_onoff[0] == 1;
        m_t49.m_pTimer[0].tick = GeneralUtility.byteToLong(Temp_timer0_tick[0])
                + (GeneralUtility.byteToLong(Temp_timer0_tick[1]) << 8)
                + (GeneralUtility.byteToLong(Temp_timer0_tick[2]) << 16)
                + (GeneralUtility.byteToLong(Temp_timer0_tick[3]) << 24)
                + (GeneralUtility.byteToLong(Temp_timer0_tick[4]) << 32)
                + (GeneralUtility.byteToLong(Temp_timer0_tick[5]) << 40)
                + (GeneralUtility.byteToLong(Temp_timer0_tick[6]) << 48)
                + (GeneralUtility.byteToLong(Temp_timer0_tick[7]) << 56);
        m_t49.m_pTimer[0].m_preset_scale = GeneralUtility.byteToLong(Temp_timer0_preset_scale[0])
                + (GeneralUtility.byteToLong(Temp_timer0_preset_scale[1]) << 8)
                + (GeneralUtility.byteToLong(Temp_timer0_preset_scale[2]) << 16)
                + (GeneralUtility.byteToLong(Temp_timer0_preset_scale[3]) << 24)
                + (GeneralUtility.byteToLong(Temp_timer0_preset_scale[4]) << 32)
                + (GeneralUtility.byteToLong(Temp_timer0_preset_scale[5]) << 40)
                + (GeneralUtility.byteToLong(Temp_timer0_preset_scale[6]) << 48)
                + (GeneralUtility.byteToLong(Temp_timer0_preset_scale[7]) << 56);
        m_t49.m_pTimer[0].m_current_scale = GeneralUtility.byteToLong(Temp_timer0_current_scale[0])
                + (GeneralUtility.byteToLong(Temp_timer0_current_scale[1]) << 8)
                + (GeneralUtility.byteToLong(Temp_timer0_current_scale[2]) << 16)
                + (GeneralUtility.byteToLong(Temp_timer0_current_scale[3]) << 24)
                + (GeneralUtility.byteToLong(Temp_timer0_current_scale[4]) << 32)
                + (GeneralUtility.byteToLong(Temp_timer0_current_scale[5]) << 40)
                + (GeneralUtility.byteToLong(Temp_timer0_current_scale[6]) << 48)
                + (GeneralUtility.byteToLong(Temp_timer0_current_scale[7]) << 56);

        // Timer 1 is restored with the same layout as timer 0.
        m_t49.m_pTimer[1].f_timer_goesoff = Temp_f_timer1_goesoff[0] == 1;
        m_t49.m_pTimer[1].f_onoff = Temp_f_timer1_onoff[0] == 1;
        m_t49.m_pTimer[1].tick = GeneralUtility.byteToLong(Temp_timer1_tick[0])
                + (GeneralUtility.byteToLong(Temp_timer1_tick[1]) << 8)
                + (GeneralUtility.byteToLong(Temp_timer1_tick[2]) << 16)
                + (GeneralUtility.byteToLong(Temp_timer1_tick[3]) << 24)
                + (GeneralUtility.byteToLong(Temp_timer1_tick[4]) << 32)
                + (GeneralUtility.byteToLong(Temp_timer1_tick[5]) << 40)
                + (GeneralUtility.byteToLong(Temp_timer1_tick[6]) << 48)
                + (GeneralUtility.byteToLong(Temp_timer1_tick[7]) << 56);
        m_t49.m_pTimer[1].m_preset_scale = GeneralUtility.byteToLong(Temp_timer1_preset_scale[0])
                + (GeneralUtility.byteToLong(Temp_timer1_preset_scale[1]) << 8)
                + (GeneralUtility.byteToLong(Temp_timer1_preset_scale[2]) << 16)
                + (GeneralUtility.byteToLong(Temp_timer1_preset_scale[3]) << 24)
                + (GeneralUtility.byteToLong(Temp_timer1_preset_scale[4]) << 32)
                + (GeneralUtility.byteToLong(Temp_timer1_preset_scale[5]) << 40)
                + (GeneralUtility.byteToLong(Temp_timer1_preset_scale[6]) << 48)
                + (GeneralUtility.byteToLong(Temp_timer1_preset_scale[7]) << 56);
        m_t49.m_pTimer[1].m_current_scale = GeneralUtility.byteToLong(Temp_timer1_current_scale[0])
                + (GeneralUtility.byteToLong(Temp_timer1_current_scale[1]) << 8)
                + (GeneralUtility.byteToLong(Temp_timer1_current_scale[2]) << 16)
                + (GeneralUtility.byteToLong(Temp_timer1_current_scale[3]) << 24)
                + (GeneralUtility.byteToLong(Temp_timer1_current_scale[4]) << 32)
                + (GeneralUtility.byteToLong(Temp_timer1_current_scale[5]) << 40)
                + (GeneralUtility.byteToLong(Temp_timer1_current_scale[6]) << 48)
                + (GeneralUtility.byteToLong(Temp_timer1_current_scale[7]) << 56);
    }

    /**
     * Writes the five code arrays, each of 0x10000 words as two bytes low first, then appends the
     * RAM-only state through the same stream, giving the layout LoadWholeCalcFromStateFile reads.
     */
    public void SaveWholeCalcState(FileOutputStream CalcState) throws IOException {
       // each word is stored as 2 bytes
        byte[] TempObjCode = new byte[0x10000 * 2];
        byte[] TempObjField1 = new byte[0x10000 * 2];
        byte[] TempObjField2 = new byte[0x10000 * 2];
        byte[] TempObjField3 = new byte[0x10000 * 2];
        byte[] TempObjField4 = new byte[0x10000 * 2];

        // store each word low byte first
        for (int i = 0; i < 0x10000; i++) {
            // Only the low 16 bits of each word are kept: 0x1234 is written as 0x34 then 0x12.
            TempObjCode[2 * i] = (byte) (m_t49_func.ObjCode[i] & 0xff);
            TempObjCode[2 * i + 1] = (byte) ((m_t49_func.ObjCode[i] & 0xff00) / 256);
            TempObjField1[2 * i] = (byte) (m_t49_func.ObjField1[i] & 0xff);
            TempObjField1[2 * i + 1] = (byte) ((m_t49_func.ObjField1[i] & 0xff00) / 256);
            TempObjField2[2 * i] = (byte) (m_t49_func.ObjField2[i] & 0xff);
            TempObjField2[2 * i + 1] = (byte) ((m_t49_func.ObjField2[i] & 0xff00) / 256);
            TempObjField3[2 * i] = (byte) (m_t49_func.ObjField3[i] & 0xff);
            TempObjField3[2 * i + 1] = (byte) ((m_t49_func.ObjField3[i] & 0xff00) / 256);
            TempObjField4[2 * i] = (byte) (m_t49_func.ObjField4[i] & 0xff);
            TempObjField4[2 * i + 1] = (byte) ((m_t49_func.ObjField4[i] & 0xff00) / 256);
        }

        try {
            // Anything already buffered in the stream is flushed before the code arrays are
            // written.
            CalcState.flush();
            CalcState.write(TempObjCode);
            CalcState.write(TempObjField1);
            CalcState.write(TempObjField2);
            CalcState.write(TempObjField3);
            CalcState.write(TempObjField4);

            SaveCalcMemoryWithoutRom(CalcState);
        } catch (IOException e1) {
            // A failure partway leaves whatever was written so far in the file; it is logged and
            // rethrown to the caller.
            LOGGER.log(Level.SEVERE, e1.toString());
            throw e1;
        }
    }

    /**
     * Converts the RAM, LCD, registers, flags, PC and both timers into byte arrays first, then
     * writes them in the exact order and sizes that LoadStateWithoutRom reads.
     */
    public void SaveCalcMemoryWithoutRom(FileOutputStream CalcState) throws IOException {
        byte[] TempDRamArray = new byte[16 * 16 * 16];
        byte[] TempWRamArray = new byte[4 * 16 * 16];

        // LCD bits, size depends on the calculator type
        byte[] Tempm_pLCDBits;
        // Same size rule as on load, so a zero-filled block of the right length is written when no
        // calculator is attached.
        if (calcType == CalcType.TI4Func) {
            Tempm_pLCDBits = new byte[1080];
        } else {
            Tempm_pLCDBits = new byte[1944];
        }

        // registers
        byte[] TempRegister = new byte[64];
        byte[] TempKeyBuff = new byte[1];
        byte[] TempKeyBuff1 = new byte[1];
        byte[] TempCEErr = new byte[1];

        // HALT flag
        byte[] TempFHALT = new byte[1];

        // internal flags 
        byte[] Temp_m_DisplayMode = new byte[1];
        byte[] Temp_f_in2ndmode = new byte[1];
        byte[] TempFOnKey = new byte[1];
        byte[] TempFTimer1 = new byte[1];
        byte[] TempFTimer2 = new byte[1];
        
        byte[] TempFTimer1InterruptEnabled = new byte[1];
        byte[] TempFTimer2InterruptEnabled = new byte[1];
        byte[] TempFKeyin = new byte[1];
        byte[] TempFDMA = new byte[1];
        byte[] TempFLCD = new byte[1];
        byte[] Temp_f_updatescr = new byte[1];
        byte[] Temp_f_ChknSetTimerInt = new byte[1];

        // Program Counter
        byte[] TempPC = new byte[2];

        // timer info
        byte[] Temp_f_timer0_goesoff = new byte[1];
        byte[] Temp_f_timer0_onoff = new byte[1];
        byte[] Temp_timer0_tick = new byte[8];
        byte[] Temp_timer0_preset_scale = new byte[8];
        byte[] Temp_timer0_current_scale = new byte[8];
        byte[] Temp_f_timer1_goesoff = new byte[1];
        byte[] Temp_f_timer1_onoff = new byte[1];
        byte[] Temp_timer1_tick = new byte[8];
        byte[] Temp_timer1_preset_scale = new byte[8];
        byte[] Temp_timer1_current_scale = new byte[8];

        // Save corresponding data
        // fill up structures first

        for (int i = 0; i < 0x10; i++) {
            for (int j = 0; j < 0x10; j++) {
                for (int k = 0; k < 0x10; k++) {
                    // The byte cast keeps only the low 8 bits of each cell.
                    TempDRamArray[i * 0x10 * 0x10 + j * 0x10 + k] = (byte) m_t49.DRamArray[i][j][k];
                }
            }
        }

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 0x10; j++) {
                for (int k = 0; k < 0x10; k++) {
                    TempWRamArray[i * 0x10 * 0x10 + j * 0x10 + k] = (byte) m_t49.WRamArray[i][j][k];
                }
            }
        }

        if (calc != null) {
            // The calculator's array is written as returned, so its length must equal the size
            // that the load side expects for this calcType.
            Tempm_pLCDBits = calc.getLCD();
        }

        for (int i = 0; i < 64; i++) {
            TempRegister[i] = (byte) m_t49.Register[i];
        }

        TempKeyBuff[0] = (byte) m_t49.KeyBuff;
        TempKeyBuff1[0] = (byte) m_t49.KeyBuff1;

        // Flag bytes start at 0 in new arrays and become 1 only when the flag is true, which is
        // the only value the loader reads as true.
        if (m_t49.CEErr == true) TempCEErr[0] = 1;

        if (m_t49.FHALT == true) TempFHALT[0] = 1;

        if (m_t49.m_DisplayMode == true) Temp_m_DisplayMode[0] = 1;

        // Saved as 0 when no calculator is attached.
        if (calc != null && calc.is2ndMode()) Temp_f_in2ndmode[0] = 1;

        if (m_t49.FOnKey == true) TempFOnKey[0] = 1;

        if (m_t49.FTimer1 == true) TempFTimer1[0] = 1;

        if (m_t49.FTimer2 == true) TempFTimer2[0] = 1;

        if (m_t49.FTimer1InterruptEnabled == true) TempFTimer1InterruptEnabled[0] = 1;

        if (m_t49.FTimer2InterruptEnabled == true) TempFTimer2InterruptEnabled[0] = 1;

        if (m_t49.FKeyin == true) TempFKeyin[0] = 1;

        if (m_t49.FDMA == true) TempFDMA[0] = 1;

        if (m_t49.FLCD == true) TempFLCD[0] = 1;

        if (m_t49.f_updatescr == true) Temp_f_updatescr[0] = 1;

        if (m_t49.f_ChknSetTimerInt == true) Temp_f_ChknSetTimerInt[0] = 1;

        // Low byte first, then the next 8 bits; bits above 16 are dropped.
        TempPC[0] = (byte) m_t49.PC;
        TempPC[1] = (byte) (m_t49.PC >> 8);

        if (m_t49.m_pTimer[0].f_timer_goesoff == true) Temp_f_timer0_goesoff[0] = 1;

        if (m_t49.m_pTimer[0].f_onoff == true) Temp_f_timer0_onoff[0] = 1;

        // Written least significant byte first, matching the shifts used on load.
        Temp_timer0_tick[0] = (byte) m_t49.m_pTimer[0].tick;
        Temp_timer0_tick[1] = (byte) (m_t49.m_pTimer[0].tick >> 8);
        Temp_timer0_tick[2] = (byte) (m_t49.m_pTimer[0].tick >> 16);
        Temp_timer0_tick[3] = (byte) (m_t49.m_pTimer[0].tick >> 24);
        Temp_timer0_tick[4] = (byte) (m_t49.m_pTimer[0].tick >> 32);
        Temp_timer0_tick[5] = (byte) (m_t49.m_pTimer[0].tick >> 40);
        Temp_timer0_tick[6] = (byte) (m_t49.m_pTimer[0].tick >> 48);
        Temp_timer0_tick[7] = (byte) (m_t49.m_pTimer[0].tick >> 56);

        Temp_timer0_preset_scale[0] = (byte) m_t49.m_pTimer[0].m_preset_scale;
        Temp_timer0_preset_scale[1] = (byte) (m_t49.m_pTimer[0].m_preset_scale >> 8);
        Temp_timer0_preset_scale[2] = (byte) (m_t49.m_pTimer[0].m_preset_scale >> 16);
        Temp_timer0_preset_scale[3] = (byte) (m_t49.m_pTimer[0].m_preset_scale >> 24);
        Temp_timer0_preset_scale[4] = (byte) (m_t49.m_pTimer[0].m_preset_scale >> 32);
        Temp_timer0_preset_scale[5] = (byte) (m_t49.m_pTimer[0].m_preset_scale >> 40);
        Temp_timer0_preset_scale[6] = (byte) (m_t49.m_pTimer[0].m_preset_scale >> 48);
        Temp_timer0_preset_scale[7] = (byte) (m_t49.m_pTimer[0].m_preset_scale >> 56);

        Temp_timer0_current_scale[0] = (byte) m_t49.m_pTimer[0].m_current_scale;
        Temp_timer0_current_scale[1] = (byte) (m_t49.m_pTimer[0].m_current_scale >> 8);
        Temp_timer0_current_scale[2] = (byte) (m_t49.m_pTimer[0].m_current_scale >> 16);
        Temp_timer0_current_scale[3] = (byte) (m_t49.m_pTimer[0].m_current_scale >> 24);
        Temp_timer0_current_scale[4] = (byte) (m_t49.m_pTimer[0].m_current_scale >> 32);
        Temp_timer0_current_scale[5] = (byte) (m_t49.m_pTimer[0].m_current_scale >> 40);
        Temp_timer0_current_scale[6] = (byte) (m_t49.m_pTimer[0].m_current_scale >> 48);
        Temp_timer0_current_scale[7] = (byte) (m_t49.m_pTimer[0].m_current_scale >> 56);

        if (m_t49.m_pTimer[1].f_timer_goesoff == true) Temp_f_timer1_goesoff[0] = 1;

        if (m_t49.m_pTimer[1].f_onoff == true) Temp_f_timer1_onoff[0] = 1;

        // Timer 1 follows timer 0 with the same 26-byte layout.
        Temp_timer1_tick[0] = (byte) m_t49.m_pTimer[1].tick;
        Temp_timer1_tick[1] = (byte) (m_t49.m_pTimer[1].tick >> 8);
        Temp_timer1_tick[2] = (byte) (m_t49.m_pTimer[1].tick >> 16);
        Temp_timer1_tick[3] = (byte) (m_t49.m_pTimer[1].tick >> 24);
        Temp_timer1_tick[4] = (byte) (m_t49.m_pTimer[1].tick >> 32);
        Temp_timer1_tick[5] = (byte) (m_t49.m_pTimer[1].tick >> 40);
        Temp_timer1_tick[6] = (byte) (m_t49.m_pTimer[1].tick >> 48);
        Temp_timer1_tick[7] = (byte) (m_t49.m_pTimer[1].tick >> 56);

        Temp_timer1_preset_scale[0] = (byte) m_t49.m_pTimer[1].m_preset_scale;
        Temp_timer1_preset_scale[1] = (byte) (m_t49.m_pTimer[1].m_preset_scale >> 8);
        Temp_timer1_preset_scale[2] = (byte) (m_t49.m_pTimer[1].m_preset_scale >> 16);
        Temp_timer1_preset_scale[3] = (byte) (m_t49.m_pTimer[1].m_preset_scale >> 24);
        Temp_timer1_preset_scale[4] = (byte) (m_t49.m_pTimer[1].m_preset_scale >> 32);
        Temp_timer1_preset_scale[5] = (byte) (m_t49.m_pTimer[1].m_preset_scale >> 40);
        Temp_timer1_preset_scale[6] = (byte) (m_t49.m_pTimer[1].m_preset_scale >> 48);
        Temp_timer1_preset_scale[7] = (byte) (m_t49.m_pTimer[1].m_preset_scale >> 56);

        Temp_timer1_current_scale[0] = (byte) m_t49.m_pTimer[1].m_current_scale;
        Temp_timer1_current_scale[1] = (byte) (m_t49.m_pTimer[1].m_current_scale >> 8);
        Temp_timer1_current_scale[2] = (byte) (m_t49.m_pTimer[1].m_current_scale >> 16);
        Temp_timer1_current_scale[3] = (byte) (m_t49.m_pTimer[1].m_current_scale >> 24);
        Temp_timer1_current_scale[4] = (byte) (m_t49.m_pTimer[1].m_current_scale >> 32);
        Temp_timer1_current_scale[5] = (byte) (m_t49.m_pTimer[1].m_current_scale >> 40);
        Temp_timer1_current_scale[6] = (byte) (m_t49.m_pTimer[1].m_current_scale >> 48);
        Temp_timer1_current_scale[7] = (byte) (m_t49.m_pTimer[1].m_current_scale >> 56);

        try {
            // The write order below defines the file layout; any change here needs the matching
            // change in LoadStateWithoutRom.
            CalcState.flush();
            CalcState.write(TempDRamArray);
            CalcState.write(TempWRamArray);
            CalcState.write(Tempm_pLCDBits);

            CalcState.write(TempRegister);
            CalcState.write(TempKeyBuff);
            CalcState.write(TempKeyBuff1);

            CalcState.write(TempCEErr);
            CalcState.write(TempFHALT);

            CalcState.write(Temp_m_DisplayMode);
            CalcState.write(Temp_f_in2ndmode);
            CalcState.write(TempFOnKey);
            CalcState.write(TempFTimer1);
            CalcState.write(TempFTimer2);
            CalcState.write(TempFTimer1InterruptEnabled);
            CalcState.write(TempFTimer2InterruptEnabled);
            CalcState.write(TempFKeyin);
            CalcState.write(TempFDMA);
            CalcState.write(TempFLCD);
            CalcState.write(Temp_f_updatescr);
            CalcState.write(Temp_f_ChknSetTimerInt);

            CalcState.write(TempPC);
            
            CalcState.write(Temp_f_timer0_goesoff);
            CalcState.write(Temp_f_timer0_onoff);
            CalcState.write(Temp_timer0_tick);
            CalcState.write(Temp_timer0_preset_scale);
            CalcState.write(Temp_timer0_current_scale);
            CalcState.write(Temp_f_timer1_goesoff);
            CalcState.write(Temp_f_timer1_onoff);
            CalcState.write(Temp_timer1_tick);
            CalcState.write(Temp_timer1_preset_scale);
            CalcState.write(Temp_timer1_current_scale);
        } catch (IOException e1) {
            LOGGER.log(Level.SEVERE, e1.toString());
            throw e1;
        }
    }
}

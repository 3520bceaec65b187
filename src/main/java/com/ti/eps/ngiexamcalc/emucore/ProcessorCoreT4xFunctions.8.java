package com.ti.eps.ngiexamcalc.emucore;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ProcessorCoreT4xFunctions {
    private static final Logger LOGGER = Logger.getLogger(ProcessorCoreT4xFunctions.class.getCanonicalName());
    
    private ProcessorCoreT4x m_t49 = null;

    int RegIndex;

    /**
     * These operand tables are indexed by PC, and 65536 entries cover every 16-bit address.
     */
    int [] ObjField2 = new int [65536];
    int [] ObjField3 = new int[65536];
    int [] ObjField4 = new int[65536];
    
    /**
     * These are scratch coordinates of the current stack slot, recomputed before each access.
     */
    int WRBank, WRAddr, WRIndex;

    private class inst_t49_56 implements inst{
            // Conditional jump within the current 4K page on bit 0 of R0
            public void inst_impl(){
                    m_t49.CycleCount++;
                    m_t49.BRegAcc = false;
                    // The jump is taken when bit 0 is clear. The page base keeps the top nibble of
                    // PC, e.g. PC 0x2345 with operand 0x10 goes to 0x2010.
                    if ((m_t49.Register[0] & 1) == 0)
                            m_t49.PC = (m_t49.PC / 0x1000) * 0x1000 + ObjField2[m_t49.PC];
                    else
                            m_t49.PC++;
            }
    }

    private class inst_t49_00 implements inst{
            public void inst_impl(){
		    m_t49.BRegAcc=false;
		    // ObjField4 selects the sub-operation, and ObjField3 and ObjField2 carry its operands
		    // for the same address.
		    int TempCode = ObjField4[m_t49.PC];
		    switch(TempCode){
		    case 0x0:
				    m_t49.CycleCount++; 
				    TempCode = ObjField3[m_t49.PC];
				    // Only NOP advances PC; HALT leaves PC on itself with FHALT set.
				    if ( TempCode == 0x0 ) //NOP
					    m_t49.PC++;
				    else if(TempCode == 0x2){ // HALT
					    m_t49.FHALT = true;
					    }
				    break;
	// Relative skip by the value of a register
		    case 0x2:
				    m_t49.CycleCount += 2;
				    RegIndex = ObjField2[m_t49.PC];
				    // Register index 0 means a plain step. Otherwise PC skips forward by that
				    // register plus one, e.g. a value of 3 moves PC by 4.
				    if (RegIndex != 0)
					    m_t49.PC = m_t49.PC + m_t49.Register[RegIndex] + 1;
				    else
					    m_t49.PC++;
				    break;
	// Return: pop PC from the stack
		    case 0x03:
				    m_t49.CycleCount += 3;
				    // The stack pointer is a slot index from 0 to 63, rebuilt from R9:R8, which
				    // hold SP*2 with the low bit of R8 masked off. Each slot is two nibbles in
				    // WRam bank 0, rows 8 to 15, with eight slots per row.
				    m_t49.SP = ((m_t49.Register[9]&0x7) * 16 + (m_t49.Register[8]&0xE)) / 2;
				    WRBank = 0; WRIndex = 8 + (m_t49.SP / 8); WRAddr = (m_t49.SP % 8) * 2;
				    // Pop reads the high byte first and then the low byte from the next slot,
				    // mirroring the push order. A pushed 0x1234 reads back as 1*4096 + 2*256 =
				    // 0x1200, then adds 3*16 + 4.
				    m_t49.PC = m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] * 16 * 16 * 16
							    + m_t49.WRamArray[WRBank][WRIndex][WRAddr] * 16 * 16;
			    m_t49.SP++;
			    WRBank = 0; WRIndex = 8 + (m_t49.SP / 8); WRAddr = (m_t49.SP % 8) * 2;
			    m_t49.PC = m_t49.WRamArray[WRBank][WRIndex][WRAddr + 1] * 16
					    + m_t49.WRamArray[WRBank][WRIndex][WRAddr] + m_t49.PC;
			    m_t49.SP++;
			    
			    // Above 63 the stack pointer wraps to 0. Otherwise R9:R8 get SP*2 split into
			    // nibbles, e.g. SP 20 gives 40, so R9 = 2 and R8 = 8.
			    if(m_t49.SP > 63){ m_t49.Register[9] = 0; m_t49.Register[8] = 0; }
			    else if((m_t49.SP * 2) > 15){
				    m_t49.Register[9] = (m_t49.SP * 2) / 16;
				    m_t49.Register[8] = (m_t49.SP * 2) % 16;
			    }
			    else{
				    m_t49.Register[9] = 0;
				    m_t49.Register[8] = (m_t49.SP * 2);
			    }
			    break;
		    default:
			    break;
		}
        }
    }

    private class inst_t49_40 implements inst{
            // Subroutine call: push return address, jump to absolute target
            public void inst_impl(){
            // The operand table is indexed by the instruction's own address, so that address is
            // saved before PC moves on to the return address.
            int addr = m_t49.PC;
            m_t49.CycleCount+=2;
            m_t49.PC++;
            m_t49.BRegAcc=false;

            //push PC
            m_t49.SP = ((m_t49.Register[9]&0x7) * 16 + (m_t49.Register[8]&0xE)) / 2;
            // Push pre-decrements, wrapping slot 0 to 63. The low byte of the return address goes
            // into the higher slot and the high byte into the slot below it, which is the order
            // the return handler reads back.
            if(m_t49.SP!=0) m_t49.SP--; else m_t49.SP=63;
            WRBank = 0; WRIndex = 8 + (m_t49.SP / 8); WRAddr = (m_t49.SP % 8) * 2;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.PC & 0x0F;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr+1] = (m_t49.PC & 0xF0) >> 4;
            m_t49.SP--;
            WRBank = 0; WRIndex = 8 + (m_t49.SP / 8); WRAddr = (m_t49.SP % 8) * 2;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = (m_t49.PC & 0xF00) >> 8;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr+1] = (m_t49.PC & 0xF000) >> 12;

            // Both branches store the same split of SP*2 into R9 (high nibble) and R8 (low
            // nibble).
            if((m_t49.SP * 2) > 15){
                m_t49.Register[9] = (m_t49.SP * 2) / 16;
                m_t49.Register[8] = (m_t49.SP * 2) % 16;
            }
            else{
                m_t49.Register[9] = 0;
                m_t49.Register[8] = (m_t49.SP * 2);
            }
            //end push PC

            m_t49.PC = ObjField2[addr];

        }
    }

    private class inst_t49_36 implements inst{
            // Subroutine call: push return address, jump within the current 4K page
            public void inst_impl(){
            // From here PC holds the return address, so the operand is read at PC-1 below.
            m_t49.PC++;
            m_t49.BRegAcc=false;

            //push PC
            m_t49.SP = ((m_t49.Register[9]&0x7) * 16 + (m_t49.Register[8]&0xE)) / 2;
            if(m_t49.SP!=0) m_t49.SP--; else m_t49.SP=63;
            WRBank = 0; WRIndex = 8 + (m_t49.SP / 8); WRAddr = (m_t49.SP % 8) * 2;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = m_t49.PC & 0x0F;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr+1] = (m_t49.PC & 0xF0) >> 4;
            m_t49.SP--;
            WRBank = 0; WRIndex = 8 + (m_t49.SP / 8); WRAddr = (m_t49.SP % 8) * 2;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr] = (m_t49.PC & 0xF00) >> 8;
            m_t49.WRamArray[WRBank][WRIndex][WRAddr+1] = (m_t49.PC & 0xF000) >> 12;
            // The page base is taken from the incremented PC, and the operand is added to it.
            m_t49.PC = (m_t49.PC / 0x1000) * 0x1000+ObjField2[m_t49.PC-1];

            if((m_t49.SP * 2) > 15){
                m_t49.Register[9] = (m_t49.SP * 2) / 16;
                m_t49.Register[8] = (m_t49.SP * 2) % 16;
            }
            else{
                m_t49.Register[9] = 0;
                m_t49.Register[8] = (m_t49.SP * 2);
            }
            //end push PC

        }
    }


    private void DropSeed(){
            int Seed = 0x100;
            m_t49.WRamArray[0x0][0x3][0xC] = (Seed & 0xF);
            m_t49.WRamArray[0x0][0x3][0xD] = (Seed / 16);
    }

    private void UpDateScr(){
            m_t49.f_updatescr = true;
    }

    private void ReadKeyboard(int index){

            // A KeyBuff of -1 means no key, so the read yields 0.
            if( m_t49.KeyBuff == -1 ) {
                    m_t49.Register[index] = 0;
                    return;
            }

            // High nibbles 1 to 7 are gated by a scan bit: 1 to 4 by bits 0 to 3 of R12, and 5 to
            // 7 by bits 0 to 2 of R13. A clear bit reads as 0, and other high nibbles are not
            // gated.
            switch ( (m_t49.KeyBuff & 0xF0) >> 4 ) {
            case 1:
                    if ((m_t49.Register[12] & 0x1) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
            case 2:
                    if ((m_t49.Register[12] & 0x2) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
            case 3:
                    if ((m_t49.Register[12] & 0x4) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
            case 4:
                    if ((m_t49.Register[12] & 0x8) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
            case 5:
                    if ((m_t49.Register[13] & 0x1) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
            case 6:
                    if ((m_t49.Register[13] & 0x2) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
                case 7:
                    if ((m_t49.Register[13] & 0x4) == 0) {
                            m_t49.Register[index] = 0;
                            return;
                    }
                    break;
            }

            // The low nibble becomes a one-hot value. Codes 1 to 4 set 1, 2, 4, 8 in R16 and 0 in
            // R17, and codes 5 to 8 set 1, 2, 4, 8 in R17 and 0 in R16. Code 0 gives 0 in R16 and
            // 8 in R17. Other indexes and codes 9 to F leave the register as it was.
            switch (m_t49.KeyBuff & 0xF)
            {
            case 0x0:
                    if(index == 16) {
                            m_t49.Register[index] = 0;
                    }

                    if(index == 17) {
                            m_t49.Register[index] = 8;
                    }

                    break;
            case 0x1:

                    if(index == 16){
                            m_t49.Register[index] = 1;

                    }

                    if(index == 17){
                            m_t49.Register[17] = 0;

                    }

                    break;
            case 0x2:

                    if(index == 16){
                            m_t49.Register[index] = 2;

                    }

                    if(index == 17){
                            m_t49.Register[17] = 0;

                    }

                    break;
            case 0x3:

                    if(index == 16){
                            m_t49.Register[index] = 4;

                    }

                    if(index == 17){
                            m_t49.Register[17] = 0;

                    }

                    break;
            case 0x4:
                    if(index == 16){
                            m_t49.Register[index] = 8;

                    }
                    if(index == 17){
                            m_t49.Register[index] = 0;

                    }
                    break;
            case 0x5:

                    if(index == 16){
                            m_t49.Register[index] = 0;
                            return;

                    }
                    if(index == 17) {
                            m_t49.Register[index] = 1;

                    }

                    break;
            case 0x6:

                    if(index == 16) {
                            m_t49.Register[index] = 0;
                            return;

                    }
                    if(index == 17) {
                            m_t49.Register[index] = 2;

                    }

                    break;
            case 0x7:

                    if(index == 16){
                            m_t49.Register[index] = 0;
                            return;

                    }
                    if(index == 17) {
                            m_t49.Register[index] = 4;
                    }
                    break;

            case 0x8:

                    if(index == 16){
                            m_t49.Register[index] = 0;
                            return;

                    }

                    if(index == 17){
                            m_t49.Register[index] = 8;
                    }

                    break;
            }
    }


    private void AutoIncrementDecrementDRamAddr(){
        int DRamAddr, Bank, Index, Address;

            // The DRam address is R27*256 + R29*16 + R28, e.g. 1, 15, 15 gives 0x1FF; an increment
            // makes 0x200 and writes back 2, 0, 0.
            DRamAddr = m_t49.Register[27] * 256 + m_t49.Register[29] * 16 + m_t49.Register[28];	

            // Bit 0 of R23 enables the step, and bit 1 picks decrement over increment.
            if ((m_t49.Register[23] & 0x1) != 0)
            {
                    if ((m_t49.Register[23] & 0x2) != 0)
                    {
                            DRamAddr--;

                            Bank = DRamAddr / 256;
                            m_t49.Register[27] = Bank;

                            Index = (DRamAddr) % 256;

                            Address = (Index) / 16;
                            m_t49.Register[29] = Address;		

                            Index %= 16;
                            m_t49.Register[28] = Index;
                    }
                    else
                    {
                            DRamAddr ++;

                            Bank = DRamAddr / 256;
                            m_t49.Register[27] = Bank;

                            Index = (DRamAddr) % 256;

                            Address = Index / 16;
                            m_t49.Register[29] = Address;		

                            Index %= 16;
                            m_t49.Register[28] = Index;
                    }
            }
    }


    private boolean IsInGap(int Bank){
            boolean is_in_gap = false;

            // Banks 8 to 13 inclusive report true and log on every call.
            if( Bank >= 8 && Bank < 14 ){
                    is_in_gap = true;
              LOGGER.log(Level.INFO, "You are accessing DRam in bank 8 - 13. These memories aren't there.");
            }
            else{
                    is_in_gap = false;
            }

            return is_in_gap;
    }


    private void StartOrStopTimerCircuit(){
            // Bit 0 of R44 runs both timers. A timer that is already on is left alone, so its
            // preset is loaded only when it starts.
            if(( m_t49.Register[44] & 0x1 ) != 0 ){
                    if(!m_t49.m_pTimer[0].f_onoff ) {
                            m_t49.m_pTimer[0].SetTimerPresetScale( GetTimer1Interval() );
                            m_t49.m_pTimer[0].StartTimer();

                    }
                    if( !m_t49.m_pTimer[1].f_onoff ){
                            m_t49.m_pTimer[1].SetTimerPresetScale( GetTimer2Interval() );
                            m_t49.m_pTimer[1].StartTimer();

                    }
            }
            else{
                    m_t49.m_pTimer[0].StopTimer();
                    m_t49.m_pTimer[1].StopTimer();
            }
    }


    private int GetTimer1Interval(){
            // All four prescale codes give the same interval, so the final return is never
            // reached.
            int Count  = m_t49.Register[42] & 0x3;

            switch (Count)
            {
            case 0x0:
                    return 350000;
            case 0x1:
                    return 350000;
            case 0x2:
                    return 350000;
            case 0x3:
                    return 350000;
            }

            return 0;
    }


    private int GetTimer2Interval(){
            // As with timer 1, every code yields 6000 and the final return is never reached.
            int Count  = m_t49.Register[43] & 0x3;

            switch (Count)
            {
            case 0x0:
                    return 6000;
            case 0x1:
                    return 6000;
            case 0x2:
                    return 6000;
            case 0x3:
                    return 6000;
            }

            return 0;
    }


    private void ChknSetTimer1Int(){
            // 0xD keeps every bit of R40 except bit 1.
            m_t49.Register[40] = m_t49.Register[40] & 0xD;
    }


    private void ChknSetTimer2Int(){
            // 0xB keeps every bit of R40 except bit 2.
            m_t49.Register[40] = m_t49.Register[40] & 0xB;
    }


    private void ChknSetGlobalTimerInt(){
            // Bit 2 of R10 enables the timer 1 interrupt and bit 3 the timer 2 interrupt; both
            // flags are rewritten on every call.
            if(( m_t49.Register[10] & 0x4 ) != 0 ) {

                    m_t49.FTimer1InterruptEnabled = true;
            }
            else {
                    m_t49.FTimer1InterruptEnabled = false;
            }


            if(( m_t49.Register[10] & 0x8 ) != 0 ){

                    m_t49.FTimer2InterruptEnabled = true;
            }
            else{
                    m_t49.FTimer2InterruptEnabled = false;
            }
    }

    private interface inst { void inst_impl(); }
}

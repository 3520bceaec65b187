package com.ti.eps.ngiexamcalc.emucore;

public class ProcessorCoreT4xFunctions {
	
	private ProcessorCoreT4x m_t49 = null;
	
	/**
	 * Each instruction counts its own cycle, sets BRegAcc and advances or sets PC itself.
	 */
	private interface inst {
		public void inst_impl();
	}

	/**
	 * These fields are scratch values shared by all instructions; the arrays are indexed by PC,
	 * and 0x10000 entries cover every 16-bit address.
	 */
	int RegIndex = 0x0000;
	int RegIndex1 = 0x0000;
	int[] ObjField2 = new int[0x10000];
	int[] ObjField3 = new int[0x10000];
	int[] ObjField4 = new int[0x10000];
	int WRBank = 0x0000;
	int WRAddr = 0x0000;
	int WRIndex = 0x0000;
	int RealData = 0x0000;
	
	private class inst_t49_26 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			// BRegAcc is true only right after an instruction whose destination was register 7, so
			// the next jump can use it.
			m_t49.BRegAcc = false; 
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			// Register 0 holds the flags, so as a source it reads as 0 here.
			if(RegIndex != 0x0) {
				RealData = (m_t49.Register[RegIndex] | ObjField2[m_t49.PC]);
			} else {
				RealData = ObjField2[m_t49.PC];
			}
			// The flags are read before the destination write, so if the destination is register
			// 0, line 48 overwrites the result with the old flags plus the zero bit.
			int TempCode = m_t49.Register[0x0];
			/*DestinationRegister*/ 
			m_t49.Register[RegIndex1] = RealData;
		    /*ZERO_FLAG*/
		    if(RealData != 0x0) { 
		    	// 0xD clears only the zero bit (0x2), keeping the carry bit and the bank bits.
		    	TempCode = TempCode & 0xD;
		    	//ZERO_FLAG:=FALSE
		    } else TempCode = TempCode | 0x0002;

		    // register 7 is the B register
		    if(RegIndex1 != 7)
		    	m_t49.BRegAcc = false;
		    else
		    	m_t49.BRegAcc = true;
		    
		    m_t49.Register[0x0] = TempCode;
		    m_t49.PC++;
		}
	}
	
	private class inst_t49_27 implements inst {
		public void inst_impl() { 
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;	
			RegIndex = ObjField2[m_t49.PC];
			int ImmData = 0;
			if(RegIndex != 0x0) {
				ImmData = m_t49.Register[RegIndex];  
			}
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			if(RegIndex != 0x0){
				RealData = (ImmData | m_t49.Register[RegIndex]);   
			}else RealData = ImmData;     
			int TempCode = m_t49.Register[0x0];
			/*DestinationRegister*/ 
			m_t49.Register[RegIndex1] = RealData;
			/*ZERO_FLAG*/
		    if(RealData != 0x0) { 
		    	TempCode = TempCode & 0xD;
		    	//ZERO_FLAG:=FALSE
		    } else TempCode = TempCode | 0x0002;  	
		    if(RegIndex1 != 7)
		    	m_t49.BRegAcc = false;
		    else
		    	m_t49.BRegAcc = true;
		    m_t49.Register[0x0] = TempCode;
		    m_t49.PC++;
			}
	}
	
	private class inst_t49_28 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false; 
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			if(RegIndex != 0x0) {
				RealData = (m_t49.Register[RegIndex] ^ ObjField2[m_t49.PC]);
			} else {
				RealData = ObjField2[m_t49.PC];
			}
			int TempCode = m_t49.Register[0x0];
			/*DestinationRegister*/ 
			m_t49.Register[RegIndex1] = RealData;
		    /*ZERO_FLAG*/
		    if(RealData != 0x0) { 
		    	TempCode = TempCode & 0xD;
		    	//ZERO_FLAG:=FALSE
		    } else TempCode = TempCode | 0x0002;

		    if(RegIndex1 != 7)
		    	m_t49.BRegAcc = false;
		    else
		    	m_t49.BRegAcc = true;
		    
		    m_t49.Register[0x0] = TempCode;
		    m_t49.PC++;
		}
	}
	
	private class inst_t49_29 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;	
			RegIndex = ObjField2[m_t49.PC];
			int ImmData = 0;
			if(RegIndex != 0x0) {
				ImmData = m_t49.Register[RegIndex];  
			}
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			if(RegIndex != 0x0){
				RealData = (m_t49.Register[RegIndex] ^ ImmData);   
			}else RealData = ImmData;     
			int TempCode = m_t49.Register[0x0];
			/*DestinationRegister*/ 
			m_t49.Register[RegIndex1] = RealData;
			/*ZERO_FLAG*/
		    if(RealData != 0x0) { 
		    	TempCode = TempCode & 0xD;
		    	//ZERO_FLAG:=FALSE
		    } else TempCode = TempCode | 0x0002;  	
		    if(RegIndex1 != 7)
		    	m_t49.BRegAcc = false;
		    else
		    	m_t49.BRegAcc = true;
		    m_t49.Register[0x0] = TempCode;
		    m_t49.PC++;
			}
	}
	
	private class inst_t49_12 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			int TempReg = 0x0000;
			m_t49.BRegAcc = false;
			RegIndex = ObjField3[m_t49.PC];
			RegIndex1 = ObjField4[m_t49.PC];
			int ImmData = ObjField2[m_t49.PC];
			int TempCode = m_t49.Register[0x0];
			/*SourceRegister*/
			if(RegIndex != 0x0)
				TempReg = m_t49.Register[RegIndex];
			else TempReg = 0x0000;
			// shift right ImmData + 1 times, the last bit shifted out goes to flag bit 0
			for(;ImmData >= 0x0;ImmData--) {	
				if(TempReg % 2 != 0) { //SHIFTEDOUTFLAG
					TempCode = TempCode | 0x0001;
				}else TempCode = TempCode & 0xE;
				TempReg = TempReg / 2;	
			}
		    /*DestinationRegister*/                   
			m_t49.Register[RegIndex1] = TempReg;
		    m_t49.Register[0x0] = TempCode;
		    if(RegIndex1 != 7)
		    	m_t49.BRegAcc = false;
		    else
		    	m_t49.BRegAcc = true;
		   	m_t49.PC++;	
		}
	}
	
	private class inst_t49_08 implements inst {
		public void inst_impl() {
			int TempReg = 0x0000;
			m_t49.CycleCount++;  
			m_t49.BRegAcc = false;
			// The bank comes from the flag register's bits above bit 1, e.g. 0b1011 gives bank 2.
			WRBank = m_t49.Register[0x0] / 4;
			WRIndex = m_t49.Register[0x3];
			WRAddr = m_t49.Register[0x2];
			RegIndex1 = ObjField4[m_t49.PC];
			int ImmData = ObjField2[m_t49.PC];
			int TempCode = m_t49.Register[0x0];
		    /*WRMem*/
			TempReg = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
			for(;ImmData >= 0;ImmData--) {
				if(TempReg % 2 != 0) { //SHIFT OUT FLAG
					TempCode = TempCode | 0x0001;
				}else TempCode = TempCode & 0xE;
				TempReg = TempReg / 2;	
			}
			m_t49.Register[RegIndex1] = TempReg;
			if(RegIndex1 != 7)
				m_t49.BRegAcc = false;
			else
				m_t49.BRegAcc = true;
		    m_t49.Register[0x0] = TempCode;
			m_t49.PC++;
		}
	}
	
	private class inst_t49_13 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			RegIndex = ObjField3[m_t49.PC] ;
			RegIndex1 = ObjField4[m_t49.PC];
			int ImmData = ObjField2[m_t49.PC];  
			int TempCode = m_t49.Register[0x0];
		    if(RegIndex != 0x0)
				RealData = m_t49.Register[RegIndex];
			else RealData = 0x0000;
			// shift left ImmData + 1 times within 4 bits, the carry goes to flag bit 0
			for(;ImmData >= 0;ImmData--) {
				RealData = RealData * 2;
				if(RealData >= 16) {
					RealData = RealData % 16;		/*Dest Reg  ==  Current Value MOD 16*/ 
					TempCode = TempCode | 0x0001;
				}else TempCode = TempCode & 0xE;
			}
			/*DestinationRegister*/
			m_t49.Register[RegIndex1] = RealData;
			if(RegIndex1 != 7)
				m_t49.BRegAcc = false;
			else
				m_t49.BRegAcc = true;
			m_t49.Register[0x0] = TempCode;
			m_t49.PC++;		
		}
	}
	
	private class inst_t49_09 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			WRBank = m_t49.Register[0x0] / 4;
			WRIndex = m_t49.Register[0x3];
			WRAddr = m_t49.Register[0x2];
			RegIndex1 = ObjField4[m_t49.PC];
			int ImmData = ObjField2[m_t49.PC];	
			int TempCode = m_t49.Register[0x0];
		    RealData = m_t49.WRamArray[WRBank][WRIndex][WRAddr];
			for(;ImmData >= 0;ImmData--) {
				RealData = RealData * 2;
				if(RealData >= 16) {
					RealData = RealData % 16;		/*Dest Reg  ==  Current Value MOD 16*/ 
					TempCode = TempCode | 0x0001;
				}else TempCode = TempCode & 0xE;
			}
		    /*DestinationRegister*/
			m_t49.Register[RegIndex1] = RealData;
			if(RegIndex1 != 7)
				m_t49.BRegAcc = false;
			else
				m_t49.BRegAcc = true;
			m_t49.Register[0x0] = TempCode;
			m_t49.PC++;		
		}
	}
	
	private class inst_t49_48 implements inst {
		public void inst_impl() {
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			if( (m_t49.Register[0x0] & 0x2) == 0 ) {
				// This keeps the current 4096-word page and replaces only the offset, e.g. PC
				// 0x1234 with offset 0x056 gives 0x1056.
				m_t49.PC = (m_t49.PC / 4096) * 4096 + ObjField2[m_t49.PC];
			} else m_t49.PC++;
		}
	}
	
	private class inst_t49_52 implements inst {
		public void inst_impl() { 
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			if( (m_t49.Register[0x0] & 0x1) != 0 ) {
				m_t49.PC = (m_t49.PC / 4096) * 4096 + ObjField2[m_t49.PC];
			} else m_t49.PC++;
		}
	}
	
	private class inst_t49_44 implements inst {
		public void inst_impl() { 
			m_t49.CycleCount++;
			m_t49.BRegAcc = false;
			if( (m_t49.Register[0x0] & 0x2) != 0) {
				m_t49.PC = (m_t49.PC / 4096) * 4096 + ObjField2[m_t49.PC];
			} else m_t49.PC++;
		}
	}
	
	private class inst_t49_60 implements inst {
		public void inst_impl() {
			// The operand is read through this saved address because line 300 can move PC before
			// line 303 reads the offset.
			int addr = m_t49.PC;
			m_t49.CycleCount++;
			// after a write to register 7, the jump goes to the page it selects
			if(m_t49.BRegAcc) { 			
				// With PC on page Register[7], line 303 keeps that page, so the target is
				// Register[7]*4096 plus the offset, e.g. 2 and 0x10 give 0x2010.
				m_t49.PC = (m_t49.Register[0x7] * 4096) + ObjField2[addr];
			}
			m_t49.BRegAcc = false;
			m_t49.PC = (m_t49.PC / 4096) * 4096 + ObjField2[addr];
		}
	}
}

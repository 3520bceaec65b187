/*
 * Lists every TI-30 key as an enum constant with an identifier, the key code handed to the
 * emulator, a display label and a PC keyboard character. CalculatorTI30 scans values() in
 * declaration order. validKeyCode accepts any constant's code, and findKeyChar returns the code of
 * the first constant whose identifier matches, ignoring case. The second-mode constants reuse
 * first-mode codes, so several identifiers resolve to the same code.
 */
package com.ti.eps.ngiexamcalc.calcs.ti30;

public enum TI30Keys {
	// First row
	SECOND("2ND",0x18, "2nd", (char)0x11),
	MODE("MODE", 0x48, "mode", 'm'),
	DELETE("DELETE", 0x58, "delete", (char)0x7F),
	UPARROW("UPARROW", 0x68, "upArrow", (char)0x3AA),
	RIGHTARROW("RIGHTARROW", 0x66, "rightArrow", (char)0x3AB),
	
	// Second row
	LOG("LOG", 0x17, "log", 'l'),
	PRB("PRB", 0x28, "prb", 'r'),		
	DATA("DATA", 0x38, "data", 'd'),
	LEFTARROW("LEFTARROW", 0x67, "leftArrow", (char)0x3A9),
	DOWNARROW("DOWNARROW", 0x65, "downArrow", (char)0x3AC),
	
	// Third row
	LN("LN", 0x16, "ln", 'n'),
	ND("ND", 0x27,"n/d", 'f'), 
	X10N("X10N", 0x37, "x10n", '`'),						
	TABLE("TABLE", 0x47, "table", 'a'), 
	CLEAR("CLEAR", 0x57, "clear", '\b'),
	
	// Fourth row
	PI("PI", 0x15, "pi", 'p'), 
	SIN("SIN", 0x26, "sin", 's'), 
	COS("COS", 0x36, "cos", 'c'), 
	TAN("TAN", 0x46, "tan", 't'), 
	DIVIDE("DIVIDE", 0x56, "/", '/'), 			
	
	// Fifth row
	CARET("CARET", 0x14, "^", '^'), 
	XM1("XM1", 0x25, "x-1", 'i'), 
	LEFTPAREN("LEFTPAREN", 0x35, "leftParen", '('), 
	RIGHTPAREN("RIGHTPAREN", 0x45, "rightParen", ')'), 
	MULTIPLY("MULTIPLY", 0x55, "multiply", '*'), 
	
	// Sixth row
	X2("X2", 0x13, "x2", 'x'),
	/**
	 * Digit keys use the digit itself as identifier, so findKeyChar("7") returns 0x24.
	 */
	SEVEN("7", 0x24, "7", '7'),
	EIGHT("8", 0x34, "8", '8'),
	NINE("9", 0x44, "9", '9'),						
	SUBTRACT("SUBTRACT", 0x54, "-", '-'),		
	
	// Seventh row
	XYZTABC("XYZTABC", 0x12, "xyzTabc", 'y'), 
	FOUR("4", 0x23, "4", '4'), 
	FIVE("5", 0x33, "5", '5'), 
	SIX("6", 0x43, "6", '6'), 
	ADD("ADD", 0x53, "+", '+'), 			
	
	// Eigth row
	STO("STO", 0x11, "sto", ':'),
	ONE("1", 0x22, "1", '1'), 
	TWO("2", 0x32, "2", '2'), 
	THREE("3", 0x42, "3", '3'), 
	TOGGLE("TOGGLE", 0x52, "<>", '~'), 			
	
	// Nineth row 
	ON("ON", 0x00, "On", (char)0x20),
	ZERO("0", 0x21, "0", '0'), 
	DECIMAL("DECIMAL", 0x31, ".", '.'), 
	NEGATIVE("NEGATIVE", 0x41, "(-)", '_'), 			
	ENTER("ENTER", 0x51, "enter", '\n'),	
	
	// Second Mode
	NONE_SECOND("NONE_SECOND", 0x18, "", (char)0x00),
	QUIT("QUIT", 0x48, "quit", (char)0x00),		
	INSERT("INSERT", 0x58, "insert", (char)0x00),
	NONE_UP("NONE_UP", 0x68, "", (char)0x00),
	NONE_RIGHT("NONE_RIGHT", 0x66, "", (char)0x00),
	
	TENX("10X", 0x17, "10x", (char)0x00),
	ANGLE("ANGLE", 0x28, "angle", (char)0x00),
	
	STAT("STAT", 0x38, "stat", (char)0x00),
	NONE_LEFT("NONE_LEFT", 0x67, "", (char)0x00),
	NONE_DOWN("NONE_DOWN", 0x65, "", (char)0x00),
	
	EX("EX", 0x16, "ex", (char)0x00),	
	UND("UND", 0x27, "Un/d", (char)0x00),
	UNDND("UND-ND", 0x37, "n/d<>Un/d", (char)0x00),		
	FTOD("FTOD", 0x47, "f<>d", (char)0x00),
	NONE_CLEAR("NONE_CLEAR", 0x57, "", (char)0x00),		
	
	HYP("HYP", 0x15, "hyp", (char)0x00),
	INVSIN("SIN-1", 0x26, "sin-1", (char)0x00),
	INVCOS("COS-1", 0x36, "cos-1", (char)0x00),
	INVTAN("TAN-1", 0x46, "tan-1", (char)0x00),
	/**
	 * K and PERCENT are the only second-mode constants with a keyboard character other than char
	 * 0.
	 */
	K("K", 0x56, "K", 'k'),		
	
	XSQRT("XSQRT", 0x14, "xSqrt", (char)0x00),
	NONE_XM1("NONE_XM1", 0x25, "", (char)0x00),
	PERCENT("PERCENT", 0x35, "%", '%'),
	TOPERCENT("TOPERCENT", 0x45, ">%", (char)0x00),
	NONE_MULTIPLY("NONE_MULTIPLY", 0x55, "", (char)0x00),		
		
	SQRT("SQRT", 0x13, "sqrt", (char)0x00),
	NONE_SEVEN("NONE_SEVEN", 0x24, "", (char)0x00),
	NONE_EIGHT("NONE_EIGHT", 0x34, "", (char)0x00),
	NONE_NINE("NONE_NINE", 0x44, "", (char)0x00),		
	CONTRASTDOWN("CONTRASTDOWN", 0x54, "", (char)0x00),
	
	CLEARVAR("CLEARVAR", 0x12, "clearVar", (char)0x00),		
	NONE_FOUR("NONE_FOUR", 0x23, "", (char)0x00),
	NONE_FIVE("NONE_FIVE", 0x33, "", (char)0x00),
	NONE_SIX("NONE_SIX", 0x43, "", (char)0x00),
	CONTRASTUP("CONTRASTUP", 0x53, "", (char)0x00),		
		
	RECALL("RECALL", 0x11, "recall", (char)0x00),
	NONE_ONE("NONE_ONE", 0x22, "", (char)0x00),
	NONE_TWO("NONE_TWO", 0x32, "", (char)0x00),
	NONE_THREE("NONE_THREE", 0x42, "", (char)0x00),
	NONE_TOOGLE("NONE_TOOGLE", 0x52, "", (char)0x00),		
		
	OFF("OFF", 0x00, "off", (char)0x00),
	RESET("RESET", 0x21, "reset", (char)0x00),
	COMMA("COMMA", 0x31, ",", (char)0x00),
	ANS("ANS", 0x51, "ans", (char)0x00),
	/**
	 * No constant uses 0xff, the value findKeyChar returns when no identifier matches, so that
	 * result never passes validKeyCode.
	 */
	NONE_ENTER("NONE_ENTER", 0x00, "", (char)0x00);
	
	/**
	 * Set once by the constructor and read only through the accessors below, so each constant's
	 * values stay fixed.
	 */
	private String identifier;
	private int code;
	private String graphicSign;
	private char keyboardKey;
	
	private TI30Keys(String identifier, int code, String graphicSign, char keyboardKey) {
		this.identifier = identifier;
		this.code = code;
		this.graphicSign = graphicSign;
		this.keyboardKey = keyboardKey;
	}
	
	public String identifier() {
		return identifier;
	}
	
	public int code() {
		return code;
	}
	
	public String graphicSign() {
		return graphicSign;
	}
	
	public char keyboardKey() {
		return keyboardKey;
	}
}

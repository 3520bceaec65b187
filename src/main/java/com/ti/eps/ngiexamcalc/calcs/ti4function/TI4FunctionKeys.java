/*
 * Lists the keys of the four-function calculator with the same four fields as the TI-30 table.
 * Here every code is distinct and there is no second mode, so each code maps back to one key.
 * CalculatorTI4Function matches identifiers case-sensitively, so "ADD" finds 0x53 but "add" yields
 * 0xff.
 */
package com.ti.eps.ngiexamcalc.calcs.ti4function;

public enum TI4FunctionKeys {
	PERCENT("PERCENT", 0x38, "%", '%'),
	ONCLEAR("ONCLEAR", 0x57, "ON/C", '\b'),
	DIVIDE("DIVIDE", 0x56, "/", '/'),
	SQRT("SQRT", 0x25, "sqrt", 'x'),
	MULTIPLY("MULTIPLY", 0x55, "*", '*'),
	
	/**
	 * Digit keys use the digit itself as identifier, so findKeyChar("7") returns 0x24.
	 */
	SEVEN("7", 0x24, "7", '7'),
	EIGHT("8", 0x34, "8", '8'),
	NINE("9", 0x44, "9", '9'),
	SUBTRACT("SUBTRACT", 0x54, "-", '-'),
	MMINUS("MMINUS", 0x13, "M-", 'm'),
	
	FOUR("4", 0x23, "4", '4'),
	FIVE("5", 0x33, "5", '5'),
	SIX("6", 0x43, "6", '6'),
	ADD("ADD", 0x53, "+", '+'),
	MRC("MRC", 0x12, "MRC", 'c'),	
	
	ONE("1", 0x22, "1", '1'),
	TWO("2", 0x32, "2", '2'),
	THREE("3", 0x42, "3", '3'),
	MPLUS("MPLUS", 0x11, "M+", 'p'),
	
	ZERO("0", 0x21, "0", '0'),
	DECIMAL("DECIMAL", 0x31, ".", '.'),
	NEGATIVE("NEGATIVE", 0x41, "+/-", '_'),
	EQUALS("EQUALS", 0x51, "=(enter)", '\n');
	
	private String identifier;
	private int code;
	private String graphicSign;
	private char keyboardKey;
	
	private TI4FunctionKeys(String identifier, int code, String graphicSign, char keyboardKey) {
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

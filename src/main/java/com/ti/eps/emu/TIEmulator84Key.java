/*
 * Lists the calculator keys, each paired with a display label and an integer code that stays fixed
 * for the constant. identifier() and code() return those two values. The emulator's key methods
 * pass keyName.toString(), which for these constants gives the constant name, such as SECOND,
 * rather than the label "2nd".
 */
package com.ti.eps.emu;

public enum TIEmulator84Key implements TIEmulatorKey
{
      NULL("'",0),
      ZERO("0",0x30),
      ONE("1",0x31),
      TWO("2",0x32),
      SECOND("2nd", 0x60),
      THREE("3",0x33),
      FOUR("4",0x34),
      FIVE("5",0x35),
      SIX("6",0x36),
      SEVEN("7",0x37),
      EIGHT("8",0x38),
      NINE("9",0x39),
      ADD("Add", 0x2b),
      ALPHA("Alpha",0x61),
      APPS("Apps",0x41),
      CARET("Caret",0x5e),
      CLEAR("Clear", 0x43),
      COMMA("Comma",0x2c),
      COS("Cos",0x63),
      DECIMAL("Decimal", 0x2e),
      DEL("Del", 0x64),
      DIVIDE("Divide", 0x2f),
      DOWNARROW( "DownArrow", 0x3b),
      ENTER("Enter",0x65),
      GRAPH("Graph",0x25),
      LEFTARROW("LeftArrow",0x3c),
      LEFTPAREN("LeftParen",0x28),
      LN("Ln",0x4c),
      LOG("Log",0x6c),
      MATH("Math",0x6d),
      MODE("Mode",0x4d),
      MULTIPLY("Multiply", 0x2a),
      NEGATIVE("Negative",0x5f),
      ON("On",0x6f),
      PRGM("Prgm",0x70),
      RIGHTARROW( "RightArrow", 0x3e),
      RIGHTPAREN("RightParen",0x29),
      SIN("Sin",0x73),
      STAT("Stat",0x53),
      STO("Sto",0x3d),
      SUBTRACT("Subtract",0x2d),
      TAN( "Tan",0x74),
      TRACE("Trace",0x24),
      UPARROW("UpArrow",0x3a),
      VARS("Vars",0x76),
      WINDOW( "Window", 0x40),
      INVERSE("X-1",0x69),
      SQUARED("X2",0x71),
      XVAR("XVar",0x78),
      YEQUALS("Y=",0x21),
      ZOOM("Zoom",0x23);
    
	    private String identifier;
	    private int code;
	 
        /**
         * Enum constructors can only be called by the constants above, so the set of keys and
         * their values is fixed.
         */
        private TIEmulator84Key(String name, int keycode)
        {
            identifier = name;
            code = keycode;
        }
        /**
         * Returns the label given at construction, which may differ from the constant name, as
         * with XVAR and "XVar".
         */
        public String identifier()
        {
            return identifier;
        }
        public int code()
        {
        	return code;
        }
};

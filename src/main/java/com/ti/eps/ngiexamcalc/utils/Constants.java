package com.ti.eps.ngiexamcalc.utils;

/**
 * Holds sizes and offsets as compile-time constants. Several are declared char, so in arithmetic
 * they act as unsigned 16-bit numbers.
 */
public final class Constants {

  private Constants() {
    // private constructor - this class only has public static constants
  }

  public static final char TOP_DISPLAY_GAP_PPD30 = 5;

  public static final char MID_DISPLAY_GAP_PPD30 = 5;

  /**
   * The width and height constants pair up as 192 x 80 for the PPD30 set and 128 x 20 for the
   * 4FUNC set.
   */
  public static final int SCR_WIDTH_PPD30 = 192;

  public static final int SCR_HEIGHT_PPD30 = 80;

  public static final char DISPLAY_BYTE_WIDTH_4Func = 24;

  public static final char DISPLAY_BYTE_HEIGHT_4Func = 45;

  public static final int SCR_WIDTH_4FUNC = 128;

  public static final int SCR_HEIGHT_4FUNC = 20;

  public static final char DRAMBANK_SIZE = 16;

  public static final char WRAMBANK_SIZE = 4;

  public static final char DRAMGAPSTART = 8;

  public static final char DIS_START = 14;

  public static final char DIS_END = 15;

  // Used to identify any key that can be activated
  public static final String KEY_ACTIVATED_COLOR = "ORANGE";

  // Used to identify the colorable faces of the keys
  public static final String KEY_BACKGROUND_COLOR_ATTRIBUTE = "fill";

}

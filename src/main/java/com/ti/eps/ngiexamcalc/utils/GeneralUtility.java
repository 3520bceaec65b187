package com.ti.eps.ngiexamcalc.utils;

/**
 * The <b>GeneralUtility</b> contains general methods useful in several
 * classes.
 */
public final class GeneralUtility {

  /**
   * Private constructor. Do not instantiate.
   */
  private GeneralUtility() {
    // not instantiated
  }

  /**
   * Converts the hexadecimal digit to it binary string form.
   *
   * @param hexStr
   *            the hexadecimal digit to convert.
   * @return a four-character binary sequence.
   */
  public static String binary(char hexStr) {
    // asciiToHex leaves a non-hex char at its raw code, so such a value is above 15 and the loop
    // below emits "1111".
    int temp = asciiToHex(hexStr);
    StringBuffer binary = new StringBuffer("");

    // Subtracts from the 8 bit down to the 1 bit, most significant bit first. For 'A' = 10: 10 >=
    // 8 gives 1, 2 >= 4 gives 0, 2 >= 2 gives 1 and 0 gives 0, so the result is "1010".
    for (int count = 3; count >= 0; count--) {
      if (temp >= (1 << (count))) {
        binary.append('1');
        temp = temp - (1 << (count));
      } else {
        binary.append('0');
      }
    }

    return binary.toString();
  }

  /**
   * Determines if the emulator is been running on a MAC.
   *
   * @return <code>true</code> if the emulator is running on a MAC
   */
  public static boolean isMac() {

    String osName = System.getProperty("os.name");
    return osName.startsWith("Mac OS");
  }

  /**
   * Converts a hex char to its byte value. Accepts upper case (A-F) and lower
   * case (a-g) letters; any other char is returned unchanged.
   *
   * @param temp
   *            the char value.
   * @return a byte with the hex value.
   */
  public static byte asciiToHex(char temp) {

    // Digits map to 0-9 and letters map to 10 and up. Any other char falls through to its own
    // code, truncated to a byte.
    if (temp >= '0' && temp <= '9') {
      return (byte) (temp - '0');
    } else if (temp >= 'A' && temp <= 'F') {
      return (byte) (temp - 'A' + 10);
    } else if (temp >= 'a' && temp <= 'g') {
      return (byte) (temp - 'a' + 10);
    }
    return (byte) temp;
  }

  /**
   * Converts an unsigned short to its binary string representation.
   *
   * @param data
   *            the data to convert.
   * @return a string of 16-chars with the binary code of the given data
   */
  public static String convertUnsignedShortToBinCode(char data) {
    // The mask starts at the top bit of the 16-bit char and shifts right, so output is most
    // significant bit first. For example, 5 gives twelve 0s followed by "0101".
    int bit = 32768;
    StringBuffer temp = new StringBuffer("");
    for (int i = 0; i < 16; i++) {
      temp.append(((data & bit) == 0 ? '0' : '1'));
      bit >>>= 1;
    }
    return temp.toString();
  }

  /**
   * Converts the binary string representation to its decimal value.
   *
   * @param binStr
   *            the binary digit to convert.
   * @return the decimal value of the given binary string.
   */
  public static int dBinary(String binStr) {
    int sLength = binStr.length();
    int temp = 0;

    for (int count = 0; count < sLength; count++) {
      // Each digit is weighted by 2 to the power of its distance from the right end, so "101" = 4
      // + 0 + 1 = 5. A digit other than 0 or 1 is still multiplied in. A string longer than 31
      // characters overflows the int.
      temp += (asciiToHex(binStr.substring(count, count + 1).charAt(0)) * (1 << (sLength - count - 1)));
    }

    return temp;
  }

  /**
   * Copies the first four bits of <code>data</code> into the first eight bits
   * of the new data. Each bit <code>x</code> changes to <code>xx</code>.
   *
   * @param data
   *            the data to expand.
   * @return the expanded data.
   */
  public static byte expand(byte data) {
    // Only the low four bits of data are read. For example, 0x05 becomes 0x33. When bit 0x08 is
    // set the result byte is negative.
    byte ans = 0;

    if ((data & 0x01) != 0) {
      ans |= 0x03;
    }

    if ((data & 0x02) != 0) {
      ans |= 0x0C;
    }

    if ((data & 0x04) != 0) {
      ans |= 0x30;
    }

    if ((data & 0x08) != 0) {
      ans |= 0xC0;
    }

    return ans;
  }

  /**
   * Retrieves the integer number found on the byte.
   *
   * @param data
   *            the number to convert.
   * @return the converted number as an <code>int</code>
   */
  public static int byteToInteger(byte data) {
    // Copies only the low eight bits without sign extension, so a negative byte gives 128-255. For
    // example, (byte) 0xF0 gives 240.
    int ans = 0;

    if ((data & 0x0001) != 0) {
      ans |= 0x0001;
    }

    if ((data & 0x0002) != 0) {
      ans |= 0x0002;
    }

    if ((data & 0x0004) != 0) {
      ans |= 0x0004;
    }

    if ((data & 0x0008) != 0) {
      ans |= 0x0008;
    }

    if ((data & 0x0010) != 0) {
      ans |= 0x0010;
    }

    if ((data & 0x0020) != 0) {
      ans |= 0x0020;
    }

    if ((data & 0x0040) != 0) {
      ans |= 0x0040;
    }

    if ((data & 0x0080) != 0) {
      ans |= 0x0080;
    }

    return ans;
  }

  /**
   * Retrieves the long number found on the byte.
   *
   * @param data
   *            the number to convert.
   * @return the converted number as an <code>long</code>
   */
  public static long byteToLong(byte data) {
    // Same as byteToInteger, so (byte) 0xFF gives 255L, not -1.
    long ans = 0;

    if ((data & 0x0001) != 0) {
      ans |= 0x0001L;
    }

    if ((data & 0x0002) != 0) {
      ans |= 0x0002L;
    }

    if ((data & 0x0004) != 0) {
      ans |= 0x0004L;
    }

    if ((data & 0x0008) != 0) {
      ans |= 0x0008L;
    }

    if ((data & 0x0010) != 0) {
      ans |= 0x0010L;
    }

    if ((data & 0x0020) != 0) {
      ans |= 0x0020L;
    }

    if ((data & 0x0040) != 0) {
      ans |= 0x0040L;
    }

    if ((data & 0x0080) != 0) {
      ans |= 0x0080L;
    }

    return ans;
  }

  /**
   * Returns the bitwise complement of the given byte.
   *
   * @param data
   *            the data to invert.
   * @return the encoded byte.
   */
  public static byte invert(byte data) {
    // Each bit of ans is set exactly when that bit of data is clear. Because ans starts at 0, the
    // clearing branches change nothing. For example, 0x0F gives 0xF0.
    byte ans = 0;

    ans = ((data & 0x01) == 0 ? (byte) (ans | 0x01) : (byte) (ans & 0xFE));
    ans = ((data & 0x02) == 0 ? (byte) (ans | 0x02) : (byte) (ans & 0xFD));
    ans = ((data & 0x04) == 0 ? (byte) (ans | 0x04) : (byte) (ans & 0xFB));
    ans = ((data & 0x08) == 0 ? (byte) (ans | 0x08) : (byte) (ans & 0xF7));

    ans = ((data & 0x10) == 0 ? (byte) (ans | 0x10) : (byte) (ans & 0xEF));
    ans = ((data & 0x20) == 0 ? (byte) (ans | 0x20) : (byte) (ans & 0xDF));
    ans = ((data & 0x40) == 0 ? (byte) (ans | 0x40) : (byte) (ans & 0xBF));
    ans = ((data & 0x80) == 0 ? (byte) (ans | 0x80) : (byte) (ans & 0x7F));

    return ans;
  }

  /**
   * Inverts the bit order (1-8 becomes 8-1)
   *
   * @param value
   *            the byte to reverse.
   * @return the reversed byte.
   */
  public static byte switchBitOrder(int value) {
    int ans = 0;
    // Only the low eight bits of value count. For example, 0x01 gives 0x80 and 0x0E gives 0x70.
    // The final cast can make the result negative.
    int data = value & 0xFF;

    if ((data & 0x01) != 0) {
      ans |= 0x80;
    }

    if ((data & 0x02) != 0) {
      ans |= 0x40;
    }

    if ((data & 0x04) != 0) {
      ans |= 0x20;
    }

    if ((data & 0x08) != 0) {
      ans |= 0x10;
    }

    if ((data & 0x10) != 0) {
      ans |= 0x08;
    }

    if ((data & 0x20) != 0) {
      ans |= 0x04;
    }

    if ((data & 0x40) != 0) {
      ans |= 0x02;
    }

    if ((data & 0x80) != 0) {
      ans |= 0x01;
    }

    return (byte) ans;
  }

}

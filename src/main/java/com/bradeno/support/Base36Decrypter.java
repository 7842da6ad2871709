package com.bradeno.support;

/**
 * Each digit's value is its index in the digit list below, so this reads up to base 62.
 */
public class Base36Decrypter {

  /*
   * Parses the string as a number in the given radix, reading digits from
   * the right. Digits are 0-9, then A-Z, then a-z; each digit's value is its
   * position in that list, found with String.indexOf.
   */
  private static int parseRadix(int radix, String string) {
      int value = 0;
      String validChars = "0123456789" +
                          "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                          "abcdefghijklmnopqrstuvwxyz" ;
      // p holds radix to the power of the digit's distance from the right end. For example, "1Z"
      // in base 36 is 35*1 + 1*36 = 71.
      int p = 1;
      for (int n = string.length(); n > 0; n -= 1) {
          int q;
          // A character outside the list has index -1, so it subtracts p from the result rather
          // than throwing.
          int i = validChars.indexOf(string.substring(n-1, n));
          q = i*p;
          value = value + q;
          p = p*radix;
      }
      return value;
  }

  /*
   * Decodes a string made of two base36 parts separated by a dash.
   * The result is (first / 78) * second, or "" if decoding fails.
   */
  public static String decryptPair(String strToDecrypt)
  {
      String sOriginal = "";
      try
      {
        // Observe the dash, get the two parts
        String parts[] = strToDecrypt.split("-");

        // Decode each
        int i1 = parseBase36(parts[0]);
        int i2 = parseBase36(parts[1]);

        // Combine
        int iOriginal = i2 * (i1 / 78);

        sOriginal = "" + iOriginal;
        
      } catch (Exception e)
      {
      	System.out.println("Error decryptFrBase36 : " + e.toString());
      }
      return sOriginal;
  } 
	 
  /*
   * Expects input like aaaaaa or ZZZZZZ
   * 
   * @param str Base36 encoded string
   * @return Integer value
   */
  public static int parseBase36(String str)
  {
    return parseRadix(36, str);  	
  }
}

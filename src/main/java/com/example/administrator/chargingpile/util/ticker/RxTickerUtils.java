package com.example.administrator.chargingpile.util.ticker;

public class RxTickerUtils {


    /**
     * Empty character definition, used to complete the characters to be
     * displayed So that RxTickerView has the ability to scroll between
     * characters
     */
    public static final char EMPTY_CHAR = 0;

    /**
     * Empty char first, then '0' to '9' (code 48 is '0'), so index 1 holds '0'.
     */
    public static char[] getDefaultNumberList() {
        char[] array = new char[11];

        array[0] = EMPTY_CHAR;
        for (int i = 0; i < 10; i++) {
            array[i+1] = (char)(48+i);
        }
        return array;
    }

    public static char[] getDefaultListForUSCurrency() {
        char[] array = new char[224];

        for (int i = 33; i < 48; i++) {
            array[i-33] = (char) i;
        }
        // Swaps '.' and '/' (codes 46, 47) at indices 13 and 14; index 15 holds the empty char.
        array[13] = '/';
        array[14] = '.';
        array[15] = EMPTY_CHAR;
        // Fills indices 16 to 223 with codes 48 to 255, starting at '0'.
        for (int i = 49; i < 257; i++) {
            array[i-33] = (char) (i-1);
        }

        return array;
    }
}

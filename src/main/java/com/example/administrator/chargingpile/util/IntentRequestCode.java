/*
 * Holds integer request codes, one for search and one for changing city.
 */
package com.example.administrator.chargingpile.util;

public class IntentRequestCode {
    public static int REQUEST_CODE_FOR_SEARCH = 0x1;

    public static int REQUEST_CODE_FOR_CHANGE_CITY = 0x2;
}

/*
 * Holds the key used to pass a search term as an Intent extra.
 */
package com.example.administrator.chargingpile.util;

public class IntentExtra {
    public static String INTENT_EXTRA_SEARCH_KEY = "search_key";
}

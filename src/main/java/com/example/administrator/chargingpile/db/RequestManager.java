/*
 * getInstance creates one RequestManager on its first call and returns that same object
 * afterwards. The method is synchronized, so even concurrent first calls end up with one instance.
 */
package com.example.administrator.chargingpile.db;

import android.content.Context;

/**
 * One shared instance for the whole app.
 */
public class RequestManager {
    private static RequestManager instance;

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }
}

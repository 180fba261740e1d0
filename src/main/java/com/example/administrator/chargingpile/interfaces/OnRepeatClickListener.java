/*
 * Abstract click listener: concrete subclasses must implement both onClick and onRepeatClick.
 */
package com.example.administrator.chargingpile.interfaces;

import android.view.View;

public abstract class OnRepeatClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    public abstract void onRepeatClick(View v) ;


}

/*
 * setStateBarColor first lets the window draw the system bar backgrounds and then sets the status
 * bar colour. The flag is needed for the colour to show.
 */
package com.example.administrator.chargingpile.view;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity.
 */
public class ImmersedNotificationBar {
    private final Activity activity;

    public ImmersedNotificationBar(Activity activity) {
        this.activity = activity;
    }

    public void setStateBarColor(int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}

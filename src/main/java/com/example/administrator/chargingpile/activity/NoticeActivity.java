/*
 * Sets the header to the device-alarm title and supplies, through pageUrl, the notice page address
 * for the given user name.
 */
package com.example.administrator.chargingpile.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;

/**
 * The manager's list of chargers in fault.
 */
public class NoticeActivity extends OperateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_btwz)).setText("设备告警");
    }

    @Override
    protected String pageUrl(String userName) {
        // For user name abc this yields WEB_PAGES followed by notice?username=abc.
        return WEB_PAGES + "notice?username=" + userName;
    }
}

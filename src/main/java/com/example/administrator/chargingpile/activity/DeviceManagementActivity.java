/*
 * Sets the header to the device-management title and supplies, through pageUrl, the device page
 * address for the given user name.
 */
package com.example.administrator.chargingpile.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;

/**
 * The manager's list of chargers and their state.
 */
public class DeviceManagementActivity extends OperateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_btwz)).setText("设备管理");
    }

    @Override
    protected String pageUrl(String userName) {
        // For user name abc this yields WEB_PAGES followed by device?username=abc.
        return WEB_PAGES + "device?username=" + userName;
    }
}

/*
 * Sets the header to the add-charger title and supplies, through pageUrl, the add page address;
 * the rest of the screen comes from OperateActivity.
 */
package com.example.administrator.chargingpile.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;

/**
 * The manager's page that adds a charger.
 */
public class AddActivity extends OperateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_btwz)).setText("添加充电桩");
    }

    @Override
    protected String pageUrl(String userName) {
        // For user name abc this yields WEB_PAGES followed by add?username=abc, with the name
        // appended as given.
        return WEB_PAGES + "add?username=" + userName;
    }
}

package com.example.administrator.chargingpile.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;

/**
 * The page of the charger whose id comes in the "ID" extra.
 */
public class MarkDetailActivity extends OperateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_btwz)).setText("充电桩详情");
    }

    @Override
    protected String pageUrl(String userName) {
        // A missing "ID" extra puts the text "null" into the URL; the user name follows it
        // unencoded.
        return WEB_PAGES + "detail?id=" + getIntent().getStringExtra("ID") + "&username=" + userName;
    }
}

package com.example.administrator.chargingpile.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;

/**
 * The help item whose id comes in the "ID" extra, under its title.
 */
public class HeadLinedetailsActivity extends OperateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_btwz)).setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected String pageUrl(String userName) {
        // The user name is not used here. A missing "ID" extra puts the text "null" into the URL.
        return WEB_PAGES + "headline?id=" + getIntent().getStringExtra("ID");
    }
}

package com.example.administrator.chargingpile.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.net.RetrofitNetClient;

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
        return RetrofitNetClient.BASE_URL + "/charging/index.php/Home/Web/notice?username=" + userName;
    }
}

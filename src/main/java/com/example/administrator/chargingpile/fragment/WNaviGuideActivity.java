/*
 * Hosts walking navigation. In onCreate, the content view is the View that WalkNavigateHelper's
 * onCreate returns for this activity.
 */
package com.example.administrator.chargingpile.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mapapi.walknavi.WalkNavigateHelper;

//步行导航引导页
public class WNaviGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //显示导航引导的地图
        setContentView(WalkNavigateHelper.getInstance().onCreate(this));
    }
}

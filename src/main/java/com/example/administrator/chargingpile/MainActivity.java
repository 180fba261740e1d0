/*
 * Hosts a bottom bar of three tabs over two display areas: a frame holding the map or profile
 * fragment, and a ViewPager with one ChannelFragment per entry of the channel string array. Every
 * tab click goes through show. It hides whichever of the two fragments is added and is not the
 * target, shows or adds the target, and toggles the pager, so only one area is visible at a time.
 * The profile tab opens LandActivity instead when no user name is stored under userInfo.
 */
package com.example.administrator.chargingpile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.administrator.chargingpile.activity.LandActivity;
import com.example.administrator.chargingpile.adapter.ChannelFragmentPagerAdapter;
import com.example.administrator.chargingpile.fragment.ChannelFragment;
import com.example.administrator.chargingpile.fragment.MapFragment;
import com.example.administrator.chargingpile.fragment.MineFragment;
import com.example.administrator.chargingpile.view.ImmersedNotificationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom tabs: the map, the nearby channels and the profile. The map and profile fragments are
 * added once and then only shown or hidden.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private MapFragment mapFragment;
    /**
     * Stays null until the profile tab is first opened with a stored user name; show skips it
     * while it is null.
     */
    private MineFragment mineFragment;
    private ViewPager viewPager;
    /**
     * Ordered map, nearby, profile; show marks only the tab it is given as selected.
     */
    private View[] tabs;
    private ImmersedNotificationBar notificationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        notificationBar = new ImmersedNotificationBar(this);
        viewPager = (ViewPager) findViewById(R.id.vp_zb);
        tabs = new View[]{findViewById(R.id.tab_map), findViewById(R.id.tab_zb), findViewById(R.id.tab_mine)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // One fragment is made per channel string, in the same order as the titles list handed to
        // the adapter.
        List<String> channels = Arrays.asList(getResources().getStringArray(R.array.channel));
        List<ChannelFragment> fragments = new ArrayList<>();
        for (String channel : channels) {
            fragments.add(ChannelFragment.newInstance(channel));
        }
        viewPager.setAdapter(new ChannelFragmentPagerAdapter(getSupportFragmentManager(), fragments, channels));
        mapFragment = new MapFragment();
        // tabs[0] is the map tab, so the first screen shows the map with its tab selected and the
        // pager hidden.
        show(mapFragment, tabs[0]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the bar color is applied again after returning from LandActivity
        // or any other screen.
        notificationBar.setStateBarColor(getResources().getColor(R.color.colorblue));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_map:
                show(mapFragment, view);
                break;
            case R.id.tab_zb:
                show(null, view);
                break;
            case R.id.tab_mine:
                SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
                // An empty or missing name counts as logged out, and the selected tab is then left
                // unchanged.
                if (sp.getString("username", "").length() > 0) {
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                    }
                    show(mineFragment, view);
                } else {
                    startActivity(new Intent(this, LandActivity.class));
                }
                break;
        }
    }

    // A null fragment shows the nearby pager instead.
    private void show(Fragment fragment, View tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Checks both fragments instead of tracking the current one; a null or not yet added
        // fragment is skipped.
        for (Fragment added : new Fragment[]{mapFragment, mineFragment}) {
            if (added != null && added.isAdded() && added != fragment) {
                transaction.hide(added);
            }
        }
        if (fragment != null) {
            // The first visit adds the fragment into fl_content; later visits only show it again.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.fl_content, fragment);
            }
        }
        transaction.commit();
        // For the nearby tab the transaction only hides, and the pager is shown in place of the
        // frame content.
        viewPager.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
        for (View t : tabs) {
            t.setSelected(t == tab);
        }
    }
}

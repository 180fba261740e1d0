/*
 * Feeds a ViewPager with ready-made ChannelFragment pages and their tab titles, pairing the two
 * lists by position. The page count comes from the fragment list, and the title of page n is entry
 * n of the channel name list, so that list needs at least as many entries as there are fragments.
 */
package com.example.administrator.chargingpile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.administrator.chargingpile.fragment.ChannelFragment;

import java.util.List;

public class ChannelFragmentPagerAdapter extends FragmentPagerAdapter {



    public ChannelFragmentPagerAdapter(FragmentManager fm, List<ChannelFragment> arrayList, List<String> mChannelList) {
        super(fm);
        this.mFragmentsList = arrayList;
        this.mChannelList = mChannelList;
    }

    private List<ChannelFragment> mFragmentsList;
    private List<String> mChannelList;

    @Override
    public Fragment getItem(int position) {
        return mFragmentsList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages rather than failing.
        return mFragmentsList != null ? mFragmentsList.size() : 0;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mChannelList.get(position);
    }


}

/*
 * Supplies a pager with one NewsListFragment per page, counting pages by the fragment list and
 * taking each tab title from the Channel at the same index, so both lists must line up position by
 * position.
 */
package com.dm0858.bianmin.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dm0858.bianmin.model.entity.Channel;
import com.dm0858.bianmin.ui.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends FragmentStatePagerAdapter {

    private List<NewsListFragment> mFragments;
    private List<Channel> mChannels;

    public ChannelAdapter( List<NewsListFragment> fragments, List<Channel> channels, FragmentManager fm) {
        super(fm);
        // Null lists become empty ones, so getCount returns 0 instead of failing.
        this.mFragments = fragments==null?new ArrayList<NewsListFragment>():fragments;
        this.mChannels = channels==null?new ArrayList<Channel>():channels;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).title;
    }
}

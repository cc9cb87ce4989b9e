/*
 * Backs a pager with a fixed list of fragments. The page count is the list size, and position i
 * returns the fragment at index i.
 */
package com.dm0858.bianmin.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dm0858.bianmin.ui.base.BaseFragment;

import java.util.List;

/**
 * One page per fragment of the main screen's bottom tabs.
 */
public class MainTabAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;

    public MainTabAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        // Keeps the caller's list itself rather than a copy; positions map straight onto its
        // indices.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}

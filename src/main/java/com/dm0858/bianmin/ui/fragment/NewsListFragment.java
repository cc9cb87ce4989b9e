package com.dm0858.bianmin.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * A page of ChannelAdapter; it only needs to be a Fragment.
 */
public class NewsListFragment extends Fragment {
}

package com.dm0858.bianmin.ui.fragment;

import com.dm0858.bianmin.R;
import com.dm0858.bianmin.ui.base.BaseFragment;
import com.dm0858.bianmin.ui.base.BasePresenter;

/**
 * An empty page for the bottom tabs that open other screens instead of a page of their own.
 */
public class TransparentFragment extends BaseFragment {

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_transparent;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; BaseFragment checks for null before detaching.
        return null;
    }
}

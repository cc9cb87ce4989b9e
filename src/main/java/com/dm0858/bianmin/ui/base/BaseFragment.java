/*
 * Runs all setup inside onCreateView and returns the inflated root. Teardown is split: view
 * bindings go with the view, and the presenter goes with the fragment.
 */
package com.dm0858.bianmin.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment counterpart of BaseActivity: inflates the layout, binds it, creates the presenter and
 * runs initView, initData and initListener.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected T mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        mPresenter = createPresenter();
        initView(rootView);
        initData();
        initListener();
        return rootView;
    }

    protected abstract int provideContentViewId();

    protected abstract T createPresenter();

    public void initView(View rootView) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding when the view is destroyed lets the fragment outlive its view, for example on
        // the back stack, without holding stale views. The presenter is kept until onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null for fragments such as HomeFragment whose createPresenter returns null.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}

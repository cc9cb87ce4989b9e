/*
 * Connects the annotated view fields of NormalListActivity to views found in the given source and
 * wires the back button's click. bind looks up each view by id with findRequiredView and casts it
 * to the field's type, and unbind clears the same fields afterwards. The description strings
 * passed with each lookup only name the field or method in the error raised when a view is
 * missing.
 */
package com.dm0858.bianmin.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dm0858.bianmin.R;

public class NormalListActivity$$ViewBinder<T extends NormalListActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // The back button is looked up once and used both for the field and for the click
        // listener, which calls onViewClicked; the debouncing listener drops a click that follows
        // another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View arg0) {
                target.onViewClicked();
            }
        });

        target.mtitle = finder.castView(finder.findRequiredView(
                source, R.id.normal_listtitle, "field 'mtitle'"), R.id.normal_listtitle, "field 'mtitle'");
        target.mTipView  = finder.castView(finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'"), R.id.tip_view, "field 'mTipView'");
        target.mFlContent  = finder.castView(finder.findRequiredView(source, R.id.normalfl_content, "field 'mFlContent'"), R.id.normalfl_content, "field 'mFlContent'");
        target.mRefreshLayout  = finder.castView(finder.findRequiredView(source, R.id.normalrefresh_layout, "field 'mRefreshLayout'"), R.id.normalrefresh_layout, "field 'mRefreshLayout'");
        target.mRvNews  = finder.castView(finder.findRequiredView(source, R.id.normalrv_news, "field 'mRvNews'"), R.id.normalrv_news, "field 'mRvNews'");

    }

    /**
     * Nulls each of the six fields that bind set, so the activity must not use these views after
     * unbinding.
     */
    public void unbind(T target) {
        target.mIvBack = null;
        target.mtitle = null;
        target.mTipView = null;
        target.mFlContent = null;
        target.mRefreshLayout = null;
        target.mRvNews = null;

    }
}

/*
 * Connects ArticleDetailActivity's fields to its layout views. bind looks up each view by id,
 * casts it, stores it on the target and routes back-button taps to onViewClicked. unbind clears
 * the same four fields. The target fields therefore cannot be private.
 */
package com.dm0858.bianmin.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dm0858.bianmin.R;

public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id, naming the description string in
        // the error. A missing view therefore fails at bind time instead of showing up later as a
        // null.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // DebouncingOnClickListener ignores taps that arrive right after one it has accepted, so a
        // double tap does not call finish() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.mcontent = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mcontent'"), R.id.webView, "field 'mcontent'");
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.normal_title, "field 'mTitle'"), R.id.normal_title, "field 'mTitle'");
        target.mnews_time = finder.castView(finder.findRequiredView(source, R.id.news_time, "field 'mnews_time'"), R.id.news_time, "field 'mnews_time'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the activity from keeping references to its old views after
        // unbinding.
        target.mIvBack = null;
        target.mcontent = null;
        target.mTitle = null;
        target.mnews_time = null;
    }
}

// Stand-in for nukc's StateView: a page laid over a ViewGroup's content that shows a loading,
// retry or empty view, or hides itself to reveal the content.
package com.github.nukc.stateview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StateView extends FrameLayout {

    private int mLoadingResource;
    private int mRetryResource;
    private View mLoadingView;
    private View mRetryView;
    private View mEmptyView;

    public StateView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
    }

    /** Adds a hidden StateView as the parent's last child, filling it, so it covers the content. */
    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setLoadingResource(int loadingResource) {
        mLoadingResource = loadingResource;
    }

    public void setRetryResource(int retryResource) {
        mRetryResource = retryResource;
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = inflate(mLoadingResource);
        }
        show(mLoadingView);
    }

    public void showRetry() {
        if (mRetryView == null) {
            // No click listener is put on the retry view here. In the library, a click on it is
            // passed to the OnRetryClickListener, which this stub does not have.
            mRetryView = inflate(mRetryResource);
        }
        show(mRetryView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            TextView empty = new TextView(getContext());
            empty.setText("暂无数据");
            empty.setGravity(Gravity.CENTER);
            addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mEmptyView = empty;
        }
        show(mEmptyView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private View inflate(int layoutResource) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResource, this, false);
        addView(view);
        return view;
    }

    private void show(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
    }
}

/*
 * Owns one centered TextView that serves as the refresh header and swaps its text whenever
 * BGARefreshLayout reports a status through changeTo. The setters only store the new texts and
 * leave the view alone, so a replaced text appears at the next changeTo call. The layout also
 * reads mIsLoadingMoreEnabled directly to decide whether load-more applies.
 */
package com.dm0858.uikit.refreshlayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Builds the refresh header of a BGARefreshLayout (a text line) and holds its texts.
 */
public class BGANormalRefreshViewHolder {

    /**
     * Package-visible so BGARefreshLayout.shouldHandleRecyclerViewLoadingMore can read it; fixed
     * at construction.
     */
    final boolean mIsLoadingMoreEnabled;
    private final TextView mHeader;
    private String mPullDownRefreshText = "下拉刷新";
    private String mReleaseRefreshText = "释放刷新";
    private String mRefreshingText = "加载中...";

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        // Only the initial text is shown here; later changes come through changeTo.
        mHeader.setText(mPullDownRefreshText);
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        mHeader.setBackgroundColor(ContextCompat.getColor(mHeader.getContext(), colorRes));
    }

    public void setPullDownRefreshText(String text) {
        mPullDownRefreshText = text;
    }

    public void setReleaseRefreshText(String text) {
        mReleaseRefreshText = text;
    }

    public void setRefreshingText(String text) {
        mRefreshingText = text;
    }

    View getRefreshHeaderView() {
        return mHeader;
    }

    /** Shows the text for the layout's status. */
    void changeTo(BGARefreshLayout.RefreshStatus status) {
        switch (status) {
            case RELEASE_REFRESH:
                mHeader.setText(mReleaseRefreshText);
                break;
            case REFRESHING:
                mHeader.setText(mRefreshingText);
                break;
            // IDLE and PULL_DOWN both land here, so the header shows the pull-down text for
            // either.
            default:
                mHeader.setText(mPullDownRefreshText);
                break;
        }
    }
}

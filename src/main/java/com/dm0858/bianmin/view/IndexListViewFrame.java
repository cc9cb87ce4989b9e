/*
 * Tracks vertical finger travel in onTouchEvent. While the list sits at its top, a downward drag
 * grows a zero-height header row by half the movement. Lifting past the threshold enters the
 * refreshing state and calls onRefresh; otherwise the header collapses. Tapping the footer sets a
 * loading state and calls onLoadMore. Both states stay locked until the caller calls stopRefresh
 * or stopLoadMore.
 */
package com.dm0858.bianmin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-to-refresh header (always position 0) and a tap-to-load-more footer.
 */
public class IndexListViewFrame extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header cycles through the first three labels and the footer through the last two.
     */
    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "松开刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_MORE = "加载更多";
    private static final String TEXT_LOADING = "正在加载...";

    private IXListViewListener mListener;
    private TextView mHeaderText;
    private TextView mFooter;
    private boolean mFooterAdded;
    /**
     * While mRefreshing or mLoadingMore is set, no second refresh or load starts until the
     * matching stop method clears it.
     */
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /**
     * -1 means no gesture is in progress; every event other than down and move resets it.
     */
    private float mLastY = -1;
    private int mThreshold;

    public IndexListViewFrame(Context context) {
        this(context, null);
    }

    public IndexListViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The pull distance needed to refresh is 60dp, for example 180 px at density 3.
        mThreshold = (int) (60 * density);

        // The text sits in a wrapper: ListView ignores a height of 0 on its own rows.
        LinearLayout header = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setText(TEXT_PULL);
        // Starts at height 0, so the header stays hidden until a pull sets a height.
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, and in the constructor so it is in place before any adapter is
        // set.
        addHeaderView(header, null, false);

        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooter.setText(TEXT_MORE);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a load runs, so each load gives exactly one onLoadMore
                // until stopLoadMore.
                if (!mLoadingMore && mListener != null) {
                    mLoadingMore = true;
                    mFooter.setText(TEXT_LOADING);
                    mListener.onLoadMore();
                }
            }
        });
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /** Shows or removes the load-more footer. */
    public void setPullLoadEnable(boolean enable) {
        if (enable && !mFooterAdded) {
            addFooterView(mFooter, null, false);
        } else if (!enable && mFooterAdded) {
            removeFooterView(mFooter);
        }
        // mFooterAdded mirrors whether the footer is in the list, so repeating a call with the
        // same value neither adds the footer twice nor removes it when absent.
        mFooterAdded = enable;
    }

    public void stopRefresh() {
        // Cleared before collapsing, so setHeaderHeight resets the label to the pull text.
        mRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoadingMore = false;
        mFooter.setText(TEXT_MORE);
    }

    private int getHeaderHeight() {
        return mHeaderText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderText.getLayoutParams();
        // Clamps the negative heights that an upward drag can produce to 0.
        lp.height = Math.max(0, height);
        mHeaderText.setLayoutParams(lp);
        // While refreshing, the label stays as it was set. Otherwise it shows whether lifting now
        // would refresh: with mThreshold at 180, a height of 200 shows the release text.
        if (!mRefreshing) {
            mHeaderText.setText(lp.height >= mThreshold ? TEXT_RELEASE : TEXT_PULL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down starts from the current position, so its dy is 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Takes over the drag only at the top of the list, and only when pulling down or
                // when the header is already open. An upward drag with the header open therefore
                // shrinks the header instead of scrolling; for example, dy of -40 removes 20 px.
                if (!mRefreshing && getFirstVisiblePosition() == 0 && (dy > 0 || getHeaderHeight() > 0)) {
                    // Half the finger's travel, so the header lags behind like a spring.
                    setHeaderHeight(getHeaderHeight() + (int) (dy / 2));
                    // Returning without calling super keeps the list from scrolling while the
                    // header absorbs the drag.
                    return true;
                }
                break;
            default:
                // Up, cancel and every other action end the gesture.
                mLastY = -1;
                if (!mRefreshing && getHeaderHeight() > 0) {
                    // Only a real lift triggers a refresh; a cancel collapses the header even when
                    // it is past the threshold.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && getHeaderHeight() >= mThreshold) {
                        mRefreshing = true;
                        mHeaderText.setText(TEXT_REFRESHING);
                        // Parks the header at exactly the threshold height. The refreshing text
                        // set just before survives, because mRefreshing is already true.
                        setHeaderHeight(mThreshold);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Every event except a consumed pull move still reaches ListView, so taps and flings keep
        // working.
        return super.onTouchEvent(ev);
    }
}

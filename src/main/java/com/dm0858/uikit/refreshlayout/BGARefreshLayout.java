/*
 * Tracks a pull-to-refresh gesture on a vertical LinearLayout whose first child is the holder's
 * header and whose next child is the scrolling content. onInterceptTouchEvent takes over a
 * downward drag once the content cannot scroll further up. onTouchEvent then sizes the header to
 * half the drag and picks a status, and on release either starts a refresh, which calls the
 * delegate, or collapses. Status changes made once a holder is set go through setStatus, which
 * sets the header height and tells the holder to update its text, so mStatus and the header stay
 * in step.
 */
package com.dm0858.uikit.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout around one scrolling content view: pulling down while the content is at its top
 * reveals the header of the refresh view holder, and releasing past the threshold starts a refresh.
 */
public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private BGANormalRefreshViewHolder mRefreshViewHolder;
    private View mHeader;
    private RefreshStatus mStatus = RefreshStatus.IDLE;
    /**
     * Header height in pixels that divides PULL_DOWN from RELEASE_REFRESH and that the header
     * keeps while refreshing: 60dp, for example 180 px at density 3.
     */
    private final int mThreshold;
    /**
     * Minimum downward travel in pixels before a move is taken from the content.
     */
    private final int mTouchSlop;
    private float mDownY;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    /** Puts the holder's header on top of the content, hidden. */
    public void setRefreshViewHolder(BGANormalRefreshViewHolder holder) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mRefreshViewHolder = holder;
        mHeader = holder.getRefreshHeaderView();
        // Index 0 puts the header above the content, and height 0 keeps it hidden until a pull or
        // refresh.
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Reapplies the current status to the new header, so a holder swapped in mid-refresh still
        // shows at threshold height with the refreshing text.
        setStatus(mStatus, mStatus == RefreshStatus.REFRESHING ? mThreshold : 0);
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mStatus;
    }

    public void beginRefreshing() {
        // Returning early keeps the delegate from being called twice for one refresh.
        if (mStatus == RefreshStatus.REFRESHING) {
            return;
        }
        setStatus(RefreshStatus.REFRESHING, mThreshold);
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        setStatus(RefreshStatus.IDLE, 0);
    }

    /**
     * Whether the list should load more now: loading more is enabled in the holder, no refresh is
     * running, and the list has items and is scrolled to its end.
     */
    public boolean shouldHandleRecyclerViewLoadingMore(RecyclerView recyclerView) {
        return mRefreshViewHolder != null && mRefreshViewHolder.mIsLoadingMoreEnabled
                && mStatus != RefreshStatus.REFRESHING
                && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0
                && !recyclerView.canScrollVertically(1);
    }

    private void setStatus(RefreshStatus status, int headerHeight) {
        mStatus = status;
        // Before a holder is set there is no header, so only mStatus changes; setRefreshViewHolder
        // sets mRefreshViewHolder together with mHeader.
        if (mHeader != null) {
            mHeader.getLayoutParams().height = headerHeight;
            mHeader.requestLayout();
            mRefreshViewHolder.changeTo(status);
        }
    }

    private boolean isContentAtTop() {
        // Only the first child that is not the header is checked; with no such child the layout
        // counts as being at the top.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader) {
                return !child.canScrollVertically(-1);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mStatus != RefreshStatus.REFRESHING
                && ev.getY() - mDownY > mTouchSlop && isContentAtTop()) {
            // Returning true sends the rest of the gesture to onTouchEvent; while refreshing,
            // drags stay with the content.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While refreshing, touches never resize the header or change the status.
        if (mStatus == RefreshStatus.REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the header lags behind like a spring.
                int height = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                // For example, with a 180 px threshold a 400 px drag gives height 200 and
                // RELEASE_REFRESH, a 300 px drag gives 150 and PULL_DOWN, and an upward drag
                // clamps to 0 and IDLE.
                setStatus(height == 0 ? RefreshStatus.IDLE
                        : height >= mThreshold ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN, height);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real lift past the threshold starts a refresh; a cancel, or a lift before
                // the threshold, collapses the header to IDLE.
                if (mStatus == RefreshStatus.RELEASE_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    beginRefreshing();
                } else {
                    endRefreshing();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}

// Stand-in for BottomBarLayout (com.chaychan.library): a bar whose items are the BottomBarItems
// among its children (a child may wrap one); it follows a ViewPager's page changes.
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }

    private int mCurrentItem;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each page the pager selects becomes the current item and is reported to the listener. The
     * items' lit state and the children's click listeners are left to the activity.
     */
    public void setViewPager(ViewPager viewPager) {
        mCurrentItem = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The library would also light the selected item and dim the others here, and it
                // wires the item clicks in setViewPager.
                mCurrentItem = position;
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(getBottomItem(position), position);
                }
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** The position-th BottomBarItem among the children, or null if there are fewer. */
    public BottomBarItem getBottomItem(int position) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            BottomBarItem item = findItem(getChildAt(i));
            if (item != null && index++ == position) {
                return item;
            }
        }
        return null;
    }

    private static BottomBarItem findItem(View view) {
        if (view instanceof BottomBarItem) {
            return (BottomBarItem) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BottomBarItem item = findItem(group.getChildAt(i));
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }
}

// Stand-in for BottomBarLayout's BottomBarItem (com.chaychan.library): an icon above a text, each
// with a normal and a selected look, set from the BottomBarItem attributes in stubs/android/res.
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {

    private final ImageView mImageView;
    private final TextView mTextView;
    private final int mIconNormalResourceId;
    private int mIconSelectedResourceId;
    private final int mTextColorNormal;
    private final int mTextColorSelected;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        mIconNormalResourceId = ta.getResourceId(R.styleable.BottomBarItem_iconNormal, 0);
        mIconSelectedResourceId = ta.getResourceId(R.styleable.BottomBarItem_iconSelected, 0);
        String text = ta.getString(R.styleable.BottomBarItem_itemText);
        mTextColorNormal = ta.getColor(R.styleable.BottomBarItem_textColorNormal, 0xFF999999);
        mTextColorSelected = ta.getColor(R.styleable.BottomBarItem_textColorSelected, 0xFFD33D3C);
        float textSize = ta.getDimension(R.styleable.BottomBarItem_itemTextSize, 0);
        ta.recycle();

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageView = new ImageView(context);
        addView(mImageView);
        mTextView = new TextView(context);
        mTextView.setText(text);
        // When itemTextSize is not set, the TextView keeps its default size here; the library
        // falls back to 12sp.
        if (textSize > 0) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        addView(mTextView);
        setStatus(false);
    }

    /** Shows the selected icon and text colour, or the normal ones; isSelected() follows it. */
    public void setStatus(boolean isSelected) {
        mImageView.setImageResource(isSelected ? mIconSelectedResourceId : mIconNormalResourceId);
        mTextView.setTextColor(isSelected ? mTextColorSelected : mTextColorNormal);
        setSelected(isSelected);
    }

    /** Takes effect at the next setStatus(true). */
    public void setIconSelectedResourceId(int resourceId) {
        mIconSelectedResourceId = resourceId;
    }

    public ImageView getImageView() {
        return mImageView;
    }
}

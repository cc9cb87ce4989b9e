/*
 * A styled TextView that shows the given text and schedules its own hiding through a Runnable
 * posted on the view's message queue. show() with no arguments uses the fixed network message.
 */
package com.dm0858.uikit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A one-line notice bar, hidden until shown; it hides itself again after two seconds.
 */
public class TipView extends TextView {

    private static final String NETWORK_ERROR = "网络不可用，请检查网络设置";
    private static final int SHOW_MILLIS = 2000;

    /**
     * A single shared instance, so removeCallbacks can find and cancel the pending hide.
     */
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCCF26A5C);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // Starts hidden and takes up no space until show is called.
        setVisibility(GONE);
    }

    /** Shows the network error notice. */
    public void show() {
        show(NETWORK_ERROR);
    }

    public void show(String text) {
        setText(text);
        setVisibility(VISIBLE);
        // Cancels the earlier hide, so each show stays up a full two seconds: shown at 0 s and
        // again at 1.5 s, the view hides at 3.5 s.
        removeCallbacks(mHide);
        postDelayed(mHide, SHOW_MILLIS);
    }
}

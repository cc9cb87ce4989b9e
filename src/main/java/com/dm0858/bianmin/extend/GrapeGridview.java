/*
 * A GridView that swallows finger-move events while still passing down and up events to normal
 * handling. Item taps keep working, but the grid never sees a drag, so it does not scroll on its
 * own.
 */
package com.dm0858.bianmin.extend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 描述：拦截滑动事件的GridView
 */
public class GrapeGridview extends GridView {
    public GrapeGridview(Context context) {
        super(context);
    }

    public GrapeGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GrapeGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*函数说明
    MotionEvent.ACTION_DOWN按下的时候
    MotionEvent.ACTION_MOVE按住滑动的时候
    MotionEvent.ACTION_UP放开的时候
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        //重写触摸拦截
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true marks the move as consumed without calling super, so GridView's
            // scroll handling never runs.
            return true;
        }
        // Down, up and any other actions take the normal path, which keeps clicks and selection
        // working.
        return super.dispatchTouchEvent(ev);
    }
}

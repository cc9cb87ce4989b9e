/*
 * Static shortcuts over the context and main-thread Handler that BaseApp stores. Both are set only
 * in BaseApp.onCreate, so these helpers rely on that having run.
 */
package com.dm0858.bianmin.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.dm0858.bianmin.app.base.BaseApp;

/**
 * Access to the app context, its resources and the main thread.
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApp.getContext();
    }

    public static Handler getHandler() {
        return BaseApp.getMainHandler();
    }

    /** Shows a short toast on the main thread; other threads post it there. */
    public static void showToast(final String msg) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        // Comparing loopers tells whether this is the main thread. Running directly there shows
        // the toast at once instead of after the work already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            // Toasts must be created on a looper thread, so posting to the main handler lets
            // background threads call this.
            getHandler().post(show);
        }
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * Runs the task on the main thread after delayMillis. The handler is shared, so cancelling
     * goes through getHandler().removeCallbacks with the same Runnable.
     */
    public static void postTaskDelay(Runnable task, int delayMillis) {
        getHandler().postDelayed(task, delayMillis);
    }
}

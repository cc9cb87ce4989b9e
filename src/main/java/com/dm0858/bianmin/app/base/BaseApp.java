package com.dm0858.bianmin.app.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the application context and a main-thread Handler for code that has no context of its own.
 */
public class BaseApp extends Application {

    /**
     * Both are set only in onCreate, so the getters return null if called before the application
     * is created.
     */
    private static Context mContext;
    private static Handler mMainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Main looper: posted work runs on the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return mContext;
    }

    public static Handler getMainHandler() {
        return mMainHandler;
    }
}

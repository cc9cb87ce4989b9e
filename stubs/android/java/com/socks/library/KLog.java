// Stand-in for KLog (com.socks.library): logs through android.util.Log, tagged with the caller's
// class and prefixed with its file, line and method, only while enabled.
package com.socks.library;

import android.util.Log;

public class KLog {

    private static boolean sEnabled = true;

    public static void init(boolean isShowLog) {
        sEnabled = isShowLog;
    }

    public static void e(Object msg) {
        if (!sEnabled) {
            return;
        }
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        Log.e(tag, "[ (" + caller.getFileName() + ":" + caller.getLineNumber() + ")#"
                + caller.getMethodName() + " ] " + msg);
    }
}

// Stand-in for LitePal's LitePalApplication: initialize keeps the application context for the
// library; nothing in the app reads it back.
package org.litepal;

import android.content.Context;

/**
 * Unlike LitePal's, this class does not extend Application.
 */
public class LitePalApplication {

    static Context sContext;

    public static void initialize(Context context) {
        sContext = context;
    }
}

/*
 * Runs the app's main screen once under Robolectric against a freshly started API server and
 * reports what it shows: whether the getClass reply got cached, each visible non-empty text, and a
 * PNG of the whole window. It waits on the main looper for the cache to fill, lays the window out
 * by hand if it has no size yet, walks the view tree for texts, then draws the window into a
 * bitmap.
 */
package com.dm0858.bianmin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm0858.bianmin.ui.activity.CacheUtils;
import com.dm0858.bianmin.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: `mvn -B test -Dtest=AppLauncher` runs the stand-in server, launches MainActivity,
 * prints the texts on screen and saves the window as target/screens/main.png. The class name
 * matches none of surefire's default patterns, so a plain `mvn -B test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ServerHelper.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The first request (getClass) ends when its answer is cached.
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper so that replies posted there run; after 10 s the loop gives up and
        // the missing answer is reported rather than failing the run.
        while (CacheUtils.getIndustry(activity).isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One more idle runs anything the caching step posted.
        ShadowLooper.idleMainLooper();
        System.out.println("getClass: " + (CacheUtils.getIndustry(activity).isEmpty()
                ? "no answer" : CacheUtils.getIndustry(activity).length() + " characters cached"));

        View decor = activity.getWindow().getDecorView();
        // 1080×1920 px is the 360×640dp qualifier at xxhdpi's factor of 3, used only when the
        // window has not been laid out.
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
        System.out.println("Texts on screen:");
        printTexts(decor);

        // createBitmap throws on a zero width or height, which the forced layout above prevents.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/main.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or off-screen view is skipped together with all of its descendants, so only
        // what is visible gets printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

/*
 * Exercises MainActivity through Robolectric: the home grid's three sections and the intents they
 * start, caching of the getClass reply, the four bottom buttons' selection and targets, the
 * two-press back exit, and a failed getClass request. setUp restarts the server for every test,
 * and the failure test points the HTTP proxy at its own socket so it decides when the connection
 * drops. Replies are handled on the main looper, so assertions on them go through
 * ServerHelper.await or explicit looper idling.
 */
package com.dm0858.bianmin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.chaychan.library.BottomBarItem;
import com.dm0858.bianmin.R;
import com.dm0858.bianmin.ServerHelper;
import com.dm0858.bianmin.ui.activity.AgreementActivity;
import com.dm0858.bianmin.ui.activity.CacheUtils;
import com.dm0858.bianmin.ui.activity.MainActivity;
import com.dm0858.bianmin.ui.activity.OtherNewsListActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
// MainActivity's System.currentTimeMillis() then reads Robolectric's clock (back timing test).
@Config(instrumentedPackages = "com.dm0858.bianmin.ui.activity.MainActivity")
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerHelper.start();
    }

    /** The job: the home grid's three sections open their lists, and the getClass reply is cached. */
    @Test
    public void startShowsSectionsOpensListsAndCachesIndustry() throws Exception {
        // Clearing the cache first means the later await can only pass if this launch wrote it.
        CacheUtils.setIndustry(RuntimeEnvironment.getApplication(), "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) activity.findViewById(R.id.home_grid);
        assertEquals(3, grid.getAdapter().getCount());
        String[] names = {"生活维修", "生活信息", "生活便民"};
        for (int i = 0; i < names.length; i++) {
            // Each cell is built from the adapter, so the label check does not depend on which
            // cells the grid has laid out.
            TextView text = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txt_shoukuan);
            assertEquals(names[i], text.getText().toString());
            // The started intent carries the grid position as the STYPE extra, so position 2 gives
            // 2.
            grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(OtherNewsListActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i, started.getIntExtra(OtherNewsListActivity.STYPE, -1));
        }
        assertTrue(ServerHelper.await(() -> !CacheUtils.getIndustry(activity).isEmpty()));
        JSONArray industry = new JSONArray(CacheUtils.getIndustry(activity));
        // The first entry of the cached JSON array is checked by name against the seed data.
        assertEquals("开锁换锁", industry.getJSONObject(0).getString("name"));
    }

    /** Each tap lights its own button only, and opens its screen; home lights fourBtn again. */
    @Test
    public void bottomButtonsLightOneAtATime() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.oneBtn, R.id.twoBtn, R.id.threeBtn, R.id.fourBtn};
        // Before any tap only fourBtn is selected.
        assertLit(activity, buttons, R.id.fourBtn);
        int[] taps = {R.id.phone, R.id.information, R.id.customerService, R.id.home, R.id.phone};
        // lit[i] is the one button expected selected after taps[i]; ending on phone after home
        // shows the selection leaves fourBtn again.
        int[] lit = {R.id.oneBtn, R.id.twoBtn, R.id.threeBtn, R.id.fourBtn, R.id.oneBtn};
        for (int i = 0; i < taps.length; i++) {
            activity.findViewById(taps[i]).performClick();
            assertLit(activity, buttons, lit[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (taps[i] == R.id.phone) {
                assertEquals(AgreementActivity.class.getName(), started.getComponent().getClassName());
            } else if (taps[i] == R.id.information) {
                assertEquals(Intent.ACTION_SENDTO, started.getAction());
                assertEquals("smsto:13000000000", started.getDataString());
            } else if (taps[i] == R.id.customerService) {
                assertEquals(Intent.ACTION_DIAL, started.getAction());
                assertEquals("tel:08300000000", started.getDataString());
            } else {
                // home is the only tap here that starts no activity, so the next started intent is
                // null.
                assertEquals(null, started);
            }
        }
    }

    private static void assertLit(MainActivity activity, int[] buttons, int lit) {
        for (int id : buttons) {
            BottomBarItem item = (BottomBarItem) activity.findViewById(id);
            // The message names the resource entry, so a failure shows which button was wrong.
            assertEquals(activity.getResources().getResourceEntryName(id), id == lit, item.isSelected());
        }
    }

    /**
     * A back press toasts unless the previous one was within 2 s; then it finishes. mPreTime is
     * static while the paused clock restarts for each test, so the clock is first moved well past
     * any press an earlier test in this JVM could have made.
     */
    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofDays(30));
        back(activity);
        assertEquals("再按一次，退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 2001 ms is just past the 2 s window, so this press toasts again instead of finishing.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2001));
        back(activity);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // 1999 ms after the previous press is inside the window, so this press finishes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1999));
        back(activity);
        assertTrue(activity.isFinishing());
    }

    private static void back(MainActivity activity) {
        // A true return means the activity consumed the back key.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    /** A getClass request that fails leaves the value cached earlier. */
    @Test
    public void failedIndustryRequestKeepsEarlierValue() throws Exception {
        CacheUtils.setIndustry(RuntimeEnvironment.getApplication(), "earlier");
        // A local socket acting as the proxy, so the test controls when the request fails; the
        // timeout makes accept give up after 10 s instead of hanging.
        ServerSocket proxy = new ServerSocket(0);
        proxy.setSoTimeout(10000);
        // Only the port changes; the proxy host stays as ServerHelper set it.
        System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Take the whole request (its upload progress is then queued, and is run), then drop the
        // connection: the failure is the next thing posted to the main looper.
        Socket socket = proxy.accept();
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
        long length = 0;
        // Reads header lines up to the blank one, keeping the Content-Length value; substring(15)
        // skips the 15 characters of "content-length:".
        for (String line; !(line = in.readLine()).isEmpty(); ) {
            if (line.toLowerCase().startsWith("content-length:")) length = Long.parseLong(line.substring(15).trim());
        }
        // Consumes the body, so the client has sent the whole request before the socket is closed.
        in.skip(length);
        // Runs the queued upload-progress work now, before the idle handler is added.
        ShadowLooper.idleMainLooper();
        boolean[] ran = {false};
        // The idle handler runs once the main queue is empty, after the posted failure has been
        // handled; returning false removes it after one run.
        Looper.myQueue().addIdleHandler(() -> {
            ran[0] = true;
            return false;
        });
        socket.close();
        proxy.close();
        assertTrue(ServerHelper.await(() -> ran[0]));
        // The failure path leaves the earlier cached text as it was.
        assertEquals("earlier", CacheUtils.getIndustry(activity));
    }
}

/*
 * Robolectric tests for OtherNewsListActivity, a section screen chosen by its STYPE extra. Each
 * test calls start, which builds the activity, fills the shared fields a, list and grid, and waits
 * for news rows. The tests then check the grid of service cells, the news rows and the intents
 * their taps start. The helpers tapService and pull act on those fields, so they work only after
 * start. ServerHelper.start runs before every test, and the offline test repoints http.proxyPort
 * to drive the failure path.
 */
package com.dm0858.bianmin.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dm0858.bianmin.R;
import com.dm0858.bianmin.ServerHelper;
import com.dm0858.bianmin.ui.activity.*;
import com.dm0858.bianmin.view.IndexListViewFrame;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OtherNewsListActivityTest {

    /**
     * Set by start and read by every helper and test; each call to start replaces all three.
     */
    private OtherNewsListActivity a;
    private IndexListViewFrame list;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        ServerHelper.start();
    }

    /** Starts the section as HomeFragment does and waits for its news rows. */
    private void start(int stype) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OtherNewsListActivity.class)
                .putExtra(OtherNewsListActivity.STYPE, stype);
        a = Robolectric.buildActivity(OtherNewsListActivity.class, i).setup().get();
        list = (IndexListViewFrame) a.findViewById(R.id.liv_od_content);
        grid = (GridView) a.findViewById(R.id.gridview);
        // The list counts the pull-to-refresh header and the load-more footer as children, so more
        // than three children means at least two news rows are laid out.
        assertTrue(ServerHelper.await(() -> list.getChildCount() > 3));
    }

    private static String text(ViewGroup parent, int child, int id) {
        // child indexes the parent's laid-out children, so in the news list index 0 is the header
        // and the first news row is 1.
        return ((TextView) parent.getChildAt(child).findViewById(id)).getText().toString();
    }

    /** Taps grid item pos and returns the started NormalListActivity intent. */
    private Intent tapService(int pos) {
        // pos serves as both position and id, and the tap must start NormalListActivity or the
        // assertion below fails.
        grid.performItemClick(grid.getChildAt(pos), pos, pos);
        // Robolectric hands back each started intent once, so a later call sees only activities
        // started after this one.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NormalListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private void pull() {
        // A press at y 10, a drag to y 400 and a release, all at time zero, stand for a downward
        // pull on the list.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    @Test
    public void lifeInfoSectionShowsServicesAndNewsAndOpensThem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The city, latitude and longitude cached here come back below as the AREA, LAT and LNG
        // extras of the tapped service.
        CacheUtils.setDriverCity(app, "六盘水市");
        CacheUtils.setDriverLat(app, "26.59");
        CacheUtils.setDriverLon(app, "104.83");
        // Stype 1 gives the 生活信息 section with eight service cells, first 租房买房 and last 五金建材.
        start(1);
        assertEquals("生活信息", ((TextView) a.findViewById(R.id.normal_listtitle)).getText().toString());
        assertEquals(8, grid.getChildCount());
        assertEquals("租房买房", text(grid, 0, R.id.txt_shoukuan));
        assertEquals("五金建材", text(grid, 7, R.id.txt_shoukuan));

        Intent next = tapService(1);
        // AA carries the service id; in this section the cell at position 1 maps to 18.
        assertEquals(18, next.getIntExtra("AA", -1));
        assertEquals("六盘水市", next.getStringExtra("AREA"));
        assertEquals("26.59", next.getStringExtra("LAT"));
        assertEquals("104.83", next.getStringExtra("LNG"));

        // child 0 is the pull-to-refresh header
        assertEquals("市区新增两处便民服务点", text(list, 1, R.id.news_name));
        assertEquals("租房合同签订注意事项", text(list, 2, R.id.news_name));
        // The tap waits until row 2's image has a drawable, so the row is fully bound when it is
        // clicked.
        assertTrue(ServerHelper.await(() ->
                ((ImageView) list.getChildAt(2).findViewById(R.id.news_image)).getDrawable() != null));
        // Child 2 is the second news row; its click must open ArticleDetailActivity with article1
        // "4".
        list.performItemClick(list.getChildAt(2), 2, 2);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("article1"));
    }

    @Test
    public void eachSectionHasItsTitleServiceIdsAndNews() throws Exception {
        String[] titles = {"生活维修", "生活信息", "生活便民"};
        // Parallel arrays indexed by stype 0 to 2: the cell count, the position tapped and the AA
        // id that tap must carry. For stype 2 that is 16 cells, a tap on position 15 and id 51.
        int[] counts = {8, 8, 16}, taps = {6, 7, 15}, ids = {12, 1, 51};
        String[] news = {"冬季燃气具安全使用提示", "市区新增两处便民服务点", "公交线路调整通知"};
        for (int s = 0; s < 3; s++) {
            // Each pass builds a new activity and replaces a, list and grid.
            start(s);
            assertEquals(titles[s], ((TextView) a.findViewById(R.id.normal_listtitle)).getText().toString());
            assertEquals(counts[s], grid.getAdapter().getCount());
            // sized to its rows: the last service ends at the grid's bottom
            assertEquals(grid.getHeight(), grid.getChildAt(counts[s] - 1).getBottom());
            assertEquals(ids[s], tapService(taps[s]).getIntExtra("AA", -1));
            assertEquals(news[s], text(list, 1, R.id.news_name));
        }
    }

    @Test
    public void pullReloadsTheListAndLoadMoreStopsItsIndicator() throws Exception {
        start(0);
        // Kept so the reload can be detected by the list getting a new adapter instance.
        ListAdapter before = list.getAdapter();
        pull();
        // The reload counts as done only once the adapter has been replaced and news rows are
        // again laid out past the header and footer.
        assertTrue(ServerHelper.await(() -> list.getAdapter() != before && list.getChildCount() > 3));
        assertEquals("冬季燃气具安全使用提示", text(list, 1, R.id.news_name));

        // The load-more footer is always the list's last child.
        TextView footer = (TextView) list.getChildAt(list.getChildCount() - 1);
        footer.performClick();
        // After the click the footer shows 加载更多 again, the text the test takes as the idle state.
        assertEquals("加载更多", footer.getText().toString());
    }

    @Test
    public void offlinePullClearsTheRowsAndEndsTheRefresh() throws Exception {
        start(0);
        // Port 1 is taken to have no listener, so requests made after this point fail.
        System.setProperty("http.proxyPort", "1");
        pull();
        View row = list.getChildAt(2);
        // The tap aims at the vertical middle of child 2, where a news row stood before the failed
        // reload.
        int y = row.getTop() + row.getHeight() / 2;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        // Idles the main looper for a second so any click still queued is handled before the
        // check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(2, list.getChildCount()); // the pull-to-refresh header and the load-more footer

        // The failure ends the refresh: its header folds away.
        assertTrue(ServerHelper.await(() -> list.getChildAt(0).getHeight() == 0));
    }
}

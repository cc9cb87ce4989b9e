/*
 * Drives NormalListActivity through Robolectric to check how a section's entries are fetched,
 * shown and acted on. Helpers build the activity with the extras OtherNewsListActivity would put,
 * wait for the loading page to go away, read the state page laid over the list, and bind adapter
 * rows straight into BaseViewHolders so a row can be checked off screen or rebound into a used
 * holder. Tests cover titles and rows per section kind, shop, dial and map intents, empty and
 * failed loads, and pull-to-refresh with the load-more footer.
 */
package com.dm0858.bianmin.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dm0858.bianmin.R;
import com.dm0858.bianmin.ServerHelper;
import com.dm0858.bianmin.ui.activity.NormalListActivity;
import com.dm0858.bianmin.ui.activity.ShangJiaActivity;
import com.dm0858.uikit.refreshlayout.BGARefreshLayout;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NormalListActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerHelper.start();
    }

    /** Created only (no looper idling yet), with the extras OtherNewsListActivity puts. */
    private ActivityController<NormalListActivity> create(int aa) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NormalListActivity.class)
                .putExtra("AA", aa).putExtra("AREA", "六盘水市").putExtra("LAT", "26.59").putExtra("LNG", "104.83");
        // Only create() runs, so a caller can see the loading page before any reply is handled.
        return Robolectric.buildActivity(NormalListActivity.class, i).create();
    }

    /** Started, with its list loaded. */
    private NormalListActivity loaded(int aa) throws Exception {
        NormalListActivity a = create(aa).start().resume().visible().get();
        // Any page other than loading ends the wait, including the empty and error pages, not only
        // the content.
        assertTrue(ServerHelper.await(() -> !page(a).equals("正在加载…")));
        return a;
    }

    private static String text(NormalListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the state page shown over the list, or "content" when none is. */
    private static String page(NormalListActivity a) {
        ViewGroup fl = (ViewGroup) a.findViewById(R.id.normalfl_content);
        // The state page is taken to be the last child of normalfl_content; when it is not visible
        // the list itself is showing.
        ViewGroup state = (ViewGroup) fl.getChildAt(fl.getChildCount() - 1);
        if (state.getVisibility() != View.VISIBLE) return "content";
        for (int i = 0; i < state.getChildCount(); i++) {
            View v = state.getChildAt(i);
            // The text of the first visible child of the state page, with nested texts joined.
            if (v.getVisibility() == View.VISIBLE) return texts(v);
        }
        return "";
    }

    private static String texts(View v) {
        // Depth-first join of every TextView's text regardless of visibility; views that are
        // neither TextView nor ViewGroup add nothing.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        String s = "";
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    private static RecyclerView list(NormalListActivity a) {
        return (RecyclerView) a.findViewById(R.id.normalrv_news);
    }

    /** Row `pos` bound into `h`, or into a new holder of its kind when h is null. */
    @SuppressWarnings("unchecked")
    private static BaseViewHolder row(NormalListActivity a, BaseViewHolder h, int pos) {
        RecyclerView rv = list(a);
        RecyclerView.Adapter<BaseViewHolder> ad = rv.getAdapter();
        // The holder is made for the row's own view type, so entry rows and the load-more row each
        // get their matching view.
        if (h == null) h = ad.createViewHolder(rv, ad.getItemViewType(pos));
        // Rebinding a used holder as RecyclerView does on recycling lets the tests check that a
        // row resets fields the previous row had set.
        ad.bindViewHolder(h, pos);
        return h;
    }

    private static String txt(BaseViewHolder h, int id) {
        return ((TextView) h.getView(id)).getText().toString();
    }

    private static boolean shown(BaseViewHolder h, int id) {
        return h.getView(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void sectionListsItsEntriesAndRowsOpenTheShopAndDial() throws Exception {
        ActivityController<NormalListActivity> c = create(0);
        NormalListActivity a = c.get();
        assertEquals("开锁换锁", text(a, R.id.normal_listtitle));
        // Right after create the title is already set from AA 0, and the loading page is up.
        assertEquals("正在加载…", page(a));

        c.start().resume().visible();
        // Waits for both the content page and at least one laid-out row, because the first row is
        // read from the screen below.
        assertTrue(ServerHelper.await(() -> "content".equals(page(a)) && list(a).getChildCount() > 0));
        assertEquals("加载成功", text(a, R.id.tip_view));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tip_view).getVisibility());
        RecyclerView rv = list(a);
        assertEquals(3, rv.getAdapter().getItemCount()); // two entries and the load-more row
        View first = rv.getChildAt(0);
        assertEquals("快捷开锁服务", ((TextView) first.findViewById(R.id.normal_title)).getText().toString());
        assertEquals("钟山区凤凰街道", ((TextView) first.findViewById(R.id.normal_addr)).getText().toString());
        // The second row is bound directly rather than read from the screen.
        BaseViewHolder second = row(a, null, 1);
        assertEquals("诚信开锁换锁", txt(second, R.id.normal_title));
        assertEquals("公安备案A0123", txt(second, R.id.normal_beian));
        assertTrue(shown(second, R.id.normal_beian));

        first.performClick();
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShangJiaActivity.class.getName(), shop.getComponent().getClassName());
        // The shop screen gets the entry id under the key "0" and the coordinates as four-decimal
        // strings.
        assertEquals("2", shop.getStringExtra("0"));
        assertEquals("26.6010", shop.getStringExtra("lat"));
        assertEquals("104.8430", shop.getStringExtra("lng"));
        assertEquals("钟山区凤凰街道", shop.getStringExtra("addr"));

        first.findViewById(R.id.callbtn).performClick();
        // The dial intent is read from the application's shadow rather than the activity's, which
        // is where it is recorded.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13985800002", dial.getDataString());
    }

    @Test
    public void aaBelow38IsAMenuPositionElseASectionIdAndEachKindHasItsRow() throws Exception {
        // 38 as an id: the water section (as a position it would be past the list's end).
        NormalListActivity water = loaded(38);
        assertEquals("送桶装水", text(water, R.id.normal_listtitle));
        BaseViewHolder w = row(water, null, 0);
        assertEquals("桶装水送水上门", txt(w, R.id.normal_title));
        // An entry without a beian value hides that field.
        assertFalse(shown(w, R.id.normal_beian));
        // This kind of row shows the distance with a metre suffix.
        assertTrue(txt(w, R.id.normal_juli).endsWith("m"));

        // Position 10: renting (class 9), only the entry in the given area.
        NormalListActivity rent = loaded(10);
        assertEquals("租房买房", text(rent, R.id.normal_listtitle));
        // One entry plus the load-more row: of the renting entries only the one in AREA is listed.
        assertEquals(2, list(rent).getAdapter().getItemCount());
        BaseViewHolder z = row(rent, null, 0);
        assertEquals("钟山区两室一厅出租", txt(z, R.id.normal_title));
        assertEquals("两室一厅 | ", txt(z, R.id.fangxing));
        assertEquals("85平米 | ", txt(z, R.id.mianji));
        assertEquals("明湖花园", txt(z, R.id.xiaoqu));
        assertEquals("13985800004", txt(z, R.id.zufang_tel));
        assertEquals("钟山区明湖路", txt(z, R.id.zufang_addrtxt));
        assertEquals("1200元/月", txt(z, R.id.jiage));

        // Position 18: used cars (class 34); one holder reused across a row without and with shangpai.
        NormalListActivity cars = loaded(18);
        assertEquals("二手汽车", text(cars, R.id.normal_listtitle));
        BaseViewHolder e = row(cars, null, 0);
        assertEquals("哈弗H6 运动版", txt(e, R.id.normal_title));
        assertFalse(shown(e, R.id.shangpai));
        assertEquals("9万公里", txt(e, R.id.licheng));
        assertEquals("13985800007", txt(e, R.id.ershouche_tel));
        assertEquals("7.5万", txt(e, R.id.ershouche_jiage));
        // Rebinding e with row 1 shows shangpai is shown again and licheng replaced, not left over
        // from row 0.
        row(cars, e, 1);
        assertTrue(shown(e, R.id.shangpai));
        assertEquals("2016-08", txt(e, R.id.shangpai));
        assertEquals("6.5万公里", txt(e, R.id.licheng));
    }

    @Test
    public void reusedRowShowsAnUntitledEntryAndDistanceOpensTheInstalledMap() throws Exception {
        // Position 2: appliance repair (class 7), the untitled entry first.
        NormalListActivity a = loaded(2);
        BaseViewHolder h = row(a, null, 1);
        assertEquals("家电上门维修", txt(h, R.id.normal_title));
        row(a, h, 0);
        // The untitled entry clears the title that row 1 left in the holder.
        assertEquals("", txt(h, R.id.normal_title));
        assertEquals("钟山区荷泉路", txt(h, R.id.normal_addr));
        assertEquals("13985800009", txt(h, R.id.normal_tel));
        h.getView(R.id.callbtn).performClick();
        assertEquals("tel:13985800009", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // With the map app's package registered, the distance tap opens a map link instead of
        // toasting.
        shadowOf(a.getPackageManager()).addPackage("com.baidu.BaiduMap");
        h.getView(R.id.normal_juli).performClick();
        Uri marker = shadowOf(a).getNextStartedActivity().getData();
        assertEquals("baidumap", marker.getScheme());
        // location is lat,lng at four decimals and title is the entry's address.
        assertEquals("26.5800,104.8400", marker.getQueryParameter("location"));
        assertEquals("钟山区荷泉路", marker.getQueryParameter("title"));
    }

    @Test
    public void emptySectionAndFailedRequestShowTheirPages() throws Exception {
        // 39 as a section id has no entries, so the empty page shows.
        assertEquals("暂无数据", page(loaded(39)));

        int closed;
        // Opening and closing a socket yields a port with no listener, so a request through that
        // proxy fails to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        NormalListActivity a = loaded(0);
        assertEquals("网络异常，点击重试", page(a));
        // The tip view is shown for the failure too.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tip_view).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsLoadMoreEndsAndDistanceWithoutMapClientToasts() throws Exception {
        NormalListActivity a = loaded(0);
        RecyclerView rv = list(a);
        BaseViewHolder footer = row(a, null, 2);
        ShadowLooper.idleMainLooper();
        // Binding the footer and idling the looper lets load-more run; rebinding shows it ended
        // with the no-more-data text, since this section has only two entries.
        assertEquals("没有更多数据了", texts(row(a, footer, 2).itemView));

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the tip hides itself
        assertEquals(View.GONE, a.findViewById(R.id.tip_view).getVisibility());
        BGARefreshLayout refresh = (BGARefreshLayout) a.findViewById(R.id.normalrefresh_layout);
        // beginRefreshing sets REFRESHING at once and calls the delegate, which reloads the list.
        refresh.beginRefreshing();
        assertEquals(BGARefreshLayout.RefreshStatus.REFRESHING, refresh.getCurrentRefreshStatus());
        // The tip reappearing marks the end of the reload; by then the item count is unchanged and
        // the layout is back to IDLE.
        assertTrue(ServerHelper.await(() -> a.findViewById(R.id.tip_view).getVisibility() == View.VISIBLE));
        assertEquals("加载成功", text(a, R.id.tip_view));
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, refresh.getCurrentRefreshStatus());

        // No map package is registered in this test, so the distance tap only toasts.
        row(a, null, 0).getView(R.id.normal_juli).performClick();
        assertEquals("没有安装地图客户端", ShadowToast.getTextOfLatestToast());
    }
}

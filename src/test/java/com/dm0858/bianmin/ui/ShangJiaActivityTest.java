/*
 * Robolectric tests for ShangJiaActivity, opened as a listing opens it: the entry id under key "0"
 * and string lat, lng and addr extras. Against ServerHelper's server they check that opening an
 * entry raises its view count and fills title, phone, address, record, image pager and HTML body.
 * Car and house entries switch on their own attribute layouts, the address row opens a map client
 * or toasts, and an unknown id or an unreachable server shows tip_view. clicks reads an entry's
 * count from the server so tests can compare it before and after opening.
 */
package com.dm0858.bianmin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dm0858.bianmin.R;
import com.dm0858.bianmin.ServerHelper;
import com.dm0858.bianmin.ui.activity.ShangJiaActivity;
import com.jude.rollviewpager.RollPagerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShangJiaActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerHelper.start();
    }

    /** Opens the entry as the listing does (all extras are strings there). */
    private static ShangJiaActivity open(String id) {
        Intent intent = new Intent().putExtra("0", id)
                .putExtra("lat", "26.5935").putExtra("lng", "104.8300").putExtra("addr", "钟山区人民中路12号");
        return Robolectric.buildActivity(ShangJiaActivity.class, intent).setup().get();
    }

    private static String text(ShangJiaActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(ShangJiaActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** The server's view count of an entry, read without counting a view. */
    private static int clicks(String id) throws Exception {
        try (InputStream in = new URL("http://info-host.example/phpapi/info.php?func=getArticle&tid=" + id).openStream()) {
            // The regex takes the first clicknum value written as quoted digits; the test fails if
            // the response has none.
            Matcher m = Pattern.compile("\"clicknum\":\"(\\d+)\"")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return Integer.parseInt(m.group(1));
        }
    }

    @Test
    public void normalEntryIsCountedShownAndDialled() throws Exception {
        // The count before opening; one opening must raise it by exactly one.
        int before = clicks("1");
        ShangJiaActivity a = open("1");
        assertTrue(ServerHelper.await(() -> text(a, R.id.normal_liulan).startsWith("已有")));
        assertTrue(ServerHelper.await(() -> clicks("1") == before + 1));
        // The count and the article are asked for at once; either may reach the server first.
        String seen = text(a, R.id.normal_liulan);
        // With before at 5, for example, both 已有5人浏览 and 已有6人浏览 pass.
        assertTrue(seen, seen.equals("已有" + before + "人浏览") || seen.equals("已有" + (before + 1) + "人浏览"));
        assertEquals("诚信开锁换锁", text(a, R.id.normal_title));
        assertEquals("13985800001", text(a, R.id.normal_calltxt));
        assertEquals("钟山区人民中路12号", text(a, R.id.normal_addrtxt));
        assertEquals("公安备案A0123", text(a, R.id.normal_rztxt));
        RollPagerView roll = a.findViewById(R.id.rollPage);
        // The pager is the roll view's first child and holds two images.
        assertEquals(2, ((ViewPager) roll.getChildAt(0)).getAdapter().getCount());
        WebView web = a.findViewById(R.id.webView);
        // The body is loaded through loadDataWithBaseURL and must contain the entry's HTML
        // paragraph.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>24小时上门开锁、换锁芯，公安备案。</p>"));
        // Both the phone text and the call button must dial the same tel: URI.
        for (int v : new int[] {R.id.normal_calltxt, R.id.callbtn}) {
            a.findViewById(v).performClick();
            Intent dial = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:13985800001", dial.getDataString());
        }
    }

    @Test
    public void carAndHouseEntriesShowTheirOwnRows() throws Exception {
        ShangJiaActivity car = open("6");
        // Entries load asynchronously, so the checks wait for a car field to be filled before
        // reading the rest.
        assertTrue(ServerHelper.await(() -> text(car, R.id.esc_chexing).length() > 0));
        // The address label changes with the kind of entry: 看车地址 for entry 6 and 小区 for entry 4.
        assertEquals("看车地址", text(car, R.id.normal_addr));
        assertEquals("钟山区荷城街道", text(car, R.id.normal_addrtxt));
        assertEquals("6.8万", text(car, R.id.esc_jiage));
        assertEquals("6.5万公里", text(car, R.id.esc_licheng));
        assertEquals("1.6L 自动", text(car, R.id.esc_pl));
        assertEquals("2016-08", text(car, R.id.esc_shangpai));
        assertEquals(View.VISIBLE, shown(car, R.id.ershouche_shuxing_layout));
        assertEquals(View.VISIBLE, shown(car, R.id.esc_shangpai_layout));
        // Each kind hides normal_renzheng_layout and the other kind's attribute layout.
        assertEquals(View.GONE, shown(car, R.id.normal_renzheng_layout));
        assertEquals(View.GONE, shown(car, R.id.zufang_shuxing_layout));

        ShangJiaActivity house = open("4");
        assertTrue(ServerHelper.await(() -> text(house, R.id.zf_huxing).length() > 0));
        assertEquals("小区", text(house, R.id.normal_addr));
        assertEquals("明湖花园", text(house, R.id.normal_addrtxt));
        assertEquals("钟山区明湖路", text(house, R.id.zf_diqu));
        assertEquals("两室一厅", text(house, R.id.zf_huxing));
        assertEquals("1200元/月", text(house, R.id.zf_jiage));
        assertEquals("85平米", text(house, R.id.zf_mianji));
        assertEquals(View.VISIBLE, shown(house, R.id.zufang_shuxing_layout));
        assertEquals(View.VISIBLE, shown(house, R.id.zf_diqu_layout));
        assertEquals(View.GONE, shown(house, R.id.normal_renzheng_layout));
        assertEquals(View.GONE, shown(house, R.id.ershouche_shuxing_layout));
    }

    @Test
    public void addressRowOpensTheInstalledMapClientElseToasts() {
        ShangJiaActivity a = open("8");
        a.findViewById(R.id.normal_addr_layout).performClick();
        // With no map client installed the tap only shows this toast.
        assertEquals("没有安装地图客户端", ShadowToast.getTextOfLatestToast());
        shadowOf(a.getPackageManager()).addPackage("com.baidu.BaiduMap");
        a.findViewById(R.id.normal_addr_layout).performClick();
        // The map URI's title comes from the addr extra, so the check needs no server answer.
        assertEquals("钟山区人民中路12号", shadowOf(a).getNextStartedActivity().getData().getQueryParameter("title"));
    }

    @Test
    public void failedRequestShowsTheTip() throws Exception {
        ShangJiaActivity missing = open("999");
        // An id the server does not know shows tip_view.
        assertTrue(ServerHelper.await(() -> shown(missing, R.id.tip_view) == View.VISIBLE));
        // Port 1 is taken to have no listener, so the next opening cannot reach the server and
        // must show the tip as well.
        System.setProperty("http.proxyPort", "1");
        ShangJiaActivity offline = open("1");
        assertTrue(ServerHelper.await(() -> shown(offline, R.id.tip_view) == View.VISIBLE));
    }
}

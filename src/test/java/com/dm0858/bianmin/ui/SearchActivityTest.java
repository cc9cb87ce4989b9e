/*
 * Robolectric tests for SearchActivity, which gets its content in a json extra: a status string
 * and two result objects whose fields fill the rows of searchList. The tests build rows straight
 * from the list adapter, then check the row texts, the visibility of the beian and call views, and
 * the dial, shop and map intents their clicks start. An isWeb extra switches the screen to a web
 * search page instead of the list. No server is started; map clients are faked by adding packages
 * to the shadow package manager.
 */
package com.dm0858.bianmin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dm0858.bianmin.R;
import com.dm0858.bianmin.ui.activity.SearchActivity;
import com.dm0858.bianmin.ui.activity.ShangJiaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * %s is the status. The first object has every field; the second has an empty tel and no beian
     * key, for the hidden-view cases.
     */
    private static final String JSON = "{\"status\":\"%s\",\"data\":["
            + "{\"id\":\"7\",\"title\":\"张记五金\",\"addr\":\"中山路1号\",\"tel\":\"13800000001\","
            + "\"beian\":\"备案001\",\"juli\":\"1.2km\",\"lat\":\"26.5\",\"lng\":\"106.7\"},"
            + "{\"id\":\"8\",\"title\":\"李家超市\",\"addr\":\"解放路2号\",\"tel\":\"\","
            + "\"juli\":\"300m\",\"lat\":\"26.6\",\"lng\":\"106.8\"}]}";

    private static SearchActivity start(Intent intent) {
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static Intent json(String status) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("json", String.format(JSON, status));
    }

    private static View row(SearchActivity activity, int i) {
        ListView list = (ListView) activity.findViewById(R.id.searchList);
        // getView without a view to reuse builds a new row on every call, so two calls for the
        // same index give different views.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsResultsWithCallAndOpensShopOnRowTap() {
        SearchActivity activity = start(json("1"));
        // Status "1" lists both objects, in their JSON order.
        assertEquals(2, ((ListView) activity.findViewById(R.id.searchList)).getAdapter().getCount());
        View row = row(activity, 0);
        assertEquals("张记五金", text(row, R.id.normal_title));
        assertEquals("中山路1号", text(row, R.id.normal_addr));
        assertEquals("1.2km", text(row, R.id.normal_juli));
        assertEquals("备案001", text(row, R.id.normal_beian));
        assertEquals(View.VISIBLE, row.findViewById(R.id.normal_beian).getVisibility());
        assertEquals("李家超市", text(row(activity, 1), R.id.normal_title));

        // The dial intent carries the row's tel as a tel: URI and is read from the application's
        // shadow, not the activity's.
        row.findViewById(R.id.callbtn).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        // The shop intent carries the id under the key "0" plus the row's lat and lng as strings.
        row.performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShangJiaActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("7", shop.getStringExtra("0"));
        assertEquals("26.5", shop.getStringExtra("lat"));
        assertEquals("106.7", shop.getStringExtra("lng"));
    }

    @Test
    public void absentRecordAndEmptyPhoneAreHiddenAndDistanceTapWithoutMapToasts() {
        View row = row(start(json("1")), 1);
        // Without a beian key the beian view is gone, and an empty tel hides the call button.
        assertEquals(View.GONE, row.findViewById(R.id.normal_beian).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.callbtn).getVisibility());
        // No map client is installed.
        row.findViewById(R.id.normal_juli).performClick();
        assertEquals("没有安装地图客户端", ShadowToast.getTextOfLatestToast());
        // The toast is the only effect: no activity is started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void missingOrEmptyPhoneHidesCallAndClearsARecycledRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("json",
                String.format(JSON, "1").replace("\"tel\":\"\",", ""));
        SearchActivity activity = start(intent);
        ListView list = (ListView) activity.findViewById(R.id.searchList);
        // Row 0's view goes in as the view to reuse for row 1, so the tel text must be cleared to
        // "" instead of keeping 13800000001.
        View row = list.getAdapter().getView(1, row(activity, 0), list);
        assertEquals("李家超市", text(row, R.id.normal_title));
        assertEquals("", text(row, R.id.normal_tel));
        assertEquals(View.GONE, row.findViewById(R.id.callbtn).getVisibility());
    }

    @Test
    public void distanceTapOpensBaiduMapElseAmap() {
        View row = row(start(json("1")), 0);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // With com.baidu.BaiduMap present the tap opens a baidumap URI with location "lat,lng" and
        // the address as title.
        packages.addPackage("com.baidu.BaiduMap");
        row.findViewById(R.id.normal_juli).performClick();
        Uri marker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        assertEquals("baidumap", marker.getScheme());
        assertEquals("26.5,106.7", marker.getQueryParameter("location"));
        assertEquals("中山路1号", marker.getQueryParameter("title"));

        // With only com.autonavi.minimap present the tap starts an androidamap route intent aimed
        // at that package.
        packages.removePackage("com.baidu.BaiduMap");
        packages.addPackage("com.autonavi.minimap");
        row.findViewById(R.id.normal_juli).performClick();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString().startsWith("androidamap://route?sourceApplication=amap&dlat="));
    }

    @Test
    public void otherStatusLeavesListEmpty() {
        // Any status other than "1" leaves the adapter with no items.
        SearchActivity activity = start(json("0"));
        assertEquals(0, ((ListView) activity.findViewById(R.id.searchList)).getAdapter().getCount());
    }

    @Test
    public void webModeShowsSearchPageInsteadOfList() {
        // The later json extra replaces the JSON with the search word; the URL below holds that
        // word percent-encoded as UTF-8.
        SearchActivity activity = start(json("1").putExtra("isWeb", true).putExtra("json", "五金"));
        WebView web = (WebView) activity.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.searchList).getVisibility());
        assertEquals("https://www.baidu.com/s?wd=%E4%BA%94%E9%87%91", shadowOf(web).getLastLoadedUrl());
    }
}

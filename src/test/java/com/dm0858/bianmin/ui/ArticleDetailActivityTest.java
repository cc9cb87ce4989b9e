/*
 * Opens the article detail screen for one seeded news item and checks that the title, the
 * formatted time and the HTML body arrive from the server, and that the back icon finishes the
 * activity. A fresh server is started before each test.
 */
package com.dm0858.bianmin.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dm0858.bianmin.R;
import com.dm0858.bianmin.ServerHelper;
import com.dm0858.bianmin.ui.activity.ArticleDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerHelper.start();
    }

    @Test
    public void showsTheNewsItemAndBackCloses() throws Exception {
        // The activity reads the article id from the extra keyed "article1"; "3" selects the
        // seeded item checked below.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("article1", "3");
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, i).setup().get();
        TextView title = (TextView) a.findViewById(R.id.normal_title);
        // The title fills in only after the reply is handled on the main looper, so the test waits
        // for it before reading anything.
        assertTrue(ServerHelper.await(() -> title.getText().length() > 0));
        assertEquals("市区新增两处便民服务点", title.getText().toString());
        // seed addtime 2024-11-05 10:00:00, through seconds and back
        assertEquals("2024-11-05 10:00", ((TextView) a.findViewById(R.id.news_time)).getText().toString());
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        assertEquals("text/html", page.mimeType);
        // Matched as a substring, so whatever the page adds around the body does not matter; the
        // page data is also the failure message.
        assertTrue(page.data, page.data.contains("<body><p>钟山区、水城区各新增一处便民服务点。</p></body>"));

        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}

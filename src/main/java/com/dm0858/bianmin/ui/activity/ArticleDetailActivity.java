/*
 * Shows one article. initData reads the article id from the launching intent and asks
 * ArticleDetailPresenter for that article. The presenter calls back onGetArticleDetail, which
 * fills the title and time and loads the HTML body into a WebView. onError leaves the screen
 * unchanged.
 */
package com.dm0858.bianmin.ui.activity;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dm0858.bianmin.R;
import com.dm0858.bianmin.model.response.ArticleDetailResponse;
import com.dm0858.bianmin.ui.base.BaseActivity;
import com.dm0858.bianmin.ui.presenter.ArticleDetailPresenter;
import com.dm0858.bianmin.utils.DateUtils;
import com.dm0858.bianmin.view.IArticleDetailView;

public class ArticleDetailActivity extends BaseActivity<ArticleDetailPresenter> implements IArticleDetailView {

    /**
     * Intent extra key under which callers pass the article id.
     */
    public static final String ARTICLE_ID = "article1";
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.webView)
    WebView mcontent;
    @Bind(R.id.normal_title)
    TextView mTitle;
    @Bind(R.id.news_time)
    TextView mnews_time;
    /**
     * Article id taken from the intent. It is null if the extra is missing, and it goes to the
     * presenter unchanged.
     */
    protected String mid;

    @Override
    protected ArticleDetailPresenter createPresenter() {
        return new ArticleDetailPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_article_detail;
    }


    @Override
    public void onError() {

    }

    @Override
    public void onGetArticleDetail(ArticleDetailResponse articleDetailResponse) {
        // Reads title, addtime and content from data, so the reply must carry a data object.
        mTitle.setText(articleDetailResponse.data.title);
        // The raw addtime goes through DateUtils.dataOne, and that result through
        // DateUtils.timedate, before it is shown.
        String dataOne = DateUtils.dataOne(articleDetailResponse.data.addtime);
        mnews_time.setText(DateUtils.timedate(dataOne));
        WebSettings settings = mcontent.getSettings();
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);// 是否允许执行js，默认为false。设置true时，会提醒可能造成xss漏洞

        //设置是否支持DOM存储
        settings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21 onward, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        String content = articleDetailResponse.data.content.toString();
        // The inline style sets every img to full page width with height auto. Large pictures
        // shrink to the screen width and keep their aspect ratio.
        String newHtml = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}</style></header><body>" + content + "</body></html>";
        // loadDataWithBaseURL lets relative image and link paths in the body resolve against the
        // given base URL. The final null means no history URL is recorded.
        mcontent.loadDataWithBaseURL("http://bianmin.example/", newHtml, "text/html", "utf-8", null);
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the caller omitted ARTICLE_ID.
        mid = getIntent().getStringExtra(ARTICLE_ID);
        // Relies on mPresenter already holding the presenter built by createPresenter.
        mPresenter.getArticleDetail(mid);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

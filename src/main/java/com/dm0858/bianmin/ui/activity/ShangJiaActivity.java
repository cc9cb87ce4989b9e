/*
 * Shows the details of one listing, identified by an id passed in the launching intent. initData
 * sends a background request to a click-count endpoint, asks ShangJiaPresenter for the record, and
 * wires the address row to open Baidu Maps or, failing that, AMap. The IShangJiaView callbacks
 * then act on the result. onGetShangJiaSuccess fills the banner pager, chooses which blocks to
 * show by the record's type, renders the HTML description in a WebView and stores the phone number
 * used by callTel. onError shows the tip view. The imgs list and mtel are the state shared between
 * that callback, the pager adapter and the call buttons.
 */
package com.dm0858.bianmin.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dm0858.bianmin.R;
import com.dm0858.bianmin.model.entity.NewsRecord;
import com.dm0858.bianmin.model.entity.ShangJiaData;
import com.dm0858.bianmin.model.response.ShangJiaResponse;
import com.dm0858.bianmin.ui.base.BaseActivity;
import com.dm0858.bianmin.ui.presenter.ShangJiaPresenter;
import com.dm0858.bianmin.view.IShangJiaView;
import com.dm0858.uikit.TipView;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.socks.library.KLog;
import com.sunfusheng.glideimageview.progress.GlideApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShangJiaActivity extends BaseActivity<ShangJiaPresenter> implements IShangJiaView {
    /**
     * Listing id read from the intent. It is sent both to the click counter and to the presenter.
     */
    protected String mid;
    /**
     * Name of the intent extra that carries the id, not an id value itself. Callers must put the
     * id under this key.
     */
    public static final String SHANGJIA_ID="0";

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.normal_listtitle)
    TextView mtitle;
    @Bind(R.id.normal_title)
    TextView mEntryTitle;
    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.rollPage)
    RollPagerView mRollViewPager;

    @Bind(R.id.normal_calltxt)
    TextView mcall;
    @Bind(R.id.normal_addrtxt)
    TextView maddr;
    @Bind(R.id.normal_liulan)
    TextView normal_liulan;
    @Bind(R.id.normal_addr)
    TextView normal_addr;
    @Bind(R.id.callbtn)
    Button callaction;
    @Bind(R.id.normal_rztxt)
    TextView mbeian;
    @Bind(R.id.webView)
    WebView mcontent;
    @Bind(R.id.normal_call_layout)
    LinearLayout normal_call_layout;
    @Bind(R.id.normal_renzheng_layout)
    LinearLayout normal_renzheng_layout;
    /**
     * Made visible only in the zufang branch of onGetShangJiaSuccess.
     */
    @Bind(R.id.zufang_shuxing_layout)
    LinearLayout zufang_shuxing_layout;
    @Bind(R.id.hengxian1)
    View hengxian1;
    @Bind(R.id.hengxian2)
    View hengxian2;
    @Bind(R.id.hengxian3)
    View hengxian3;
    @Bind(R.id.shuxing_line1)
    View shuxing_line1;
    @Bind(R.id.shuxing_line2)
    View shuxing_line2;
    @Bind(R.id.shuxing_line3)
    View shuxing_line3;
    @Bind(R.id.shuxing_line4)
    View shuxing_line4;
    /**
     * Made visible only for ershouche records, whereas shuxing_line1 to shuxing_line4 are shown
     * for both ershouche and zufang.
     */
    @Bind(R.id.shuxing_line5)
    View shuxing_line5;
    @Bind(R.id.zf_diqu_layout)
    LinearLayout zf_diqu_layout;
    @Bind(R.id.fangyuan_miaoshu)
    TextView fangyuan_miaoshu;
    //车辆描述
    @Bind(R.id.cheliang_miaoshu)
    TextView cheliang_miaoshu;
    @Bind(R.id.normal_fuwuneirong)
    TextView normal_fuwuneirong;

    //租房
    @Bind(R.id.zf_diqu)
    TextView zf_diqu;
    @Bind(R.id.zf_huxing)
    TextView zf_huxing;
    @Bind(R.id.zf_jiage)
    TextView zf_jiage;
    @Bind(R.id.zf_mianji)
    TextView zf_mianji;

    /**
     * Made visible only in the ershouche branch of onGetShangJiaSuccess.
     */
    @Bind(R.id.ershouche_shuxing_layout)
    LinearLayout ershouche_shuxing_layout;
    @Bind(R.id.esc_chexing)
    TextView esc_chexing;
    @Bind(R.id.esc_jiage)
    TextView esc_jiage;
    @Bind(R.id.esc_licheng)
    TextView esc_licheng;
    @Bind(R.id.esc_pl)
    TextView esc_pl;
    @Bind(R.id.esc_shangpai)
    TextView esc_shangpai;
    @Bind(R.id.esc_shangpai_layout)
    LinearLayout esc_shangpai_layout;

    /**
     * Tapping this row opens an external map app. Its listener is attached in initData.
     */
    @Bind(R.id.normal_addr_layout)
    LinearLayout normal_addr_layout;

    protected BaseQuickAdapter mNewsAdapter;
    private List<ShangJiaData> mNewsList=new ArrayList<>();
    private boolean isClickTabRefreshing;
    private RotateAnimation mRotateAnimation;

    private NewsRecord mNewsRecord;

    private Gson mGson=new Gson();

    /**
     * Image URLs taken from the record's fengmian field. onGetShangJiaSuccess fills the list, and
     * ImagePagerAdapter reads it for both the page count and the page content.
     */
    private List<String> imgs=new ArrayList<>();


    /**
     * Phone number dialled by callTel. It stays null until onGetShangJiaSuccess stores it.
     */
    protected String mtel;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shangjia_detail;
    }

    @Override
    protected ShangJiaPresenter createPresenter() {
        return new ShangJiaPresenter(this);
    }

    @Override
    public void initView() {

    }
    /**
     * Needs the views bound and mPresenter created before it runs, since it uses both.
     */
    @Override
    public void initData() {
        Intent intent =getIntent();
        mid = intent.getStringExtra(SHANGJIA_ID);
        KLog.e("mid=" + mid);
        //修改点击量
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        // This request only raises the view count; nothing on screen depends on its reply.
        Request request = new Request.Builder().url("http://info-host.example/phpapi/info.php?func=updateClickNum&tid=" + mid).get().build();
        Call call = client.newCall(request);
        // enqueue runs the call on OkHttp's own threads, so neither callback may touch views. Here
        // they only print to standard output.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("Fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it.
                System.out.println((response.body().string()));
            }
        });

        // These extras are captured by the click listener below. Any of them is null if the caller
        // did not set it.
        String lat = intent.getStringExtra("lat");
        String lng = intent.getStringExtra("lng");
        String addr = intent.getStringExtra("addr");

        // The record is requested right after the click-count request is queued; the two calls do
        // not wait on each other.
        mPresenter.getShangJia(mid);
        normal_addr_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Builds the Baidu URI first. For example, lat 30.5 and lng 114.3 give
                // location=30.5,114.3, with addr percent-encoded as the title. The intent is only
                // started when the Baidu package is installed.
                intent.setData(Uri.parse("baidumap://map/marker?location="+lat+","+lng+"&title="+Uri.encode(addr)+
                        "&content=&traffic=on&src=andr.baidu.openAPIdemo"));
                // Baidu is preferred. AMap is tried only when Baidu is absent, and a toast is
                // shown when neither is installed.
                if(isInstalled("com.baidu.BaiduMap")){
                    startActivity(intent);
                    Log.e("GasStation", "百度地图客户端已经安装");
                }else if(isInstalled("com.autonavi.minimap")){
                    Log.e("GasStation", "高德地图客户端已经安装");
                    goToGaode(lat,lng);
                } else {
                    Toast.makeText(ShangJiaActivity.this, "没有安装地图客户端", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Converts the GPS latitude and longitude strings to AMap's coordinate system and opens an
     * AMap route to that point. If either step fails, it shows a toast and returns without
     * starting anything.
     */
    private void goToGaode(String latitude,String longitude){
        // 将 GPS 坐标转换为高德坐标
        CoordinateConverter converter  = new CoordinateConverter(this);
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
// 待转换坐标
        DPoint desLatLng = null;
        // Double.parseDouble throws on null or non-numeric text, such as a missing lat extra or
        // "abc". Both cases end here with the parse-error toast.
        try {
            desLatLng = new DPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
            converter.coord(desLatLng);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ShangJiaActivity.this, "解析经纬度出错", Toast.LENGTH_SHORT).show();
            return;
        }
// 执行转换操作
        try {
            // convert returns the point in AMap coordinates, and the URI below is built from that
            // result rather than from the raw strings.
            desLatLng = converter.convert();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ShangJiaActivity.this, "解析经纬度出错", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the destination is set: the URI carries no start point, and dname is left empty.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap");
        //lat      终点纬度     lon      终点经度
        stringBuffer.append("&dlat=").append(desLatLng.getLatitude())
                    .append("&dlon=").append(desLatLng.getLongitude())
                    .append("&dname=").append("")
                    //dev:
                    // 是否偏移(0:lat 和 lon 是已经加密后的,不需要国测加密; 1:需要国测加密)
                    .append("&dev=" ).append(0)
                    //  t参数是0-4的范围：
                    // 0： 速度快 1：避免收费 2：距离短 3：不走高速 4：躲避拥堵
                    .append("&t=").append(0);

        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        // setPackage sends the intent straight to the AMap app rather than letting the system pick
        // a handler.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    //判断是否安装目标应用程序
    private boolean isInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not found, which
        // becomes false. Any returned info counts as installed.
        try {
            return getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void initListener() {
        // The phone number text and the call button both dial the same stored number.
        mcall.setOnClickListener((View v) -> callTel());
        callaction.setOnClickListener((View v) -> callTel());
    }

    public void callTel() {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        // Before a record has loaded, mtel is null and the URI becomes tel:null.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mtel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onGetShangJiaSuccess(ShangJiaResponse sj) {
        // Expects sj.data with non-null fengmian, type and explain; a null type would make the
        // switch below throw NullPointerException. fengmian holds comma-separated URLs:
        // "a.jpg,b.jpg" gives two pages, and since split drops trailing empty parts, "a.jpg,"
        // gives one. The list is appended to, not cleared, so a second call keeps the earlier
        // URLs.
        String[] images = sj.data.fengmian.split(",");
        for (int i = 0; i < images.length; i++) {
            imgs.add(images[i]);
            KLog.e("ekod=" + images[i]);
        }

        // Pages advance every 15000 ms with a 500 ms slide. The adapter is set after imgs is
        // filled, so the pager sees the full count.
        mRollViewPager.setPlayDelay(15000);
        mRollViewPager.setAnimationDurtion(500);
        mRollViewPager.setAdapter(new ImagePagerAdapter());
        mRollViewPager.setHintView(new ColorPointHintView(this, Color.RED, Color.WHITE));
        String type = sj.data.type;
        // Only normal, ershouche and zufang change the layout. Any other type skips every branch
        // and gets just the shared fields set after the switch, with no title, phone or address
        // text.
        switch (type) {
            case "normal": {
                mEntryTitle.setText(sj.data.title);
                mcall.setText(sj.data.tel);
                maddr.setText(sj.data.addr);
                mbeian.setText(sj.data.beian);
                break;
            }
            case "ershouche": {
                // For ershouche, the certification block and the hengxian separators are hidden.
                // The car attribute block, its separators and the shangpai row are shown, and the
                // address label is changed to match.
                normal_renzheng_layout.setVisibility(View.GONE);//没认证
                hengxian1.setVisibility(View.GONE);
                hengxian2.setVisibility(View.GONE);
                hengxian3.setVisibility(View.GONE);
                cheliang_miaoshu.setVisibility(View.VISIBLE);
                ershouche_shuxing_layout.setVisibility(View.VISIBLE);
                hengxian1.setVisibility(View.GONE);
                hengxian2.setVisibility(View.GONE);
                hengxian3.setVisibility(View.GONE);
                shuxing_line1.setVisibility(View.VISIBLE);
                shuxing_line2.setVisibility(View.VISIBLE);
                shuxing_line3.setVisibility(View.VISIBLE);
                shuxing_line4.setVisibility(View.VISIBLE);
                shuxing_line5.setVisibility(View.VISIBLE);
                normal_fuwuneirong.setVisibility(View.GONE);
                esc_shangpai_layout.setVisibility(View.VISIBLE);
                mEntryTitle.setText(sj.data.title);
                mcall.setText(sj.data.tel);
                normal_addr.setText("看车地址");
                maddr.setText(sj.data.addr);
                esc_shangpai.setText(sj.data.shangpai);
                esc_jiage.setText(sj.data.jiage);
                esc_chexing.setText(sj.data.chengxing);
                esc_licheng.setText(sj.data.licheng);
                esc_pl.setText(sj.data.pailiang);
                break;
            }
            case "zufang": {
                mEntryTitle.setText(sj.data.title);
                mcall.setText(sj.data.tel);
                // For zufang, the address text shows xiaoqu, while addr goes to zf_diqu instead.
                maddr.setText(sj.data.xiaoqu);
                normal_renzheng_layout.setVisibility(View.GONE);//没认证公司信息
                zufang_shuxing_layout.setVisibility(View.VISIBLE);
                hengxian1.setVisibility(View.GONE);
                hengxian2.setVisibility(View.GONE);
                hengxian3.setVisibility(View.GONE);
                shuxing_line1.setVisibility(View.VISIBLE);
                shuxing_line2.setVisibility(View.VISIBLE);
                shuxing_line3.setVisibility(View.VISIBLE);
                shuxing_line4.setVisibility(View.VISIBLE);
                zf_diqu_layout.setVisibility(View.VISIBLE);
                normal_addr.setText("小区");
                fangyuan_miaoshu.setVisibility(View.VISIBLE);
                normal_fuwuneirong.setVisibility(View.GONE);
                zf_diqu.setText(sj.data.addr);
                zf_huxing.setText(sj.data.huxing);
                zf_jiage.setText(sj.data.jiage);
                zf_mianji.setText(sj.data.mianji);
                break;
            }
        }
        // For example, a clicknum of 12 gives the text 已有12人浏览.
        normal_liulan.setText("已有" + sj.data.clicknum + "人浏览");
        WebSettings webSettings = mcontent.getSettings();
        //开启DOM
        webSettings.setDomStorageEnabled(true);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);    //设置可以访问文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setSupportMultipleWindows(true);
        String postcontent = sj.data.explain.toString();
        // Wraps the description HTML in a page whose style scales every img to the WebView width,
        // with height kept in proportion, so large images do not overflow.
        String text = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}</style></header><body>" + postcontent + "</body></html>";
        // The base URL lets relative links and image paths inside the description resolve against
        // that site. No history URL is passed.
        mcontent.loadDataWithBaseURL("http://info-host.example/", text, "text/html", "utf-8", null);

        // The number is stored last, so callTel can use it only after a successful load.
        mtel = sj.data.tel;
    }

    /**
     * Pages are built from the outer activity's imgs list, so getCount and getView always read the
     * same list.
     */
    private class ImagePagerAdapter extends StaticPagerAdapter {

        private int[] imgs2 = {
                R.mipmap.a1,
                R.mipmap.a2};

        @Override
        public View getView(ViewGroup container, int position) {
            // Each page gets a fresh full-size ImageView, cropped to fill, into which Glide loads
            // the image URL at that position.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            GlideApp.with(container.getContext())
                    .load(imgs.get(position))
                    .into(view);
            return view;
        }

        @Override
        public int getCount() {
            return imgs.size();
        }
    }

    @Override
    public void onError() {
        // Only the tip view is shown; the rest of the screen is left as it was.
        mTipView.show();
    }

    /**
     * Bound to the back view by the view binder, behind its debounced click listener, and closes
     * the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

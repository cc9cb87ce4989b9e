/*
 * Binds a list of NormalListData to one of three row layouts picked by the item's mtype string:
 * "zufang", "ershouche" or, for any other value, a default layout. The constructor registers a
 * MultiTypeDelegate that maps mtype to a type constant and each constant to its layout, and
 * convert then switches on the same strings to fill that layout's views. Default rows also get two
 * actions: the distance label opens the item's location in an installed map client, found through
 * isInstalled and, for the second client, routed via goToGaode, and the call button opens the
 * dialer.
 */
package com.dm0858.bianmin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dm0858.bianmin.R;
import com.dm0858.bianmin.model.entity.NormalListData;
import com.dm0858.bianmin.utils.GlideUtils;

import java.util.List;

public class NormalListAdapter extends BaseQuickAdapter<NormalListData, BaseViewHolder> {

    /** 文本类型 */
    private static final int NORMAL_TEXT_NEWS = 100;
    /**
     * The type constants only need to be distinct, because the delegate uses them as keys for the
     * layouts registered in the constructor.
     */
    private static final int ZUFANG_TEXT_NEWS=200;
    private static final int ERSHOUCHE_TEXT_NEWS=300;

    /**
     * Used for image loads, the map and dialer intents, package checks and toasts.
     */
    private Context mContext;
    public NormalListAdapter(Context context, List<NormalListData> data) {
        super(data);
        this.mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<NormalListData>() {
            @Override
            protected int getItemType(NormalListData news) {
                // Starting from the default means any mtype other than "zufang" or "ershouche"
                // gets item_normal_list.
                int type=NORMAL_TEXT_NEWS;
                if (news.mtype.equals("zufang")){
                    type=ZUFANG_TEXT_NEWS;
                }else if (news.mtype.equals("ershouche")){
                    type=ERSHOUCHE_TEXT_NEWS;
                }

                /**
                 * 根据你的实体类来判断布局类型
                 */
                return type;
            }
        });
        // Registration has to follow setMultiTypeDelegate, since getMultiTypeDelegate returns the
        // delegate set above; each constant that getItemType can return is paired with its layout
        // here.
        getMultiTypeDelegate()
                .registerItemType(NORMAL_TEXT_NEWS, R.layout.item_normal_list)
                .registerItemType(ZUFANG_TEXT_NEWS, R.layout.item_zufang_list)
                .registerItemType(ERSHOUCHE_TEXT_NEWS, R.layout.item_ershouche_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NormalListData news) {
        // Every row is bound, one without a title too, so a recycled holder keeps nothing of the
        // previous row. These cases must use the same strings as getItemType so each row fills
        // the layout it was inflated with.
        switch (news.mtype) {
            case "zufang":
                GlideUtils.load(mContext, news.image,
                        helper.getView(R.id.normal_img));
                helper.setText(R.id.normal_title,news.title);
                // The separators are part of the text itself, so huxing "A" and mianji "80" show
                // as "A | " and "80 | " ahead of xiaoqu.
                helper.setText(R.id.fangxing,news.huxing+" | ");
                helper.setText(R.id.mianji,news.mianji+" | ");
                helper.setText(R.id.xiaoqu,news.xiaoqu);
                helper.setText(R.id.zufang_tel,news.tel);
                // Only null hides the address line: an empty string still shows the icon with
                // blank text. Both visibilities are set on every bind, so a recycled row ends up
                // matching its new item.
                if (news.addr!=null){
                    helper.setText(R.id.zufang_addrtxt,news.addr);
                    helper.setVisible(R.id.zufang_addrimg,true);
                    helper.setVisible(R.id.zufang_addrtxt, true);
                }else {
                    helper.setVisible(R.id.zufang_addrtxt, false);
                    helper.setVisible(R.id.zufang_addrimg, false);
                }
                helper.setText(R.id.jiage,news.jiage);
                break;
            case "ershouche":
                GlideUtils.load(mContext, news.image,
                        helper.getView(R.id.normal_img));
                helper.setText(R.id.normal_title,news.title);
                // shangpai and licheng each show only when non-null, independently of each other.
                if (news.shangpai!=null){
                    helper.setText(R.id.shangpai,news.shangpai);
                    helper.setVisible(R.id.shangpai, true);
                }else {
                    helper.setVisible(R.id.shangpai, false);
                }
                if (news.licheng!=null){
                    helper.setText(R.id.licheng,news.licheng);
                    helper.setVisible(R.id.licheng, true);
                }else {
                    helper.setVisible(R.id.licheng, false);
                }
                helper.setText(R.id.ershouche_tel,news.tel);
                helper.setText(R.id.ershouche_jiage,news.jiage);
                break;
                default:
                    GlideUtils.load(mContext, news.image,
                            helper.getView(R.id.normal_img));
                    helper.setText(R.id.normal_title,news.title);
                    helper.setText(R.id.normal_addr,news.addr);
                    helper.setText(R.id.normal_tel,news.tel);
                    if (news.beian!=null){
                        helper.setText(R.id.normal_beian,news.beian);
                        helper.setVisible(R.id.normal_beian, true);
                    }else {
                        helper.setVisible(R.id.normal_beian, false);
                    }
                    helper.setText(R.id.normal_juli,news.juli);
                    // A fresh listener is set on every bind and captures this row's news, so a
                    // recycled view opens the current row's location rather than an earlier one.
                    helper.getView(R.id.normal_juli).setOnClickListener(new View.OnClickListener(){
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                Intent intent = new Intent();
                                                                                // The address is encoded, so characters such as & or #
                                                                                // in addr stay part of the title.
                                                                                intent.setData(Uri.parse("baidumap://map/marker?location="+news.lat+","+news.lng+"&title="+Uri.encode(news.addr)+"&content=&traffic=on&src=andr.baidu.openAPIdemo"));
                                                                                // Clients are tried in order. If com.baidu.BaiduMap
                                                                                // is installed, it gets the marker URI built above.
                                                                                // Otherwise com.autonavi.minimap gets a route built
                                                                                // by goToGaode, and if neither is installed, a toast
                                                                                // is shown. The marker intent has no package set, so
                                                                                // startActivity resolves it by its scheme.
                                                                                if (isInstalled("com.baidu.BaiduMap")){
                                                                                    // 启动外链Intent
                                                                                    mContext.startActivity(intent);
                                                                                    Log.e("GasStation","百度地图客户端已经安装");
                                                                                }else if (isInstalled("com.autonavi.minimap")){
                                                                                    Log.e("GasStation","高德地图客户端已经安装");
                                                                                    // lat and lng are passed on as raw strings, and
                                                                                    // goToGaode parses and converts them.
                                                                                    goToGaode(news.lat, news.lng);
                                                                                }else {
                                                                                    Toast.makeText(mContext, "没有安装地图客户端", Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            }
                                                                        });
                    // shuxian is always shown in default rows, while callbtn is shown here and may
                    // be hidden again below when tel is empty.
                    helper.setVisible(R.id.shuxian, true);
                    helper.setVisible(R.id.callbtn, true);
                    helper.getView(R.id.callbtn).setOnClickListener(new View.OnClickListener(){
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            // ACTION_DIAL opens the dialer with the number
                                                                            // filled in and leaves placing the call to the user,
                                                                            // so no call permission is needed.
                                                                            Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+news.tel));
                                                                            // The dialer is started from the application
                                                                            // context, which is not an activity, so
                                                                            // FLAG_ACTIVITY_NEW_TASK is needed to launch it.
                                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                            mContext.getApplicationContext().startActivity(intent);
                                                                        }
                                                                    });
                    // A missing or empty number hides the call button, and any other value shows it
                    // again for recycled rows.
                    if (TextUtils.isEmpty(news.tel)) helper.getView(R.id.callbtn).setVisibility(View.GONE);else helper.getView(R.id.callbtn).setVisibility(View.VISIBLE);
                    break;
        }

    }
    /**
     * Converts the given GPS latitude and longitude with the AMap CoordinateConverter and opens a
     * route to the result in the com.autonavi.minimap client. Any parse or conversion failure
     * shows the same toast and returns without launching anything.
     */
    private void goToGaode(String lat, String lng){
        CoordinateConverter converter  = new CoordinateConverter(mContext);
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
// 待转换坐标点
        try {
            // Latitude goes first in DPoint. A null or non-numeric string such as "abc" makes
            // parseDouble throw, and the catch below shows a toast instead of converting.
            converter.coord(new DPoint(Double.parseDouble(lat), Double.parseDouble(lng)));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext,"解析经纬度出错",Toast.LENGTH_SHORT).show();
            return;
        }
// 执行转换操作
        DPoint desLatLng = null;
        try {
            // convert works on the point given to coord, so it must come after that call.
            desLatLng = converter.convert();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext,"解析经纬度出错",Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?")
                .append("sourceApplication=").append("amap");

        //终点
        double geoLatitude = desLatLng.getLatitude();

        double geoLongitude = desLatLng.getLongitude();
        stringBuffer.append("&dlat=").append(geoLatitude)
                .append("&dlon=").append(geoLongitude);
        //终点名称
        stringBuffer.append("&dname=").append("");
        stringBuffer.append("&dev=").append(0);
        stringBuffer.append("&t=").append(0);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        // setPackage limits the route intent to com.autonavi.minimap, which the caller has already
        // found installed.
        intent.setPackage("com.autonavi.minimap");
        mContext.startActivity(intent);
    }
    /**
     * Returns true when the package manager has info for packageName, and false when it throws
     * NameNotFoundException for a package that is absent or not visible.
     */
    private boolean isInstalled(String packageName) {
        // Asks the package manager; the manifest's <queries> names both map clients.
        try {
            return mContext.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

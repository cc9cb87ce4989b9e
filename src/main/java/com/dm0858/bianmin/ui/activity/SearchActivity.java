/*
 * Shows search results either as a web search page or as a list of merchants, depending on the
 * boolean "isWeb" extra. The "json" extra carries the query text in web mode and the server's JSON
 * response in list mode. In list mode the parsed data goes into madapter_data, which the inner
 * MyAdapter reads. Tapping a row opens the merchant detail screen. The call button opens the
 * dialer, and the distance label opens navigation in Baidu Map or AMap, whichever is installed,
 * with Baidu Map tried first.
 */
package com.dm0858.bianmin.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dm0858.bianmin.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    ListView searchList;
    MyAdapter myAdapter;
    WebView webView;
    /**
     * Starts empty so the list shows no rows until a response with status "1" replaces this
     * reference.
     */
    private List<SearchModel.DataBean> madapter_data = new ArrayList<>();
    private ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchone);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchList = findViewById(R.id.searchList);
        webView = findViewById(R.id.webView);
        myAdapter = new MyAdapter();
        searchList.setAdapter(myAdapter);
        Intent intent = getIntent();
        // Parsed as JSON only in list mode; in web mode it is the search text.
        String json = intent.getStringExtra("json");
        boolean isWeb = intent.getBooleanExtra("isWeb",false);
        if(isWeb){
            webView.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
            webView.getSettings().setJavaScriptEnabled(true);
            // The query is encoded, so spaces or "&" in it stay part of the search text.
            String url = "https://www.baidu.com/s?wd="+
                    Uri.encode(json);
            webView.loadUrl(url);
        }else {
            // Only status "1" fills the list; any other status leaves it empty.
            SearchModel searchModel = new Gson().fromJson(json, SearchModel.class);
            if(searchModel.getStatus().equals("1")) {
                madapter_data = searchModel.getData();
                myAdapter.notifyDataSetChanged();
            }
            // Row taps are handled by the click listener each row view gets in getView.
            searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }
    }
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return madapter_data.size();
        }


        @Override
        public Object getItem(int position) {
            return madapter_data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyViewHolder myViewHolder = null;
            if (convertView == null) {
                myViewHolder = new MyViewHolder();
                convertView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_normal_list, null);
                myViewHolder.normal_img = convertView.findViewById(R.id.normal_img);
                myViewHolder.normal_title = convertView.findViewById(R.id.normal_title);
                myViewHolder.normal_addr = convertView.findViewById(R.id.normal_addr);
                myViewHolder.normal_tel = convertView.findViewById(R.id.normal_tel);
                myViewHolder.normal_beian = convertView.findViewById(R.id.normal_beian);
                myViewHolder.normal_juli = convertView.findViewById(R.id.normal_juli);
                myViewHolder.callbtn = convertView.findViewById(R.id.callbtn);
                convertView.setTag(myViewHolder);
            } else {
                myViewHolder = (MyViewHolder) convertView.getTag();
            }
                // Opens the merchant detail screen with the merchant id and its lat/lng strings.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = madapter_data.get(position).getId();
                        Intent intent = new Intent(getApplication(), ShangJiaActivity.class);
                        intent.putExtra(ShangJiaActivity.SHANGJIA_ID, id);
                        intent.putExtra("lat",madapter_data.get(position).getLat());
                        intent.putExtra("lng",madapter_data.get(position).getLng());
                        startActivity(intent);
                    }
                });

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.addnews);
            // Shows the addnews drawable as a placeholder until the image loads.
            Glide.with(SearchActivity.this).load(madapter_data.get(position).getImage()).apply(requestOptions).into(myViewHolder.normal_img);
            myViewHolder.normal_title.setText(madapter_data.get(position).getTitle());
            myViewHolder.normal_addr.setText(madapter_data.get(position).getAddr());
            myViewHolder.normal_juli.setText(madapter_data.get(position).getJuli());
            // A null beian hides the label, and a recycled row shows it again when a value is
            // present. An empty string is not null, so it still shows the label, which stays
            // empty.
            if(madapter_data.get(position).getBeian() == null){
                myViewHolder.normal_beian.setVisibility(View.GONE);
            }else {
                myViewHolder.normal_beian.setVisibility(View.VISIBLE);
                myViewHolder.normal_beian.setText(madapter_data.get(position).getBeian());
            }

            // A missing or empty tel hides the call button and clears the number of a recycled row.
            if (TextUtils.isEmpty(madapter_data.get(position).getTel())) {
                myViewHolder.callbtn.setVisibility(View.GONE);
                myViewHolder.normal_tel.setText("");
            } else {
                myViewHolder.callbtn.setVisibility(View.VISIBLE);
                myViewHolder.normal_tel.setText(madapter_data.get(position).getTel());
                myViewHolder.callbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + madapter_data.get(position).getTel()));
                        // NEW_TASK is set because the dialer is started from the application
                        // context, not from this activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                    }
                });
            }

            // The Baidu Map URI passes the raw lat/lng strings. The AMap path sends them through
            // goToGaode, which converts them from GPS coordinates first. With neither app
            // installed, only a toast appears.
            myViewHolder.normal_juli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    // Baidu map marker URI; the address is encoded as the title.
                    intent.setData(Uri.parse("baidumap://map/marker?location=" + madapter_data.get(position).getLat() + ","
                            + madapter_data.get(position).getLng() + "&title=" + Uri.encode(madapter_data.get(position).getAddr())
                            + "&content=&traffic=on&src=andr.baidu.openAPIdemo"));
                    if (isInstalled("com.baidu.BaiduMap")) {

                        startActivity(intent);
                        Log.e("GasStation", "百度地图客户端已经安装");
                    } else if (isInstalled("com.autonavi.minimap")) {
                        Log.e("GasStation", "高德地图客户端已经安装");
                        goToGaode(madapter_data.get(position).getLat(), madapter_data.get(position).getLng());

                    } else{
                        Toast.makeText(getApplicationContext(), "没有安装地图客户端", Toast.LENGTH_SHORT).show();

                    }


                }
            });
            return convertView;
        }

        public class MyViewHolder {
            ImageView normal_img;
            TextView normal_title;
            TextView normal_addr;
            TextView normal_tel;
            TextView normal_beian;
            TextView normal_juli;
            Button callbtn;


        }

        /**
         * Parses lat and lng as doubles and converts them from GPS coordinates with AMap's
         * CoordinateConverter. A parse error, such as a null or non-numeric string, or a
         * conversion error, shows a toast and returns without launching anything.
         */
        private void goToGaode(String lat,String lng){
            CoordinateConverter converter  = new CoordinateConverter(getApplicationContext());
            converter.from(CoordinateConverter.CoordType.GPS);
            // 待转换坐标
            try{
                converter.coord(new DPoint(Double.parseDouble(lat),Double.parseDouble(lng)));

            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "解析经纬度出错", Toast.LENGTH_SHORT).show();
                return;
            }
            DPoint desLatLng ;
            try{
                desLatLng = converter.convert();
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "解析经纬度出错", Toast.LENGTH_SHORT).show();
                return;
            }
            // Builds an AMap route URI with only a destination, giving converted coordinates and
            // an empty destination name. setPackage below makes only the AMap app handle it.
            StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap");
            stringBuffer.append("&dlat=").append(desLatLng.getLatitude());
            stringBuffer.append("&dlon=").append(desLatLng.getLongitude());
            stringBuffer.append("&dname=").append("");
            stringBuffer.append("&dev=").append(0);
            stringBuffer.append("&t=").append(0);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        }
        private boolean isInstalled(String packageName) {
            // Asks the package manager; the manifest's <queries> names both map clients.
            try {
                // An uninstalled package throws NameNotFoundException, which is turned into false.
                return getPackageManager().getPackageInfo(packageName, 0) != null;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}

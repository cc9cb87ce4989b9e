/*
 * Shows one of three category pages, chosen by an intent extra: a fixed grid of service tiles
 * above a pull-to-refresh list of articles fetched through the presenter. initData picks the page,
 * sends the list request, builds the grid and wires the clicks. A tile opens NormalListActivity
 * with its section id and the cached location, and a list row opens ArticleDetailActivity. The
 * presenter answers through onGetOtherNewsListSuccess or onError. On success the new rows are
 * swapped in and the list is resized to its full content height, and on either answer the refresh
 * and load-more indicators are stopped.
 */
package com.dm0858.bianmin.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dm0858.bianmin.R;
import com.dm0858.bianmin.model.response.OtherNewsListResponse;
import com.dm0858.bianmin.ui.base.BaseActivity;
import com.dm0858.bianmin.ui.presenter.OtherNewsListPresenter;
import com.dm0858.bianmin.view.IOtherNewsListView;
import com.dm0858.bianmin.view.IndexListViewFrame;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherNewsListActivity extends BaseActivity<OtherNewsListPresenter> implements IOtherNewsListView, IndexListViewFrame.IXListViewListener {

    @Bind(R.id.gridview)
    GridView mGridView;
    @Bind(R.id.liv_od_content)
    IndexListViewFrame liv_od_content;
    @Bind(R.id.normal_listtitle)
    TextView normal_listtitle;
    /**
     * Page number from 1 to 3 once initData has added one to the extra; it selects the tile
     * arrays, the title and the list that is requested.
     */
    int type;
    /**
     * Intent extra key for the zero-based page index; a missing extra reads as 0, which is page 1.
     */
    public static final String STYPE="OTHERNEWS";
    MyAdapter myAdapter;
    /**
     * The tile arrays are parallel: entry i of a page's image, name and id arrays describes the
     * same tile, and each page's three arrays have equal lengths (8, 8 and 16).
     */
    private int[] imageRes1 = {R.drawable.kaisuo, R.drawable.shuidian, R.drawable.diannao, R.drawable.jiadian, R.drawable.guandao, R.drawable.ranju, R.drawable.zhuangshi, R.drawable.juanmen};
    private String[] name1 = {"开锁换锁", "水电维修", "电脑维修", "家电维修", "管道疏通", "燃具维修", "家装维修", "卷门维修"};
    /**
     * Section ids in grid order, sent to NormalListActivity; each is parsed to an int on click, so
     * each entry must be numeric.
     */
    private String[] nameid1 = {"0", "6", "3", "2", "5", "4", "12", "7"};
    private String[] name2 = {"租房买房", "二手汽车", "搬家服务", "家政服务", "宠物医疗", "同城跑腿", "教育培训", "五金建材"};
    private String[] nameid2 = {"10", "18", "9", "8", "11", "14", "16", "1"};
    private int[] imageRes2 = {R.drawable.zmf, R.drawable.ershouche, R.drawable.banjia, R.drawable.jiazheng, R.drawable.chongwu, R.drawable.paotui, R.drawable.jiaoyu, R.drawable.wujin};
    private String[] name3 = {"手机订票", "平安代驾", "送桶装水", "药店医疗", "用餐住宿", "婚庆摄影", "美容健身", "本地特产", "衣鞋定制", "家电灯饰", "批发采购", "超市百货", "旅游购物街", "生活万花筒", "玩转城市", "车辆服务"};
    private String[] nameid3 = {"20", "13", "38", "39", "40", "41", "42", "43", "44", "45", "46", "47", "48", "49", "50", "51"};
    private int[] imageRes3 = {R.drawable.dingpiao, R.drawable.carweixiu, R.drawable.songshui, R.drawable.yaodian, R.drawable.yongcan, R.drawable.hunqin, R.drawable.meirong, R.drawable.techan, R.drawable.yixie, R.drawable.jiadian1, R.drawable.caigou, R.drawable.chaoshi, R.drawable.lvyou, R.drawable.shenghuo, R.drawable.cheliang, R.drawable.chengshifuwu};


    /**
     * MyAdapter reads this field on every call, so pointing the field at a new list is enough for
     * the adapter to see new rows.
     */
    private List<OtherNewsListResponse.OtherNewsListDataBean> madapter_data=new ArrayList<>();
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_othernewslist;
    }

    @Override
    protected OtherNewsListPresenter createPresenter() {

        return new OtherNewsListPresenter(this);
    }

    @Override
    public void onError() {
        // A failed request ends the refresh too, so its header does not stay up.
        onLoad();
    }

    @Override
    public void onGetOtherNewsListSuccess(OtherNewsListResponse mData) {

        int oldSize=madapter_data.size();
        if (oldSize>0){
            // The previous list is emptied before the field is pointed at the response's list.
            madapter_data.clear();
        }
        madapter_data=mData.data;

        // A fresh adapter is set on each response; it reads madapter_data, so it shows the new
        // rows.
        myAdapter=new MyAdapter();

        liv_od_content.setVisibility(View.VISIBLE);

        liv_od_content.setAdapter(myAdapter);
        // Runs after setAdapter because the height is measured from the rows the list's adapter
        // returns; with no adapter the method changes nothing.
        setIndexNewsListViewHeight(liv_od_content,myAdapter,oldSize);
        myAdapter.notifyDataSetChanged();
        onLoad();
    }

    @Override
    public void initData() {

        type=getIntent().getIntExtra(STYPE,0);
        // The extra is zero-based, while the switches below and the request use 1 to 3: 0 becomes
        // 1 (repair) and 2 becomes 3 (convenience). Any other value leaves count at 0, so the grid
        // is empty and the title stays unchanged.
        type++;
        // The request goes out before the grid is built; the reply comes later through
        // onGetOtherNewsListSuccess or onError.
        mPresenter.getOtherNewsList(type+"");
        int count = 0;
        switch (type) {
            case 1:
                count = imageRes1.length;
                normal_listtitle.setText("生活维修");
                break;

            case 2:
                count = imageRes2.length;
                normal_listtitle.setText("生活信息");
                break;
            case 3:
                count = imageRes3.length;
                normal_listtitle.setText("生活便民");
                break;
        }
        //生成动态数组，并且转载数据
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < count; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            switch (type) {
                case 1:
                    map.put("itemImage", imageRes1[i]);
                    map.put("itemText", name1[i]);
                    break;
                case 2:
                    map.put("itemImage", imageRes2[i]);
                    map.put("itemText", name2[i]);
                    break;
                case 3:
                    map.put("itemImage", imageRes3[i]);
                    map.put("itemText", name3[i]);
            }
            lstImageItem.add(map);
        }
        //生成适配器的ImageItem <====> 动态数组的元素，两者一一对应
        SimpleAdapter saImageItems = new SimpleAdapter(this,
                lstImageItem,//数据来源
                R.layout.item,//item的XML实现

                //动态数组与ImageItem对应的子项
                new String[]{"itemImage", "itemText"},

                //ImageItem的XML文件里面的一个ImageView和一个TextView的ID
                new int[]{R.id.img_shoukuan, R.id.txt_shoukuan});
        //添加并且显示
        mGridView.setAdapter(saImageItems);
        //添加消息处理
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes the current page's id array; on page 1, position 1
                // gives "6", which is sent as section 6.
                String sectionId="";
                switch (type) {
                    case 1:
                        sectionId=nameid1[position];
                        break;
                    case 2:

                        sectionId=nameid2[position];
                        break;
                    case 3:

                        sectionId=nameid3[position];
                        break;
                }
                KLog.e("position="+position);
                Intent intent = new Intent(OtherNewsListActivity.this, NormalListActivity.class);

                intent.putExtra(NormalListActivity.SECTION_ID, Integer.valueOf(sectionId));
                // Area and coordinates are read from CacheUtils when the tile is clicked and
                // passed on as extras.
                intent.putExtra(NormalListActivity.AREA, CacheUtils.getDriverCity(getApplicationContext()));
                intent.putExtra(NormalListActivity.LAT, CacheUtils.getDriverLat(getApplicationContext()));
                intent.putExtra(NormalListActivity.LNG, CacheUtils.getDriverLon(getApplicationContext()));

                startActivity(intent);
            }
        });

        // Has to follow setAdapter, since the height method returns without changes when the grid
        // has no adapter.
        setListViewHeightBasedOnChildren(mGridView);
        // Enables the load-more footer; onLoadMore only closes its indicator.
        liv_od_content.setPullLoadEnable(true);
        liv_od_content.setXListViewListener(this);

        registerForContextMenu(liv_od_content);
        liv_od_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OtherNewsListActivity.this, ArticleDetailActivity.class);
                // The clicked position is lowered by one before indexing the data, so position 1
                // opens the first article.
                intent.putExtra(ArticleDetailActivity.ARTICLE_ID,madapter_data.get(position-1).id);
                startActivity(intent);
            }
        });

    }

    /**
     * Sets the grid height to the sum of one measured item per row, assuming four columns: with 16
     * tiles it measures items 0, 4, 8 and 12, and with 8 tiles items 0 and 4. Items are measured
     * with unspecified specs (0, 0). The layout params are cast to MarginLayoutParams to set a 10
     * px margin on each side, so the parent must supply that type.
     */
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // 每行4列，每行只取一个item计算高度
        for (int i = 0, len = listAdapter.getCount(); i < len; i += 4) {
            // 获取gridview的item
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);

            // 获取item的高度和
            totalHeight += listItem.getMeasuredHeight();
        }

        // 获取gridview的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 设置高度
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        // 设置参数
        listView.setLayoutParams(params);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onLoadMore() {

        // No further page is requested; pulling up only closes the load-more indicator.
        onLoad();
    }

    /**
     * Sets the list height to the sum of every row, each measured with unspecified specs, plus one
     * divider between each pair of rows: three 100 px rows with a 1 px divider give 300 + 2 = 302
     * px.
     */
    public static void setIndexNewsListViewHeight(IndexListViewFrame listView, MyAdapter adapter, int oldSize) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // 获取listview的每一个item
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);

            // 获取item的高度和
            totalHeight += listItem.getMeasuredHeight();
        }

        // 获取listview的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so there is one fewer divider than there are rows.
        totalHeight += listView.getDividerHeight() * (listAdapter.getCount() - 1);

        // 设置高度
        params.height = totalHeight;
        // 设置参数
        listView.setLayoutParams(params);
    }

    /**
     * 停止刷新
     */
    private void onLoad() {
        // Both indicators are stopped, whichever one the user started.
        liv_od_content.stopRefresh();
        liv_od_content.stopLoadMore();
    }

    @Override
    public void onRefresh() {

        // madapter_data gains items only in onGetOtherNewsListSuccess, which also creates
        // myAdapter, so a non-empty list means myAdapter is already set.
        if (madapter_data.size()>0){
            madapter_data.clear();
            myAdapter.notifyDataSetChanged();
        }
        // The reloaded rows come back through onGetOtherNewsListSuccess, which replaces the
        // adapter and stops the refresh.
        mPresenter.getOtherNewsList(""+type);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {

        finish();
    }

    /**
     * Inner adapter over the outer madapter_data field, read again on each call.
     */
    public class MyAdapter extends BaseAdapter {
        ViewHolder holder = null;

        public int getCount() {
            return madapter_data.size();
        }

        public Object getItem(int i) {
            return madapter_data.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewgroup) {

            // Each call inflates a new row and does not reuse the view passed in; the image is
            // loaded with Glide from the item's address field and the text shows its title.
            view = LayoutInflater.from(OtherNewsListActivity.this).inflate(R.layout.item_text_news, null);
            ImageView newsImage = view.findViewById(R.id.news_image);
            TextView textView = view.findViewById(R.id.news_name);

            Glide.with(OtherNewsListActivity.this).load(madapter_data.get(i).address).into(newsImage);

            textView.setText(madapter_data.get(i).title);
            return view;
        }
    }

    static class ViewHolder {
        public TextView addexam_list_item_text;
    }

    private void selectImg(int type) {

    }
}

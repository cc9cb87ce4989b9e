/*
 * Shows a list for one service section, chosen by a value passed in the launching intent, where
 * each item carries an id, coordinates and an address and opens ShangJiaActivity when tapped.
 * initView resolves the section id and title from a built-in JSON menu and sets up the state view,
 * pull-to-refresh and single-column list; initListener then attaches an adapter over mNewsList and
 * sends the first request, so it needs initView to have run first. The presenter answers through
 * onGetNormalListSuccess or onError, which stop the refresh spinner and, for refreshes started by
 * a TabRefreshEvent, post a TabRefreshCompletedEvent. Paging does not call the network: it steps
 * back through records saved by NormalListRecordHelper.
 */
package com.dm0858.bianmin.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.library.BottomBarItem;
import com.dm0858.bianmin.R;
import com.dm0858.bianmin.model.entity.NewsRecord;
import com.dm0858.bianmin.model.entity.NormalListData;
import com.dm0858.bianmin.model.entity.lanmu;
import com.dm0858.bianmin.model.event.TabRefreshCompletedEvent;
import com.dm0858.bianmin.model.event.TabRefreshEvent;
import com.dm0858.bianmin.model.response.NormalResponse;
import com.dm0858.bianmin.ui.adapter.NormalListAdapter;
import com.dm0858.bianmin.ui.base.BaseActivity;
import com.dm0858.bianmin.ui.presenter.NormalListPresenter;
import com.dm0858.bianmin.utils.ListUtils;
import com.dm0858.bianmin.utils.NetWorkUtils;
import com.dm0858.bianmin.utils.NormalListRecordHelper;
import com.dm0858.bianmin.utils.UIUtils;
import com.dm0858.bianmin.view.INormalListView;
import com.dm0858.uikit.TipView;
import com.dm0858.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.dm0858.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.dm0858.uikit.refreshlayout.BGARefreshLayout;
import com.github.nukc.stateview.StateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NormalListActivity extends BaseActivity<NormalListPresenter> implements INormalListView, BGARefreshLayout.BGARefreshLayoutDelegate,BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.normal_listtitle)
    TextView mtitle;
    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.normalfl_content)
    FrameLayout mFlContent;
    @Bind(R.id.normalrefresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.normalrv_news)
    PowerfulRecyclerView mRvNews;

    /**
     * Set only when a TabRefreshEvent starts a refresh and cleared by postRefreshCompletedEvent,
     * so each tab-started refresh yields one completion event whether it succeeds or fails.
     */
    private boolean isClickTabRefreshing;

    protected BaseQuickAdapter mNewsAdapter;

    protected String mSectionId;
    protected  String mSectionName;
    protected String mLng;
    protected String mLat;

    protected  String mArea;
    /**
     * The adapter is built over this same list, so the code changes it in place and then notifies
     * the adapter instead of handing it a new list.
     */
    private List<NormalListData> mNewsList = new ArrayList<NormalListData>();

    /**
     * Paging state for onLoadMoreRequested; loadData replaces it, and load-more swaps in each
     * earlier record it reads.
     */
    private NewsRecord mNewsRecord;
    private Gson mGson = new Gson();

    /**
     * Intent key for an int extra that initView reads as either a menu position or a section id.
     */
    public static final String SECTION_ID = "AA";
    public static final String AREA = "AREA";
    public static final String LAT = "LAT";
    public static final String LNG = "LNG";

    @Override
    public void initListener() {

        // Item positions from the adapter index mNewsList directly because the adapter holds this
        // list.
        mNewsAdapter = new NormalListAdapter(NormalListActivity.this, mNewsList);
        mRvNews.setAdapter(mNewsAdapter);

        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getApplication(),ShangJiaActivity.class);
                intent.putExtra(ShangJiaActivity.SHANGJIA_ID,mNewsList.get(position).id);
                intent.putExtra("lat",mNewsList.get(position).lat);
                intent.putExtra("lng",mNewsList.get(position).lng);
                intent.putExtra("addr",mNewsList.get(position).addr);
                startActivity(intent);
            }
        });

        // Load-more is tied to mRvNews, so scrolling to its end calls onLoadMoreRequested on this
        // activity.
        mNewsAdapter.setEnableLoadMore(true);
        mNewsAdapter.setOnLoadMoreListener(this,mRvNews);

        // Called last so the first response finds the adapter already attached.
        loadData();
    }

    @Override
    public void initData() {

    }

    protected void loadData() {
        // mStateView is assigned in initView, so this fails if loadData runs before initView.
        mStateView.showLoading();

        mNewsRecord = new NewsRecord();
        mPresenter.getNormalList(mSectionId,mArea,mLat,mLng);
    }

    @Override
    public void initView() {
        Intent intent=getIntent();
        // A missing extra gives 0, which the loop below treats as the first menu entry.
        mSectionId=Integer.toString(intent.getIntExtra(SECTION_ID,0));
        mArea=intent.getStringExtra(AREA);
        mLat=intent.getStringExtra(LAT);
        mLng=intent.getStringExtra(LNG);

        String menuJson="[{\"id\":\"5\",\"name\":\"开锁换锁\"},{\"id\":\"20\",\"name\":\"五金建材\"},{\"id\":\"7\",\"name\":\"家电维修\"},{\"id\":\"30\",\"name\":\"电脑维修\"},{\"id\":\"8\",\"name\":\"燃具维修\"},{\"id\":\"6\",\"name\":\"管道疏通\"},{\"id\":\"12\",\"name\":\"水电维修\"},{\"id\":\"11\",\"name\":\"卷门维修\"},{\"id\":\"10\",\"name\":\"家政服务\"},{\"id\":\"25\",\"name\":\"搬家服务\"},{\"id\":\"9\",\"name\":\"租房买房\"},{\"id\":\"17\",\"name\":\"宠物医疗\"},{\"id\":\"32\",\"name\":\"家装维修\"},{\"id\":\"16\",\"name\":\"平安代驾\"},{\"id\":\"29\",\"name\":\"同城跑腿\"},{\"id\":\"31\",\"name\":\"同城外卖\"},{\"id\":\"37\",\"name\":\"教育培训\"},{\"id\":\"15\",\"name\":\"报警求助\"},{\"id\":\"34\",\"name\":\"二手汽车\"},{\"id\":\"19\",\"name\":\"民心论坛\"},{\"id\":\"23\",\"name\":\"手机订票\"},{\"id\":\"46\",\"name\":\"批发采购\"},{\"id\":\"47\",\"name\":\"超市百货\"},{\"id\":\"48\",\"name\":\"旅游购物街\"},{\"id\":\"49\",\"name\":\"生活万花筒\"},{\"id\":\"50\",\"name\":\"玩转城市\"},{\"id\":\"45\",\"name\":\"家电灯饰\"},{\"id\":\"44\",\"name\":\"衣鞋定制\"},{\"id\":\"43\",\"name\":\"本地特产\"},{\"id\":\"42\",\"name\":\"美容健身\"},{\"id\":\"41\",\"name\":\"婚庆摄影\"},{\"id\":\"40\",\"name\":\"用餐住宿\"},{\"id\":\"39\",\"name\":\"药店医疗\"},{\"id\":\"38\",\"name\":\"送桶装水\"},{\"id\":\"51\",\"name\":\"车辆服务\"}]";
        // Parsed into lanmu objects whose id and name are both strings; the section id is later
        // compared to id as a string.
        List<lanmu> menuList=mGson.fromJson(menuJson,new TypeToken<List<lanmu>>(){}.getType());
        KLog.e("sectionid="+mSectionId);
        KLog.e("66="+menuList.get(0).name);

           // values below 38 are positions in the menu list, higher ones are section ids
           for(int i=0; i<menuList.size(); i++){
               // Example: an extra of 2 picks the third entry, giving mSectionId "7"; an extra of
               // 40 matches the entry whose id is "40". If no entry matches, mSectionId keeps its
               // value and mSectionName stays null, so the title is blank.
               if(Integer.parseInt(mSectionId)<38){
                   if (Integer.parseInt(mSectionId)==i) {
                       mSectionId= menuList.get(i).id;
                       mSectionName= menuList.get(i).name;
                       KLog.e("66="+mSectionId);
                       break;
                   }
               }else {
                   lanmu lm=menuList.get(i);
                   if (mSectionId.equals(lm.id)) {
                       mSectionId= menuList.get(i).id;
                       mSectionName= menuList.get(i).name;
                       KLog.e("66="+mSectionId);
                       break;
                   }
               }
            }


        mtitle.setText(mSectionName);
        // Injects the loading, retry and empty views over mFlContent; this has to happen before
        // loadData calls showLoading.
        mStateView=StateView.inject(mFlContent);

        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);

        mRefreshLayout.setDelegate(this);
        // One span makes the grid a single-column list.
        mRvNews.setLayoutManager(new GridLayoutManager(this, 1));

        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.pull_refresh_bg);
        refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Lets the refresh layout watch the RecyclerView for reaching its end; the delegate's
        // load-more callback returns false, so paging is left to the adapter's listener.
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_normallist;
    }

    @Override
    protected NormalListPresenter createPresenter() {
        return new NormalListPresenter(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Without a network the pull is ended at once and a tip is shown; otherwise the same
        // section, area and coordinates are requested again.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
        } else {
            mPresenter.getNormalList(mSectionId,mArea,mLat,mLng);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }

    @Override
    public void onGetNormalListSuccess(NormalResponse response) {

        KLog.e("ekod="+response.data);
        // The spinner is stopped and the tab event posted before the data checks, so both happen
        // even when the response is empty.
        mRefreshLayout.endRefreshing();
        postRefreshCompletedEvent();

        // The empty page is shown only when nothing is on screen yet; with existing items an empty
        // response just shows a toast and keeps them.
        if (ListUtils.isEmpty(mNewsList)) {
            if (ListUtils.isEmpty(response.data)) {
                mStateView.showEmpty();
                return;
            } else {
                mStateView.showContent();
            }
        }

        if (ListUtils.isEmpty(response.data)) {
            UIUtils.showToast(UIUtils.getString(R.string.no_news_now));
            return;
        }

        // A successful refresh replaces the whole list rather than merging it.
        mNewsList.clear();
        mNewsList.addAll(0,response.data);
        mNewsAdapter.notifyDataSetChanged();

        mTipView.show("加载成功");

        // Stores the JSON of this result with the helper, whose saved records feed
        // onLoadMoreRequested.
        NormalListRecordHelper.save(mGson.toJson(response.data));

    }



    @Override
    public void onError() {
        // The retry page replaces the list only when nothing has been loaded; otherwise current
        // items stay visible and only the tip appears.
        mTipView.show();
        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }

        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        postRefreshCompletedEvent();
    }

    private void postRefreshCompletedEvent() {
        if (isClickTabRefreshing) {
            EventBus.getDefault().post(new TabRefreshCompletedEvent());
            isClickTabRefreshing = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TabRefreshEvent event) {
        // Returning before the flag is set means no completion event is posted for a refresh that
        // never started.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            mTipView.show();
            return;
        }

        isClickTabRefreshing = true;

        // For the home tab the bottom item's icon is switched to a loading image and spun with an
        // animation made once and reused: a full turn about its centre every 800 ms, repeating
        // without end.
        if (event.isHomeTab()) {
            BottomBarItem bottomBarItem = event.getBottomBarItem();
            bottomBarItem.setIconSelectedResourceId(R.mipmap.tab_loading);
            bottomBarItem.setStatus(true);

            if (mRotateAnimation == null) {
                mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                mRotateAnimation.setDuration(800);
                mRotateAnimation.setRepeatCount(Animation.INFINITE);
            }

            ImageView imageView = bottomBarItem.getImageView();
            imageView.setAnimation(mRotateAnimation);
            imageView.startAnimation(mRotateAnimation);
        }

        // Scrolling to the top first makes the refresh header visible; beginRefreshing then drives
        // onBGARefreshLayoutBeginRefreshing, which sends the request.
        mRvNews.scrollToPosition(0);
        mRefreshLayout.beginRefreshing();
    }

    private RotateAnimation mRotateAnimation;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages 0 and 1 have no earlier record to step back to, so load-more is ended.
        if (mNewsRecord.getPage() == 0 || mNewsRecord.getPage() == 1) {
            mNewsAdapter.loadMoreEnd();
            return;
        }

        // The helper returns the record before the current page, or null when none is stored,
        // which also ends load-more.
        NewsRecord preNewsRecord = NormalListRecordHelper.getPreNewsRecord(mNewsRecord.getPage());
        if (preNewsRecord == null) {
            mNewsAdapter.loadMoreEnd();
            return;
        }
        mNewsRecord = preNewsRecord;

        // The time spent converting the stored JSON sets how long the indicator is kept on screen
        // afterwards.
        long startTime = System.currentTimeMillis();
        final List<NormalListData> newsList = NormalListRecordHelper.convertToNewsList(mNewsRecord.getJson());
        long endTime = System.currentTimeMillis();
        final long duration = endTime - startTime;

        // keep the load-more indicator visible for at least one second
        if (duration <= 1000) {
            // Example: a conversion that takes 200 ms delays the append by 800 ms, so the
            // indicator shows for one second in total.
            UIUtils.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    mNewsAdapter.loadMoreComplete();
                    // Older items are appended after those already shown.
                    mNewsList.addAll(newsList);
                    mNewsAdapter.notifyDataSetChanged();
                }
            }, (int) (1000 - duration));
        }
    }


}

/*
 * Hosts four fragments in a non-swiping pager driven by a bottom tab bar, and wires four clickable
 * areas that each highlight one bar item. Three of them then open the agreement screen, an SMS
 * composer or the dialer, and the fourth only highlights. initData builds the fragment list, sets
 * the click handlers and posts the getClass request whose reply is cached; initListener then needs
 * that list for the pager adapter. nowBtn is the shared state for the highlighted item, refresh
 * completion events arrive only between onStart and onStop, and a back press must be repeated
 * within two seconds to exit.
 */
package com.dm0858.bianmin.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.dm0858.bianmin.R;
import com.dm0858.bianmin.model.event.TabRefreshCompletedEvent;
import com.dm0858.bianmin.model.event.TabRefreshEvent;
import com.dm0858.bianmin.ui.adapter.MainTabAdapter;
import com.dm0858.bianmin.ui.base.BaseActivity;
import com.dm0858.bianmin.ui.base.BaseFragment;
import com.dm0858.bianmin.ui.base.BasePresenter;
import com.dm0858.bianmin.ui.fragment.HomeFragment;
import com.dm0858.bianmin.ui.fragment.TransparentFragment;
import com.dm0858.bianmin.utils.UIUtils;
import com.dm0858.uikit.NoScrollViewPager;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Bar item currently highlighted by the click handlers. Each handler turns this one off before
     * pointing it at its own item.
     */
    BottomBarItem nowBtn;
    @Bind(R.id.vp_content)
    NoScrollViewPager mVpContent;//ViewPager

    @Bind(R.id.bottom_bar)
    BottomBarLayout mBottomBarLayout;//底部Tab栏

    @Bind(R.id.phone)
    RelativeLayout phone;
    @Bind(R.id.information)
    RelativeLayout information;
    @Bind(R.id.customerService)
    RelativeLayout customerService;
    @Bind(R.id.home)
    RelativeLayout home;



    @Bind(R.id.oneBtn)
    BottomBarItem oneBtn;
    @Bind(R.id.twoBtn)
    BottomBarItem twoBtn;
    @Bind(R.id.threeBtn)
    BottomBarItem threeBtn;
    @Bind(R.id.fourBtn)
    BottomBarItem fourBtn;
    ViewGroup.LayoutParams mVideoViewLayoutParams;
    HomeFragment mHomeFragment;
    private List<BaseFragment> mFragments;//ViewPager的数据源
    /**
     * Indexed by tab position 0 to 3. setStatusBarColor never reads index 3 because that tab uses
     * a translucent bar.
     */
    private int[] mStatusColors = {
            R.color.status_color_red,
            R.color.status_color_red,
            R.color.status_color_red,
            R.color.status_color_red
    };//各个界面的状态栏(沉浸式状态栏中有使用)颜色
    private MainTabAdapter mTabAdapter;
    /**
     * Time of the last back press that showed the exit toast. It is static, so it outlives one
     * activity instance while the process lives, and it starts at 0 so the first press always
     * toasts.
     */
    private static long mPreTime;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void initData() {
        // The fourth item, tied to the home area, starts highlighted.
        nowBtn=fourBtn;
        fourBtn.setStatus(true);
        //初始化数据源
        mFragments = new ArrayList<>(4);
        mHomeFragment=new HomeFragment();
        mFragments.add(mHomeFragment);
        mFragments.add(new TransparentFragment());
        mFragments.add(new TransparentFragment());
        mFragments.add(new TransparentFragment());
        // Clicking an area only changes bar highlights, not the pager page.
        phone.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowBtn.setStatus(false);
                nowBtn=oneBtn;
                oneBtn.setStatus(true);
                startActivity(new Intent(MainActivity.this,AgreementActivity.class));
            }
        });
        information.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowBtn.setStatus(false);
                nowBtn=twoBtn;
                twoBtn.setStatus(true);
                doSendSMSTo("13000000000","");
            }
        });
        customerService.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowBtn.setStatus(false);
                nowBtn=threeBtn;
                threeBtn.setStatus(true);
                call("08300000000");
            }
        });
        home.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowBtn.setStatus(false);
                nowBtn=fourBtn;
                fourBtn.setStatus(true);
            }
        });

        // Params are built before posting so the fields reach the request. On success the reply
        // text goes to CacheUtils.setIndustry; a failure is ignored, leaving the cache as it was.
        HttpIndustry httpIndustry = new HttpIndustry();
        httpIndustry.genParams();
        FinalHttp fh = new FinalHttp();
        fh.post(httpIndustry.getFuncName(), httpIndustry, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                CacheUtils.setIndustry(MainActivity.this,o.toString());
            }
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
            }
        });
    }

    @Override
    public void initListener() {
        // Reads mFragments, so initData must have run first. Setting the offscreen limit to the
        // list size, 4, keeps every fragment alive instead of recreating pages.
        mTabAdapter = new MainTabAdapter(mFragments, getSupportFragmentManager());
        mVpContent.setAdapter(mTabAdapter);
        //设置预加载的个数为Fragment的个数
        mVpContent.setOffscreenPageLimit(mFragments.size());
        //关联ViewPager
        mBottomBarLayout.setViewPager(mVpContent);
        //Tab选中监听
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int position) {
                //根据点击的item，设置沉浸式状态栏的颜色
                setStatusBarColor(position);
                // Positions 0 to 2 do nothing beyond the status bar colour, and 3 only reads the
                // current item. The default branch resets the first item's selected icon and stops
                // its animation.
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;

                    case 3:
                        mBottomBarLayout.getCurrentItem();
                        break;
                    default:
                        //取消第一个Tab播放更新动画
                        BottomBarItem homeItem = mBottomBarLayout.getBottomItem(0);
                        homeItem.setIconSelectedResourceId(R.mipmap.tab_home_selected);

                        cancelTabLoading(homeItem);
                        break;
                }
            }
        });
    }

    public void doSendQQ(String qqNum) {
        // Opens a chat URL for the given number when the package check passes, otherwise shows a
        // toast.
        boolean isInstall = isQQClientAvailable(this);

        if (isInstall) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;//uin是发送过去的qq号码
            startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            UIUtils.showToast("您的手机暂未安装QQ客户端");
        }
    }

    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Compares every installed package name against one fixed name; a null list or no match
        // gives false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void doSendSMSTo(String phoneNumber,String message){
        // Numbers failing isGlobalPhoneNumber are dropped with no feedback. Otherwise the composer
        // opens addressed to the number, with message prefilled through the sms_body extra.
        if(PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)){
            Intent intent=new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phoneNumber));
            intent.putExtra("sms_body", message);
            startActivity(intent);
        }
    }

    private void call(String phoneNumber) {
        // ACTION_DIAL only fills the number into the dialer, so the user still confirms and no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * 设置沉浸式状态栏的颜色
     * @param position
     */
    private void setStatusBarColor(int position) {
        // position must be 0 to 3, the length of mStatusColors. Position 3 makes the bar
        // translucent, and the others look up their colour.
        if (position == 3) {//第四个tab颜色设置透明
            Eyes.translucentStatusBar(this, true);
        } else {
            Eyes.setStatusBarColor(this, UIUtils.getColor(mStatusColors[position]));
        }

    }

    /**
     * 发送Tab刷新事件
     *
     * @param tabItem
     * @param tabPosition
     * @param action
     */
    private void postTabRefreshEvent(BottomBarItem tabItem, int tabPosition, String action) {
        TabRefreshEvent event = new TabRefreshEvent();
        event.setChannelCode(action);
        event.setBottomBarItem(tabItem);
        //第一个Tab位首页
        boolean isHomePage = tabPosition == 0;
        event.setHomeTab(isHomePage);
        EventBus.getDefault().post(event);
    }

    /**
     * 取消Tab加载动画
     *
     * @param homeItem
     */
    private void cancelTabLoading(BottomBarItem homeItem) {
        Animation animation = homeItem.getImageView().getAnimation();
        // The item may have no animation attached, so cancel only when one is present.
        if (animation != null) {
            animation.cancel();
        }
    }

    /**
     * 刷新完成的事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCompletedEvent(TabRefreshCompletedEvent event) {
        // Runs on the main thread, and only while registered between onStart and onStop, restoring
        // the first item to its selected, non-animating state.
        BottomBarItem homeItem = mBottomBarLayout.getBottomItem(0);
        cancelTabLoading(homeItem);
        homeItem.setIconSelectedResourceId(R.mipmap.tab_home_selected);
        homeItem.setStatus(true);
    }


    @Override
    public boolean enableSlideClose() {
        return false;
    }


    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
        // Clears oneBtn each time the activity becomes visible, such as on return from
        // AgreementActivity; nowBtn still refers to it.
        oneBtn.setStatus(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart so a stopped activity gets no events.
        unregisterEventBus(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //会再按下时两次规定间隔内触发该动作
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms toasts and stores 10000. One at 11500 is 1500 ms later,
            // not over 2000, so it finishes; one at 13000 would instead toast and restart the
            // window. A gap of exactly 2000 counts as the second press.
            if (System.currentTimeMillis() - mPreTime > 2000) {
                UIUtils.showToast("再按一次，退出应用");
                mPreTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // mHomeFragment is always set in initData, so this always returns true and back
            // presses never reach super.
            if(mHomeFragment instanceof HomeFragment){
                // cancelSelect runs on every back press, including the one that finishes.
                mHomeFragment.cancelSelect();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

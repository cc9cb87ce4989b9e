package com.dm0858.bianmin.app;

import com.dm0858.bianmin.app.base.BaseApp;
import com.socks.library.KLog;

import org.litepal.LitePalApplication;

public class MyApp extends BaseApp {
    @Override
    public void onCreate() {
        // The base setup runs first, then logging is configured, then LitePal.
        super.onCreate();
       //KLog可以打印出当前代码所在的类、函数及行号，实现了点击Logcat跳转到相应代码的功能
        KLog.init(false);//设置log开关
       // 单纯地就把 LitePal 引入到 project 文件夹当中，在整个项目没有初始化之前，
        // LitePal 是无法正常工作的。也就是说我们需要对 LitePal 进行初始化，才能够让 LitePal 正常进行工作
        LitePalApplication.initialize(getApplicationContext());//初始化 LitePal
    }
}

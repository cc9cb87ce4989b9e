/*
 * Holds what a tab-tap refresh needs to describe: a channel code, the tapped bottom-bar item and a
 * flag for the home tab. Every field is set and read through plain accessors that store values as
 * given, with no checks or defaults beyond null and false.
 */
package com.dm0858.bianmin.model.event;

import com.chaychan.library.BottomBarItem;

/**
 * 首页tab点击刷新事件
 */
public class TabRefreshEvent {

    private String channelCode;
    private BottomBarItem bottomBarItem;
    private boolean isHomeTab;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public BottomBarItem getBottomBarItem() {
        return bottomBarItem;
    }

    public void setBottomBarItem(BottomBarItem bottomBarItem) {
        this.bottomBarItem = bottomBarItem;
    }

    public boolean isHomeTab() {
        return isHomeTab;
    }

    public void setHomeTab(boolean homeTab) {
        isHomeTab = homeTab;
    }
}

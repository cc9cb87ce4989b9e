package com.dm0858.bianmin.model.event;

/**
 * 首页tab页面刷新数据完成
 */
public class TabRefreshCompletedEvent {
}

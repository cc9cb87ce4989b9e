package com.dm0858.bianmin.model.entity;

/**
 * Same shape as IndexNewsListData. addtime is a seconds timestamp kept as a string.
 */
public class NewsListData {

    /**
     * id : 1
     * title : 恭贺论坛开通，恭迎广大网友进驻入行，如有不便之处，请联系本站管理员！
     * addtime : 1453558817
     * address : images/20160123/1453557812.png
     */

    public String id;
    public String title;
    public String addtime;
    public String address;
}

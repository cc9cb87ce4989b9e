package com.dm0858.bianmin.model.entity;

public class IndexNewsListData {

    /**
     * id : 1
     * title : 新闻中心站开通学习中心 欢迎您学习更多信息
     * addtime : 1453877654
     * address : images/20160127/1453867871.png
     */

    public String id;
    public String title;
    /**
     * addtime is a seconds timestamp held as a string, so parse it before formatting.
     */
    public String addtime;
    public String address;
}

package com.dm0858.bianmin.model.entity;

/**
 * 描述:文章详情
 */
public class ArticleDetailData {
    /**
     * Every field is a String, including id and the addtime value.
     */
    public String id; //id
    public String addtime;//日期
    public String title;//标题
    public String content;//内容
}

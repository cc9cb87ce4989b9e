/*
 * News feed reply: paging flags such as has_more and has_more_to_refresh, counts, UI hints, a
 * TipEntity tip block and the NewsData list. toString turns the whole object back into JSON with
 * Gson.
 */
package com.dm0858.bianmin.model.response;

import com.dm0858.bianmin.model.entity.NewsData;
import com.dm0858.bianmin.model.entity.TipEntity;
import com.google.gson.Gson;

import java.util.List;

/**
 * 访问网络返回值bean
 */
public class NewsResponse {


    /**
     * has_more_to_refresh : true
     * action_to_last_stick : 10
     * total_number : 10
     * has_more : true
     * post_content_hint : 有什么新鲜事？
     * show_et_status : 0
     * feed_flag : 1
     * login_status : 1
     */

    public boolean has_more_to_refresh;
    public String message;
    public int action_to_last_stick;
    public int total_number;
    public boolean has_more;
    public String post_content_hint;
    public int show_et_status;
    public int feed_flag;
    public int login_status;
    /**
     * open_url :
     * total_number : 1
     * web_url :
     * type : 1
     * display_template : 为你更新了%s条新闻
     * display_url :
     */

    public TipEntity tips;
    /**
     * Has no initializer, so it is null until the reply sets it.
     */
    public List<NewsData> data;


    /**
     * Builds a new Gson on each call and serializes every non-null field, including the full data
     * list, so the output grows with the feed size.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

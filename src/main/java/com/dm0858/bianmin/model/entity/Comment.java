/*
 * Gson target for one comment: the like count, creation time, author name, avatar address and
 * text.
 */
package com.dm0858.bianmin.model.entity;

public class Comment {

    /**
     * digg_count : 0
     * create_time : 1507197284
     * user_name : sample_user
     * user_profile_image_url : http://p4.pstatp.com/thumb/57b8000f886d85d8619
     * text : 真的，现在就想去吃吃看，如果说在国外你学会了做，回北京也可以试着做做呀
     */

    public int digg_count;
    public long create_time;
    public String user_name;
    public String user_profile_image_url;
    public String text;
}

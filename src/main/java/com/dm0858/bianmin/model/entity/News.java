/*
 * Gson target for one feed item, covering text metadata, image data, video details and author
 * info. toString serializes the whole object back to JSON, which makes it handy for logging or
 * passing along as a string.
 */
package com.dm0858.bianmin.model.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 描述：头条新闻实体类
 */
public class News {
    public String title;//标题
    public String url;//视频连接
    public String source;//来源
    public boolean has_video;//有无视频
    public String tag;//标签
    public long behot_time;//时间缀
    public String item_id;//id
    public String group_id;//id
    public String article_url;//地址
    public int comment_count;//评论数量
    /**
     * 0 for an ordinary item and 1 for one marked as hot.
     */
    public int hot;//热度在头条不是热点的为0，红色为热点，则为1
    //图片相关****************************************************
    public int gallary_image_count;
    public boolean has_image;
    public ImageEntity middle_image;//单张图片对象

    //相册。。。。
    public List<ImageEntity> image_list;


    public int article_type;
    public int video_duration;//视频的时间
    /**
     * A value of 2 selects the alternate display style.
     */
    public int video_style;//视频的样式，值为2时分别显示
    public VideoEntity video_detail_info;
    public UserEntity user_info;


    @Override
    public String toString() {
        // Builds a new Gson on each call and serializes every field, nested objects included.
        return new Gson().toJson(this);
    }
}

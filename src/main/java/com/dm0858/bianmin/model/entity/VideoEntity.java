/*
 * Gson target for video details on a feed item. video_url is declared as List<?>, so Gson leaves
 * its elements untyped.
 */
package com.dm0858.bianmin.model.entity;

import java.util.List;

public class VideoEntity {
    public ImageEntity detail_video_large_image;
    public int direct_play;
    public int video_preloading_flag;
    public int group_flags;
    public int video_type;
    public List<?> video_url;
    public String video_id;
    public int video_watch_count;
    public int video_watching_count;
    public String video_third_monitor_url;
    public int show_pgc_subscribe;
}

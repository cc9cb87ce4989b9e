/*
 * Gson target for video data: a numeric status, the user and video IDs, the duration in seconds,
 * and up to three video entries.
 */
package com.dm0858.bianmin.model.entity;

public class VideoModel {

    /**
     * status : 200
     * video_duration : 60
     */

    public int status;
    public String user_id;
    public double video_duration;
    public String video_id;
    public VideoListBean video_list;

    public static class VideoListBean {

        /**
         * There are three fixed slots rather than a list, and any slot missing from the JSON stays
         * null.
         */
        public Video video_1;
        public Video video_2;
        public Video video_3;
    }


}

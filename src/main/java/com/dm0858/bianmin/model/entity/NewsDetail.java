package com.dm0858.bianmin.model.entity;

/**
 * Every field is filled from the response body. Missing keys leave objects null, booleans false
 * and numbers 0.
 */
public class NewsDetail {

    /**
     * media_user : {"screen_name":"和讯移动","avatar_url":"http://p3.pstatp.com/large/3e0d000aedf93fe94dc","id":"5528495112","no_display_pgc_icon":false}
     * is_original : false
     * source : 和讯移动
     * title : 魅族高级市场总监吴国栋辞职创业 将筹划推出预算达5亿美元的新项目
     * content : <div class="pgc-img"><img img_width="1080" img_height="720" inline="0" gallerypic="true" src="http://p1.pstatp.com/large/3e96000af7bd38e4127e" img_size="887687" id="[1]"><p class="pgc-img-caption"><a>图片来源@视觉中国</a></p></div>...
     * url : http://toutiao.com/group/6469105180624929070/
     * video_play_count : 0
     * detail_source : 和讯移动
     * is_pgc_article : true
     * publish_time : 1506810035
     */

    public MediaUserBean media_user;
    public boolean is_original;
    public String source;
    public String title;
    /**
     * content holds HTML markup, not plain text, so it needs an HTML-capable view to display.
     */
    public String content;
    public String url;
    public int video_play_count;
    public String detail_source;
    public boolean is_pgc_article;
    /**
     * A seconds timestamp, e.g. 1506810035. An int is enough for it, but multiply by 1000L for
     * milliseconds.
     */
    public int publish_time;

    public static class MediaUserBean {
        /**
         * screen_name : 和讯移动
         * avatar_url : http://p3.pstatp.com/large/3e0d000aedf93fe94dc
         * id : 5528495112
         * no_display_pgc_icon : false
         */

        public String screen_name;
        public String avatar_url;
        /**
         * id is a string even though the sample value is numeric.
         */
        public String id;
        public boolean no_display_pgc_icon;
    }
}

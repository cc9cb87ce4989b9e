package com.dm0858.bianmin.model.response;

import com.dm0858.bianmin.model.entity.CommentData;

import java.util.List;

/**
 * Paged comments with no status field. has_more and total_number are typed boolean and int, not
 * strings.
 */
public class CommentResponse {

    /**
     * has_more : false
     * total_number : 29
     */

    public boolean has_more;
    public int total_number;
    /**
     * id : 75912066
     * text : 比亚迪秦1.6TI 死给奥迪A3 油耗比较奥迪降档竞速，比亚迪直接脱档滑行，而自身启动时就超过奥迪A3最高速度
     * digg_count : 0
     * bury_count : 0
     * user_image : i.bdimg.com/static/common/widget/ucenter/images/photo/2.png?v=2.0.js001.gif
     * create_time : 1450228158
     * select_status : 0
     * publish : 1
     */

    public List<CommentData> data;
}

/*
 * Index news list reply: a status string plus IndexNewsListData rows, sampled with an id, title,
 * status and full add timestamp.
 */
package com.dm0858.bianmin.model.response;

import com.dm0858.bianmin.model.entity.IndexNewsListData;

import java.util.List;

public class IndexNewsListResponse {

    /**
     * status : 1
     * data : [{"id":"4","title":"创新型城区工作专班和服务站揭牌","status":"1","addtime":"2016-04-29 12:29:56"},{"id":"2","title":"比亚迪原厂脚垫哪个好？","status":"1","addtime":"2016-04-29 12:30:56"}]
     */

    public String status;
    public List<IndexNewsListData> data;

}

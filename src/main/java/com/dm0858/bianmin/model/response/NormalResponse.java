/*
 * Generic list reply: a status string plus NormalListData rows. In the sample, id, typeid and
 * status arrive as JSON numbers, unlike the quoted ids in the other list replies.
 */
package com.dm0858.bianmin.model.response;

import com.dm0858.bianmin.model.entity.NormalListData;

import java.util.List;

public class NormalResponse {

    /**
     * status : 0
     * data : [{"id":11,"typeid":2,"title":"关于外出就医的规范","title_style":"","keywods":"","status":1,"addtime":"2016-02-28 14:48:29","updatetime":"2016-02-28 14:48:29","thumb":"","weid":1,"listorder":0,"address":null}]
     */

    public String status;
    public List<NormalListData> data;
}

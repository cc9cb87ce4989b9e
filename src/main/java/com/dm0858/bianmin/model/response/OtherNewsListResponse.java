/*
 * Short news list reply: a status string plus rows that hold only an id, title, address and add
 * timestamp, with no article body.
 */
package com.dm0858.bianmin.model.response;

import java.util.List;

public class OtherNewsListResponse {

    /**
     * status : 0
     * data : [{"id":"14","title":"关于组织人力资源和社会保障部公务员规范性文件和社会保障る排查清理工作的函","address":null,"addtime":"2017-03-20 13:08:17"},{"id":"11","title":"关于外出就医的规范","address":null,"addtime":"2016-02-28 14:48:29"}]
     */

    public String status;
    public List<OtherNewsListDataBean> data;

    /**
     * One row as in the sample. address may be null, and addtime is a full date-time string.
     */
    public static class OtherNewsListDataBean {
        /**
         * id : 14
         * title : 关于组织人力资源和社会保障部公务员规范性文件和社会保障る排查清理工作的函
         * address : null
         * addtime : 2017-03-20 13:08:17
         */

        public String id;
        public String title;
        public String address;
        public String addtime;
    }
}

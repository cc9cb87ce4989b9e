/*
 * Holds the article-category list reply: a status string plus one entry per category, each with an
 * id, a name, a status and a parent id. The field names match the keys in the sample payload, so a
 * JSON mapper that maps by name, as Gson does by default, fills them without extra configuration.
 */
package com.dm0858.bianmin.model.response;

import java.util.List;

public class ArticleCatResponse {

    /**
     * status : 0
     * data : [{"id":"1","catname":"劳动法","status":"1","parentid":null},{"id":"5","catname":"城建","status":"1","parentid":null},{"id":"7","catname":"民政","status":"1","parentid":null},{"id":"8","catname":"农业","status":"1","parentid":null},{"id":"9","catname":"环保","status":"1","parentid":null},{"id":"10","catname":"安全","status":"1","parentid":null},{"id":"11","catname":"市场","status":"1","parentid":null},{"id":"12","catname":"交通","status":"1","parentid":null},{"id":"13","catname":"校园","status":"1","parentid":null}]
     */

    public String status;
    public List<ArticleCatDataBean> data;

    public static class ArticleCatDataBean {
        /**
         * id : 1
         * catname : 劳动法
         * status : 1
         * parentid : null
         */

        public String id;
        public String catname;
        public String status;
        /**
         * Typed as Object because every sample entry carries null here, so the JSON gives no
         * concrete type to declare.
         */
        public Object parentid;
    }
}

/*
 * Wraps one article's detail: a status string and its ArticleDetailData payload.
 */
package com.dm0858.bianmin.model.response;

import com.dm0858.bianmin.model.entity.ArticleDetailData;

public class ArticleDetailResponse {

    public String status;
    public ArticleDetailData data;

}

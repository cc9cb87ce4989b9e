/*
 * Callbacks through which a presenter hands an article detail reply, or a failure, to its screen.
 */
package com.dm0858.bianmin.view;

import com.dm0858.bianmin.model.response.ArticleDetailResponse;

public interface IArticleDetailView {

    void onGetArticleDetail(ArticleDetailResponse response);

    void onError();
}

/*
 * Fetches one article by id through the shared ApiService and passes the reply to the view. A
 * failed request calls the view's onError instead.
 */
package com.dm0858.bianmin.ui.presenter;

import com.dm0858.bianmin.model.response.ArticleDetailResponse;
import com.dm0858.bianmin.ui.base.BasePresenter;
import com.dm0858.bianmin.view.IArticleDetailView;

import rx.Subscriber;

public class ArticleDetailPresenter extends BasePresenter<IArticleDetailView> {

    public ArticleDetailPresenter(IArticleDetailView view) {
        super(view);
    }

    public void getArticleDetail(String id) {
        // Because the base class tracks this subscription, leaving the screen cancels the request
        // along with its callbacks.
        addSubscription(mApiService.getArticleDetail(id), new Subscriber<ArticleDetailResponse>() {
            // Nothing to do here; the reply has already been handled in onNext.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
            }

            @Override
            public void onNext(ArticleDetailResponse response) {
                mView.onGetArticleDetail(response);
            }
        });
    }
}

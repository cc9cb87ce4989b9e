/*
 * Loads a list for a given type through the shared ApiService and passes the reply to the view.
 * Any failure from the request or parsing ends in onError.
 */
package com.dm0858.bianmin.ui.presenter;

import com.dm0858.bianmin.model.response.OtherNewsListResponse;
import com.dm0858.bianmin.ui.base.BasePresenter;
import com.dm0858.bianmin.view.IOtherNewsListView;

import rx.Subscriber;

public class OtherNewsListPresenter extends BasePresenter<IOtherNewsListView> {

    public OtherNewsListPresenter(IOtherNewsListView view) {
        super(view);
    }

    public void getOtherNewsList(String type) {
        // The subscription is tracked by the base class, so detaching the view cancels a request
        // that is still running.
        addSubscription(mApiService.getOtherNewsList(type), new Subscriber<OtherNewsListResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
            }

            @Override
            public void onNext(OtherNewsListResponse response) {
                mView.onGetOtherNewsListSuccess(response);
            }
        });
    }
}

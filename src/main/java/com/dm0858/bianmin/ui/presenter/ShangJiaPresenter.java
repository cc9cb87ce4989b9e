/*
 * Fetches one record by id through the shared ApiService. The reply goes to the view's success
 * callback, and an error goes to onError.
 */
package com.dm0858.bianmin.ui.presenter;

import com.dm0858.bianmin.model.response.ShangJiaResponse;
import com.dm0858.bianmin.ui.base.BasePresenter;
import com.dm0858.bianmin.view.IShangJiaView;

import rx.Subscriber;

public class ShangJiaPresenter extends BasePresenter<IShangJiaView> {

    public ShangJiaPresenter(IShangJiaView view) {
        super(view);
    }

    public void getShangJia(String id) {
        // Registered with the base class, so detachView cancels the request and neither callback
        // runs afterwards.
        addSubscription(mApiService.getShangJia(id), new Subscriber<ShangJiaResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
            }

            @Override
            public void onNext(ShangJiaResponse response) {
                mView.onGetShangJiaSuccess(response);
            }
        });
    }
}

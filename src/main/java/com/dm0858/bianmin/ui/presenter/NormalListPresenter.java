/*
 * Requests a list by classid, area and the two coordinate strings, passing all four to the
 * ApiService unchanged. The reply goes to the view's success callback, and any failure goes to
 * onError.
 */
package com.dm0858.bianmin.ui.presenter;

import com.dm0858.bianmin.model.response.NormalResponse;
import com.dm0858.bianmin.ui.base.BasePresenter;
import com.dm0858.bianmin.view.INormalListView;

import rx.Subscriber;

public class NormalListPresenter extends BasePresenter<INormalListView> {

    public NormalListPresenter(INormalListView view) {
        super(view);
    }

    /**
     * Each call adds a separate subscription. Calling again before the first reply arrives lets
     * both replies reach the view in arrival order.
     */
    public void getNormalList(String classid, String area, String lat, String lng) {
        addSubscription(mApiService.getNormalList(classid, area, lat, lng), new Subscriber<NormalResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
            }

            @Override
            public void onNext(NormalResponse response) {
                mView.onGetNormalListSuccess(response);
            }
        });
    }
}

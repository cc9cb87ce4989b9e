/*
 * Every presenter built from this base shares one lazily created ApiService, made by Retrofit with
 * an OkHttp client, Gson conversion and RxJava call adapters. A subclass starts a request by
 * passing the service's Observable and a Subscriber to addSubscription. The subscription is
 * collected so that detachView can end all of this presenter's work.
 */
package com.dm0858.bianmin.ui.base;

import com.dm0858.bianmin.api.ApiService;
import com.dm0858.bianmin.app.ApiConstant;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and the shared ApiService. Requests run on the io scheduler and report on the
 * main thread; detachView drops the view and cancels whatever is still running.
 */
public class BasePresenter<V> {

    /**
     * Built by the first presenter constructed and reused by all later ones.
     */
    private static ApiService sApiService;

    protected V mView;
    protected ApiService mApiService;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        mView = view;
        mApiService = getApiService();
    }

    /**
     * synchronized so that two presenters constructed on different threads cannot each build their
     * own Retrofit instance.
     */
    private static synchronized ApiService getApiService() {
        if (sApiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstant.BASE_SERVER_URL)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            sApiService = retrofit.create(ApiService.class);
        }
        return sApiService;
    }

    protected <R> void addSubscription(Observable<R> observable, Subscriber<R> subscriber) {
        // Created on first use, so a presenter that never sends a request holds none.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Collecting every subscription is what lets detachView cancel all outstanding requests in
        // one call.
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void detachView() {
        mView = null;
        if (mCompositeSubscription != null) {
            // In RxJava 1, a CompositeSubscription that has been unsubscribed also cancels
            // anything added to it later, so a detached presenter cannot start new work.
            mCompositeSubscription.unsubscribe();
        }
    }
}

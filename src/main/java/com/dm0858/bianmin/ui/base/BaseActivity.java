/*
 * Subclasses supply only a layout id and a presenter and may override the three empty hooks. The
 * event-bus helpers can be called repeatedly without error. Teardown happens in onDestroy.
 */
package com.dm0858.bianmin.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the layout, binds the views, creates the presenter and then runs initView, initData and
 * initListener in that order.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    protected T mPresenter;
    /**
     * Left null by this class.
     */
    protected StateView mStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        // Binding comes right after setContentView, so bound fields already point at views when
        // initView runs.
        ButterKnife.bind(this);
        // Created before the hooks so initData can use it. A subclass may return null, which
        // onDestroy tolerates.
        mPresenter = createPresenter();
        initView();
        initData();
        initListener();
    }

    protected abstract int provideContentViewId();

    protected abstract T createPresenter();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public boolean enableSlideClose() {
        return true;
    }

    public void registerEventBus(Object subscriber) {
        // EventBus rejects registering the same subscriber twice, so this check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null for screens whose createPresenter returned null.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
    }
}

/*
 * Hosts the registration screen by giving BaseActivity its layout and a RegisterPresenter bound to
 * itself. Both view callbacks, for an error and for a successful register response, are empty.
 */
package com.dm0858.bianmin.ui.activity;

import com.dm0858.bianmin.R;
import com.dm0858.bianmin.model.response.RegisterResponse;
import com.dm0858.bianmin.ui.base.BaseActivity;
import com.dm0858.bianmin.ui.presenter.RegisterPresenter;
import com.dm0858.bianmin.view.IRegisterView;

public class RegistActivity extends BaseActivity<RegisterPresenter> implements IRegisterView {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_regist;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onGetRegisterSuccess(RegisterResponse mData) {

    }

}

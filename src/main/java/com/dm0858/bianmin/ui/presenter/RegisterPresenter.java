/*
 * Pairs an IRegisterView with the shared ApiService; it starts no requests of its own.
 */
package com.dm0858.bianmin.ui.presenter;

import com.dm0858.bianmin.ui.base.BasePresenter;
import com.dm0858.bianmin.view.IRegisterView;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    public RegisterPresenter(IRegisterView view) {
        super(view);
    }
}

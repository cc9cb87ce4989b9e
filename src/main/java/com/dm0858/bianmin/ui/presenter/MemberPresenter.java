/*
 * Pairs an IMemberView with the shared ApiService; it starts no requests of its own.
 */
package com.dm0858.bianmin.ui.presenter;

import com.dm0858.bianmin.ui.base.BasePresenter;
import com.dm0858.bianmin.view.IMemberView;

public class MemberPresenter extends BasePresenter<IMemberView> {

    public MemberPresenter(IMemberView view) {
        super(view);
    }
}

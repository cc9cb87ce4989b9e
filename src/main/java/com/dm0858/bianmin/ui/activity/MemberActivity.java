/*
 * Shows the activity_memeber layout and supplies a MemberPresenter constructed with this activity
 * as its view, so the presenter can report a fetched MemberResponse through onGetMemberSuccess or
 * a failure through onError.
 */
package com.dm0858.bianmin.ui.activity;

import com.dm0858.bianmin.R;
import com.dm0858.bianmin.model.response.MemberResponse;
import com.dm0858.bianmin.ui.base.BaseActivity;
import com.dm0858.bianmin.ui.presenter.MemberPresenter;
import com.dm0858.bianmin.view.IMemberView;

public class MemberActivity extends BaseActivity<MemberPresenter> implements IMemberView {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_memeber;
    }
    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(this);
    }

    @Override
    public void onGetMemberSuccess(final MemberResponse response) {

    }

    @Override
    public void onError() {

    }


}

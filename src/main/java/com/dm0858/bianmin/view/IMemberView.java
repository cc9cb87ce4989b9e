/*
 * Callbacks through which a presenter delivers a member reply, or a failure, to its screen.
 */
package com.dm0858.bianmin.view;

import com.dm0858.bianmin.model.response.MemberResponse;

public interface IMemberView {

    void onGetMemberSuccess(MemberResponse response);

    void onError();
}

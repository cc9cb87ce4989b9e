/*
 * Callbacks through which a presenter delivers a typed list reply, or a failure, to its screen.
 */
package com.dm0858.bianmin.view;

import com.dm0858.bianmin.model.response.OtherNewsListResponse;

public interface IOtherNewsListView {

    void onGetOtherNewsListSuccess(OtherNewsListResponse response);

    void onError();
}

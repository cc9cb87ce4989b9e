/*
 * Callbacks through which a presenter delivers a list reply, or a failure, to its screen.
 */
package com.dm0858.bianmin.view;

import com.dm0858.bianmin.model.response.NormalResponse;

public interface INormalListView {

    void onGetNormalListSuccess(NormalResponse response);

    void onError();
}

/*
 * Callbacks through which a presenter delivers a ShangJia reply, or a failure, to its screen.
 */
package com.dm0858.bianmin.view;

import com.dm0858.bianmin.model.response.ShangJiaResponse;

public interface IShangJiaView {

    void onGetShangJiaSuccess(ShangJiaResponse response);

    void onError();
}

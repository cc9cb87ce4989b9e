/*
 * Callbacks through which a presenter delivers a register reply, or a failure, to its screen.
 */
package com.dm0858.bianmin.view;

import com.dm0858.bianmin.model.response.RegisterResponse;

public interface IRegisterView {

    void onGetRegisterSuccess(RegisterResponse response);

    void onError();
}

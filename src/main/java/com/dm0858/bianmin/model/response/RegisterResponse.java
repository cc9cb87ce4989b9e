/*
 * Registration reply: a status string and a RegisterData object, sampled with a uid, registration
 * time and check flags.
 */
package com.dm0858.bianmin.model.response;

import com.dm0858.bianmin.model.entity.RegisterData;

public class RegisterResponse {

    /**
     * status : 1
     * data : {"ip":"127.0.0.1","uid":69,"ifchecked":"0","regtime":"2015-12-30 15:35:52","regstatus":0}
     */

    public String status;
    public RegisterData data;
}

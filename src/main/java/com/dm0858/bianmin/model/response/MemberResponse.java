/*
 * Member info reply: a status string and one MemberData object, sampled with name, user id, group
 * and score.
 */
package com.dm0858.bianmin.model.response;

import com.dm0858.bianmin.model.entity.MemberData;

public class MemberResponse {

    /**
     * status : 1
     * data : {"wename":"张三","userid":"65","usergroup":"6","gradescore":"198"}
     */

    public String status;
    public MemberData data;
}

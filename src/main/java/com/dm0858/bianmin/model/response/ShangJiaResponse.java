/*
 * Reply that holds a status string and one ShangJiaData payload.
 */
package com.dm0858.bianmin.model.response;

import com.dm0858.bianmin.model.entity.ShangJiaData;

public class ShangJiaResponse {

    public String status;
    public ShangJiaData data;
}

/*
 * Gson target for a single merchant reply, where data is one object rather than a list, alongside
 * a status string.
 */
package com.dm0858.bianmin.model.entity;

public class ShangJia {

    /**
     * data : {"id":"6","type":"sale","beian":"0","mtype":"VC轿车/旅游","title":"丰田威驰0.5L","xiaoqu":"VC轿车;VC轿车/旅游","fengmian":"images/20170607/1496826892.jpg","lng":"114.053511","lat":"22.542971","addr":"福田区","juli":"0","shangpai":"2016-12","licheng":"0.50","mianji":"手动","huxing":"双离合;后卡通;自排","jiage":"¥26.00","expand":"<p><span style=\"background-color:rgb(242, 242, 242); font-size:14px\">测试<\/span><\/p>","status":"1","username":"管理员","tel":"13000000000"}
     * status : 1
     */

    public ShangJiaData data;
    public String status;
}

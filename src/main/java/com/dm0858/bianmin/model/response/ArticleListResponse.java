/*
 * Carries an article list reply: a status string and a list of NewsListData rows, one per article,
 * in the order the server sends them. In the sample, ids, type ids and timestamps arrive as quoted
 * strings, and address can be null.
 */
package com.dm0858.bianmin.model.response;

import com.dm0858.bianmin.model.entity.NewsListData;

import java.util.List;

public class ArticleListResponse {

    /**
     * status : 0
     * data : [{"id":"14","typeid":"2","title":"关于组织人力资源和社会保障部公务员规范性文件和社会保障る排查清理工作的函","title_style":"","keywods":"关键字","content":"关于组织人力资源和社会保障部公务员规范性文件和社会保障る排查清理工作的函人身保护令\r\n\r\n","status":"1","addtime":"2017-03-20 13:08:17","updatetime":"2017-03-20 13:08:17","thumb":"upload/201703/20/2426088983.jpg","weid":"1","author":"华律网","address":null,"listorder":"0"},{"id":"6","typeid":"5","title":"马路牙子加高后，南阳路汽修商家提出可以挪窝了","title_style":"","keywods":null,"content":"南阳路111号弄深处（116号附近）汽车修理点周围的马路牙子近日被主管部门加高，从胶州路桥南堍500米范围内商家路面前各屡起一堵高约20厘米的隔离墙，严重影响商家的经营，使生计无着，建议尽快物色配套的新场所，帮助汽修企业搬迁清理。\n\n南阳路111号弄深处(116号附近)汽车修理点周围的马路牙子近日被主管部门加高,从胶州路桥南堍500米范围内商家路面前各屡起一堵高约20厘米的隔离墙,严重影响商家的经营,使生计无着,建议尽快物色配套的新场所,帮助汽修企业搬迁清理。","status":"1","addtime":"2016-04-29 12:28:52","updatetime":"2016-04-29 12:28:52","thumb":"","weid":"1","author":"","address":"胶州路","listorder":"0"}]
     */

    public String status;
    /**
     * Has no initializer, so it stays null unless the reply fills it. Check it before iterating.
     */
    public List<NewsListData> data;


}

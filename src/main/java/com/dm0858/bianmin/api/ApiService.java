/*
 * Declares the app's HTTP calls as a Retrofit interface, and each method returns an rx Observable
 * of the parsed response type. Most paths are relative and point at one PHP script whose func
 * parameter picks the action, so each @Query argument is appended after that existing query string
 * with an &. Two methods take a full address per call through @Url, and one posts to a fixed
 * absolute address, so none of those three uses the base URL.
 */
package com.dm0858.bianmin.api;

import com.dm0858.bianmin.model.entity.NewsDetail;
import com.dm0858.bianmin.model.entity.VideoModel;
import com.dm0858.bianmin.model.response.ArticleCatResponse;
import com.dm0858.bianmin.model.response.ArticleDetailResponse;
import com.dm0858.bianmin.model.response.ArticleListResponse;
import com.dm0858.bianmin.model.response.BannerResponse;
import com.dm0858.bianmin.model.response.CommentResponse;
import com.dm0858.bianmin.model.response.IndexNewsListResponse;
import com.dm0858.bianmin.model.response.NewsResponse;
import com.dm0858.bianmin.model.response.NormalResponse;
import com.dm0858.bianmin.model.response.OtherNewsListResponse;
import com.dm0858.bianmin.model.response.RegisterResponse;
import com.dm0858.bianmin.model.response.ResultResponse;
import com.dm0858.bianmin.model.response.ShangJiaResponse;
import com.dm0858.bianmin.model.response.VideoPathResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit2 接口
 */
public interface ApiService {

    /**
     * Relative feed path that already fixes count=20 and the other parameters shown; getNewsList
     * appends its three values after them.
     */
    String GET_ARTICLE_LIST = "api/news/feed/v62/?refer=1&count=20&loc_mode=4&device_id=YOUR_DEVICE_ID&iid=YOUR_INSTALL_ID";
    String REGISTER = "phpapi/info.php?func=postRegister";//注册
    String GET_BANNER = "phpapi/info.php?func=getBanner";//获取广告
    String GET_ARTICLELIST = "phpapi/info.php?func=getNewsList";//获取文章列表
    String GET_ARTICLEDETAIL = "phpapi/info.php?func=getNewsDetail";//获取文章详情
    String GET_ARTICLECAT = "phpapi/info.php?func=getNewsCat";//获取文章分类
    String GET_INDEXNEWSLIST = "phpapi/info.php?func=getIndexNewsList";//获取公告列表

    String GET_NORMALLIST = "phpapi/info.php?func=getClassArticle";//获取普通列表
    String GET_SHANGJIA = "phpapi/info.php?func=getArticle";//获取商家
    String GET_COMMENT_LIST = "article/v2/tab_comments/";//获取评论列表
    String GET_OTHERNEWSLIST = "phpapi/info.php?func=getOtherNewsList";


    @GET(GET_BANNER)
    Observable<BannerResponse> getBanner();

    /**
     * For example, type "1" gives phpapi/info.php?func=getOtherNewsList&type=1.
     */
    @GET(GET_OTHERNEWSLIST)
    Observable<OtherNewsListResponse> getOtherNewsList(@Query("type") String type);


    /**
     * All four filters are sent as strings, so callers format lat and lng as text themselves.
     */
    @GET(GET_NORMALLIST)
    Observable<NormalResponse> getNormalList(@Query("classid") String classid, @Query("area") String area, @Query("lat") String lat, @Query("lng") String lng);


    @GET(GET_COMMENT_LIST)
    Observable<CommentResponse> getComment(@Query("group_id") String id, @Query(" ") String r, @Query("offset") String offset, @Query("count") String count);



    /**
     * Paging is driven by the page string; for example, catid "3" and page "2" append
     * &catid=3&page=2.
     */
    @GET(GET_ARTICLELIST)
    Observable<ArticleListResponse> getArticleList(@Query("catid") String id, @Query("page") String page);


    @GET(GET_ARTICLEDETAIL)
    Observable<ArticleDetailResponse> getArticleDetail(@Query("id") String id);


    @GET(GET_SHANGJIA)
    Observable<ShangJiaResponse> getShangJia(@Query("tid") String id);


    @GET(GET_INDEXNEWSLIST)
    Observable<IndexNewsListResponse> getIndexNewsList();


    @GET(GET_ARTICLECAT)
    Observable<ArticleCatResponse> getArticleCat();


    /**
     * The long values go out as decimal text: getNewsList("news", 0, 0) appends
     * &category=news&min_behot_time=0&last_refresh_sub_entrance_interval=0 to the fixed
     * parameters.
     */
    @GET(GET_ARTICLE_LIST)
    Observable<NewsResponse> getNewsList(@Query("category") String id,@Query("min_behot_time") long minBehotTime,@Query("last_refresh_sub_entrance_interval") long lastRefreshSubEntranceInterval);


    /**
     * The address passed in replaces the base URL, and the body is parsed as a ResultResponse
     * wrapping a NewsDetail.
     */
    @GET
    Observable<ResultResponse<NewsDetail>> getNewsDetail(@Url String url);


    @GET
    Observable<ResultResponse<VideoModel>> getVideoData(@Url String url);


    /**
     * Posts to a fixed absolute address, so the base URL is not applied; the static headers add
     * the form content type, cookie and origin to every call. link, r and s travel in the query
     * string, not the body.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=UTF-8","Cookie:PHPSESSIID=YOUR_SESSION_ID; _ga=YOUR_GA_ID; _gid=YOUR_GID; Hm_lvt_YOUR_SITE_ID=1507174305;Hm_lpvt_YOUR_SITE_ID=1507174305; _gat=1","Origin:http://toutiao.iiilab.com"})
    @POST("http://service.iiilab.com/video/toutiao")
    Observable<VideoPathResponse> getVideoPath(@Query("link") String link, @Query("r") String r, @Query("s") String s);


    @FormUrlEncoded
    @POST(REGISTER)
    Observable<RegisterResponse> postRegister(@Field("account") String account, @Field("pwd") String pwd);


}

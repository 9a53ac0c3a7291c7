package com.brinezo.jparedu.app.repository.http;

import com.brinezo.jparedu.app.repository.bean.LocalActivityDetailsBean;
import com.brinezo.jparedu.app.repository.bean.NewsDetailData;
import com.brinezo.jparedu.app.repository.bean.NewsInfo;
import com.brinezo.jparedu.app.repository.bean.RadioDetail;
import com.brinezo.jparedu.app.repository.bean.UserInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 服务器接口
 */
public interface ApiService {

    /* 获取短信验证码 */
    @FormUrlEncoded
    @POST("user/sendCode")
    Observable<HttpResponse<Object>> sendVerificationCode(@Field("phone") String phone);

    /* 手机号 + 验证码登录 */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResponse<UserInfo>> loginByCode(@Field("phone") String phone, @Field("code") String code);

    /* 退出登录：服务器注销该 token */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<HttpResponse<Object>> logOut(@Field("token") String token);
    /* 电台专辑详情（含章节、是否已收藏、评论数） */
    @GET("radio/detail")
    Observable<HttpResponse<RadioDetail>> getRadioDetail(@Query("radioId") String radioId);

    /* 收藏或取消收藏电台专辑，返回收藏后的状态 */
    @FormUrlEncoded
    @POST("radio/collect")
    Observable<HttpResponse<Boolean>> addOrCancelRadioCollect(@Field("radioId") String radioId);

    /* 评论电台专辑 */
    @FormUrlEncoded
    @POST("radio/comment/add")
    Observable<HttpResponse<Object>> addRadioComment(@Field("radioId") String radioId, @Field("content") String content);

    /* 完成一次积分任务（5 评论），返回这次得到的积分（今日已达上限时为 0） */
    @FormUrlEncoded
    @POST("task/score")
    Observable<HttpResponse<Integer>> addTaskScore(@Field("taskType") int taskType);

    /* 家长头条：某分类的新闻，tag "latest" 按发布时间、"hot" 按阅读数排序，分页 */
    @GET("news/list")
    Observable<HttpResponse<List<NewsInfo>>> getNewsList(@Query("categoryId") String categoryId, @Query("tag") String tag,
                                                         @Query("page") int page, @Query("pageSize") int pageSize);

    /* 新闻详情，服务器记一次阅读 */
    @GET("news/detail")
    Observable<HttpResponse<NewsDetailData>> getNewsDetail(@Query("newsId") String newsId);

    /* 本地活动详情 */
    @GET("local/activity/detail")
    Observable<HttpResponse<List<LocalActivityDetailsBean>>> getLocalActivityDetails(@Query("id") String id);
}

package com.brinezo.jparedu.app.repository.http;

import com.brinezo.jparedu.app.repository.bean.UserInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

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
}

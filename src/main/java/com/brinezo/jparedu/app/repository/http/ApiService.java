/*
 * Declares the server endpoints as a Retrofit interface; HttpModule.createApi builds the
 * implementation. Each method returns an RxJava Observable that sends nothing until subscribed and
 * then emits one HttpResponse, whose code must be checked before data is used. FormUrlEncoded
 * methods send their Field values as a POST form body, and GET methods append Query values to the
 * URL. POST methods with no parameters leave out FormUrlEncoded, since Retrofit rejects a
 * form-encoded method without any Field. No method passes the login token itself: the HttpModule
 * interceptor adds it as a header, so user endpoints such as getUserDetail or deleteAccount depend
 * on a saved token.
 */
package com.brinezo.jparedu.app.repository.http;

import com.brinezo.jparedu.app.repository.bean.ColumnCourseBean;
import com.brinezo.jparedu.app.repository.bean.CourseCompulsoryBean;
import com.brinezo.jparedu.app.repository.bean.CourseMainAllBean;
import com.brinezo.jparedu.app.repository.bean.CourseTbDataBean;
import com.brinezo.jparedu.app.repository.bean.LocalActivityDetailsBean;
import com.brinezo.jparedu.app.repository.bean.MinePosterBean;
import com.brinezo.jparedu.app.repository.GoodSelectCourse;
import com.brinezo.jparedu.app.repository.bean.BookOrder_ActivityAlert;
import com.brinezo.jparedu.app.repository.bean.Carousel;
import com.brinezo.jparedu.app.repository.bean.GoodCourseType;
import com.brinezo.jparedu.app.repository.bean.LocalActivityDetailsBean;
import com.brinezo.jparedu.app.repository.bean.MainActivityInfoBean;
import com.brinezo.jparedu.app.repository.bean.MainCourseHotBean;
import com.brinezo.jparedu.app.repository.bean.MainLocalResourse;
import com.brinezo.jparedu.app.repository.bean.MainRadioBean;
import com.brinezo.jparedu.app.repository.bean.NewsDetailData;
import com.brinezo.jparedu.app.repository.bean.NewsInfo;
import com.brinezo.jparedu.app.repository.bean.BookOrder_ActivityAlert;
import com.brinezo.jparedu.app.repository.bean.MineAcBean;
import com.brinezo.jparedu.app.repository.bean.MineBannerBean;
import com.brinezo.jparedu.app.repository.bean.CourseInfoBean;
import com.brinezo.jparedu.app.repository.bean.OrderInfo;
import com.brinezo.jparedu.app.repository.bean.RadioDetail;
import com.brinezo.jparedu.app.repository.bean.SignInBean;
import com.brinezo.jparedu.app.repository.bean.SignRuleBean;
import com.brinezo.jparedu.app.repository.bean.UpdateBean;
import com.brinezo.jparedu.app.repository.bean.SynchroCourseMainBean;
import com.brinezo.jparedu.app.repository.bean.TbTagBean;
import com.brinezo.jparedu.app.repository.bean.UserInfo;
import com.brinezo.jparedu.app.repository.bean.UserTagBean;
import com.brinezo.jparedu.app.repository.bean.UserRankInfoBean;
import com.brinezo.jparedu.app.repository.bean.AdvertisementBean;
import com.brinezo.jparedu.app.repository.bean.GuidePageData;
import com.brinezo.jparedu.app.repository.bean.HotTag;
import com.brinezo.jparedu.app.repository.bean.TreatyStatusBean;
import com.brinezo.jparedu.app.repository.bean.UserTagBean;
import com.brinezo.jparedu.app.repository.bean.selfuse.MineFunctionHotBean;

import java.util.List;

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

    /* 注销账号：服务器删除当前登录的账号和它的登录 */
    @POST("user/delete")
    Observable<HttpResponse<Object>> deleteAccount();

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
    /* 当前用户的详细资料（含孩子） */
    @GET("user/detail")
    Observable<HttpResponse<UserInfo>> getUserDetail();

    /* 总积分、学习时长、孩子所在班级的排名 */
    @GET("user/rank")
    Observable<HttpResponse<UserRankInfoBean>> getUserRank();

    /* 未读消息数 */
    @GET("notice/unreadCount")
    Observable<HttpResponse<Integer>> getUnreadNoticeCount();

    /* 本周签到情况 */
    @GET("sign/week")
    Observable<HttpResponse<SignInBean>> checkUserSignIn();

    /* 今日签到，返回签到后的情况 */
    @POST("sign/do")
    Observable<HttpResponse<SignInBean>> doUserSign();

    /* 签到积分规则 */
    @GET("sign/rule")
    Observable<HttpResponse<List<SignRuleBean>>> getSignRule();

    /* “我的”页活动弹窗 */
    @GET("mine/activity")
    Observable<HttpResponse<MineAcBean>> getMineActivity();

    /* 点击了活动弹窗：之后不再向该用户弹出 */
    @FormUrlEncoded
    @POST("mine/activity/join")
    Observable<HttpResponse<Object>> joinMineActivity(@Field("activityId") String activityId);

    /* 功能入口的“热”标记 */
    @GET("mine/functionHot")
    Observable<HttpResponse<List<MineFunctionHotBean>>> getFunctionHot();

    /* “我的”页轮播图 */
    @GET("mine/banner")
    Observable<HttpResponse<List<MineBannerBean>>> getMineBanner();

    /* 正在进行的图书订购活动（首页弹框、“我的”页入口） */
    @GET("bookOrder/activity")
    Observable<HttpResponse<List<BookOrder_ActivityAlert>>> getBookOrderActivity();

    /* 最新版本（type 1 安卓） */
    @GET("app/version")
    Observable<HttpResponse<UpdateBean>> checkVersion(@Query("type") int type);
    /* 课程详情：章节（各清晰度的视频）、作者；属于专栏时还有专栏价格和是否已订阅 */
    @GET("course/detail")
    Observable<HttpResponse<CourseInfoBean>> getCourseInfo(@Query("courseId") String courseId);

    /* 能否学习该课程：免费、已购买或已订阅其专栏 */
    @GET("course/permission")
    Observable<HttpResponse<Boolean>> getCourseLearnPermission(@Query("courseId") String courseId);

    /* 课程被点开（点击数） */
    @FormUrlEncoded
    @POST("course/click")
    Observable<HttpResponse<Object>> notifyCourseClicked(@Field("courseId") String courseId);

    /* 课程被分享（分享数） */
    @FormUrlEncoded
    @POST("course/share")
    Observable<HttpResponse<Object>> notifyCourseShared(@Field("courseId") String courseId);

    /* 学过了这一节 */
    @FormUrlEncoded
    @POST("course/learned")
    Observable<HttpResponse<Object>> notifyCourseLearned(@Field("courseId") String courseId, @Field("lessonId") String lessonId);

    /* 上报一节的学习时长（毫秒）、是否学完（"1"/"0"）和播放到的位置（秒） */
    @FormUrlEncoded
    @POST("course/learnTime")
    Observable<HttpResponse<Object>> uploadCourseLearnTime(@Field("lessonId") String lessonId, @Field("learnTime") long learnTime,
                                                           @Field("isFinish") String isFinish, @Field("position") long position);

    /* 收藏或取消收藏课程，返回收藏后的状态 */
    @FormUrlEncoded
    @POST("course/like")
    Observable<HttpResponse<Boolean>> addOrCancelCourseLike(@Field("courseId") String courseId);

    /* 是否已收藏课程（未登录为否） */
    @GET("course/isLiked")
    Observable<HttpResponse<Boolean>> checkCourseIsLiked(@Query("courseId") String courseId);

    /* 这一节有没有随堂测试 */
    @GET("course/questionnaire/check")
    Observable<HttpResponse<Boolean>> checkQuestionnaireInLesson(@Query("lessonId") String lessonId);

    /* 下单（未支付）：1 课程、2 专栏、3 打赏（amount 元） */
    @FormUrlEncoded
    @POST("order/create")
    Observable<HttpResponse<OrderInfo>> createOrder(@Field("orderType") int orderType, @Field("targetId") String targetId,
                                                   @Field("amount") String amount);

    /* 是否已订阅（已支付）专栏 */
    @GET("subscription/owned")
    Observable<HttpResponse<Boolean>> checkTheSubscriptionOwned(@Query("columnId") String columnId);

    /* 用户兴趣标签：课程的标签加分 / 减分 */
    @FormUrlEncoded
    @POST("user/label/add")
    Observable<HttpResponse<Object>> addUserLabelScore(@Field("courseId") String courseId);

    /**
     * Reverse of addUserLabelScore: it lowers the score of the course's labels. It sends the same
     * form body, which holds only courseId.
     */
    @FormUrlEncoded
    @POST("user/label/del")
    Observable<HttpResponse<Object>> delUserLabelScore(@Field("courseId") String courseId);

    /* 推送消息已读 */
    @FormUrlEncoded
    @POST("message/read")
    Observable<HttpResponse<Object>> notifyNotificationRead(@Field("pushId") String pushId);

    /* 课程页的操作统计：action（show/share/speed/test/download/collect/pause）、来源 jumpType、附加值 */
    @FormUrlEncoded
    @POST("statistics/course")
    Observable<HttpResponse<Object>> reportCourseAction(@Field("action") String action, @Field("jumpType") int jumpType,
                                                        @Field("value") int value);

    /* 课程学院：必修基础课 */
    @GET("course/compulsory")
    Observable<HttpResponse<List<CourseCompulsoryBean>>> getCompulsoryCourse();

    /* 课程学院：同步课堂卡片 */
    @GET("course/tb/main")
    Observable<HttpResponse<SynchroCourseMainBean>> getTbCourse();

    /* 课程学院：全部课程，按类型排列 */
    @GET("course/all")
    Observable<HttpResponse<List<CourseMainAllBean>>> getAllCourseAllType();

    /* 我的学习时长（需登录） */
    @GET("course/studyTime")
    Observable<HttpResponse<MinePosterBean>> getStudyTime();

    /* 专家专栏及其课程 */
    @GET("course/expert")
    Observable<HttpResponse<List<ColumnCourseBean>>> getExpertCourse();

    /* 同步课堂的分类 */
    @GET("course/tb/tags")
    Observable<HttpResponse<List<TbTagBean>>> getTbTags();

    /* 同步课堂某一分类的课程 */
    @GET("course/tb/list")
    Observable<HttpResponse<List<CourseTbDataBean>>> getTbCourseData(@Query("courseType") String courseType);

    /* 首页轮播图 */
    @GET("home/banner")
    Observable<HttpResponse<List<Carousel>>> getMainBanner();

    /* 首页热门推荐：点击最多的课程 */
    @GET("home/hotRecommend")
    Observable<HttpResponse<List<MainCourseHotBean>>> getHotRecommend();

    /* 首页精选好课推荐 */
    @GET("home/goodCourse/recommend")
    Observable<HttpResponse<GoodSelectCourse>> getHomeRecommend();

    /* 精选好课的分类 */
    @GET("home/goodCourse/types")
    Observable<HttpResponse<List<GoodCourseType>>> getGoodCourseTypes();

    /* 某一分类的精选好课，分页 */
    @GET("home/goodCourse/list")
    Observable<HttpResponse<GoodSelectCourse>> getGoodCourseByType(@Query("type") String type, @Query("page") int page,
                                                                  @Query("pageSize") int pageSize);

    /* 首页电台推荐 */
    @GET("home/radio")
    Observable<HttpResponse<List<MainRadioBean>>> getMainRadio();

    /* 首页活动入口是否开放 */
    @GET("home/activity/open")
    Observable<HttpResponse<Boolean>> getActivitiesOpen();

    /* 首页活动入口（正在进行的活动） */
    @GET("home/activity/info")
    Observable<HttpResponse<MainActivityInfoBean>> getActivitiesInfo();

    /* 孩子所在地区的本地资源 */
    @GET("home/local/resource")
    Observable<HttpResponse<MainLocalResourse>> getMainLocalResource();

    /* 孩子所在地区是否开通了本地资源 */
    @GET("home/local/check")
    Observable<HttpResponse<Boolean>> checkLocalResource();

    /* 是否有限时免费课程 */
    @GET("home/limit/allow")
    Observable<HttpResponse<Boolean>> getLimitCourseAllow();

    /* 限时免费课程 */
    @GET("home/limit/course")
    Observable<HttpResponse<List<MainCourseHotBean>>> getLimitCourse();

    /* 是否开放咨询页签 */
    @GET("app/advisory/switch")
    Observable<HttpResponse<Boolean>> isShowAdvisory();

    /* 上次清除提示后是否有新课程 */
    @GET("course/new/check")
    Observable<HttpResponse<Boolean>> checkCourseNew();

    /* 清除新课程提示 */
    @POST("course/new/clear")
    Observable<HttpResponse<Object>> clearCourseTips();

    /* 统计一次启动，返回今日的启动次数 */
    @POST("statistics/appStart")
    Observable<HttpResponse<Integer>> doStatistics();

    /* 计算当前用户的全市积分排名 */
    @POST("user/rank/city")
    Observable<HttpResponse<Integer>> countUserScoreRankingCity();

    /* 当前用户选过的标签 */
    @GET("user/tags")
    Observable<HttpResponse<List<UserTagBean>>> getUsersTag();

    /* 隐私政策的当前版本 */
    @GET("privacy/version")
    Observable<HttpResponse<TreatyStatusBean>> getPrivateAgreement();

    /* 广告开关（id 5 开屏、6 首页 Banner；status 1 开） */
    @GET("ad/switch")
    Observable<HttpResponse<List<AdvertisementBean>>> getSdkAdvList();

    /* 搜索热词 */
    @GET("search/hotKeyword")
    Observable<HttpResponse<List<HotTag>>> getHotSearchKeyword();

    /* 首次安装时的引导页 */
    @GET("guide/images")
    Observable<HttpResponse<List<GuidePageData>>> getGuideImage();

    /* 可选的兴趣标签 */
    @GET("user/tag/list")
    Observable<HttpResponse<List<UserTagBean>>> getUserTags();

    /* 保存选择的兴趣标签（逗号分隔的 id） */
    @FormUrlEncoded
    @POST("user/tag/save")
    Observable<HttpResponse<Object>> saveUserTags(@Field("labelIds") String labelIds);
}

/*
 * Drives the home screen: when start runs, it asks the presenter for the banner carousel, the
 * book-order alert, hot recommendations, featured courses, the activity entry image and radio
 * recommendations. For users who pass CommonAppUtils.checkChildClass it also asks for local
 * resources. The presenter answers through the Contract_MainPage_Main.View callbacks further down,
 * which build adapters, fill views and sometimes chain the next request. Click streams from
 * RxBinding are throttled through RxUtil.operateDelay, and their Disposables are handed to the
 * presenter through addSubscribe. The flags init, isRefresh, allowLimitVisible, limitInit and
 * hideLimitPop carry state between those callbacks, the scroll listener and the lifecycle methods.
 * EventBus login, logout and child-data events re-run hideModule so the local section follows the
 * current user.
 */
package com.brinezo.jparedu.app.page.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.BaseFragment;
import com.brinezo.jparedu.app.floatwindow.FloatWindowUtil;
import com.brinezo.jparedu.app.others.Constants;
import com.brinezo.jparedu.app.page.activity.Activity_WebPage;
import com.brinezo.jparedu.app.page.activity.advisory.Activity_Advisory_ExpertDetail;
import com.brinezo.jparedu.app.page.activity.advisory.Activity_Advisory_QuestionDetail;
import com.brinezo.jparedu.app.page.activity.advisory.Activity_ExpertAll;
import com.brinezo.jparedu.app.page.activity.bookorder.Activity_BookOrder;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.page.activity.course.Activity_TBCourse;
import com.brinezo.jparedu.app.page.activity.evaluation.Activity_Evaluation_TestDetail;
import com.brinezo.jparedu.app.page.activity.important.course.Activity_ImportantCourse;
import com.brinezo.jparedu.app.page.activity.local.activity.Activity_Local_Main;
import com.brinezo.jparedu.app.page.activity.mine.Activity_ChildDetail;
import com.brinezo.jparedu.app.page.activity.news.Activity_NewsDetail;
import com.brinezo.jparedu.app.page.activity.radio.Activity_Radio;
import com.brinezo.jparedu.app.page.activity.search.Activity_Search_Main;
import com.brinezo.jparedu.app.page.activity.subject.Activity_Subject;
import com.brinezo.jparedu.app.page.activity.subject.Activity_SubjectDetail;
import com.brinezo.jparedu.app.page.activity.subscription.Activity_Subscription;
import com.brinezo.jparedu.app.page.activity.subscription.Activity_SubscriptionDetail;
import com.brinezo.jparedu.app.page.adapter.Adapter_Course_Recommend_New;
import com.brinezo.jparedu.app.page.adapter.Adapter_MainHotRecommend;
import com.brinezo.jparedu.app.page.adapter.Adapter_Main_Radio;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.player.music.MusicPlayerHolder;
import com.brinezo.jparedu.app.player.music.info.Music;
import com.brinezo.jparedu.app.player.music.page.Activity_MusicPlayer;
import com.brinezo.jparedu.app.player.music.service.OnPlayerInitSuccessListener;
import com.brinezo.jparedu.app.presenter.Presenter_MainPage_Main;
import com.brinezo.jparedu.app.presenter.contract.Contract_MainPage_Main;
import com.brinezo.jparedu.app.repository.bean.AfterLogin;
import com.brinezo.jparedu.app.repository.bean.AfterLoginOut;
import com.brinezo.jparedu.app.repository.bean.BookOrder_ActivityAlert;
import com.brinezo.jparedu.app.repository.bean.Carousel;
import com.brinezo.jparedu.app.repository.bean.GoodCourseBean;
import com.brinezo.jparedu.app.repository.bean.MainActivityInfoBean;
import com.brinezo.jparedu.app.repository.bean.MainCourseHotBean;
import com.brinezo.jparedu.app.repository.bean.MainLocalResourse;
import com.brinezo.jparedu.app.repository.bean.MainRadioBean;
import com.brinezo.jparedu.app.repository.bean.RadioChapter;
import com.brinezo.jparedu.app.repository.bean.RadioDetail;
import com.brinezo.jparedu.app.repository.bean.selfuse.AfterAddChild;
import com.brinezo.jparedu.app.repository.bean.selfuse.AfterInformation;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_EditChildData;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_JumpCase;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_TabSelected;
import com.brinezo.jparedu.app.widget.AlertChildDataDialog;
import com.brinezo.jparedu.app.widget.AlertDialog_BookOrderAlert;
import com.brinezo.jparedu.app.widget.RoundedCornersTransform;
import com.brinezo.jparedu.app.widget.loader.BannerImageLoader;
import com.brinezo.jparedu.app.widget.span.VerticalImageSpan;
import com.brinezo.jparedu.utils.CheckEmptyUtil;
import com.brinezo.jparedu.utils.CommonAppUtils;
import com.brinezo.jparedu.utils.CommonUtils;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.RxUtil;
import com.brinezo.jparedu.utils.ScreenUtil;
import com.brinezo.jparedu.utils.StrUtils;
import com.brinezo.statelayout.StateLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import es.dmoral.toasty.Toasty;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class Fragment_Main
        extends BaseFragment<Presenter_MainPage_Main>
        implements Contract_MainPage_Main.View {

    /**
     * Log tag, used when a banner or activity entry of type 10 is clicked.
     */
    private static final String TAG = "Fragment_Main";

    @BindView(R.id.refreshLayout_fragment_main)
    SwipeRefreshLayout refreshLayout;
    /**
     * Switches between content, loading, error and no-network pages; the error and no-network
     * pages carry retry click handlers set up in setupStateLayoutEvent.
     */
    @BindView(R.id.stateLayout_fragment_main)
    StateLayout stateLayout;
    /**
     * Outer scroller whose scroll listener decides when the limited-free entry slides in;
     * smoothScrollTo(0, 0) on it backs the back-to-top button.
     */
    @BindView(R.id.scrollView_fragment_main)
    NestedScrollView scrollView;
    @BindView(R.id.banner_fragment_main)
    Banner banner;
    /**
     * Horizontal list that the presenter fills with local courses in getLocalResources.
     */
    @BindView(R.id.horizontal_recyclerView)
    RecyclerView horizontal_recyclerView;
    @BindView(R.id.hot_recommend_recycle)
    RecyclerView hot_recommend_recycle;
    @BindView(R.id.button_fragment_main_toTop)
    ImageButton button_toTop;
    @BindView(R.id.good_course_recycle)
    RecyclerView good_course_recycle;
    @BindView(R.id.hot_recommend_more_tv)
    TextView hot_recommend_more_tv;
    @BindView(R.id.main_more_good_rl)
    RelativeLayout main_more_good_rl;
    @BindView(R.id.limit_close_rl)
    RelativeLayout limit_close_rl;
    /**
     * Limited-free entry. It is hidden or revealed by the scroll listener, the close button,
     * hideModule and onPause, and each getLimitCourseSuccess subscribes a click handler to it.
     */
    @BindView(R.id.main_limit_top_rl)
    RelativeLayout main_limit_top_rl;
    @BindView(R.id.course_title_tv)
    TextView course_title_tv;
    @BindView(R.id.textView_fragment_main_local_more)
    TextView textView_fragment_main_local_more;
    @BindView(R.id.ac_main_image)
    ImageView ac_main_image;
    @BindView(R.id.good_course_boot_rl)
    RelativeLayout good_course_boot_rl;
    /**
     * Only used as a visibility probe: once any part of it is on screen while scrolling, the
     * limited-free entry is animated in.
     */
    @BindView(R.id.linearLayout_fragment_local)
    LinearLayout linearLayout_fragment_local;
    @BindView(R.id.textView_fragment_main_title_local)
    TextView textView_fragment_main_title_local;
    /**
     * Holds a randomly chosen hot tag from start; both search entries pass its current text to the
     * search screen as the keyword.
     */
    @BindView(R.id.textView_fragment_main_hotKeyword)
    TextView textView_hotKeyword;
    @BindView(R.id.main_radio_recommend_more_tv)
    TextView main_radio_recommend_more_tv;
    @BindView(R.id.frameLayout_fragment_main_search)
    RelativeLayout layout_search;
    @BindView(R.id.imageView_fragment_main_search)
    ImageView imageView_search;
    @BindView(R.id.linearLayout_fragment_main_moduleSpace)
    LinearLayout linearLayout_fragment_main_moduleSpace;
    @BindView(R.id.main_radio_recommend_recycle)
    RecyclerView main_radio_recommend_recycle;
    @BindView(R.id.badge_fragment_main_subscription)
    BGABadgeImageView badge_subscription;
    @BindView(R.id.badge_fragment_main_class)
    BGABadgeImageView badge_class;
    @BindView(R.id.badge_fragment_main_subject)
    BGABadgeImageView badge_subject;
    @BindView(R.id.badge_fragment_main_radio)
    BGABadgeImageView badge_radio;
    @BindView(R.id.badge_fragment_main_course)
    BGABadgeImageView badge_fragment_main_course;
    @BindView(R.id.badge_fragment_main_subscription_ll)
    LinearLayout badge_fragment_main_subscription_ll;
    @BindView(R.id.badge_fragment_main_class_ll)
    LinearLayout badge_fragment_main_class_ll;
    @BindView(R.id.badge_fragment_main_subject_ll)
    LinearLayout badge_fragment_main_subject_ll;
    @BindView(R.id.badge_fragment_main_radio_ll)
    LinearLayout badge_fragment_main_radio_ll;
    @BindView(R.id.badge_fragment_main_course_ll)
    LinearLayout badge_fragment_main_course_ll;
    /**
     * Container of the local resources section; it is shown only by getLocalResources when the
     * server returns courses or informations.
     */
    @BindView(R.id.local_main_rl)
    RelativeLayout local_main_rl;
    /**
     * Badge shown on the course entry; a click on it subscribes in initEvent and opens
     * Activity_TBCourse without an analytics event.
     */
    @BindView(R.id.badge_fragment_main_message)
    BGABadgeImageView badge_message;

    /**
     * Created once on the first hot recommendation success and then reused, so later refreshes go
     * through setNewData and do not stack extra click subscriptions.
     */
    private Adapter_MainHotRecommend mainHotRecommendAdapter;
    //banner图
    private List<Carousel> bannerList;
    private LayoutInflater inflater;
    //是否初始化过
    private boolean init = false;
    //是否正在下拉刷新数据
    private boolean isRefresh = false;
    /**
     * Created in initEvent from the host activity, before any request, and used only to ask for
     * READ_PHONE_STATE before the third-party banner is fetched.
     */
    private RxPermissions rxPermissions;
    /**
     * Shared non-cancelable progress dialog, built lazily by showWaitingDialog. It covers the
     * local resource check and the radio detail load, and is dismissed by hideWaitingDialog and
     * onDestroy.
     */
    private AlertDialog dialog_wait;
    //是否可以显示限时免费的入口,当没有限时免费产品的时候，就完全隐藏掉
    private boolean allowLimitVisible = false;
    //点击bagde记录值(没有孩子提示)
    private int clickTypeBadge = -1;
    private final int clickTypeBadgeClass = 1; //点击同步课堂
    /**
     * clickLocal copies this value into clickTypeBadge before opening the child-data dialog, so
     * the dialog's cancel and save reports carry the source of the click.
     */
    private final int clickTypeBadgeLocal = 0; //点击本地资源
    //获取活动信息
    private MainActivityInfoBean mainActivityInfoBean;
    /**
     * Built once and reused; its listener reads clickTypeBadge when a button is pressed, not when
     * it was built, so reuse always reports the most recent source.
     */
    private AlertChildDataDialog alertChildDataDialog;

    //限时免费入口的动画是否已执行
    private boolean limitInit = false;
    /**
     * Set when the limited-free entry is clicked; onPause then hides the entry, so it stays gone
     * when the user comes back from the course page.
     */
    private boolean hideLimitPop = false;
    //accountId
    private String accountId = "";

    /**
     * Public no-argument constructor, which the Android framework needs to recreate the fragment
     * after process death or a configuration change.
     */
    public Fragment_Main() {

    }

    /**
     * Factory with an empty arguments bundle; no extras are read from it in this class.
     */
    public static Fragment_Main newInstance() {
        Bundle args = new Bundle();
        Fragment_Main fragment = new Fragment_Main();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Returns false while the views are not yet bound (stateLayout still null); otherwise it
     * reports whether the StateLayout is currently showing its content page.
     */
    public boolean checkStateLayoutShow() {
        if (stateLayout == null) {
            return false;
        }
        return stateLayout.showIsContentView();
    }

    /**
     * 提示完善资料的dialog
     */
    private void showAlertDialog() {
        // The dialog and its listener are created only on the first call; later calls just show
        // the same instance again.
        if (alertChildDataDialog == null) {
            AlertChildDataDialog.Builder builder = new AlertChildDataDialog.Builder(getActivity());
            builder.setItemClickListener(new AlertChildDataDialog.OnDialogListener() {
                @Override
                public void cancel() {
                    /**
                     * 取消 1课堂消息 0本地资源
                     */
                    presenter.clickAlertDialogReportCancel(clickTypeBadge);
                }

                @Override
                public void saveData() {
                    /**
                     * 填写资料 1课堂消息 0本地资源
                     */
                    presenter.clickAlertDialogReportEnter(clickTypeBadge);
                    // With no children on record it opens the child page in add mode
                    // (my_child_flag 0); otherwise it opens it in edit mode for the first child,
                    // position 0, with flag 1.
                    if (ApplicationMine.getInstance().getCurrentUser().getChildren()==null
                            || ApplicationMine.getInstance().getCurrentUser().getChildren().size()==0) {
                        IntentUtil.startActivityWithOperation(getActivity(), Activity_ChildDetail.class, new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                intent.putExtra("my_child_flag", 0);
                            }
                        });
                    } else {
                        Intent intent =
                                new Intent(getActivity(), Activity_ChildDetail.class);
                        intent.putExtra("childPosition", 0);
                        intent.putExtra("my_child_flag", 1);
                        startActivity(intent);
                    }
                }
            });
            alertChildDataDialog = builder.create();
        }
        alertChildDataDialog.show();
    }

    /**
     * Gates are checked in order: no signed-in user gives the not-signed toast; a user of type "1"
     * gets the teacher_not_permission toast; failing checkChildClass opens the child-data dialog;
     * only then is the presenter asked whether local resources are open.
     */
    private void clickLocal() {
        if (ApplicationMine.getInstance().getCurrentUser() == null) {
            notSigned();
            return;
        }
        if (ApplicationMine.getInstance().getCurrentUser().getType().equals("1")) {
            Toasty.info(ApplicationMine.getInstance(), R.string.teacher_not_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CommonAppUtils.checkChildClass()) { //没有孩子提示
            clickTypeBadge = clickTypeBadgeLocal;
            showAlertDialog();
            return;
        }
        // The dialog shown here is dismissed by checkLocalResourceAllow or
        // checkLocalResourceRefuse, whichever the presenter calls back.
        showWaitingDialog();
        presenter.checkLocalResource();
    }

    @Override
    public void initEvent() {

        // RxPermissions needs the host activity, so it is built here, at event setup, before
        // checkPermissionsAndGetThirdPartBanner can run.
        rxPermissions = new RxPermissions(_mActivity);

        //注册eventBus
        EventBus.getDefault().register(this);

        //下拉刷新
        setupRefreshLayout();

        //设置StateLayout的监听
        setupStateLayoutEvent();

        //获取accountId
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(ApplicationMine.getInstance());
        // Falls back to an empty string when no accountId has been stored in the default
        // preferences.
        accountId = mPreferences.getString("accountId", "");

        //滚动监听
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getHitRect fills the rect with the scroll view's bounds, but getLocalVisibleRect
                // below overwrites it; only the boolean result of that call matters.
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);

                // Fires at most once per fragment: limitInit is set and allowLimitVisible is
                // cleared after the first reveal. If getLimitCourseSuccess has not yet set
                // allowLimitVisible, scrolling does nothing.
                if (linearLayout_fragment_local.getLocalVisibleRect(scrollBounds) && !limitInit && allowLimitVisible) {
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_main_limit_right);
                    // Keeps the end state of the slide-in after the animation finishes, so the
                    // entry does not snap back to its start position.
                    animation.setFillAfter(true);
                    main_limit_top_rl.startAnimation(animation);
                    main_limit_top_rl.setVisibility(View.VISIBLE);
                    limitInit = true;
                    allowLimitVisible = false;
                }

            }
        });

        //进群热门更多
        Disposable disposable = RxView
                .clicks(hot_recommend_more_tv)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Records the analytics event, then posts an Event_JumpCase of type 1005
                        // for whichever EventBus subscriber handles jumps; this fragment does not
                        // subscribe to that event.
                        MobclickAgent.onEvent(getActivity(), "sy_jqrm_more");
                        Event_JumpCase ejc = new Event_JumpCase();
                        ejc.setType(1005);
                        EventBus.getDefault().post(ejc);
                    }
                });
        // The presenter holds every click subscription registered in this method, so they are not
        // left with the fragment alone.
        presenter.addSubscribe(disposable);

        //点击活动入口图标
        Disposable clickActivity = RxView.clicks(ac_main_image)
                .compose(RxUtil.operateDelay()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MobclickAgent.onEvent(getActivity(), "sy_activity");

                        // mainActivityInfoBean arrives asynchronously in getActivitiesImgsSuccess;
                        // a click that comes before it does nothing.
                        if (null == mainActivityInfoBean) {
                            return;
                        }

                        // Routes on the activity type, with getRelateId as the target id. return
                        // and break both end the handler, because nothing follows the switch. Only
                        // types 2 and 3 reject an empty id. Type 12 treats getLinkUrl as a
                        // mini-program id. Any other value, for example 9, falls to default and
                        // opens getLinkUrl in Activity_WebPage.
                        switch (mainActivityInfoBean.getType()) {
                            //课堂同步
                            case 1:
                                Event_JumpCase ejc = new Event_JumpCase();
                                ejc.setType(1000);
                                EventBus.getDefault().post(ejc);
                                return;
                            //课程
                            case 2:
                                //空检查
                                if (CheckEmptyUtil.isEmpty(mainActivityInfoBean.getRelateId())) {
                                    // An empty relateId would open a course page with no id, so
                                    // the click is dropped instead.
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setClass(activity, Activity_CourseDetail.class);
                                intent.putExtra("courseId", mainActivityInfoBean.getRelateId());
                                startActivity(intent);
                                break;
                            //资讯
                            case 3:
                                //空检查
                                if (CheckEmptyUtil.isEmpty(mainActivityInfoBean.getRelateId())) {
                                    return;
                                }
                                // The lambda fills the intent that IntentUtil builds for
                                // Activity_NewsDetail before starting it.
                                IntentUtil.startActivityWithOperation(_mActivity, Activity_NewsDetail.class, intent1 -> {
                                    intent1.putExtra("newsId", mainActivityInfoBean.getRelateId());
                                });
                                break;
                            //本地资源
                            case 4:
                                Event_JumpCase ejc2 = new Event_JumpCase();
                                ejc2.setType(1001);
                                EventBus.getDefault().post(ejc2);
                                return;
                            //测评
                            case 5:
                                IntentUtil.startActivityWithOperation(_mActivity, Activity_Evaluation_TestDetail.class, intent12 -> {
                                    intent12.putExtra("testId", mainActivityInfoBean.getRelateId());
                                });
                                return;
                            //成长问答
                            case 6:
                                // parent_question_zan is always true from this entry, as it is for
                                // the banner route of the same type.
                                IntentUtil.startActivityWithOperation(activity, Activity_Advisory_QuestionDetail.class, intent14 -> {
                                    intent14.putExtra("questionId", mainActivityInfoBean.getRelateId());
                                    intent14.putExtra("parent_question_zan", true);
                                });
                                break;
                            //家长入驻问题
                            case 7:
                                IntentUtil.startActivity(activity, Activity_ExpertAll.class);
                                return;
                            //家长入驻问题详情
                            case 8:
                                IntentUtil.startActivityWithOperation(_mActivity, Activity_Advisory_ExpertDetail.class, intent15 -> {
                                    intent15.putExtra("expertId", mainActivityInfoBean.getRelateId());
                                });
                                return;
                            //订阅
                            case 10:
                                Log.i(TAG, "click subscription");
                                IntentUtil.startActivityWithOperation(_mActivity, Activity_SubscriptionDetail.class, intent16 -> {
                                    intent16.putExtra("subscriptionId", mainActivityInfoBean.getRelateId());
                                });
                                break;
                            //专题
                            case 11:
                                IntentUtil.startActivityWithOperation(_mActivity, Activity_SubjectDetail.class, intent13 -> {
                                    intent13.putExtra("subjectId",mainActivityInfoBean.getRelateId());
                                });
                            return;
                            //小程序
                            case 12:
                                // The link URL is used as the mini-program user name, not as a web
                                // address.
                                openWx(mainActivityInfoBean.getLinkUrl());
                                break;
                            //外链
                            default:
                                IntentUtil.startActivityWithOperation(_mActivity, Activity_WebPage.class, intent13 -> {
                                    intent13.putExtra("url", mainActivityInfoBean.getLinkUrl());
                                });
                                return;
                        }
                    }
                });
        presenter.addSubscribe(clickActivity);

        //关闭限时免费
        Disposable disposable4 = RxView
                .clicks(limit_close_rl)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MobclickAgent.onEvent(getActivity(), "sy_xshk_close");
                        // Closing also clears allowLimitVisible. If the user closes the entry
                        // before scrolling down, the scroll listener can no longer reveal it.
                        main_limit_top_rl.setVisibility(View.GONE);
                        allowLimitVisible = false;
                    }
                });
        presenter.addSubscribe(disposable4);

        //进入精选课堂
        Disposable disposable5 = RxView
                .clicks(main_more_good_rl)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the featured course list and then records the analytics event.
                        IntentUtil.startActivity(getActivity(), Activity_ImportantCourse.class);
                        MobclickAgent.onEvent(getActivity(), "sy_jxhk_more");
                    }
                });
        presenter.addSubscribe(disposable5);

        // The course badge has no analytics event, unlike the other badge entries.
        Disposable disposable6 = RxView
                .clicks(badge_fragment_main_course)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        IntentUtil.startActivity(getActivity(), Activity_TBCourse.class);
                    }
                });
        presenter.addSubscribe(disposable6);

        //资源本地更多
        Disposable disposable9 = RxView
                .clicks(textView_fragment_main_local_more)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MobclickAgent.onEvent(getActivity(), "sy_localresources_more");
                        // Goes through the same sign-in, user-type and child checks as any other
                        // local resource entry.
                        clickLocal();
                    }
                });

        //入口搜索
        Disposable disposable12 = RxView.clicks(layout_search)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MobclickAgent.onEvent(getActivity(), "sy_mainsearch");
                        IntentUtil.startActivityWithOperation(activity, Activity_Search_Main.class, new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                // Type 9 is passed to the search screen together with the keyword
                                // currently shown in the search bar, so a random hot tag pre-fills
                                // the search.
                                intent.putExtra("type", 9);
                                intent.putExtra("keyword", textView_hotKeyword.getText().toString());
                            }
                        });
                    }
                });

        // Same search intent as the search bar but without an analytics event; it is bound to the
        // search icon.
        Disposable disposable13 = RxView.clicks(imageView_search)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        IntentUtil.startActivityWithOperation(activity, Activity_Search_Main.class, new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                intent.putExtra("type", 9);
                                intent.putExtra("keyword", textView_hotKeyword.getText().toString());
                            }
                        });
                    }
                });

        // The four badge entries each record their own analytics event and open a list screen with
        // no extras.
        Disposable disposable14 = RxView.clicks(badge_subscription)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MobclickAgent.onEvent(getActivity(), "sy_jgq_dingyue");
                        IntentUtil.startActivity(activity, Activity_Subscription.class);
                    }
                });

        Disposable disposable15 = RxView.clicks(badge_class)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MobclickAgent.onEvent(getActivity(), "sy_jgq_zhuanjia");
                        IntentUtil.startActivity(activity, Activity_ExpertAll.class);
                    }
                });

        Disposable disposable16 = RxView.clicks(badge_subject)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MobclickAgent.onEvent(getActivity(), "sy_jgq_zhuanti");
                        IntentUtil.startActivity(activity, Activity_Subject.class);
                    }
                });

        Disposable disposable17 = RxView.clicks(badge_radio)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MobclickAgent.onEvent(getActivity(), "sy_jgq_diantai");
                        IntentUtil.startActivity(activity, Activity_Radio.class);
                    }
                });

        Disposable disposable18 = RxView.clicks(button_toTop)
                .compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    // Smooth-scrolls the outer NestedScrollView back to the top; the nested lists
                    // have nested scrolling turned off, so they move with it.
                    scrollView.smoothScrollTo(0, 0);
                });

        Disposable disposable19 = RxView.clicks(main_radio_recommend_more_tv)
                .compose(RxUtil.operateDelay())
                .subscribe(o -> {
                            MobclickAgent.onEvent(getActivity(), "sy_audio_more");
                            // The presenter builds and starts the intent for the radio list
                            // itself, using the activity passed in.
                            presenter.intentSubscriptionRadioList(activity);
                        }
                );

        // The remaining click subscriptions are handed to the presenter together here;
        // disposable9, from the local-more link, is the last one added.
        presenter.addSubscribe(disposable18);
        presenter.addSubscribe(disposable17);
        presenter.addSubscribe(disposable12);
        presenter.addSubscribe(disposable13);
        presenter.addSubscribe(disposable16);
        presenter.addSubscribe(disposable14);
        presenter.addSubscribe(disposable15);
        presenter.addSubscribe(disposable19);
        presenter.addSubscribe(disposable9);
    }

    @Override
    public void start() {

        //随机设置搜索框热词
        if (!CheckEmptyUtil.isEmpty(Constants.LIST_HOT_TAG)) {
            // Picks a uniformly random index: Math.random is below 1, so multiplying by the size
            // and truncating always gives a valid index. With 5 tags and a draw of 0.73, the
            // result is 3.65, which truncates to index 3.
            String name = Constants.LIST_HOT_TAG.get((int) (Math.random() * Constants.LIST_HOT_TAG.size())).getSearchName();
            textView_hotKeyword.setText(name);
        }

        //显示banner
        presenter.getBanner();
        //订货会弹框
        presenter.getBookOrderActivity();
        //热门推荐
        presenter.getHotRecommend();
        //首页推荐
        presenter.getHomeRecommend();
        //首页活动入口获取
        presenter.getActivitiesOpen();
        //主页广播推荐
        presenter.getMainRadio();
        //隐藏同步课堂/本地资源
        hideModule();
    }

    /**
     * Only hides sections. When the child check passes, it fetches local resources, and
     * getMainResourceSuccess later decides the section's visibility and asks for the limited-free
     * status.
     */
    private void hideModule() {
        if (!CommonAppUtils.checkChildClass()) {
            local_main_rl.setVisibility(View.GONE);
            main_limit_top_rl.setVisibility(View.GONE);
        } else {
            // The result comes back through getMainResourceSuccess or getMainResourceFail.
            presenter.getMainLocalResource();
        }
    }

    /**
     * Shows the section when either courses or informations is non-empty. A null bean, or two
     * empty lists, hides it and skips the rest, so the presenter is never handed a null course
     * list from here.
     */
    private void getLocalResources(MainLocalResourse localResources) {
        if (null != localResources
                && ((localResources.getCourses() != null && localResources.getCourses().size() != 0)
                || (localResources.getInformations() != null && localResources.getInformations().size() != 0))) {
            local_main_rl.setVisibility(View.VISIBLE);
        } else {
            local_main_rl.setVisibility(View.GONE);
            return;
        }

        //同步课堂
        presenter.getLocalResources(getActivity(), horizontal_recyclerView, localResources.getCourses());
        /**
         * 设置地区市名show
         */
        if (ApplicationMine.getInstance().getCurrentUser() != null
                && ApplicationMine.getInstance().getCurrentUser().getChildren() != null
                && ApplicationMine.getInstance().getCurrentUser().getChildren().size() > 0) {
            // Only the first child's county name labels the section, whatever the number of
            // children.
            String childArea = ApplicationMine.getInstance().getCurrentUser().getChildren().get(0).getCountyName();
            // Cuts the name at the last "市" and keeps what comes before it, so "AB市" becomes "AB";
            // a name without that character is used whole.
            int index = childArea.lastIndexOf("市");
            String cityName = index >= 0 ? childArea.substring(0, index) : childArea;
            textView_fragment_main_title_local.setText(cityName);
        }
        //同步课堂
        horizontal_recyclerView.setHasFixedSize(true);
        // Disabling nested scrolling lets the outer NestedScrollView take the fling instead of
        // this list.
        horizontal_recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 设定banner
     */
    private void setupBanner(boolean isFromNet) {
        // Called again whenever the list changes, for example after a third-party banner is added.
        // Each call rebuilds the whole image list and listener from bannerList, which must be
        // non-null by then.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImageLoader(new BannerImageLoader());

        List<String> images = new ArrayList<>();
        // Builds the image list in the same order as bannerList, so a click position indexes
        // straight back into bannerList.
        for (Carousel carousel : bannerList) {
            //type=100是第三方广告
            if (carousel.getReserver1() == 100) {
                // Reserver1 value 100 marks an entry whose image is already a full address; all
                // other entries get the fixed host prefix added.
                images.add(carousel.getImage());
            } else {
                images.add("https://cdn.example/" + carousel.getImage());
            }
        }

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                MobclickAgent.onEvent(activity, "sy_lunbo");
                // Reads bannerList at click time, so clicks follow the latest list set by
                // setUpBanner or addThirdPartBanner.
                final Carousel carousel = bannerList.get(position);

                // Same routing as the activity entry, but Reserver2 is the target id and getUrl is
                // the link. Third-party entries with Reserver1 100 have no case and land in
                // default, so they open their url in Activity_WebPage.
                switch (carousel.getReserver1()) {
                    //课堂同步
                    case 1:
                        Event_JumpCase ejc = new Event_JumpCase();
                        ejc.setType(1000);
                        EventBus.getDefault().post(ejc);
                        return;
                    //课程
                    case 2:
                        //空检查
                        if (CheckEmptyUtil.isEmpty(carousel.getReserver2())) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(activity, Activity_CourseDetail.class);
                        intent.putExtra("courseId", carousel.getReserver2());
                        startActivity(intent);
                        break;
                    //资讯
                    case 3:
                        //空检查
                        if (CheckEmptyUtil.isEmpty(carousel.getReserver2())) {
                            return;
                        }
                        IntentUtil.startActivityWithOperation(_mActivity, Activity_NewsDetail.class, intent1 -> {
                            intent1.putExtra("newsId", carousel.getReserver2());
                        });
                        break;
                    //本地资源
                    case 4:
                        Event_JumpCase ejc2 = new Event_JumpCase();
                        ejc2.setType(1001);
                        EventBus.getDefault().post(ejc2);
                        return;
                    //测评
                    case 5:
                        IntentUtil.startActivityWithOperation(_mActivity, Activity_Evaluation_TestDetail.class, intent12 -> {
                            intent12.putExtra("testId", carousel.getReserver2());
                        });
                        return;
                    //成长问答
                    case 6:
                        IntentUtil.startActivityWithOperation(activity, Activity_Advisory_QuestionDetail.class, intent14 -> {
                            intent14.putExtra("questionId", carousel.getReserver2());
                            intent14.putExtra("parent_question_zan", true);
                        });
                        break;
                    //家长入驻问题
                    case 7:
                        IntentUtil.startActivity(activity, Activity_ExpertAll.class);
                        return;
                    //家长入驻问题详情
                    case 8:
                        IntentUtil.startActivityWithOperation(_mActivity, Activity_Advisory_ExpertDetail.class, intent15 -> {
                            intent15.putExtra("expertId", carousel.getReserver2());
                        });
                        return;
                    //订阅
                    case 10:
                        Log.i(TAG, "click subscription");
                        IntentUtil.startActivityWithOperation(_mActivity, Activity_SubscriptionDetail.class, intent16 -> {
                            intent16.putExtra("subscriptionId", carousel.getReserver2());
                        });
                        break;
                    //专题
                    case 11:
                        IntentUtil.startActivityWithOperation(_mActivity, Activity_SubjectDetail.class, intent13 -> {
                            intent13.putExtra("subjectId", carousel.getReserver2());
                        });
                        return;
                    // Opens the mini program whose id is the banner's url.
                    case 12:
                        openWx(carousel.getUrl());
                        break;
                    //外链
                    default:
                        // Unlike the activity entry's default, the web page here also receives the
                        // banner title.
                        IntentUtil.startActivityWithOperation(_mActivity, Activity_WebPage.class, intent13 -> {
                            intent13.putExtra("url", carousel.getUrl());
                            intent13.putExtra("title", carousel.getTitle());
                        });
                }
            }
        });
        // The images are set before start so the banner lays out the full set; autoplay is then
        // switched on. onStart and onStop resume and pause it as the fragment becomes visible or
        // hidden.
        banner.setImages(images);
        banner.start();
        banner.isAutoPlay(true);
        banner.startAutoPlay();
    }

    /**
     * When the messaging app is not installed, it shows a toast and never creates an API object.
     * Otherwise it builds a fresh API instance on each call and sends one launch request for the
     * release build of the mini program.
     */
    private void openWx(String path){
        if (!CommonAppUtils.isWeixinAvilible(ApplicationMine.getInstance())) {
            Toasty.info(ApplicationMine.getInstance(), R.string.share_poster_not_wx, Toast.LENGTH_LONG).show();
            return;
        }
        // 将该app注册到微信
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(),
                "YOUR_WX_APP_ID");

        // userName receives the path argument, which the callers take from link fields of the
        // server data.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //原始id
        req.userName = path;
        //跳转正式版本
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        wxApi.sendReq(req);
    }

    /**
     * Only the hot recommendation, featured course, banner and radio requests are repeated on
     * pull-to-refresh. The activity entry, book-order alert and local resources are left as they
     * were.
     */
    private void setupRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);  //顶部圈圈颜色
        //下拉刷新事件
        Disposable d = RxSwipeRefreshLayout.refreshes(refreshLayout)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A pull while a refresh is still pending only hides the spinner, so
                        // requests are not sent twice. isRefresh is cleared only by the featured
                        // course and hot recommendation callbacks, success or failure.
                        if (isRefresh) {
                            refreshLayout.setRefreshing(false);
                            return;
                        }
                        isRefresh = true;

                        //刷新数据
                        presenter.getHotRecommend();
                        presenter.getHomeRecommend();
                        presenter.getBanner();
                        presenter.getMainRadio();
                    }
                });
        presenter.addSubscribe(d);
    }

    /**
     * 设置stateLayout的监听
     */
    private void setupStateLayoutEvent() {
        /**
         * 监听stateLayout错误界面的按钮点击事件
         */
        Disposable errorViewClickEvent = RxView.clicks(stateLayout.getErrorView())
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //显示加载界面
                        stateLayout.showContentView();
                        // Content is shown first and then loading, so the retry always begins from
                        // the loading page. The rest of the handler repeats start's requests
                        // except the book-order alert, and it asks directly for the limited-free
                        // status.
                        stateLayout.showLoadingView();
                        //banner
                        presenter.getBanner();
                        //主页推荐
                        presenter.getHomeRecommend();
                        //热门推荐
                        presenter.getHotRecommend();
                        //获取限时免费的显示状态
                        presenter.getLimitCourseAllow();
                        //主页广播推荐
                        presenter.getMainRadio();
                        //入口活动
                        presenter.getActivitiesOpen();

                        // When the child check passes, this also reaches getMainResourceSuccess,
                        // which requests the limited-free status a second time.
                        hideModule();
                    }
                });
        /**
         * 网络异常时候的点击事件监听
         */
        Disposable noNetworkEvent = RxView.clicks(stateLayout.getNoNetworkView())
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //显示加载界面
                        stateLayout.showLoadingView();
                        //banner
                        presenter.getBanner();
                        //主页推荐
                        presenter.getHomeRecommend();
                        //热门推荐
                        presenter.getHotRecommend();
                        //主页广播推荐
                        presenter.getMainRadio();
                        //获取限时免费的显示状态
                        presenter.getLimitCourseAllow();
                        //入口活动
                        presenter.getActivitiesOpen();

                        // Same retry set as the error page, but without first switching to the
                        // content view.
                        hideModule();
                    }
                });

        presenter.addSubscribe(errorViewClickEvent);
        presenter.addSubscribe(noNetworkEvent);
    }

    //显示正在加载进度
    public void showWaitingDialog() {
        // A second call while the dialog is showing does nothing, so nested waits share one
        // dialog.
        if (dialog_wait != null && dialog_wait.isShowing()) {
            return;
        }
        if (dialog_wait == null) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(activity);
            builder.setView(R.layout.layout_view_content_progress_dialog);
            // Not cancelable, so only hideWaitingDialog or onDestroy can close it once shown.
            builder.setCancelable(false);
            dialog_wait = builder.create();
        }
        dialog_wait.show();
    }

    //隐藏正在加载进度
    private void hideWaitingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (dialog_wait == null) {
            return;
        }
        if (dialog_wait.isShowing()) {
            dialog_wait.dismiss();
        }
    }

    @Override
    public void getClazzNoticeNumBack(int num) {
        // The count argument is ignored; the class badge is hidden for any value.
        badge_class.hiddenBadge();
    }

    /**
     * The init listener is registered before startPlayService is called, so it is in place when
     * the service reports it is ready.
     */
    @Override
    public void startPlayRadio(RadioDetail radioDetail) {
        //设置收听监听
        MusicPlayerHolder.getInstance().setInitSuccessListener(new OnPlayerInitSuccessListener() {
            @Override
            public void onInitSuccess() {
                // The waiting dialog from the radio item click is closed as soon as the service is
                // ready, even when there are no chapters to play.
                hideWaitingDialog();

                FloatWindowUtil.initFloatWindow();
                //设置广播
                MusicPlayerHolder.getInstance().setCurrentRadio(radioDetail);
                //构建list
                List<Music> musicList = new ArrayList<>();

                // With no chapters nothing changes: the current playlist keeps playing and the
                // player screen is not opened.
                if (!CheckEmptyUtil.isEmpty(radioDetail.getChapters())) {
                    for (RadioChapter chapter : radioDetail.getChapters()) {
                        Music music = new Music();
                        // The chapter id is turned into a string by concatenation.
                        music.setMusicId(chapter.getId() + "");
                        music.setAlbumId(radioDetail.getId());
                        music.setAlbumTitle(radioDetail.getName());
                        music.setAlbumIntro(radioDetail.getRadioIntro());
                        music.setAlbumCoverUrl("https://cdn.example/" + radioDetail.getImgUrl());
                        music.setArtistName(radioDetail.getSpeakerName());
                        music.setArtistIntro(radioDetail.getSpeakerIntro());
                        music.setMusicTitle(chapter.getName());
                        music.setMusicPlayUrl(chapter.getUrl());
                        // Cast to long before scaling by 1000, so a chapter duration of 95 becomes
                        // 95000 in the music entry.
                        music.setMusicDuration(((long) chapter.getDuration()) * 1000);

                        musicList.add(music);
                    }

                    // Stop, clear and addAll change the holder's shared list in place, so the
                    // service sees the new chapters when play(0) starts the first one.
                    MusicPlayerHolder.getInstance().setCurrentPlayMode(MusicPlayerHolder.PLAY_MODE_LIST_LOOP);
                    //停止播放
                    MusicPlayerHolder.getInstance().getPlayService().stop();
                    MusicPlayerHolder.getInstance().getMusicList().clear();
                    MusicPlayerHolder.getInstance().getMusicList().addAll(musicList);
                    MusicPlayerHolder.getInstance().getPlayService().play(0);
                    // The player screen opens only after playback of the first chapter has been
                    // requested.
                    IntentUtil.startActivity(activity, Activity_MusicPlayer.class);
                }
            }
        });
        MusicPlayerHolder.getInstance().startPlayService();
    }

    @Override
    public void getRadioDetailFailed(String msg) {
        hideWaitingDialog();
        Toasty.error(activity, msg, Toast.LENGTH_SHORT).show();
    }

    // ====================================================================================================

    @Override
    public void setUpBanner(List<Carousel> carousels) {
        // Replaces the list reference outright; a third-party entry added earlier is lost unless
        // the presenter adds it again.
        this.bannerList = carousels;
        //设定banner
        setupBanner(true);
    }

    @Override
    public void getBannerFailed(String msg) {
        Toasty.error(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void checkNeedGetThirdPartBannerBack(boolean getThird) {
        // The third-party banner is fetched only when the presenter reports it is needed, and only
        // after the phone-state permission request.
        if (getThird) {
            //获取banner
            checkPermissionsAndGetThirdPartBanner();
        }
    }

    @Override
    public void addThirdPartBanner(Carousel carousel) {
        // A null carousel leaves the banner untouched.
        if (carousel != null) {
            //初始化数据
            if (bannerList == null) {
                bannerList = new ArrayList<Carousel>();
            }
            if (!CheckEmptyUtil.isEmpty(bannerList)) {
                // The last entry is replaced, not appended to: [A, B, C] plus X gives [A, B, X].
                // An empty or null list simply becomes [X].
                bannerList.remove(bannerList.size() - 1);
            }
            bannerList.add(carousel);

            // setupBanner rebuilds the images and the click listener from the modified list.
            setupBanner(false);
        }
    }

    @Override
    public void getBookOrderActivityBack(BookOrder_ActivityAlert bookOrder) {
        // No alert when the server has no current book-order activity.
        if (null == bookOrder) {
            return;
        }

        //订货会弹框
        AlertDialog_BookOrderAlert.Builder builder = new AlertDialog_BookOrderAlert.Builder(_mActivity);
        builder.setActivityId(bookOrder.getId())
                .setActivityName(bookOrder.getActivityName())
                .setActivityEndTime(bookOrder.getActivityEndTime())
                .setActivityStartTime(bookOrder.getActivityStartTime())
                .setItemClickListener((dialog, activityId) -> {
                    // The dialog is dismissed before Activity_BookOrder starts; the activityId
                    // passed to the callback is not read here.
                    dialog.dismiss();
                    IntentUtil.startActivity(_mActivity, Activity_BookOrder.class);
                });
        AlertDialog_BookOrderAlert alertDialog_bookOrderAlert = builder.create();
        alertDialog_bookOrderAlert.show();
    }

    @Override
    public void getMainResourceSuccess(MainLocalResourse localResources) {
        // Local resources are rendered first, and then the limited-free status is requested, which
        // may reveal the limited-free entry later.
        getLocalResources(localResources);
        presenter.getLimitCourseAllow();
    }

    /**
     * On failure the local section keeps whatever visibility it already had.
     */
    @Override
    public void getMainResourceFail(String msg) {

    }

    @Override
    public void checkLocalResourceAllow() {
        // The presenter allowed the local area, so the waiting dialog closes and the local
        // resource screen opens.
        hideWaitingDialog();
        IntentUtil.startActivity(getActivity(), Activity_Local_Main.class);
    }

    @Override
    public void checkLocalResourceRefuse() {
        // The area is not open: the dialog closes and a toast explains why.
        hideWaitingDialog();
        Toasty.info(getActivity(), R.string.local_area_not_open, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getGoodCourse(List<GoodCourseBean> courses) {
        //取消刷新状态,结束下拉刷新
        if (isRefresh) {
            // Clears the refresh flag and the spinner on the first of the featured-course or
            // hot-recommendation results, whichever arrives first.
            isRefresh = false;
            refreshLayout.setRefreshing(false);
        }

        // After any success, init stays true, so later load failures only show toasts and never
        // replace the page with the error view.
        init = true;
        stateLayout.showContentView();

        // Each result builds a fresh adapter and a new click subscription for it, rather than
        // reusing the old one.
        Adapter_Course_Recommend_New goodCourseAdapter = new Adapter_Course_Recommend_New(courses);
        //设置精选课堂
        good_course_recycle.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        // Together with the two-column vertical grid set just above, fixed size and no nested
        // scrolling let the outer scroll view carry the whole list.
        good_course_recycle.setHasFixedSize(true);
        good_course_recycle.setNestedScrollingEnabled(false);

        //点击详情
        Disposable disposable = goodCourseAdapter.getRxOnItemClickListener()
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<RxItemClickEvent<GoodCourseBean>>() {
                    @Override
                    public void accept(RxItemClickEvent<GoodCourseBean> rxItemClickEvent) throws Exception {
                        MobclickAgent.onEvent(getActivity(), "sy_jxhk");
                        Intent intent = new Intent();
                        intent.setClass(activity, Activity_CourseDetail.class);
                        intent.putExtra("courseId", rxItemClickEvent.data().getCourseId());
                        intent.putExtra("courseImageUrl", rxItemClickEvent.data().getCoverImgSrc());
                        intent.putExtra("jump_course_details_type", 5);

                        // A course without a column id is opened with play_course_type 0; with a
                        // column id it gets type 1 plus that id as course_subscribe_id.
                        if (TextUtils.isEmpty(rxItemClickEvent.data().getColumnId())) {
                            intent.putExtra("play_course_type", 0);
                        } else {
                            intent.putExtra("play_course_type", 1);
                            intent.putExtra("course_subscribe_id", rxItemClickEvent.data().getColumnId());
                        }

                        startActivity(intent);
                    }
                });
        presenter.addSubscribe(disposable);

        // Load-more is switched off, because the home page shows only the returned set.
        goodCourseAdapter.setEnableLoadMore(false);

        good_course_recycle.setAdapter(goodCourseAdapter);
    }

    @Override
    public void getGoodCourseFail(String msg) {
        //如果是第一次进行初始化，则显示错误界面
        if (!init) {
            // The error page appears only if neither recommendation list has loaded yet, so a
            // failed refresh keeps content already on screen.
            stateLayout.showErrorView();
        }
        //取消刷新状态，结束下拉刷新
        if (isRefresh) {
            isRefresh = false;
            refreshLayout.setRefreshing(false);
        }
        // Unlike the hot recommendation failure, this failure also shows the server message as a
        // toast.
        showMessage(msg);
    }

    @Override
    public void getHotRecommendSuccess(List<MainCourseHotBean> courseHotBeans) {
        // Same refresh and init handling as getGoodCourse; either list arriving first ends the
        // pull-to-refresh.
        if (isRefresh) {
            isRefresh = false;
            refreshLayout.setRefreshing(false);
        }

        init = true;
        stateLayout.showContentView();

        //热门推荐
        if (mainHotRecommendAdapter == null) {
            // Only the first result creates the adapter, the click subscription and the list
            // setup; later results only swap the data.
            mainHotRecommendAdapter = new Adapter_MainHotRecommend(courseHotBeans);
            mainHotRecommendAdapter.setEnableLoadMore(false);

            //设置点击事件
            Disposable disposable = mainHotRecommendAdapter.getRxOnItemClickListener()
                    .compose(RxUtil.operateDelay())
                    .subscribe(new Consumer<RxItemClickEvent<MainCourseHotBean>>() {
                        @Override
                        public void accept(RxItemClickEvent<MainCourseHotBean> rxItemClickEvent) throws Exception {
                            MobclickAgent.onEvent(getActivity(), "sy_jqrm");
                            Intent intent = new Intent();
                            intent.setClass(activity, Activity_CourseDetail.class);
                            intent.putExtra("courseId", rxItemClickEvent.data().getCourseId());
                            intent.putExtra("courseImageUrl", rxItemClickEvent.data().getCoverImgSrc());

                            // Maps the category code to a detail-page type: "10" gives 2, "20"
                            // gives 1, "30" gives 0. Any other code starts the page with no
                            // jump_course_details_type extra.
                            switch (rxItemClickEvent.data().getCateCode()) {
                                case "10":
                                    intent.putExtra("jump_course_details_type", 2);
                                    break;
                                case "20":
                                    intent.putExtra("jump_course_details_type", 1);
                                    break;
                                case "30":
                                    intent.putExtra("jump_course_details_type", 0);
                                    break;
                            }
                            startActivity(intent);
                        }
                    });
            presenter.addSubscribe(disposable);

            hot_recommend_recycle.setHasFixedSize(true);
            hot_recommend_recycle.setNestedScrollingEnabled(false);
            hot_recommend_recycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            hot_recommend_recycle.setAdapter(mainHotRecommendAdapter);
        } else {
            // Reuses the existing adapter and its single click subscription.
            mainHotRecommendAdapter.setNewData(courseHotBeans);
        }
    }

    @Override
    public void getHotRecommendFail(String msg) {
        //如果是第一次进行初始化，则显示错误界面
        if (!init) {
            // Mirrors getGoodCourseFail but shows no toast.
            stateLayout.showErrorView();
        }
        //取消刷新状态，结束下拉刷新
        if (isRefresh) {
            isRefresh = false;
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getLimitCourseSuccess(MainCourseHotBean mainCourseHotBeans) {
        // A null course means there is nothing on limited-free offer, so the entry can never be
        // revealed by scrolling.
        if (null == mainCourseHotBeans) {
            allowLimitVisible = false;
            return;
        }
        // Lets the scroll listener reveal the entry, but only if it has not already run its
        // one-time animation.
        allowLimitVisible = true;

        //设置文字，并且处理文字最多显示一行半
        float left = ScreenUtil.dp2px(getActivity(), 144f);
        // The course name is first shortened by StrUtils to fit about a line and a half, leaving
        // 144dp of the width for the rest of the entry.
        String text = StrUtils.getOneLineAndHalfLineStr(course_title_tv, mainCourseHotBeans.getCourseName(), 0.95f, left);
        //添加图片
        String string = text + "  ";
        // Two spaces are appended and the image span covers only the last one. For "Math", the
        // string is "Math  " (length 6) and the span covers index 5, so one space separates the
        // text from the arrow.
        SpannableString spannableString = new SpannableString(string);
        Drawable img = getActivity().getResources().getDrawable(R.drawable.main_limit_arrow_right);
        // An ImageSpan draws its drawable within the drawable's bounds, so these are set to its
        // intrinsic minimum size; without them it would draw at zero size.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(img);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
        spannableString.setSpan(span, string.length() - 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        course_title_tv.setText(spannableString);

        //设置跳转
        Disposable disposable1 = RxView.clicks(main_limit_top_rl)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Every getLimitCourseSuccess subscribes a new handler to the same view,
                        // and each one uses the course bean it captured.
                        MobclickAgent.onEvent(getActivity(), "sy_xshk");

                        // Marks the entry to be hidden once onPause runs as the course page opens.
                        hideLimitPop = true;
                        Intent intent = new Intent();
                        intent.setClass(activity, Activity_CourseDetail.class);
                        intent.putExtra("courseId", mainCourseHotBeans.getCourseId());
                        intent.putExtra("courseImageUrl", mainCourseHotBeans.getCoverImgSrc());

                        switch (mainCourseHotBeans.getCateCode()) {
                            case "10":
                                intent.putExtra("jump_course_details_type", 2);
                                break;
                            case "20":
                                intent.putExtra("jump_course_details_type", 1);
                                break;
                            case "30":
                                intent.putExtra("jump_course_details_type", 0);
                                break;
                        }
                        startActivity(intent);
                    }
                });
        presenter.addSubscribe(disposable1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the limited-free entry after it has been clicked, so it is gone when the user
        // returns to this page.
        if (hideLimitPop) {
            main_limit_top_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void getLimitCourseFail(String msg) {
        // A failed limited-free request keeps the entry from ever being revealed.
        allowLimitVisible = false;
    }

    @Override
    public void getLimitCourseAllowSuccess() {
        // The limited-free course itself is requested only after the presenter reports that the
        // entry is allowed.
        presenter.getLimitCourse();
    }

    @Override
    public void getActivitiesOpen() {
        // Two steps: the activity entry is open, so its image and target are now fetched.
        presenter.getActivitiesImgs();
    }

    @Override
    public void getActivitiesImgsSuccess(MainActivityInfoBean mainActivityInfoBean) {
        // Stored for the activity entry click handler, which routes on its type.
        this.mainActivityInfoBean = mainActivityInfoBean;
        // Rounds all four corners by 6dp, converted to pixels for the current screen density.
        RoundedCornersTransform transform = new RoundedCornersTransform(getActivity(), ScreenUtil.dp2px(getActivity(), 6f));
        transform.setNeedCorner(true, true, true, true);

        // The entry is made visible only once there is data to show; before that a click does
        // nothing.
        ac_main_image.setVisibility(View.VISIBLE);
        Glide.with(getActivity())
                .load("https://cdn.example/" + mainActivityInfoBean.getImgUrl())
                .error(R.drawable.place_holder_course_list)
                .placeholder(R.drawable.place_holder_course_list)
                .bitmapTransform(transform)
                .into(ac_main_image);
    }

    @Override
    public void getActivitiesImgsFail(String msg) {

    }

    @Override
    public void getMainRadioSuccess(List<MainRadioBean> mainRadioBeans) {
        // Every success rebuilds the layout manager, the adapter and a new click subscription for
        // this list.
        main_radio_recommend_recycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        main_radio_recommend_recycle.setHasFixedSize(true);
        main_radio_recommend_recycle.setNestedScrollingEnabled(false);

        // Load-more is switched off further down, as for the other home lists.
        Adapter_Main_Radio adapter = new Adapter_Main_Radio(mainRadioBeans);

        //设置点击事件
        Disposable disposable = adapter.getRxOnItemClickListener()
                .compose(RxUtil.operateDelay())
                .subscribe(rxItemClickEvent -> {
                    MobclickAgent.onEvent(getActivity(), "sy_audio_list");

                    // The dialog stays up until startPlayRadio's init callback or
                    // getRadioDetailFailed closes it.
                    showWaitingDialog();
                    presenter.getRadioDetail(rxItemClickEvent.data().getCourseId());
                });
        presenter.addSubscribe(disposable);

        adapter.setEnableLoadMore(false);
        main_radio_recommend_recycle.setAdapter(adapter);
    }

    @Override
    public void getMainRadioFail(String msg) {

    }

    // ====================================================================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to BaseFragment, which inflates the layout that getLayout returns.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_main;
    }

    /**
     * 获取第三方接口的banner
     */
    private void checkPermissionsAndGetThirdPartBanner() {
        // The handler runs whether or not the permission was granted and reads the IMEI either
        // way; a value of "0" from getIMEI skips the third-party request.
        Disposable disposable = rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(isGranted -> {
                    String imei = CommonUtils.getIMEI(_mActivity);
                    if (!"0".equals(imei)) {
                        presenter.getThirdPartBanner(imei);
                    }
                });
        presenter.addSubscribe(disposable);
    }

    @Override
    public void noNetwork() {
        // The toast is always shown, but the no-network page replaces content only before the
        // first successful load.
        Toasty.warning(activity, getString(R.string.noNetwork), Toast.LENGTH_SHORT).show();

        if (!init) {
            stateLayout.showNoNetworkView();
        }
    }

    @Override
    public void notSigned() {
        // Shown by clickLocal when no user is signed in.
        Toasty.warning(activity, getString(R.string.notSigned), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String msg) {
        // Also used by getGoodCourseFail to show the server message.
        Toasty.error(activity, msg, Toast.LENGTH_SHORT).show();
    }

    // 开始轮播
    @Override
    public void onStart() {
        super.onStart();
        // Resumes the carousel when the fragment becomes visible; onStop pauses it again.
        banner.startAutoPlay();
    }

    // 结束轮播
    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁eventBus
        EventBus.getDefault().unregister(this);

        // Dismisses the shared waiting dialog so it does not stay attached to a destroyed window.
        // The unregister above pairs with the register call in initEvent.
        if (dialog_wait != null) {
            dialog_wait.dismiss();
        }
    }

    // ====================================================================================================

    /**
     * eventBus处理推送过来的指令
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_tabChanged(Event_TabSelected event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_LogOut(AfterLoginOut loginOut) {
        // Logout and login both re-run hideModule, so the local section and the limited-free entry
        // follow the new user's child data.
        if (null == loginOut) {
            return;
        }

        //隐藏同步课堂/本地资源
        hideModule();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_Login(AfterLogin login) {
        // After login, hideModule fetches local resources when the new user passes the child
        // check.
        if (null == login) {
            return;
        }

        //隐藏同步课堂/本地资源
        hideModule();
    }

    /**
     * Adding a child can make the child check pass, so the local section is requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddChildEvent(AfterAddChild addChildEvent) {
        //隐藏同步课堂/本地资源
        hideModule();
    }

    /**
     * Re-runs the same child check after the user's information changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAfterInformation(AfterInformation afterInformation) {
        //隐藏同步课堂/本地资源
        hideModule();
    }

    /**
     * Editing child data can change the county name and the child check, so the local section is
     * rebuilt through hideModule.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_EditChildData(Event_EditChildData event_EditChildData) {
        //隐藏同步课堂/本地资源
        hideModule();
    }
}

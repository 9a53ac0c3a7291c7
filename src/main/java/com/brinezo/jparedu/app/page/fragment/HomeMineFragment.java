/*
 * Runs the "mine" tab screen: the presenter fetches data and calls back the
 * Contract_Home_Mine.View methods here, which fill the avatar and name, score figures, seven-day
 * sign-in strip, child grid, banner, hot-tag badges and the activity popup. start() sets up local
 * state and issues the first batch of presenter requests. initEvent() registers the fragment on
 * EventBus and wires throttled RxView click streams, whose Disposables are handed to the
 * presenter. EventBus handlers for login, logout, child edits and tab selection re-run parts of
 * those requests. Login state is read from ApplicationMine's current user each time, and the
 * storage-permission flow links checkPermission, the RxPermissions stream and judgePermission
 * through the shared list_permission.
 */
package com.brinezo.jparedu.app.page.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.Toast.ToastUtil;
import com.brinezo.jparedu.app.base.BaseFragment;
import com.brinezo.jparedu.app.page.activity.classroom.Activity_Classroom;
import com.brinezo.jparedu.app.page.activity.evaluation.Activity_Evaluation_Main;
import com.brinezo.jparedu.app.page.activity.mine.Activity_CacheList;
import com.brinezo.jparedu.app.page.activity.mine.Activity_ChildDetail;
import com.brinezo.jparedu.app.page.activity.mine.Activity_HelpAndFeedback;
import com.brinezo.jparedu.app.page.activity.mine.Activity_Learning_History;
import com.brinezo.jparedu.app.page.activity.mine.Activity_Mine_Poster;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MyAdvisory;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MyCollection;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MyComment;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MyInformation;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MyNotice;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MySubscription;
import com.brinezo.jparedu.app.page.activity.mine.Activity_My_Score;
import com.brinezo.jparedu.app.page.activity.mine.Activity_My_Score_Rank;
import com.brinezo.jparedu.app.page.activity.mine.Activity_Setting;
import com.brinezo.jparedu.app.page.adapter.Adapter_Add_Child;
import com.brinezo.jparedu.app.page.adapter.Adapter_Child_Name;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.player.music.overlay.util.DeviceUtil;
import com.brinezo.jparedu.app.presenter.Presenter_Home_Mine;
import com.brinezo.jparedu.app.presenter.contract.Contract_Home_Mine;
import com.brinezo.jparedu.app.repository.bean.AfterChangeAvatar;
import com.brinezo.jparedu.app.repository.bean.AfterChangeSelfData;
import com.brinezo.jparedu.app.repository.bean.AfterLogin;
import com.brinezo.jparedu.app.repository.bean.AfterLoginOut;
import com.brinezo.jparedu.app.repository.bean.BookOrder_ActivityAlert;
import com.brinezo.jparedu.app.repository.bean.ChildInfo;
import com.brinezo.jparedu.app.repository.bean.MessageCountData;
import com.brinezo.jparedu.app.repository.bean.MineAcBean;
import com.brinezo.jparedu.app.repository.bean.MineBannerBean;
import com.brinezo.jparedu.app.repository.bean.ShareBean;
import com.brinezo.jparedu.app.repository.bean.SignInBean;
import com.brinezo.jparedu.app.repository.bean.SignRuleBean;
import com.brinezo.jparedu.app.repository.bean.UpdateBean;
import com.brinezo.jparedu.app.repository.bean.UserInfo;
import com.brinezo.jparedu.app.repository.bean.UserRankInfoBean;
import com.brinezo.jparedu.app.repository.bean.selfuse.AfterAddChild;
import com.brinezo.jparedu.app.repository.bean.selfuse.AfterInformation;
import com.brinezo.jparedu.app.repository.bean.selfuse.HideZiXun;
import com.brinezo.jparedu.app.repository.bean.selfuse.MineFunctionHotBean;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_EditChildData;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_NoteRead;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_TabSelected;
import com.brinezo.jparedu.app.widget.AlertChildDataDialog;
import com.brinezo.jparedu.app.widget.AlertDialog_Share_Default;
import com.brinezo.jparedu.app.widget.MyClickableSpan;
import com.brinezo.jparedu.app.widget.dialog.ApplyPermissionDialog;
import com.brinezo.jparedu.app.widget.dialog.ChangeIPDialog;
import com.brinezo.jparedu.app.widget.dialog.MineAcDialog;
import com.brinezo.jparedu.app.widget.dialog.SignRuleDialog;
import com.brinezo.jparedu.app.widget.dialog.UpdateAppDialog;
import com.brinezo.jparedu.app.widget.loader.BannerImageLoader;
import com.brinezo.jparedu.utils.CheckEmptyUtil;
import com.brinezo.jparedu.utils.CommonAppUtils;
import com.brinezo.jparedu.utils.CommonH5ClickUtils;
import com.brinezo.jparedu.utils.GlideCircleTransformer;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.RxUtil;
import com.brinezo.jparedu.utils.SPUtils;
import com.brinezo.jparedu.utils.ShareUtils;
import com.brinezo.jparedu.utils.TaskScoreManager;
import com.brinezo.jparedu.utils.UIUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import es.dmoral.toasty.Toasty;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each view callback below runs when the presenter delivers a result, so several callbacks may
 * redraw the same views; the last one to arrive wins.
 */
public class HomeMineFragment extends BaseFragment<Presenter_Home_Mine> implements Contract_Home_Mine.View {
    /**
     * Injected score manager; it is handed to the share dialog in initBottomSheet and reset on
     * logout.
     */
    @Inject
    TaskScoreManager taskScoreManager;
    @BindView(R.id.home_recycle)
    RecyclerView home_recycle;
    @BindView(R.id.imageView_fragment_mine_avatar)
    ImageView imageView_avatar;
    @BindView(R.id.please_login_tv)
    TextView textView_userName;
    @BindView(R.id.textView_bookOrderName)
    TextView textView_bookOrderName;
    @BindView(R.id.webEnvi)
    Button webEnvi;
    @BindView(R.id.add_first_child_rl)
    RelativeLayout add_first_child_rl;
    @BindView(R.id.child_school_recycle)
    RecyclerView child_school_recycle;
    @BindView(R.id.all_score_number_tv)
    TextView all_score_number_tv;
    @BindView(R.id.study_time_number_tv)
    TextView study_time_number_tv;
    @BindView(R.id.mine_class_details_tv)
    TextView mine_class_details_tv;
    @BindView(R.id.notice_red_point_image)
    ImageView notice_red_point_image;
    @BindView(R.id.sign_in_one_tv)
    TextView sign_in_one_tv;
    @BindView(R.id.sign_in_two_tv)
    TextView sign_in_two_tv;
    @BindView(R.id.sign_in_three_tv)
    TextView sign_in_three_tv;
    @BindView(R.id.sign_in_four_tv)
    TextView sign_in_four_tv;
    @BindView(R.id.sign_in_five_tv)
    TextView sign_in_five_tv;
    @BindView(R.id.sign_in_six_tv)
    TextView sign_in_six_tv;
    @BindView(R.id.sign_in_seven_tv)
    TextView sign_in_seven_tv;
    @BindView(R.id.sign_in_day_tv)
    TextView sign_in_day_tv;
    @BindView(R.id.sign_in_bt)
    Button sign_in_bt;
    @BindView(R.id.sign_question_mark_image)
    ImageView sign_question_mark_image;
    @BindView(R.id.all_score_rl)
    RelativeLayout all_score_rl;
    @BindView(R.id.study_time_rl)
    RelativeLayout study_time_rl;
    @BindView(R.id.mine_class_rl)
    RelativeLayout mine_class_rl;
    @BindView(R.id.notice_image)
    ImageView notice_image;
    @BindView(R.id.sign_in_rl)
    RelativeLayout sign_in_rl;
    @BindView(R.id.sign_in_tag_tl)
    LinearLayout sign_in_tag_tl;
    @BindView(R.id.score_line_rl)
    RelativeLayout score_line_rl;
    @BindView(R.id.mine_collect_rl)
    RelativeLayout mine_collect_rl;
    @BindView(R.id.mine_test_rl)
    RelativeLayout mine_test_rl;
    @BindView(R.id.mine_answer_tag_rl)
    RelativeLayout mine_answer_tag_rl;
    @BindView(R.id.mine_subscription_tag_rl)
    RelativeLayout mine_subscription_tag_rl;
    @BindView(R.id.mine_class_tag_rl)
    RelativeLayout mine_class_tag_rl;
    @BindView(R.id.mine_experts_rl)
    RelativeLayout mine_experts_rl;
    @BindView(R.id.mine_learning_record_rl)
    RelativeLayout mine_learning_record_rl;
    @BindView(R.id.mine_posters_share_rl)
    RelativeLayout mine_posters_share_rl;
    @BindView(R.id.mine_recommend_rl)
    RelativeLayout mine_recommend_rl;
    @BindView(R.id.mine_hnf_rl)
    RelativeLayout mine_hnf_rl;
    @BindView(R.id.mine_setting_rl)
    RelativeLayout mine_setting_rl;
    @BindView(R.id.score_task_tv)
    TextView score_task_tv;
    @BindView(R.id.mine_myCache_title_rl)
    RelativeLayout mine_myCache_title_rl;
    @BindView(R.id.mine_version_update_rl)
    RelativeLayout mine_version_update_rl;
    @BindView(R.id.mine_book_subscription_rl)
    RelativeLayout mine_book_subscription_rl;
    @BindView(R.id.collect_image)
    ImageView collect_image;
    @BindView(R.id.test_image)
    ImageView test_image;
    @BindView(R.id.answer_tag_image)
    ImageView answer_tag_image;
    @BindView(R.id.subscription_tag_image)
    ImageView subscription_tag_image;
    @BindView(R.id.class_tag_image)
    ImageView class_tag_image;
    @BindView(R.id.experts_image)
    ImageView experts_image;
    @BindView(R.id.learning_record_image)
    ImageView learning_record_image;
    @BindView(R.id.banner_fragment_main)
    Banner banner;


    /**
     * Items for the child grid: the user's children, plus one empty ChildInfo as a trailing "add"
     * tile when there are fewer than three. It is created in start() before any presenter call can
     * trigger initChild or clearChildData.
     */
    private List<ChildInfo> childInfos;

    /**
     * Grid adapter, created on the first initChild pass that has at least one child and then
     * reused with setNewData.
     */
    private Adapter_Add_Child addChildAdapter;

    /**
     * Vertical list adapter showing the children's names, created lazily by initClassList.
     */
    private Adapter_Child_Name childNameAdapter;
    /**
     * The seven day TextViews in display order, filled by initScoreList; index i stands for day
     * i+1 of the streak, so setSignInData can mark the first signCount entries.
     */
    private List<TextView> imageTvList;
    /**
     * Equals the number of day views; a streak count equal to it while signing is allowed is
     * handled like a fresh streak in checkUserSignInSuccess.
     */
    private int maxSignInNum=7;

    /**
     * Both permission dialogs are built once on first need and reused afterwards.
     */
    private AlertDialog dialog_requestPermission;
    private AlertDialog dialog_openPermissionSetting;

    /**
     * Created in start() from the host activity and used by both permission request paths.
     */
    private RxPermissions rxPermissions;
    /**
     * Collects one Permission result per requested permission; judgePermission acts only once two
     * entries are present, and checkPermission clears the list before each new round.
     */
    private List<Permission> list_permission;

    private AlertChildDataDialog alertChildDataDialog;

    /**
     * Private copy of the sign rules; an empty or null copy makes initRuleDialog fetch the rules
     * instead of showing the dialog.
     */
    private List<SignRuleBean> signRuleBeans;
    private SignRuleDialog signRuleDialog;

    /**
     * Current update dialog; while it is showing, the activity popup is not opened on top of it.
     */
    private UpdateAppDialog dialog;
    private AlertDialog_Share_Default dialog_share;
    /**
     * Kept so that setUpBanner's data matches what the banner is showing.
     */
    private List<MineBannerBean> bannerList;
    /**
     * Last activity popup data; the tab-selection handler uses it to reopen the popup, and logout
     * clears it to stop that.
     */
    private MineAcBean mineAcBean;
    private MineAcDialog mineAcDialog;

    /**
     * Gate for the activity popup: set from the server status, then cleared by a click, close,
     * cancel, fetch failure or logout, so the popup is offered at most until the user acts on it.
     */
    private boolean allowShowAcDialog;
    /**
     * Environment switch dialog, built only in debug builds on the first tap of webEnvi.
     */
    private Dialog ipDialog;

    /**
     * Confirmation dialog shown before opening the book-order mini program.
     */
    private ApplyPermissionDialog applyPermissionDialog;
    /**
     * Explanation dialog shown before asking for storage permission for offline caching.
     */
    private ApplyPermissionDialog applyPermissionDownLoadDialog;
    /**
     * Mini program id sent by the book-order info; when non-empty it replaces the default id in
     * the jump request.
     */
    private String wxOriginalId;


    /**
     * Stores the push flag only when it is non-empty, so updateApp() runs the silent version check
     * exactly when the flag is absent. The Bundle is set even when empty, which keeps
     * getArguments() non-null for fragments made here.
     */
    public static HomeMineFragment newInstance(String hasPush) {
        HomeMineFragment fragment = new HomeMineFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(hasPush))bundle.putString("has_push_intent",hasPush);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Redraws the header and the child list from ApplicationMine's current user; the userInfo
     * argument itself is not read.
     */
    @Override
    public void getUserDetailSuccess(UserInfo userInfo) {
        setUpUser();
        initChild();
    }

    /**
     * The avatar URL is the resource prefix plus the user's image path, or the prefix alone when
     * nobody is logged in, in which case the error drawable covers the failed load. The name shows
     * the user name, falling back to the phone number when the name is empty; with no user the
     * name text is left as it was.
     */
    private void setUpUser() {
        Glide.with(getActivity())
                .load("https://resource.app.example/"+(ApplicationMine.getInstance().getCurrentUser() == null ? "" : ApplicationMine.getInstance().getCurrentUser().getImgUrl()))
                .error(R.drawable.place_holder_avatar)
                .placeholder(R.drawable.place_holder_avatar)
                .centerCrop()
                .crossFade()
                .bitmapTransform(new GlideCircleTransformer(ApplicationMine.getInstance()))
                .into(imageView_avatar);
        //设置姓名
        if (ApplicationMine.getInstance().getCurrentUser()!=null){
            if (!CheckEmptyUtil.isEmpty(ApplicationMine.getInstance().getCurrentUser().getUserName())){
                textView_userName.setText(ApplicationMine.getInstance().getCurrentUser().getUserName());
            }else {
                textView_userName.setText(ApplicationMine.getInstance().getCurrentUser().getPhone());
            }
        }
    }

    /**
     * Even on failure the header is redrawn from the cached current user, so stale data is shown
     * rather than nothing.
     */
    @Override
    public void getUserDetailFailed(String err) {
        setUpUser();
    }

    /**
     * Leaves the view unchanged; the notice dot is driven by getNoteNumberSuccess instead.
     */
    @Override
    public void setUpMessageData(MessageCountData data) {
    }

    /**
     * A failed count fetch leaves the notice dot as it was.
     */
    @Override
    public void getMessageCountFailed(String err) {

    }

    /**
     * A null result shows the default subscribe label. Otherwise the activity name is shown, and
     * the mini program id is replaced only by a non-empty value, so an earlier id survives a later
     * empty one.
     */
    @Override
    public void getBookOrderInfoBack(BookOrder_ActivityAlert activityAlert) {
        if (activityAlert==null){
            textView_bookOrderName.setText(R.string.mine_bookOrder_subscribe);
        }else {
            textView_bookOrderName.setText(activityAlert.getActivityName());
            if (!TextUtils.isEmpty(activityAlert.getWxOriginalId())){
                wxOriginalId=activityAlert.getWxOriginalId();
            }
        }
    }

    /**
     * Score and study time overwrite the current text only when non-empty, so a blank field keeps
     * the previous figure. The class rank shows the first entry's rowNum; a null list, an empty
     * list or an empty rowNum all show "0". Example: a list whose first entry has rowNum "5"
     * displays 5.
     */
    @Override
    public void getUserRankSuccess(UserRankInfoBean userRankInfoBean) {
        if (userRankInfoBean == null) return;
        if (!TextUtils.isEmpty(userRankInfoBean.getScore())) {
            all_score_number_tv.setText(userRankInfoBean.getScore());
        }
        if (!TextUtils.isEmpty(userRankInfoBean.getTimeLong())) {
            study_time_number_tv.setText(userRankInfoBean.getTimeLong());
        }
        if (userRankInfoBean.getClassRankListVOS() != null) {
            if (userRankInfoBean.getClassRankListVOS().size() !=0){
                if (!TextUtils.isEmpty(userRankInfoBean.getClassRankListVOS().get(0).getRowNum())) {
                    mine_class_details_tv.setText(userRankInfoBean.getClassRankListVOS().get(0).getRowNum());
                }else {
                    mine_class_details_tv.setText("0");
                }
            }else {
                mine_class_details_tv.setText("0");
            }
        }else {
            mine_class_details_tv.setText("0");
        }
    }

    /**
     * Zeroes the three figures so a logged-out screen shows no previous user's numbers.
     */
    private void initScoreData(){
        all_score_number_tv.setText("0");
        study_time_number_tv.setText("0");
        mine_class_details_tv.setText("0");
    }

    /**
     * Any positive count shows the red dot; zero or a negative count hides it.
     */
    @Override
    public void getNoteNumberSuccess(int number) {
        if (number > 0) {
            notice_red_point_image.setVisibility(View.VISIBLE);
        } else {
            notice_red_point_image.setVisibility(View.GONE);
        }
    }

    /**
     * A new popup dialog is built on every call and replaces the previous one. Only onLogInEvent
     * passes isLogin true (start() passes false), so only the login path may show the popup
     * immediately; otherwise it waits for the tab-selection handler.
     */
    @Override
    public void getAlertStatesSuccess(MineAcBean beans, boolean isLogin) {
        mineAcBean=beans;
        //是否允许弹窗
        allowShowAcDialog = beans.isStatus();
        //初始化活动弹窗
        mineAcDialog = new MineAcDialog.Builder(getActivity(),beans)
                .setItemClickListener(new MineAcDialog.OnDialogListener() {
                    // Tapping the image routes to the activity's target, reports the activity to
                    // the presenter and closes the gate so the popup is not offered again on later
                    // tab switches.
                    @Override
                    public void clickImage() {
                        //点击弹窗跳转
                        CommonH5ClickUtils.clickData(getActivity(),beans.getType(),beans.getDataId(),beans.getMiniProgramsId());
                        //关闭弹窗
                        presenter.addAlertStates(beans.getActivityId());
                        allowShowAcDialog=false;
                        MobclickAgent.onEvent(getActivity(),"huodong_tanclick");
                    }

                    // Closing via the close button records the close time through the presenter
                    // and closes the gate; allowAcTodayShow later consults the presenter before
                    // another showing.
                    @Override
                    public void closeImage() {
                        //关闭弹窗
                        presenter.saveAcClickTime(beans.getActivityId());
                        allowShowAcDialog=false;
                        MobclickAgent.onEvent(getActivity(),"huodong_tanclose");
                    }
                }).create();

        // Back-press or outside-touch cancellation is handled like the close button, so every way
        // of leaving the popup records a close.
        mineAcDialog.setOnCancelListener(dialog -> {
            allowShowAcDialog=false;
            presenter.saveAcClickTime(beans.getActivityId());
            MobclickAgent.onEvent(getActivity(),"huodong_tanclose");
        });

        // The popup opens only if the update dialog is not on screen, the server allows it and the
        // presenter still permits it for this activity today.
        if (isLogin){
            //弹出dialog
            if (dialog!=null&&dialog.isShowing())return;
            if (beans!=null&&allowShowAcDialog){
               if (presenter.allowAcTodayShow(beans.getActivityId())){
                   mineAcDialogShow();
               }
            }
        }
    }

    /**
     * Shows the popup and loads its picture, from the resource prefix plus mineAcBean's image
     * path, into the dialog's R.id.main_image view; a null dialog means no popup data has arrived
     * yet, so nothing happens.
     */
    private void mineAcDialogShow(){
        if (mineAcDialog==null)return;
        mineAcDialog.show();
        ImageView main_image=mineAcDialog.findViewById(R.id.main_image);
        Glide.with(getActivity()).load("https://resource.app.example/"+mineAcBean.getImageUrl())
                .into(main_image);
    }

    /**
     * A failed fetch disables the popup until a later successful fetch sets the gate again.
     */
    @Override
    public void getAlertStatesFail(String err) {
        allowShowAcDialog=false;
    }

    /**
     * Three cases: count 0 with signing allowed is a fresh streak; count 7 with signing allowed
     * means the previous streak is complete and is also shown as fresh, so no day is marked. Every
     * other case goes to setSignInData. Example: count 3 and signing allowed marks days 1–3 with
     * the button enabled; count 7 already signed today marks all seven days with the button
     * disabled.
     */
    @Override
    public void checkUserSignInSuccess(SignInBean signInBean) {
        if (signInBean.getSignCount() == 0&&signInBean.isCanSign()) {
            sign_in_bt.setEnabled(true);
            sign_in_bt.setText(getString(R.string.sign_in));
            sign_in_bt.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            allowSign(signInBean);
        } else if(signInBean.isCanSign()&&signInBean.getSignCount()==maxSignInNum){
            sign_in_bt.setEnabled(true);
            sign_in_bt.setText(getString(R.string.sign_in));
            sign_in_bt.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            allowSign(signInBean);
        }else {
            setSignInData(signInBean);
        }
    }

    /**
     * A failed check leaves the sign-in area in its current state.
     */
    @Override
    public void checkUserSignInFail(String err) {

    }

    /**
     * Switches the tag row, score line and both backgrounds between the "can sign today" and
     * "already signed" looks, based only on isCanSign.
     */
    private void allowSign(SignInBean signInBean){
        if (signInBean.isCanSign()){
            sign_in_tag_tl.setVisibility(View.VISIBLE);
            score_line_rl.setVisibility(View.VISIBLE);
            sign_in_rl.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.mine_sign_bg));
            sign_in_bt.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.sign_in_button_bg));
        }else {
            sign_in_tag_tl.setVisibility(View.GONE);
            score_line_rl.setVisibility(View.GONE);
            sign_in_rl.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.mine_not_sign_bg));
            sign_in_bt.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.sign_in_finish_button_bg));
        }
    }

    /**
     * Builds the "N days in a row" text and colours the first occurrence of N in it, then marks
     * the first N day views as signed. Example: count 4 gives days "4", and views 1–4 get the
     * finished icon. Earlier marks are not removed here; resetSignData clears them on logout.
     */
    private void setSignInData(SignInBean signInBean){
        int intSum = signInBean.getSignCount();
        String days = String.valueOf(signInBean.getSignCount());
        String value = String.format(getString(R.string.sign_in_continuous_all_day), days);
        SpannableString span = new SpannableString(value);
        int start = value.indexOf(days);
        span.setSpan(new MyClickableSpan(getActivity(),days,R.color.mine_sign_day),start,start+days.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sign_in_day_tv.setText(span);
        //根据已签日期（签到数量），将前intSum个textView设置图片图标为“已签”
        Drawable drawable;
        // Each drawable needs explicit bounds before setCompoundDrawables, otherwise it draws with
        // zero size.
        for (int i = 0; i < intSum; i++) {
            TextView textView_day = imageTvList.get(i);
            drawable = getResources().getDrawable(R.drawable.sign_in_finish);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_day.setCompoundDrawables(null, drawable, null, null);

        }
        //今天是否签到
        allowSign(signInBean);
        // Sets the button text, enabled state and background after allowSign, so the button's
        // final look follows isCanSign: enabled "sign in" or disabled "signed".
        if (signInBean.isCanSign()){
            sign_in_bt.setEnabled(true);
            sign_in_bt.setText(getString(R.string.sign_in));
            sign_in_bt.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.sign_in_button_bg));
        }else {
            sign_in_bt.setEnabled(false);
            sign_in_bt.setText(getString(R.string.sign_in_finish));
            sign_in_bt.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.sign_in_finish_button_bg));
        }
    }

    /**
     * Shows a success toast carrying the new count, redraws the strip from the returned bean and
     * refreshes the rank data, since signing in changes the score shown above.
     */
    @Override
    public void doUserSign(SignInBean signInBean) {
        //签到成功
        ToastUtil.showToastForCommon(getActivity(), getString(R.string.sign_in_success_finish), signInBean.getSignCount(),0);
        //签到完成
        setSignInData(signInBean);
        //更新分数
        presenter.getUserRankData();
        // These lines run after setSignInData, so the "already signed" look is forced here
        // whatever isCanSign the returned bean reports.
        sign_in_tag_tl.setVisibility(View.GONE);
        score_line_rl.setVisibility(View.GONE);
        //设置签到没有按钮背景
        sign_in_bt.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.sign_in_finish_button_bg));
        sign_in_rl.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.mine_not_sign_bg));
    }

    /**
     * Shows the presenter's error text unchanged.
     */
    @Override
    public void doUserSignFail(String err) {
        showMessage(err);
    }

    /**
     * Takes no action; the un-signed state is drawn by checkUserSignInSuccess.
     */
    @Override
    public void notSigned() {
    }

    /**
     * A null list reports failure and keeps any earlier rules. Otherwise the rules are copied into
     * a new list, and initRuleDialog shows the dialog when the copy is non-empty.
     */
    @Override
    public void getSignRuleSuccess(List<SignRuleBean> signRuleBeans) {
        if (signRuleBeans == null) {
            showMessage(getString(R.string.sign_score_rule_fail));
            return;
        }
        this.signRuleBeans = new ArrayList<>();
        this.signRuleBeans.addAll(signRuleBeans);
        initRuleDialog();
    }

    /**
     * The user sees a generic rule-fetch failure rather than the presenter's error text.
     */
    @Override
    public void getSignRuleFail(String err) {
        showMessage(getString(R.string.sign_score_rule_fail));
    }

    /**
     * Only entries with serviceStatus 1 show a badge; ids 1–7 map to the collection, test,
     * comment, subscription, class, learning-record and experts badges, and other ids are ignored.
     * Badges are only ever made visible here, never hidden again.
     */
    @Override
    public void getFunctionHotSuccess(List<MineFunctionHotBean> beans) {
        for (MineFunctionHotBean bean:beans){
            if (bean.getServiceStatus()==1){
                switch (bean.getId()){
                    case 1:
                        collect_image.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        test_image.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        answer_tag_image.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        subscription_tag_image.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        class_tag_image.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        learning_record_image.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        experts_image.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Compares the installed version code with the server's. Example: installed 12, server 13
     * opens the update dialog. When no update exists, the "already latest" message appears only
     * for a user-initiated check (isClick true); the silent startup check passes false.
     */
    @Override
    public void checkVersionSuccess(UpdateBean updateBean,boolean isClick) {
        if (updateBean==null)return;
        String currentVersion = String.valueOf(DeviceUtil.getVersionCode(getActivity()));
        if (Integer.valueOf(currentVersion) < updateBean.getVersionCode()) {
            updateApp(updateBean);
        } else {
            //用户点击检查版本
            if (isClick){
                showMessage(getString(R.string.update_new_str));
            }
        }
    }

    @Override
    public void checkVersionFail(String err) {
        showMessage(err);
    }

    /**
     * Configures a circle indicator at the centre and the image loader, then builds one URL per
     * item from the resource prefix. banner.start() must follow all setters, and autoplay is
     * switched on afterwards.
     */
    @Override
    public void setUpBanner(List<MineBannerBean> bannerBeans) {
        bannerList=bannerBeans;
        //轮播图样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        List<String> urls = new ArrayList<>();
        for (MineBannerBean mineBannerBean:bannerList){
            String url ="https://resource.app.example/"+mineBannerBean.getImageUrl();
            urls.add(url);
        }
        //设置数据
        banner.setImages(urls);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        //设置自定轮播
        banner.isAutoPlay(true);
        banner.startAutoPlay();//自动轮播
        //设置点击监听
        banner.setOnBannerListener(position->{
            MobclickAgent.onEvent(getActivity(),"my_lunbo");
            MineBannerBean bean = bannerBeans.get(position);
            CommonH5ClickUtils.clickData(getActivity(),bean.getType(),bean.getDataId(),bean.getMiniProgramsId());

        });
    }

    /**
     * Uses Toasty's error style with the presenter's message.
     */
    @Override
    public void getBannerFailed(String err) {
        Toasty.error(activity,err).show();
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        applyPermissionDownLoadDialog = new ApplyPermissionDialog(getActivity());

        // The download explanation dialog is shown only from checkPermission, which has already
        // created and cleared list_permission, so the results collected here start from an empty
        // list.
        applyPermissionDownLoadDialog.setContentAndListener("当前属于离线缓存功能，需要用到您的手机存储权限。不授权上述权限，不影响APP其他功能使用", new ApplyPermissionDialog.PrivacyListener() {
            @Override
            public void agree() {
                applyPermissionDownLoadDialog.dismiss();
                // Asks for read and write storage in that order; each result arrives separately
                // and is appended, and judgePermission decides once both are in.
                Disposable subscribe = rxPermissions
                        .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                list_permission.add(permission);
                                judgePermission();
                            }
                        });
                presenter.addSubscribe(subscribe);
            }
        });

        applyPermissionDialog = new ApplyPermissionDialog(getActivity());

        // Confirmation shown before leaving the app for the book-order mini program.
        applyPermissionDialog.setTitle("跳转说明").setSureBtnContent("跳转").setContentAndListener("即将跳转”牵手两代图书订购小程序“，您是否同意跳转", new ApplyPermissionDialog.PrivacyListener() {
            @Override
            public void agree() {
                MobclickAgent.onEvent(getActivity(),"my_bookpay");
                // Without WeChat installed, only a toast appears and the dialog stays open.
                if (!CommonAppUtils.isWeixinAvilible(ApplicationMine.getInstance())) {
                    Toasty.info(ApplicationMine.getInstance(), R.string.share_poster_not_wx, Toast.LENGTH_LONG).show();
                    return;
                }
                // The default mini program id is used unless the book-order info supplied a
                // non-empty one.
                String appId = "WX_APP_ID_PLACEHOLDER"; // 填应用AppId
                String gh="MINI_PROGRAM_ORIGINAL_ID_PLACEHOLDER";
                if (!TextUtils.isEmpty(wxOriginalId)){
                    gh=wxOriginalId;
                }

                // Sends a WXLaunchMiniProgram request for the release build of the mini program
                // through the WeChat open SDK, then closes the confirmation dialog.
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName =gh; // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                applyPermissionDialog.dismiss();
            }
        });

        //点击个人头像
        Disposable subscribe0 = RxView.clicks(imageView_avatar).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    // Tapping the avatar sends logged-out users to login, shows a message to users
                    // whose type is not "0", and opens the profile page for the rest.
                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    if (!"0".equals(ApplicationMine.getInstance().getCurrentUser().getType())) {
                        showMessage(getString(R.string.error_class_alert));
                        return;
                    }

                    IntentUtil.startActivity(getActivity(), Activity_MyInformation.class);
                });

        //点击用户名，同点击个人头像
        Disposable subscribe0_name = RxView.clicks(textView_userName).compose(RxUtil.operateDelay())
                .subscribe(o -> imageView_avatar.performClick());


        //积分任务
        Disposable subscribe2 = RxView.clicks(score_task_tv).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    // Each click stream below is throttled by RxUtil.operateDelay, logs an
                    // analytics event and, where shown, sends logged-out users to login first.
                    MobclickAgent.onEvent(getActivity(), "my_welfareScore");

                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    IntentUtil.startActivity(getActivity(), Activity_My_Score.class);

                });
        //我的总分详情
        Disposable subscribe2_0 = RxView.clicks(all_score_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    MobclickAgent.onEvent(getActivity(), "my_totalScore");

                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    IntentUtil.startActivity(getActivity(), Activity_My_Score.class);
                });

        //我的爱学时长
        Disposable subscribe2_1 = RxView.clicks(study_time_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    // The study-time block opens the poster page, the same target as the poster
                    // entry below.
                    MobclickAgent.onEvent(getActivity(), "my_studyTime");

                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    IntentUtil.startActivity(getActivity(), Activity_Mine_Poster.class);
                });

        //我的班级排名
        Disposable subscribe2_2 = RxView.clicks(mine_class_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    // Class ranking also requires CommonAppUtils.checkChildClass to pass;
                    // otherwise the child-data dialog asks the user to fill in a child.
                    MobclickAgent.onEvent(getActivity(), "my_classRank");

                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    if (!CommonAppUtils.checkChildClass()) {
                        showAlertDialog();
                        return;
                    }
                    // The rank page receives the rank text currently displayed, e.g. "0" when no
                    // rank data has arrived.
                    IntentUtil.startActivityWithOperation(getActivity(), Activity_My_Score_Rank.class, new IntentUtil.IntentOperation() {
                        @Override
                        public void operate(Intent intent) {
                            intent.putExtra("all_score_class", mine_class_details_tv.getText().toString());
                        }
                    });

                });
        //消息
        Disposable subscribe3 = RxView.clicks(notice_image).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    MobclickAgent.onEvent(getActivity(), "my_notice");

                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    IntentUtil.startActivity(getActivity(), Activity_MyNotice.class);

                });
        //签到
        Disposable subscribe4 = RxView.clicks(sign_in_bt).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    // Signing in requires login; the result comes back through doUserSign or
                    // doUserSignFail.
                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    MobclickAgent.onEvent(ApplicationMine.getInstance(), "my_task_qiandao");
                    presenter.doUserSign();
                });
        //我的收藏
        Disposable subscribe5 = RxView.clicks(mine_collect_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    MobclickAgent.onEvent(getActivity(), "my_jingangqu_collection");
                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    IntentUtil.startActivity(getActivity(), Activity_MyCollection.class);
                });
        //测试
        Disposable subscribe6 = RxView.clicks(mine_test_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    // The test page opens without a login check.
                    MobclickAgent.onEvent(getActivity(), "my_test");

                    IntentUtil.startActivity(getActivity(), Activity_Evaluation_Main.class);
                });
        //我的评论
        Disposable subscribe7 = RxView.clicks(mine_answer_tag_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    MobclickAgent.onEvent(getActivity(), "my_comment");

                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    IntentUtil.startActivity(getActivity(), Activity_MyComment.class);

                });
        //我的订阅
        Disposable subscribe8 = RxView.clicks(mine_subscription_tag_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    MobclickAgent.onEvent(getActivity(), "my_jingangqu_dingyue");
                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    IntentUtil.startActivity(getActivity(), Activity_MySubscription.class);

                });
        //我的班级
        Disposable subscribe9 = RxView.clicks(mine_class_tag_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    // Users of type "1" skip the child-class check and go straight to the
                    // classroom; others must pass checkChildClass.
                    MobclickAgent.onEvent(getActivity(), "my_banji");
                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    if (!"1".equals(ApplicationMine.getInstance().getCurrentUser().getType())) {
                        if (!CommonAppUtils.checkChildClass()) {
                            showAlertDialog();
                            return;
                        }
                    }

                    IntentUtil.startActivity(activity, Activity_Classroom.class);
                });

        //资讯--专家热线
        Disposable subscribe12 = RxView.clicks(mine_experts_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    // Hidden entirely by hideMineZiXun when that event arrives.
                    MobclickAgent.onEvent(getActivity(), "my_jingangqu_consult");
                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    IntentUtil.startActivity(getActivity(), Activity_MyAdvisory.class);
                });
        //学习记录
        Disposable subscribe13 = RxView.clicks(mine_learning_record_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    MobclickAgent.onEvent(getActivity(), "my_jingangqu_course");
                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    IntentUtil.startActivity(getActivity(), Activity_Learning_History.class);
                });
        //图书订购
        Disposable bookSubscription = RxView.clicks(mine_book_subscription_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    // The book-order entry has no login check and only opens the confirmation
                    // dialog; the jump happens in its agree callback.
                    applyPermissionDialog.show();
                });
        //学习海报
        Disposable subscribe11 = RxView.clicks(mine_posters_share_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    MobclickAgent.onEvent(getActivity(), "my_xxhb");
                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    IntentUtil.startActivity(activity, Activity_Mine_Poster.class);
                });
        //推荐好友
        Disposable subscribe10 = RxView.clicks(mine_recommend_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    MobclickAgent.onEvent(getActivity(), "my_recommend");
                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }
                    // Opens the share sheet built once by initBottomSheet.
                    initBottomSheet();
                });
        //帮助与反馈
        Disposable subscribe9_4 = RxView.clicks(mine_hnf_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    MobclickAgent.onEvent(getActivity(), "my_feedback");

                    // Help and feedback opens without a login check, as does settings below.
                    IntentUtil.startActivity(activity, Activity_HelpAndFeedback.class);
                });
        //设置
        Disposable subscribe9_5 = RxView.clicks(mine_setting_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> IntentUtil.startActivity(getActivity(), Activity_Setting.class));
        //我的缓存
        Disposable subscribe9_6 = RxView.clicks(mine_myCache_title_rl).compose(RxUtil.operateDelay()).
                subscribe(o -> {
                    // The cache list opens only after the storage-permission flow in
                    // checkPermission and judgePermission succeeds.
                    MobclickAgent.onEvent(getActivity(), "my_cache");

                    if (ApplicationMine.getInstance().getCurrentUser() == null) {
                        startLogin();
                        return;
                    }

                    checkPermission();

                });
        //更新
        Disposable subscribe9_7 = RxView.clicks(mine_version_update_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> {
                    // Passing isClick true makes checkVersionSuccess report "already latest" when
                    // no update exists.
                    MobclickAgent.onEvent(getActivity(), "my_update");
                    //判断版本
                    presenter.checkUpdateVersion(1, true);
                });
        //我的学生添加学生
        Disposable subscribe10_0 = RxView.clicks(add_first_child_rl).compose(RxUtil.operateDelay())
                .subscribe(o -> addChildClick());
        //签到细则
        Disposable subscribe10_1 = RxView.clicks(sign_question_mark_image).compose(RxUtil.operateDelay())
                .subscribe(o -> initRuleDialog());

        // Every click Disposable is handed to the presenter together with the other subscriptions
        // added in this class.
        presenter.addSubscribe(subscribe0);
        presenter.addSubscribe(subscribe0_name);
        presenter.addSubscribe(subscribe2);
        presenter.addSubscribe(subscribe2_0);
        presenter.addSubscribe(subscribe2_1);
        presenter.addSubscribe(subscribe2_2);
        presenter.addSubscribe(subscribe3);
        presenter.addSubscribe(subscribe4);
        presenter.addSubscribe(subscribe5);
        presenter.addSubscribe(subscribe6);
        presenter.addSubscribe(subscribe7);
        presenter.addSubscribe(subscribe8);
        presenter.addSubscribe(subscribe9);
        presenter.addSubscribe(subscribe13);
        presenter.addSubscribe(subscribe9_7);
        presenter.addSubscribe(subscribe9_6);
        presenter.addSubscribe(subscribe9_5);
        presenter.addSubscribe(subscribe9_4);
        presenter.addSubscribe(subscribe10);
        presenter.addSubscribe(subscribe11);
        presenter.addSubscribe(bookSubscription);
        presenter.addSubscribe(subscribe12);
        presenter.addSubscribe(subscribe10_0);
        presenter.addSubscribe(subscribe10_1);


    }


    /**
     * A new update dialog replaces the field each time, and the field is what the popup logic
     * checks before showing the activity dialog.
     */
    private void updateApp(UpdateBean updateBean) {
        dialog = new UpdateAppDialog.Builder(getActivity(), updateBean)
                .create();
        dialog.show();
    }

    /**
     * With no rules yet, it requests them, and getSignRuleSuccess calls back here to show the
     * dialog. The dialog is built once from the first rule list, so later rule fetches do not
     * change its content.
     */
    private void initRuleDialog() {
        if (signRuleBeans== null || signRuleBeans.size() == 0) {
            presenter.getSignRule();
        } else {
            if (signRuleDialog == null) {
                signRuleDialog = new SignRuleDialog.Builder(getActivity(), signRuleBeans).create();
            }
            signRuleDialog.show();

        }
    }

    /**
     * The share sheet is built once with fixed title, link, text and image, and its callbacks take
     * no action.
     */
    private void initBottomSheet() {
        if (dialog_share == null) {
            ShareBean bean = new ShareBean();
            bean.setTitle("公共服务平台");
            bean.setUrl("https://www.app.example/web/version/version1.action?pageType=1");
            bean.setText("一站式家庭教育课程、咨询、服务专家");
            bean.setImageUrl("https://resource.app.example/logo/logo_quan.png");
            dialog_share = ShareUtils.getShareDialog(getActivity(), bean, taskScoreManager, new ShareUtils.ShareDataListenr() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError() {

                }
            });
        }

        dialog_share.show();
    }

    /**
     * The dialog is built once; on save it opens the child detail page in add mode (flag 0) when
     * the user has no children, or in edit mode (flag 1) for the child at position 0.
     */
    private void showAlertDialog() {
        if (alertChildDataDialog == null) {
            AlertChildDataDialog.Builder builder = new AlertChildDataDialog.Builder(getActivity());
            builder.setItemClickListener(new AlertChildDataDialog.OnDialogListener() {
                @Override
                public void cancel() {
                    presenter.clickAlertDialogReportCancel();
                }

                @Override
                public void saveData() {
                    presenter.clickAlertDialogReportEnter();
                    if (ApplicationMine.getInstance().getCurrentUser().getChildren() == null ||
                            ApplicationMine.getInstance().getCurrentUser().getChildren().size() == 0) {
                        IntentUtil.startActivityWithOperation(getActivity(), Activity_ChildDetail.class, new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                intent.putExtra("my_child_flag", 0);
                            }
                        });
                    } else {
                        Intent intent = new Intent(getActivity(), Activity_ChildDetail.class);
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
     * In debug builds an environment button shows the stored webType, 1–4 with 1 as default. The
     * rest sets up state in the order later callbacks need it: rxPermissions, then childInfos,
     * then the user request, and imageTvList before checkUserSignIn, whose callback marks the day
     * views.
     */
    @Override
    public void start() {
        if (UIUtil.isApkInDebug()){
            webEnvi.setVisibility(View.VISIBLE);
            int webType = SPUtils.getInstance().getInt("webType", 1);
            switch (webType){
                case 1:
                    webEnvi.setText("正式环境");
                    break;
                case 2:
                    webEnvi.setText("测试环境");
                    break;
                case 3:
                    webEnvi.setText("开发者甲本地，当前ip:"+SPUtils.getInstance().getString("dev_a","239"));
                    break;
                case 4:
                    webEnvi.setText("开发者乙本地，当前ip:"+SPUtils.getInstance().getString("dev_b","179"));
                    break;
            }
            webEnvi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ipDialog==null){
                        ipDialog = new ChangeIPDialog.Builder(getActivity())
                                .setListener(new ChangeIPDialog.ItemClick() {
                                    @Override
                                    public void clickItem(int i) {
                                        // The dialog's item index i is stored as webType i+1.
                                        // Example: item 1 is stored as 2 and matches the label
                                        // shown for 2 in start(). The toast tells the user to
                                        // restart for the change to apply.
                                        switch (i){
                                            case 0:
                                                webEnvi.setText("正式环境");
                                                break;
                                            case 1:
                                                webEnvi.setText("测试环境");
                                                break;
                                            case 2:
                                                webEnvi.setText("开发者甲本地，当前ip:"+SPUtils.getInstance().getString("dev_a","239"));
                                                break;
                                            case 3:
                                                webEnvi.setText("开发者乙本地，当前ip:"+SPUtils.getInstance().getString("dev_b","179"));
                                                break;
                                        }
                                        SPUtils.getInstance().put("webType",i+1);
                                        ToastUtil.showToast("切换成功，请后台关闭软件并重启");
                                        ipDialog.dismiss();
                                    }
                                }).create();
                    }
                    ipDialog.show();
                }
            });
        }
        // Bound to the host activity, so permission requests go through it.
        rxPermissions = new RxPermissions(activity);
        childInfos = new ArrayList<>();
        initUserInformation();
        initScoreList();
        presenter.getBookOrderInfo();
        presenter.feedBackIsNotRead();
        presenter.checkUserSignIn();
        // The startup version check is silent and skipped when the fragment was opened from a
        // push.
        updateApp();
        presenter.getFunctionHot();
        presenter.getAlertStates(false);
        presenter.getBanner();
    }

    /**
     * Reads the flag stored by newInstance; an absent or empty value means a normal launch, which
     * triggers the silent check with isClick false.
     */
    private void updateApp() {
        if (TextUtils.isEmpty(getArguments().getString("has_push_intent"))){
            Log.i("updateApp","updateApp run");
            presenter.checkUpdateVersion(1, false);
        }
    }

    /**
     * Order must match days one to seven, because setSignInData marks entries by index.
     */
    private void initScoreList() {
        imageTvList = new ArrayList<>();
        imageTvList.add(sign_in_one_tv);
        imageTvList.add(sign_in_two_tv);
        imageTvList.add(sign_in_three_tv);
        imageTvList.add(sign_in_four_tv);
        imageTvList.add(sign_in_five_tv);
        imageTvList.add(sign_in_six_tv);
        imageTvList.add(sign_in_seven_tv);
    }

    /**
     * Shows the "add first child" block, hides the grid, empties both adapters and the shared item
     * list.
     */
    private void clearChildData(){
        add_first_child_rl.setVisibility(View.VISIBLE);
        home_recycle.setVisibility(View.GONE);
        if (childNameAdapter != null) {
            childNameAdapter.setNewData(null);
        }
        if (addChildAdapter != null) {
            addChildAdapter.setNewData(null);
        }
        childInfos.clear();
    }

    /**
     * A null user or a null children list clears everything. An empty list shows the add block.
     * One or two children get a trailing empty ChildInfo as the add tile, e.g. two children give
     * three grid items; three or more show no add tile.
     */
    private void initChild() {
        if (ApplicationMine.getInstance().getCurrentUser()==null||ApplicationMine.getInstance().getCurrentUser().getChildren()==null){
            clearChildData();
            return;
        }
        // Runs before the size check, so the name list follows the children even when the list is
        // empty.
        initClassList();
        if (ApplicationMine.getInstance().getCurrentUser().getChildren().size() == 0) {
            add_first_child_rl.setVisibility(View.VISIBLE);
            home_recycle.setVisibility(View.GONE);
        } else {
            add_first_child_rl.setVisibility(View.GONE);
            home_recycle.setVisibility(View.VISIBLE);

            childInfos.clear();
            if (ApplicationMine.getInstance().getCurrentUser().getChildren().size() > 0 && ApplicationMine.getInstance().getCurrentUser().getChildren().size() < 3) {
                childInfos.addAll(ApplicationMine.getInstance().getCurrentUser().getChildren());
                childInfos.add(new ChildInfo());
            } else if (ApplicationMine.getInstance().getCurrentUser().getChildren().size() >= 3) {
                childInfos.addAll(ApplicationMine.getInstance().getCurrentUser().getChildren());
            }

            if (addChildAdapter == null) {
                addChildAdapter = new Adapter_Add_Child(childInfos);
                addChildAdapter.setEnableLoadMore(false); //禁止加载更多
                // The adapter's click stream reports which part was tapped: 0 routes to
                // addChildClick and 1 to commonChildClick with the tapped position.
                Disposable subscribe = addChildAdapter.getRxItemClickedListener()
                        .compose(RxUtil.operateDelay())
                        .subscribe(event -> {
                    switch (event.which()) {
                        case 0:
                            addChildClick();
                            break;
                        case 1:
                            commonChildClick(event);
                            break;
                    }
                });
                presenter.addSubscribe(subscribe);

                // Two columns, laid out vertically; nested scrolling is turned off so the grid
                // scrolls with the page.
                home_recycle.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
                home_recycle.setHasFixedSize(true);
                home_recycle.setNestedScrollingEnabled(false);
                home_recycle.setAdapter(addChildAdapter);
            } else {
                // Re-submits the same childInfos instance that was just refilled.
                addChildAdapter.setNewData(childInfos);
            }
        }
    }

    /**
     * Shows the children list straight from the current user; initChild calls this only after
     * checking that the user and the list are non-null.
     */
    private void initClassList() {
        if (childNameAdapter == null) {
            childNameAdapter = new Adapter_Child_Name(ApplicationMine.getInstance().getCurrentUser().getChildren());
            child_school_recycle.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            child_school_recycle.setAdapter(childNameAdapter);
            child_school_recycle.setHasFixedSize(true);
            child_school_recycle.setNestedScrollingEnabled(false);
        } else {
            childNameAdapter.setNewData(ApplicationMine.getInstance().getCurrentUser().getChildren());
        }
    }

    /**
     * Adding a child requires login and user type "0". With fewer than three existing children the
     * detail page opens in add mode; a null children list or three or more children shows the
     * limit message.
     */
    private void addChildClick() {
        MobclickAgent.onEvent(getActivity(), "my_addChild");

        if (ApplicationMine.getInstance().getCurrentUser() == null) {
            startLogin();
        } else {
            if (!"0".equals(ApplicationMine.getInstance().getCurrentUser().getType())) {
                showMessage(getString(R.string.add_child_not_class_alert));
                return;
            }
            if (ApplicationMine.getInstance().getCurrentUser().getChildren() != null && ApplicationMine.getInstance().getCurrentUser().getChildren().size() < 3) {
                IntentUtil.startActivityWithOperation(getActivity(), Activity_ChildDetail.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        intent.putExtra("my_child_flag", 0);
                    }
                });
            } else {
                showMessage(getString(R.string.add_child_limit_alert));
            }
        }
    }

    /**
     * Opens the detail page in edit mode with the tapped grid position as childPosition; users
     * whose type is not "0" get a message instead.
     */
    private void commonChildClick(RxMultipleViewItemClickEvent<ChildInfo> event) {
        MobclickAgent.onEvent(getActivity(), "my_lookChild");

        if (!"0".equals(ApplicationMine.getInstance().getCurrentUser().getType())) {
            showMessage(getString(R.string.add_child_not_class_alert));
            return;
        }
        IntentUtil.startActivityWithOperation(getActivity(), Activity_ChildDetail.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                intent.putExtra("childPosition", event.position());
                intent.putExtra("my_child_flag", 1);
            }
        });

    }

    /**
     * Logged-out users get the login prompt locally; otherwise the profile is fetched, and the
     * result arrives in getUserDetailSuccess or getUserDetailFailed.
     */
    private void initUserInformation() {
        //未登录时显示登录提示
        if (ApplicationMine.getInstance().getCurrentUser() == null ) {
            initControls_logout();
            return;
        }

        presenter.getDetailUserData();//通过API获取个人信息
    }

    /**
     * Resets the avatar and name to the logged-out look.
     */
    private void initControls_logout() {
        imageView_avatar.setImageResource(R.drawable.mine_head_circular);
        textView_userName.setText(getString(R.string.please_login));

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_main_mine;
    }

    /**
     * Shown whenever the presenter reports that no network is available.
     */
    @Override
    public void noNetwork() {
        Toast.makeText(getActivity(), R.string.mine_error_toast, Toast.LENGTH_SHORT).show();
    }

    private void startLogin() {
        IntentUtil.jumpLogin(getActivity());
    }

    /**
     * All presenter messages in this screen appear as short toasts.
     */
    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts a fresh round by clearing earlier results. If write storage is not yet granted, the
     * explanation dialog runs first; otherwise the request is made at once. Both paths append
     * results to list_permission.
     */
    private void checkPermission() {
        if (list_permission == null) list_permission = new ArrayList<>();
        list_permission.clear();
        if (!UIUtil.isApplyPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            applyPermissionDownLoadDialog.show();
        }else {
            Disposable subscribe = rxPermissions
                    .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            list_permission.add(permission);
                            judgePermission();
                        }
                    });
            presenter.addSubscribe(subscribe);
        }
    }

    /**
     * Acts only after both results arrive, in the order read then write. Both granted opens the
     * cache list. If neither asks for a rationale, the user chose not to be asked again, so the
     * settings dialog appears; otherwise the rationale dialog offers another request. Example:
     * read granted, write denied with rationale allowed gives the rationale dialog.
     */
    private void judgePermission() {
        if (list_permission.size() < 2) return;
        if (list_permission.get(0).granted && list_permission.get(1).granted) {
            startActivity(new Intent(getActivity(), Activity_CacheList.class));
            return;
        }
        if (!list_permission.get(0).shouldShowRequestPermissionRationale && !list_permission.get(1).shouldShowRequestPermissionRationale) {//用户选择了不再询问
            showDialog_openPermissionSetting();
        } else {
            showDialog_requestPermission();
        }
    }

    /**
     * Skips a duplicate while it is already showing; the dialog is built once and reused.
     */
    private void showDialog_requestPermission() {
        if (dialog_requestPermission != null && dialog_requestPermission.isShowing()) return;
        if (dialog_requestPermission == null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(R.string.alert_needPermission)
                    .setMessage(R.string.need_permission_videoRecord)
                    .setPositiveButton(R.string.providePermission, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Asks for the permissions again, which restarts the checkPermission
                            // and judgePermission cycle.
                            dialog.dismiss();
                            checkPermission();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialog_requestPermission = dialog.create();
        }
        dialog_requestPermission.show();
    }

    /**
     * Sends the user to the app's system settings page, since the permission request can no longer
     * show a prompt.
     */
    private void showDialog_openPermissionSetting() {
        if (dialog_openPermissionSetting != null && dialog_openPermissionSetting.isShowing())
            return;
        if (dialog_openPermissionSetting == null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(R.string.alert_needPermission)
                    .setMessage(R.string.need_permission_videoRecord_neverAsk)
                    .setPositiveButton(R.string.goSetting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            IntentUtil.toApplicationSettingPage(activity);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialog_openPermissionSetting = dialog.create();
        }
        dialog_openPermissionSetting.show();
    }

    /**
     * Clears the day icons through the presenter and restores the sign-in button and background to
     * the neutral logged-out look.
     */
    private void resetSignData() {
        presenter.resetTextViews(getActivity(), imageTvList);
        sign_in_bt.setEnabled(true);
        sign_in_bt.setText(getString(R.string.sign_in));
        sign_in_day_tv.setText(getString(R.string.sign_in_privilege));
        sign_in_tag_tl.setVisibility(View.GONE);
        score_line_rl.setVisibility(View.GONE);
        sign_in_rl.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.mine_not_sign_bg));
        sign_in_bt.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.sign_in_finish_button_bg));
    }



    /**
     * After a profile change, both the user details and the rank figures are refetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AfterInformation event) {
        presenter.getDetailUserData();
        presenter.getUserRankData();
    }

    /**
     * Only tab 3 is handled. Each time it is selected, the rank and notice data are refreshed, and
     * the activity popup is re-offered under the same conditions as getAlertStatesSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_tabChange(Event_TabSelected event) {
        if (event==null)return;
        if (event.getTabId() != 3) return; //只处理“我的”页签
        presenter.getUserRankData();
        presenter.feedBackIsNotRead();
        if (dialog!=null&&dialog.isShowing())return;
        if (mineAcBean!=null&&allowShowAcDialog){
            if (presenter.allowAcTodayShow(mineAcBean.getActivityId())){
                mineAcDialogShow();
            }
        }
    }

    /**
     * A read notice triggers a recount so the red dot can clear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_Note(Event_NoteRead event) {
        presenter.feedBackIsNotRead();
    }

    //登录后重新获取用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogInEvent(AfterLogin event) {
        // Reloads the profile, rank and sign-in state; getAlertStates(true) lets the popup show
        // immediately after login.
        initUserInformation();
        presenter.getUserRankData();//获取用户积分等数据
        presenter.checkUserSignIn();//检查用户是否签到
        presenter.getAlertStates(true);
    }

    /**
     * With the user gone, initChild falls into clearChildData. Figures, sign-in strip and task
     * scores are reset, and the popup gate and data are cleared so tab switches no longer show it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(AfterLoginOut event) {
        initControls_logout();
        initChild();
        initScoreData();
        resetSignData();
        taskScoreManager.resetData();
        allowShowAcDialog=false;
        mineAcBean=null;
    }

    /**
     * Adding or editing a child redraws the grid and refreshes the rank figures, which depend on
     * the child's class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddChildEvent(AfterAddChild afterAddChild) {
        initChild();
        presenter.getUserRankData();//获取用户积分等数据
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_EditChildData(Event_EditChildData event) {
        initChild();
        presenter.getUserRankData();//获取用户积分等数据
    }

    /**
     * Reloads the avatar from the current user's image path; the fallback here is the logged-out
     * head image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInforChangeEvent(AfterChangeAvatar event) {
        Glide.with(getActivity())
                .load("https://resource.app.example/"+ApplicationMine.getInstance().getCurrentUser().getImgUrl())
                .error(R.drawable.mine_head_circular)
                .placeholder(R.drawable.mine_head_circular)
                .centerCrop()
                .crossFade()
                .bitmapTransform(new GlideCircleTransformer(ApplicationMine.getInstance()))
                .into(imageView_avatar);
    }

    /**
     * Sets the name directly from getUserName, with no phone fallback, whenever a user is present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAfterChangeSelfData(AfterChangeSelfData event){
        if (ApplicationMine.getInstance().getCurrentUser()==null)return;
        textView_userName.setText(ApplicationMine.getInstance().getCurrentUser().getUserName());
    }

    /**
     * Hides the experts entry for the rest of this fragment's life; nothing here shows it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideMineZiXun(HideZiXun bean){
        mine_experts_rl.setVisibility(View.GONE);
    }

    /**
     * Unregisters from EventBus to match the registration in initEvent, so no event reaches a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}

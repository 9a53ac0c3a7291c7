/*
 * Runs the app's main screen: a ViewPager2 holding four tab pages, switched only through a bottom
 * navigation bar, with a banner ad container that is shown only on the home page. The class
 * implements the main-page view contract, so the presenter it asks for work in start, onPostResume
 * and the tab listener answers through callbacks here. Those callbacks rebuild the bar, show or
 * hide the course badge, or offer an update dialog. A JSON notification payload from the launching
 * or a later intent can open a detail screen directly. EventBus events from other screens switch
 * tabs or open pages while the activity is registered, from initEvent until onDestroy.
 */
package com.brinezo.jparedu.app.page.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.base.BaseFragmentActivity;
import com.brinezo.jparedu.app.others.CacheConstants;
import com.brinezo.jparedu.app.others.CommonConstants;
import com.brinezo.jparedu.app.page.activity.advisory.Activity_Advisory_QuestionDetail;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.page.activity.evaluation.Activity_Evaluation_Main;
import com.brinezo.jparedu.app.page.activity.evaluation.Activity_Evaluation_TestDetail;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MyNotice;
import com.brinezo.jparedu.app.page.activity.news.Activity_NewsDetail;
import com.brinezo.jparedu.app.page.activity.radio.Activity_Radio;
import com.brinezo.jparedu.app.page.activity.subject.Activity_SubjectDetail;
import com.brinezo.jparedu.app.page.activity.subscription.Activity_SubscriptionDetail;
import com.brinezo.jparedu.app.page.adapter.MainFragmentAdapter;
import com.brinezo.jparedu.app.page.fragment.Fragment_Advisory;
import com.brinezo.jparedu.app.page.fragment.Fragment_Main;
import com.brinezo.jparedu.app.page.fragment.HomeMineFragment;
import com.brinezo.jparedu.app.page.fragment.course.Fragment_Course_Main;
import com.brinezo.jparedu.app.player.music.overlay.util.DeviceUtil;
import com.brinezo.jparedu.app.presenter.Presenter_MainPage;
import com.brinezo.jparedu.app.presenter.contract.Contract_MainPage;
import com.brinezo.jparedu.app.repository.bean.AfterLogin;
import com.brinezo.jparedu.app.repository.bean.Version;
import com.brinezo.jparedu.app.repository.bean.selfuse.HideZiXun;
import com.brinezo.jparedu.app.repository.bean.selfuse.NoticeStartParam;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_Advisory;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_DeleteAccount;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_JumpCase;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_NoteRead;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_PushQuestion;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_TabSelected;
import com.brinezo.jparedu.utils.CheckEmptyUtil;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.SPUtils;
import com.brinezo.jparedu.utils.SystemBarHelper;
import com.brinezo.jparedu.utils.TaskScoreManager;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type argument fixes the presenter type that the base class injects into the presenter field
 * used throughout.
 */
public class Activity_MainPage extends BaseFragmentActivity<Presenter_MainPage> implements Contract_MainPage.View {

    private static final String TAG = "Activity_MainPage";

    @BindView(R.id.viewPager_mainPageActivity)
    ViewPager2 viewPager;
    @BindView(R.id.bottomBar_mainPage)
    BottomNavigationBar bottomBar;
    @BindView(R.id.view_mainPage_topPaddingSpace)
    View view_mainPage_topPaddingSpace;
    @BindView(R.id.bannerContainer)
    ViewGroup bannerContainer;

    /**
     * Banner created by the presenter; it is passed back to the presenter when requesting and when
     * closing the ad, and loadAD runs only if it is non-null.
     */
    private UnifiedBannerView bv;
    /**
     * One badge instance shared by every rebuild of the bar, so show and hide from the presenter
     * callbacks still reach the course item after isShowZiXun re-adds the items.
     */
    private ShapeBadgeItem badge_course;
    private BottomNavigationItem courseItem;

    /**
     * Pager page index, not bar position: with three tabs the third bar item is page 3. Tab 0 is
     * the only one where onKeyUp applies the double-press exit.
     */
    private int currentTabId = 0;

    /**
     * Tab count of the bar, 4 or 3, set by isShowZiXun and read in onTabSelected to remap
     * positions; the pager always keeps all four pages.
     */
    private int childCount = 4;
    /**
     * List order is the page order used by the pager adapter and every tab index in this class.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private Fragment_Main fragment_main;

    public boolean isQuestion() {
        return isQuestion;
    }

    public void setQuestion(boolean question) {
        isQuestion = question;
    }

    private boolean isQuestion;

    /**
     * True while the course badge is showing; the next selection of the course tab asks the
     * presenter to clear it, and clearTipsSuccess resets it.
     */
    private boolean isTipVisible;

    @Inject
    TaskScoreManager taskScoreManager;

    private boolean firstGuideMine = false;

    /**
     * Raw JSON from the intent extra "startParamForNotice", parsed into NoticeStartParam by
     * turnPageForNotification and reread in onNewIntent.
     */
    private String startParamForNotice;
    /**
     * Set when the banner reports no ad or is closed; after that, tab switches stop changing
     * bannerContainer's visibility.
     */
    private boolean closeAD = false;

    @Override
    public int getLayout() {
        return R.layout.activity_main_page;
    }

    public int getScrollTop() {
        return 0;
    }

    @Override
    protected void initToolbar() {
        SystemBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    protected void initFragments(Bundle savedInstanceState) {
        Logger.i("initFragments----- savedInstanceState == null? :" + (savedInstanceState == null)
                + " currentTabId:" + currentTabId);

        // Read before the pages are created because HomeMineFragment receives the same payload.
        startParamForNotice = getIntent().getStringExtra("startParamForNotice");

        // Pages 0 to 3 are home, course, advisory and mine; onTabSelected and onEvent rely on this
        // order.
        fragment_main = Fragment_Main.newInstance();
        fragments.add(fragment_main);
        fragments.add(Fragment_Course_Main.newInstance());
        fragments.add(Fragment_Advisory.newInstance());
        fragments.add(HomeMineFragment.newInstance(startParamForNotice));

        // Swiping is off so pages change only through the bar, and an off-screen limit of 4 keeps
        // every page attached while switching.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new MainFragmentAdapter(this, fragments));

        registerFragmentLifecycleCallbacks(new FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentSupportVisible(SupportFragment fragment) {
                super.onFragmentSupportVisible(fragment);
            }

            @Override
            public void onFragmentSupportInvisible(SupportFragment fragment) {
                super.onFragmentSupportInvisible(fragment);
            }
        });
    }

    @Override
    public void initEvent() {
        // Paired with the unregister in onDestroy; the @Subscribe methods below receive events on
        // the main thread only while registered.
        EventBus.getDefault().register(this);

        // Builds the bar with all four items and currentTabId as the first selection; isShowZiXun
        // may later rebuild it with three.
        setupBottomBar();

    }

    @Override
    public void start() {
        initStatusHeight();
        // Stores the injected manager in a static field of CacheConstants so other code can read
        // it.
        CacheConstants.taskScoreManager = taskScoreManager;
        presenter.addLoginScore();
        presenter.doStatistics();
        // The answer comes back through the isShowZiXun callback.
        presenter.isShowZiXun();

        // Opens the screen named by a notification payload, if the intent carried one.
        if (!CheckEmptyUtil.isEmpty(startParamForNotice)) turnPageForNotification();
        presenter.countUserScoreRankingCity();
        MobclickAgent.onEvent(this, "sy_mainshow");
        // Loads the banner only if the conditions checked in getAdvertising hold.
        getAdvertising();
    }

    @Override
    public void noNetwork() {
        Toasty.error(this, getString(R.string.noNetwork)).show();
    }

    @Override
    public void showMessage(String msg) {
        Toasty.info(this, msg).show();
    }

    @Override
    public void getAdvertising() {

        // Banner ads load only when the global switch allows them and the "first_guide_main_page"
        // preference is true.
        boolean firstGuide = SPUtils.getInstance().getBoolean("first_guide_main_page");

        if (CommonConstants.allowBannerAdvertising && firstGuide) {
            // The listener turns failure or closing into closeAD = true, which stops the tab
            // listener from toggling the container.
            bv = presenter.addAdvertising(this, bannerContainer, bv, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    closeAD = true;
                }

                @Override
                public void onADReceive() {
                    Log.i(TAG, "onADReceive");
                }

                @Override
                public void onADExposure() {
                    Log.i(TAG, "onADExposure");
                }

                @Override
                public void onADClosed() {
                    Log.i(TAG, "onADClosed");
                    // Removes the banner through the presenter before closeAD freezes the
                    // container's visibility.
                    presenter.doCloseBanner(bannerContainer, bv);
                    closeAD = true;
                }

                @Override
                public void onADClicked() {
                    // getExt may be null, so the click URL is logged only when extras exist.
                    Log.i(TAG, "onADClicked : "
                            + (bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
                }

                @Override
                public void onADLeftApplication() {
                    Log.i(TAG, "onADLeftApplication");
                }

                @Override
                public void onADOpenOverlay() {
                    Log.i(TAG, "onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay() {
                    Log.i(TAG, "onADCloseOverlay");
                }
            });
            // A null result from addAdvertising means no banner, so nothing is loaded.
            if (bv != null) {
                bv.loadAD();
            }
        }

    }

    /**
     * Sizes the spacer above the content to the device's top bar height; the view must sit in a
     * RelativeLayout or the cast fails.
     */
    private void initStatusHeight() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_mainPage_topPaddingSpace.getLayoutParams();
        layoutParams.height = DeviceUtil.getOnlyTopBarHeight(this);
        view_mainPage_topPaddingSpace.setLayoutParams(layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, so subscribers rerun their handling whenever this screen returns
        // to the foreground.
        EventBus.getDefault().post(new Event_NoteRead());
    }

    @Override
    public void startFlipperAndBanner() {
    }

    /**
     * The payload's type picks the target activity, and resId goes into that activity's id extra
     * along with pushId. Example: type "2" opens Activity_NewsDetail with newsId set to resId;
     * type "8" opens the question detail with parent_question_zan true and no pushId.
     */
    private void turnPageForNotification() {
        // Rechecked here because onNewIntent and start both call in.
        if (CheckEmptyUtil.isEmpty(startParamForNotice)) return;

        // Malformed JSON makes fromJson throw JsonSyntaxException, which is not caught here; a
        // null result is handled just below.
        NoticeStartParam noticeStartParam = new Gson().fromJson(startParamForNotice, NoticeStartParam.class);

        if (noticeStartParam == null) return;

        Intent intent = new Intent();


        Class clazz;
        switch (noticeStartParam.getType()) {
            case "1":
                clazz = Activity_CourseDetail.class;
                intent.putExtra("courseId", noticeStartParam.getResId());
                intent.putExtra("pushId", noticeStartParam.getPushId());
                break;

            case "2":
                clazz = Activity_NewsDetail.class;
                intent.putExtra("newsId", noticeStartParam.getResId());
                intent.putExtra("pushId", noticeStartParam.getPushId());
                break;

            case "4":
                clazz = Activity_Radio.class;
                intent.putExtra("specialTurn", noticeStartParam.getResId());
                intent.putExtra("pushId", noticeStartParam.getPushId());
                break;

            case "5":
                clazz = Activity_SubjectDetail.class;
                intent.putExtra("subjectId", noticeStartParam.getResId());
                intent.putExtra("pushId", noticeStartParam.getPushId());
                break;

            case "6":
                clazz = Activity_SubscriptionDetail.class;
                intent.putExtra("subscriptionId", noticeStartParam.getResId());
                intent.putExtra("pushId", noticeStartParam.getPushId());
                break;

            case "7":
                clazz = Activity_Evaluation_TestDetail.class;
                intent.putExtra("testId", noticeStartParam.getResId());
                intent.putExtra("pushId", noticeStartParam.getPushId());
                break;

            // Type 3 opens no screen: it posts Event_PushQuestion on the next main-loop message,
            // after this method returns, and exits before startActivity.
            case "3":
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Event_PushQuestion());
                    }
                });
                return;

            case "8":
                intent.putExtra("questionId", noticeStartParam.getResId());
                intent.putExtra("parent_question_zan", true);
                clazz = Activity_Advisory_QuestionDetail.class;
                break;

            // Unknown types open the notice list with no extras.
            default: {
                clazz = Activity_MyNotice.class;
                break;
            }

        }

        // The target class is set only after the switch, so each branch can fill extras first.
        intent.setClass(this, clazz);
        startActivity(intent);
    }


    /**
     * Runs when an already running instance gets a new launch intent; setIntent replaces the
     * stored intent so getIntent returns the new payload, then the same jump runs.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        startParamForNotice = getIntent().getStringExtra("startParamForNotice");
        if (!CheckEmptyUtil.isEmpty(startParamForNotice)) turnPageForNotification();
    }

    /**
     * After each resume the course badge is rechecked, and the guide check is posted to the next
     * main-loop message so it runs once resume handling has finished.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        checkCourseNew();
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.checkGuideFirst();

            }
        });
    }

    private void checkCourseNew() {
        presenter.checkCourseNew();
    }

    /**
     * Installs the tab listener, styles the bar, adds the items and calls initialise last, after
     * all items and styling are set.
     */
    private void setupBottomBar() {
        Logger.e("setupBottomBar currentTabId:" + currentTabId);

        bottomBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {

                Logger.i("OnTabSelectedListener:" + this + "onTabSelected: position=" + position + ", currentTabId:" + currentTabId);

                // without the advisory tab, the third tab shows the "mine" page
                if (childCount == 3 && position == 2) position = 3;

                // false switches pages directly, without scrolling through the pages in between.
                viewPager.setCurrentItem(position, false);
                currentTabId = position;
                // Subscribers receive the page index, so with three tabs the mine tab posts 3.
                EventBus.getDefault().post(new Event_TabSelected(position));
                // Each case logs an analytics event; only home shows the banner container, and
                // both show and hide are skipped once closeAD is set.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(Activity_MainPage.this, "tab_homepage");
                        if (!closeAD) bannerContainer.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        MobclickAgent.onEvent(Activity_MainPage.this, "tab_course");
                        if (!closeAD) bannerContainer.setVisibility(View.GONE);
                        Log.d("Activity_MainPage", "onTabSelected: course");
                        // The presenter is asked to clear the tip only when a badge is showing, so
                        // selecting the course tab without a badge makes no call.
                        if (isTipVisible) {
                            clearTips();
                        }
                        break;
                    case 2:
                        MobclickAgent.onEvent(Activity_MainPage.this, "tab_zixun");
                        if (!closeAD) bannerContainer.setVisibility(View.GONE);
                        break;
                    case 3:
                        MobclickAgent.onEvent(Activity_MainPage.this, "tab_my");
                        if (!closeAD) bannerContainer.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });


        bottomBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

        bottomBar.setBarBackgroundColor(R.color.windowBackground)
                .setActiveColor(R.color.tabColor_active)
                .setInActiveColor(R.color.tabColor_inactive);

        badge_course = new ShapeBadgeItem();
        // setHideOnSelect(false) keeps the dot while the course tab is selected; only
        // clearTipsSuccess or a failed check hides it.
        badge_course.setShape(ShapeBadgeItem.SHAPE_OVAL)
                .setShapeColor(Color.RED)
                .setSizeInDp(this, 10, 10)
                .setGravity(Gravity.TOP | Gravity.END)
                .setHideOnSelect(false);
        // Starts hidden until checkCourseNewSuccess shows it.
        badge_course.hide();

        // Same four items as the four-tab branch of isShowZiXun, with the badge on the course
        // item.
        bottomBar.addItem(new BottomNavigationItem(R.drawable.main_first_gray, R.string.mainPage_main))
                .addItem(new BottomNavigationItem(R.drawable.main_course_gray, R.string.mainPage_course)
                        .setBadgeItem(badge_course))
                .addItem(new BottomNavigationItem(R.drawable.main_advisory_gray, R.string.mainPage_advisory))
                .addItem(new BottomNavigationItem(R.drawable.main_mine_gray, R.string.mainPage_mine));

        bottomBar.setFirstSelectedPosition(currentTabId);

        bottomBar.initialise();
        Logger.e("bottomBar.initialise();-----");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.e("currentTabId saved in onSaveInstanceState: " + currentTabId);
        // Saved under "currentTabId"; initFragments and setupBottomBar read only the field.
        outState.putInt("currentTabId", currentTabId);
    }

    private void clearTips() {
        presenter.clearTips();
    }

    /**
     * Parses the local version code as a Float and shows the dialog only when it is strictly below
     * the remote code. Example: local "12" against remote 13 shows the dialog, and equal codes do
     * not. A non-numeric local code throws NumberFormatException, caught below, so no dialog
     * appears.
     */
    @Override
    public void checkVersionSuccess(Version data) {
        String versionCodeLocal = DeviceUtil.getVersionCode(this);
        try {
            Float versionCodeLocalF = Float.valueOf(versionCodeLocal);
            Log.d(TAG, "checkVersionSuccess: versionCodeLocal =" + versionCodeLocalF + "\n" +
                    " versionCodeRemote =  " + data.getVersionCode());
            if (versionCodeLocalF < data.getVersionCode()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.checkVersion);
                // The negative button carries the confirm label and opens the download URL with
                // ACTION_VIEW; the positive button carries cancel and only dismisses.
                builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri url = Uri.parse(data.getDownloadUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

        } catch (Exception e) {
            // Any parsing or dialog error is only printed; the user sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void checkVersionFailed(String message) {

    }

    /**
     * clearAll drops the old items so the rebuild does not stack them. With advisory hidden,
     * HideZiXun is posted for subscribers and childCount 3 makes onTabSelected send the third item
     * to the mine page.
     */
    @Override
    public void isShowZiXun(boolean isShow) {
        bottomBar.clearAll();
        if (isShow) {
            childCount = 4;
            bottomBar.addItem(new BottomNavigationItem(R.drawable.main_first_gray, R.string.mainPage_main))
                    .addItem(new BottomNavigationItem(R.drawable.main_course_gray, R.string.mainPage_course)
                            .setBadgeItem(badge_course))
                    .addItem(new BottomNavigationItem(R.drawable.main_advisory_gray, R.string.mainPage_advisory))
                    .addItem(new BottomNavigationItem(R.drawable.main_mine_gray, R.string.mainPage_mine));
        } else {
            EventBus.getDefault().post(new HideZiXun());
            childCount = 3;
            bottomBar.addItem(new BottomNavigationItem(R.drawable.main_first_gray, R.string.mainPage_main))
                    .addItem(new BottomNavigationItem(R.drawable.main_course_gray, R.string.mainPage_course)
                            .setBadgeItem(badge_course))
                    .addItem(new BottomNavigationItem(R.drawable.main_mine_gray, R.string.mainPage_mine));
        }
        // Rebuilds the bar from the new items; the shared badge_course stays attached to the
        // course item.
        bottomBar.initialise();
    }

    @Override
    public void notSigned() {
    }

    @Override
    public void checkCourseNewSuccess() {
        Log.d(TAG, "checkCourseNewSuccess: ");
        // Lets the next course-tab selection ask the presenter to clear the tip.
        isTipVisible = true;
        // show() makes the badge visible, then cancels a hide animation still running from a bar rebuild,
        // whose cancel callback hides it again; the second show() finds no such animation
        badge_course.show();
        badge_course.show();
    }

    @Override
    public void checkCourseNewFailed(String message) {
        // A failed check hides the dot but leaves isTipVisible unchanged.
        badge_course.hide();
    }

    @Override
    public void clearTipsSuccess() {
        Log.d(TAG, "clearTipsSuccess: ");
        // Reset so further course-tab selections make no clear call until a new tip appears.
        isTipVisible = false;
        badge_course.hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event_JumpCase event_jumpCase) {

        if (event_jumpCase == null)
            return;

        switch (event_jumpCase.getType()) {
            case 0:
                bottomBar.selectTab(1);
                break;
            case 1:
                bottomBar.selectTab(1);
                break;
            case 2:
                // Posted before the tab switch, so subscribers get sub-position 0 (or 1 in case 3)
                // first.
                Event_Advisory event_advisory1 = new Event_Advisory();
                event_advisory1.setPosition(0);
                EventBus.getDefault().post(event_advisory1);

                bottomBar.selectTab(2);
                break;
            case 3:
                Event_Advisory event_advisory = new Event_Advisory();
                event_advisory.setPosition(1);
                EventBus.getDefault().post(event_advisory);

                bottomBar.selectTab(2);
                break;
            case 6:
                bottomBar.selectTab(0);
                break;
            case 1000:
                IntentUtil.startActivityWithOperation(this,
                        Activity_Evaluation_Main.class,
                        intent -> intent.putExtra("choose_evaluation_item", 1000));
                break;
            case 1001:
                IntentUtil.startActivityWithOperation(this,
                        Activity_Evaluation_Main.class,
                        intent -> intent.putExtra("choose_evaluation_item", 1001));
                break;
            case 1002:
                bottomBar.selectTab(2);
                break;
            case 1003:
                bottomBar.selectTab(2);
                break;
            case 1004:
                bottomBar.selectTab(1);
                break;
            case 1005:
                bottomBar.selectTab(1);
                break;
            case 1006:
                bottomBar.selectTab(2);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogInEvent(AfterLogin event) {
        if (event == null)
            return;

        presenter.getUsersTag();
    }

    @Override
    public void onBackPressedSupport() {
        if (currentTabId != 0) {
            bottomBar.selectTab(0);
        }
    }

    /**
     * Time of the last back press on home in milliseconds; starting at 0 makes the first press
     * always show the toast.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (currentTabId != 0) {
            return super.onKeyUp(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Example: a press at t shows the toast and stores t; a press at t + 1500 finishes the
            // activity, while one at t + 2500 shows the toast again and restarts the window.
            long secondtime = System.currentTimeMillis();

            // a second back press within two seconds closes the app
            if (secondtime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondtime;
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no further events reach this instance.
        EventBus.getDefault().unregister(this);
    }

    private AlertDialog notSignInAlert;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAccount(Event_DeleteAccount event) {
        bottomBar.selectTab(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_Login(AfterLogin login) {
        presenter.countUserScoreRankingCity();
    }

}

/*
 * Builds the course home screen: on start it asks the presenter for compulsory courses, the
 * all-course list, study time and expert columns, while the synchronized-course card is requested
 * on every resume; each success or failure callback then fills or hides one section.
 * Pull-to-refresh reruns all five requests, and the isRefresh flag makes a second pull during a
 * pending refresh only stop the spinner. Click streams come from RxView composed with
 * RxUtil.operateDelay, and their Disposables are handed to the presenter. EventBus is registered
 * in initEvent and unregistered in onDestroyView so the login and logout handlers can update the
 * screen. Tapping a radio entry loads its detail, starts the music service and, once the service
 * reports ready, loads the radio's chapters into the player and opens the player screen.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.BaseFragment;
import com.brinezo.jparedu.app.floatwindow.FloatWindowUtil;
import com.brinezo.jparedu.app.page.activity.Activity_WebPage;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.page.activity.course.Activity_TBCourse;
import com.brinezo.jparedu.app.page.activity.course.Activity_WkCourse;
import com.brinezo.jparedu.app.page.activity.mine.Activity_Learning_History;
import com.brinezo.jparedu.app.page.activity.radio.Activity_Radio;
import com.brinezo.jparedu.app.page.activity.search.Activity_Search_Main;
import com.brinezo.jparedu.app.page.activity.subject.Activity_Subject;
import com.brinezo.jparedu.app.page.activity.subscription.Activity_Subscription;
import com.brinezo.jparedu.app.page.activity.subscription.Activity_SubscriptionDetail;
import com.brinezo.jparedu.app.page.adapter.CourseCompulsoryAdapter;
import com.brinezo.jparedu.app.page.adapter.CourseMainAllAdapter;
import com.brinezo.jparedu.app.page.adapter.CourseMainSubscriptionAdapter;
import com.brinezo.jparedu.app.player.music.MusicPlayerHolder;
import com.brinezo.jparedu.app.player.music.info.Music;
import com.brinezo.jparedu.app.player.music.page.Activity_MusicPlayer;
import com.brinezo.jparedu.app.player.music.service.OnPlayerInitSuccessListener;
import com.brinezo.jparedu.app.presenter.Presenter_CourseMain;
import com.brinezo.jparedu.app.presenter.contract.Contract_Course_Main;
import com.brinezo.jparedu.app.repository.bean.AfterLogin;
import com.brinezo.jparedu.app.repository.bean.AfterLoginOut;
import com.brinezo.jparedu.app.repository.bean.ColumnCourseBean;
import com.brinezo.jparedu.app.repository.bean.CourseCompulsoryBean;
import com.brinezo.jparedu.app.repository.bean.CourseMainAllBean;
import com.brinezo.jparedu.app.repository.bean.MinePosterBean;
import com.brinezo.jparedu.app.repository.bean.RadioChapter;
import com.brinezo.jparedu.app.repository.bean.RadioDetail;
import com.brinezo.jparedu.app.repository.bean.SynchroCourseMainBean;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.RxUtil;
import com.brinezo.jparedu.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 课程首页
 */
public class Fragment_Course_Main extends BaseFragment<Presenter_CourseMain> implements Contract_Course_Main.View{

    @BindView(R.id.textView_mdToolbar_title) TextView textView_mdToolbar_title;  //标题
    @BindView(R.id.imageViewButton_mdToolbar_rightOperation) ImageButton imageViewButton_mdToolbar_rightOperation; //右边操作
    @BindView(R.id.compulsory_basis_recycle) RecyclerView compulsory_basis_recycle; //必修基础课

    @BindView(R.id.refreshLayout_fragment_main) SwipeRefreshLayout refreshLayout; //整体下拉刷新

    @BindView(R.id.main_tb_tv) TextView main_tb_tv;  //同步课标
    @BindView(R.id.main_tb_more_tv) TextView main_tb_more_tv;  //同步课标 更多
    @BindView(R.id.main_tb_image) ImageView main_tb_image;  //同步课标 图片

    @BindView(R.id.main_all_rl) RelativeLayout main_all_rl;    //全部课程 根布局
    @BindView(R.id.all_course_recycle) RecyclerView all_course_recycle;  //全部课程 recycle

    @BindView(R.id.study_time_tv) TextView study_time_tv;  //学习时间
    /**
     * Bound to the learning-record view despite the field name; its clicks open the learning
     * history, but only for a signed-in user.
     */
    @BindView(R.id.learning_record_tv) TextView learning_record_orange;  //学习记录

    @BindView(R.id.study_time_tag_image) ImageView study_time_tag_image;  //学习时间标记

    @BindView(R.id.letter_from_parents_rl) RelativeLayout letter_from_parents_rl;  // 家长的一封信
    @BindView(R.id.close_letter_from_parents_image) ImageView close_letter_from_parents_image;  // 家长的一封信 关闭
    @BindView(R.id.letter_from_parents_image) ImageView letter_from_parents_image;  // 家长的一封信

    /**
     * Pager of expert column cards; it gets a fresh adapter from initViewPage each time the
     * expert-course request succeeds.
     */
    @BindView(R.id.poster_page) ViewPager poster_page;

    /**
     * Card wrapping the synchronized-course section: shown by getTbCourseSuccess, hidden by
     * getTbCourseFail.
     */
    @BindView(R.id.root_careView) CardView root_careView;  //内容CV


    @BindView(R.id.expert_main_more_tv) TextView expert_main_more_tv;


    /**
     * One inflated page per expert column, indexed by pager position; rebuilt on every
     * initViewPage call and read by that call's adapter.
     */
    private List<View> viewList;  //水平viewPager所需的view集合
    /**
     * Created on the first compulsory-course success; later successes only pass new data to it.
     */
    private CourseCompulsoryAdapter courseCompulsoryAdapter;
    private CourseMainAllAdapter courseMainAllAdapter;
    /**
     * Reassigned for every expert page that has a course list, so it ends up holding the adapter
     * of the last page bound.
     */
    private CourseMainSubscriptionAdapter courseMainSubscriptionAdapter;

    /**
     * True from the moment a pull starts the five requests until a compulsory-course callback
     * returns; while it is true a new pull only turns the spinner off.
     */
    private boolean isRefresh = false;


    /**
     * Returns a new fragment carrying an empty arguments Bundle.
     */
    public static Fragment_Course_Main newInstance(){
        Bundle args = new Bundle();
        Fragment_Course_Main fragment = new Fragment_Course_Main();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout(){
        return R.layout.fragment_course_main;
    }

    @Override
    public void initEvent(){
        // Must pair with the unregister in onDestroyView; the two @Subscribe methods receive login
        // and logout events only while registered.
        EventBus.getDefault().register(this);



        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull also calls getTbCourse, which start leaves to onResume, so all five sections
        // reload; only the compulsory-course callbacks clear the flag and the spinner.
        Disposable refreshLayout_disposable =  RxSwipeRefreshLayout.refreshes(refreshLayout).subscribe(obj -> {
            if(isRefresh){
                refreshLayout.setRefreshing(false);
            }else{
                isRefresh = true;
                presenter.getCompulsoryCourse();
                presenter.getTbCourse();
                presenter.getAllCourseAllType();
                presenter.getStudyTime();
                presenter.getExpertCourse();
            }
        });

        // The first analytics event is recorded on every tap; a signed-out user then just sees the
        // notSigned toast, and only a signed-in user gets the second event and the history screen.
        Disposable learning_record_disposable = RxView.clicks(learning_record_orange).compose(RxUtil.operateDelay())
                .subscribe(obj -> {
                    MobclickAgent.onEvent(getActivity(),"school_study");
                    if(ApplicationMine.getInstance().getCurrentUser() == null){
                        notSigned();
                        return;
                    }
                    MobclickAgent.onEvent(getActivity(),"my_jingangqu_course_study");
                    IntentUtil.startActivity(getActivity(), Activity_Learning_History.class);
                });

        Disposable main_tb_more_disposable = RxView.clicks(main_tb_more_tv).compose(RxUtil.operateDelay())
                .subscribe(obj -> {
                    IntentUtil.startActivity(getActivity(), Activity_TBCourse.class);
                    MobclickAgent.onEvent(getActivity(),"school_tb_more");
                });

        // performClick fires the More link's own click handler, so the image opens the same
        // synchronized-course list as the link.
        Disposable main_tb_image_disposable = RxView.clicks(main_tb_image).compose(RxUtil.operateDelay())
                .subscribe(obj -> {
                    main_tb_more_tv.performClick();
                    MobclickAgent.onEvent(getActivity(),"school_tb_piclist");
                });

        Disposable expert_main_more_disposable = RxView.clicks(expert_main_more_tv).compose(RxUtil.operateDelay())
                .subscribe(obj -> {
                    MobclickAgent.onEvent(getActivity(),"school_zj_more");
                    IntentUtil.startActivity(getActivity(), Activity_Subscription.class);
                });

        //家长的一封信
        Disposable close_letter_from_parents_image_disposable =  RxView.clicks(close_letter_from_parents_image).compose(RxUtil.operateDelay())
                .subscribe(obj -> {
                    // Closing hides the banner at once; only for a signed-in user is
                    // course_parent_letter set to true in the SPUtils store keyed by that user's
                    // id, so a signed-out close is not saved.
                    MobclickAgent.onEvent(ApplicationMine.getInstance(),"school_mail_close");
                    letter_from_parents_rl.setVisibility(View.GONE);
                    if(ApplicationMine.getInstance().getCurrentUser() != null) SPUtils.getInstance(ApplicationMine.getInstance().getCurrentUser().getId()).put("course_parent_letter",true);
                });

        //搜索
        Disposable search_disposable = RxView.clicks(imageViewButton_mdToolbar_rightOperation).compose(RxUtil.operateDelay())
                .subscribe(obj -> {
                    // The search screen is started with the extra "type" set to 9.
                    IntentUtil.startActivityWithOperation(activity, Activity_Search_Main.class, new IntentUtil.IntentOperation() {
                        @Override
                        public void operate(Intent intent) {
                            intent.putExtra("type",9);
                        }
                    });
                });

        //家长的一封信
        Disposable letter_from_parents_image_disposable =  RxView.clicks(letter_from_parents_image).compose(RxUtil.operateDelay())
                .subscribe(obj -> {
                    // A signed-out tap shows the toast; a signed-in tap opens the web page with
                    // the user name as a query parameter, and the intent callback also saves
                    // course_parent_letter and hides the banner. The look event is recorded in
                    // both cases.
                    if(ApplicationMine.getInstance().getCurrentUser() == null){
                        notSigned();
                    }else {
                        IntentUtil.startActivityWithOperation(_mActivity, Activity_WebPage.class, intent -> {
                                    intent.putExtra("url","https://static.example/letter/letter.html?userName="+(ApplicationMine.getInstance().getCurrentUser() == null ? "" : ApplicationMine.getInstance().getCurrentUser().getUserName()));
                                    SPUtils.getInstance(ApplicationMine.getInstance().getCurrentUser().getId()).put("course_parent_letter",true);
                                    letter_from_parents_rl.setVisibility(View.GONE);
                                }
                        );
                    }
                    MobclickAgent.onEvent(getActivity(),"school_mail_look");
                });

        // Every click and refresh Disposable created above goes to the presenter through
        // addSubscribe instead of being kept in this fragment.
        presenter.addSubscribe(main_tb_more_disposable);
        presenter.addSubscribe(learning_record_disposable);
        presenter.addSubscribe(refreshLayout_disposable);
        presenter.addSubscribe(close_letter_from_parents_image_disposable);
        presenter.addSubscribe(letter_from_parents_image_disposable);
        presenter.addSubscribe(expert_main_more_disposable);
        presenter.addSubscribe(main_tb_image_disposable);
        presenter.addSubscribe(search_disposable);


    }

    @Override
    public void start(){
        // Sets the toolbar title and search icon, then issues four of the five requests;
        // getTbCourse is left to onResume.
        textView_mdToolbar_title.setText("课程学院");
        imageViewButton_mdToolbar_rightOperation.setImageResource(R.drawable.black_search_right);
        presenter.getCompulsoryCourse();
        presenter.getAllCourseAllType();
        presenter.getStudyTime();
        presenter.getExpertCourse();

        // The banner is made visible only here and in onLogInEvent, and only when the presenter's
        // allowParentLetterVisible check passes.
        if(presenter.allowParentLetterVisible()) letter_from_parents_rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void notSigned() {
        // Shared by every action that needs a signed-in user.
        Toast.makeText(getActivity(),R.string.notSigned,Toast.LENGTH_SHORT).show();
    }


    @Override
    public void noNetwork() {
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCompulsoryCourseSuccess(List<CourseCompulsoryBean> courseCompulsoryBeanList) {
        // The refresh flag and spinner are cleared when the compulsory request ends, here or in
        // getCompulsoryCourseFail. The other four requests are not waited for before the spinner stops.
        if(isRefresh){
            isRefresh = false;
            refreshLayout.setRefreshing(false);
        }
        // The first success builds the grid and adapter; later successes, such as after a pull,
        // reuse the adapter through setNewData.
        if(courseCompulsoryAdapter == null){
            initCompulsoryRecycle(courseCompulsoryBeanList);
        }else{
            courseCompulsoryAdapter.setNewData(courseCompulsoryBeanList);
        }
    }

    @Override
    public void getCompulsoryCourseFail(String errMessage) {
        if(isRefresh){
            isRefresh = false;
            refreshLayout.setRefreshing(false);
        }
    }

    //必修基础课
    private void initCompulsoryRecycle(List<CourseCompulsoryBean> courseCompulsoryBeanList){
        // Three columns, vertical; nested scrolling is turned off and the size is fixed while the
        // content changes.
        compulsory_basis_recycle.setLayoutManager(new GridLayoutManager(activity,3,RecyclerView.VERTICAL,false));
        compulsory_basis_recycle.setHasFixedSize(true);
        compulsory_basis_recycle.setNestedScrollingEnabled(false);
        courseCompulsoryAdapter = new CourseCompulsoryAdapter(courseCompulsoryBeanList);
        courseCompulsoryAdapter.setEnableLoadMore(false);

        // Each tap opens course detail with the course id, cover image URL and play_course_type 0;
        // the analytics event is recorded inside the intent callback, as the launch is prepared.
        Disposable disposable =  courseCompulsoryAdapter.getRxOnItemClickListener().compose(RxUtil.operateDelay())
                .subscribe(event -> IntentUtil.startActivityWithOperation(getActivity(), Activity_CourseDetail.class, intent -> {
                    MobclickAgent.onEvent(getActivity(),"school_bixiu");
                    intent.setClass(activity, Activity_CourseDetail.class);
                    intent.putExtra("courseId",event.data().getId());
                    intent.putExtra("courseImageUrl",event.data().getCoverImgSrc());
                    intent.putExtra("play_course_type",0);
                }));
        presenter.addSubscribe(disposable);

        compulsory_basis_recycle.setAdapter(courseCompulsoryAdapter);
    }

    @Override
    public void getTbCourseSuccess(SynchroCourseMainBean tbSynchronizeCourseList) {
        // The card is made visible first, then the presenter writes the image and title straight
        // into the two views it is given.
        root_careView.setVisibility(View.VISIBLE);
        presenter.tbCourseDataProcessing(getActivity(),tbSynchronizeCourseList,main_tb_image,main_tb_tv);
    }

    @Override
    public void getTbCourseFail(String errMessage) {
        root_careView.setVisibility(View.GONE);
    }

    @Override
    public void getAllCourseAllTypeSuccess(List<CourseMainAllBean> allCourseList) {
        // The section is shown on each success; as with the compulsory grid, the adapter and click
        // stream are built only once.
        main_all_rl.setVisibility(View.VISIBLE);
        if(courseMainAllAdapter == null){
            all_course_recycle.setLayoutManager(new GridLayoutManager(activity,2,RecyclerView.VERTICAL,false));
            all_course_recycle.setHasFixedSize(true);
            all_course_recycle.setNestedScrollingEnabled(false);
            courseMainAllAdapter = new CourseMainAllAdapter(allCourseList);

            Disposable disposable = courseMainAllAdapter.getRxOnItemClickListener().compose(RxUtil.operateDelay()).subscribe(event -> {
                CourseMainAllBean courseMainAllBean = event.data();
                MobclickAgent.onEvent(getActivity(),"school_all_list");
                // Dispatches on the item type: 1 opens a single course, 2 the topic list, 3 the
                // radio list, 4 the micro-course list, 5 a column, and 6 loads one radio program
                // in place. Any other value records only the school_all_list event.
                switch (courseMainAllBean.getType()){
                    case 1:  //单课
                        IntentUtil.startActivityWithOperation(getActivity(), Activity_CourseDetail.class, intent -> {
                            intent.setClass(activity, Activity_CourseDetail.class);
                            intent.putExtra("courseId",event.data().getCourseId());
                            intent.putExtra("courseImageUrl",event.data().getImgUrl());
                        });
                        break;
                    case 2:  //专题
                        MobclickAgent.onEvent(getActivity(), "school_all_zuanti");
                        IntentUtil.startActivity(activity, Activity_Subject.class);
                        break;
                    case 3:  //广播
                        MobclickAgent.onEvent(getActivity(), "school_all_radio");
                        IntentUtil.startActivity(activity, Activity_Radio.class);
                        break;
                    case 4:  //微课
                        MobclickAgent.onEvent(getActivity(), "school_all_weike");
                        IntentUtil.startActivity(activity, Activity_WkCourse.class);
                        break;
                    case 5:  //专栏
                        MobclickAgent.onEvent(getActivity(), "school_all_dingyue");
                        // A column with columnType 1 opens as a single course with
                        // jump_course_details_type 4; any other columnType opens the subscription
                        // detail by its columnId.
                        if(courseMainAllBean.getColumnType() == 1){ //单课
                            IntentUtil.startActivityWithOperation(getActivity(), Activity_CourseDetail.class, intent -> {
                                intent.setClass(activity, Activity_CourseDetail.class);
                                intent.putExtra("courseId",event.data().getCourseId());
                                intent.putExtra("courseImageUrl",event.data().getImgUrl());
                                intent.putExtra("jump_course_details_type",4);
                            });

                        }else{
                            IntentUtil.startActivityWithOperation(getActivity(), Activity_SubscriptionDetail.class, intent -> {
                                intent.putExtra("subscriptionId",event.data().getColumnId());
                                intent.putExtra("imageUrl",event.data().getImgUrl());
                            });
                        }
                        break;
                    case 6:
                        // The non-cancelable dialog stays up until getRadioDetailFail runs or the
                        // player's onInitSuccess hides it.
                        showWaitingDialog();
                        presenter.getRadioDetail(courseMainAllBean.getRadioId());
                        break;
                }
            });
            presenter.addSubscribe(disposable);

            courseMainAllAdapter.setEnableLoadMore(false);
            all_course_recycle.setAdapter(courseMainAllAdapter);
        }else{
            courseMainAllAdapter.setNewData(allCourseList);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initEvent; without it EventBus would keep delivering to,
        // and referencing, this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches the synchronized-course card each time the fragment resumes, and also covers
        // the initial load that start skips.
        presenter.getTbCourse();
    }

    @Override
    public void getAllCourseAllTypeFail(String errMessage) {
        // Hides the section but keeps the adapter, so a later success shows it again with new
        // data.
        main_all_rl.setVisibility(View.GONE);
    }

    @Override
    public void getStudyTimeSuccess(MinePosterBean minePosterBean) {
        // The presenter styles the study-time text and tag image from the returned bean.
        presenter.changeStudyTimeColor(getActivity(),minePosterBean,study_time_tv,study_time_tag_image);
    }

    @Override
    public void getStudyTimeFail(String errMessage) {
        // Also reused by onLogOutEvent with an empty message, to reset the study-time views to
        // their failed state.
        presenter.changeFailStudyTimeColor(getActivity(),study_time_tv,study_time_tag_image);
    }

    @Override
    public void getExpertCourseSuccess(List<ColumnCourseBean> columnCourseList) {
        initViewPage(columnCourseList);
    }

    /**
     * A failure leaves the pager as it was.
     */
    @Override
    public void getExpertCourseFail(String errMessage) {

    }

    @Override
    public void getRadioDetailSuccess(RadioDetail radioDetail) {
        // The listener is set before startPlayService below, and all work on the play service
        // waits for onInitSuccess.
        MusicPlayerHolder.getInstance().setInitSuccessListener(new OnPlayerInitSuccessListener() {
            @Override
            public void onInitSuccess() {
                hideWaitingDialog();
                FloatWindowUtil.initFloatWindow();
                MusicPlayerHolder.getInstance().setCurrentRadio(radioDetail);
                List<Music> musicList = new ArrayList<>();
                // Each chapter becomes one Music item that shares the album and artist fields
                // taken from the radio detail.
                for(RadioChapter radioChapter : radioDetail.getChapters()){
                    Music music = new Music();
                    // Concatenating with "" turns the chapter id into the String that setMusicId
                    // takes.
                    music.setMusicId(radioChapter.getId()+"");
                    music.setAlbumId(radioDetail.getId());
                    music.setAlbumTitle(radioDetail.getName());
                    music.setAlbumIntro(radioDetail.getRadioIntro());
                    music.setAlbumCoverUrl("https://static.example/"+radioDetail.getImgUrl());
                    music.setArtistName(radioDetail.getSpeakerName());
                    music.setArtistIntro(radioDetail.getSpeakerIntro());
                    music.setMusicTitle(radioChapter.getName());
                    music.setMusicPlayUrl(radioChapter.getUrl());
                    // The 1000L literal makes the product a long, so a duration of 95 becomes
                    // 95000L.
                    music.setMusicDuration(radioChapter.getDuration()*1000L);
                    musicList.add(music);
                }

                // Sets list-loop mode, stops whatever is playing, replaces the shared music list's
                // contents in place, then starts from index 0, the first chapter.
                MusicPlayerHolder.getInstance().setCurrentPlayMode(MusicPlayerHolder.PLAY_MODE_LIST_LOOP);
                MusicPlayerHolder.getInstance().getPlayService().stop();
                MusicPlayerHolder.getInstance().getMusicList().clear();
                MusicPlayerHolder.getInstance().getMusicList().addAll(musicList);
                MusicPlayerHolder.getInstance().getPlayService().play(0);
                IntentUtil.startActivity(getActivity(), Activity_MusicPlayer.class);

            }
        });
        MusicPlayerHolder.getInstance().startPlayService();
    }

    @Override
    public void getRadioDetailFail(String errMessage) {
        // Only the waiting dialog is closed; no message is shown.
        hideWaitingDialog();
    }


    //专家课程 viewPager
    private void initViewPage(List<ColumnCourseBean> columnCourseList){
        // Builds a new page list and a new adapter on each success; pages are inflated without a
        // parent and bound later, in instantiateItem.
        viewList = new ArrayList<>();
        for (int i=0; i<columnCourseList.size(); i++){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.viewpage_course_expert_item,null);
            viewList.add(view);
        }
        // Keeps up to three pages alive on each side of the current one, so with four columns
        // every page stays attached once created.
        poster_page.setOffscreenPageLimit(3);
        poster_page.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view=viewList.get(position);
                // Binding runs every time a page is instantiated, not once when it is inflated.
                initViewPageItem(view,columnCourseList.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page stored at that position, which is the same view that
                // instantiateItem added.
                container.removeView(viewList.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is enough to match
                // them.
                return view==object;
            }
        });
    }

    private void initViewPageItem(View view,ColumnCourseBean column){
        ImageView course_image = view.findViewById(R.id.expert_course_image);
        TextView title_tv = view.findViewById(R.id.subscription_course_title_tv);
        TextView synopsis_tv = view.findViewById(R.id.subscription_course_synopsis_tv);
        TextView go_study_tv = view.findViewById(R.id.go_study_tv);
        // Go-study opens course detail for the column's lastCourseId and records its event inside
        // the intent callback.
        RxView.clicks(go_study_tv).compose(RxUtil.operateDelay()).subscribe(obj -> IntentUtil.startActivityWithOperation(getActivity(), Activity_CourseDetail.class, intent -> {
            MobclickAgent.onEvent(getActivity(),"school_zj_gostudy");
            intent.setClass(activity, Activity_CourseDetail.class);
            intent.putExtra("courseId",column.getLastCourseId());
        }));
        title_tv.setText(column.getCourseName());
        synopsis_tv.setText(column.getBrief());
        RecyclerView course_recycle = view.findViewById(R.id.main_subscription_course_recycle);
        // A column with a null course list gets no adapter, and its inner list stays empty.
        if(column.getCoursesList()!=null) {
            courseMainSubscriptionAdapter = new CourseMainSubscriptionAdapter(column.getCoursesList());
            courseMainSubscriptionAdapter.getRxOnItemClickListener().compose(RxUtil.operateDelay())
                    .subscribe(event -> IntentUtil.startActivityWithOperation(getActivity(), Activity_CourseDetail.class, intent -> {
                        intent.setClass(activity, Activity_CourseDetail.class);
                        intent.putExtra("courseId",event.data().getId());
                    }));
            course_recycle.setHasFixedSize(true);
            course_recycle.setNestedScrollingEnabled(false);
            course_recycle.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.VERTICAL,false));
            course_recycle.setAdapter(courseMainSubscriptionAdapter);
        }


        // The cover URL is a fixed prefix plus the column's image path; the same square drawable
        // serves as both placeholder and error image.
        Glide.with(getActivity())
                .load("https://static.example/"+column.getImgUrl())
                .error(R.drawable.place_holder_squre)
                .placeholder(R.drawable.place_holder_squre)
                .centerCrop()
                .crossFade()
                .into(course_image);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogInEvent(AfterLogin afterLogin){
        presenter.getStudyTime();
        if(presenter.allowParentLetterVisible()) letter_from_parents_rl.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(AfterLoginOut afterLoginOut){
        // Logout resets the study-time views, hides the banner, and clears and hides the
        // synchronized-course text.
        getStudyTimeFail("");
        letter_from_parents_rl.setVisibility(View.GONE);
        main_tb_tv.setText("");
        main_tb_tv.setVisibility(View.GONE);
    }


/*    ======================================= 以下是播放 ===========================================*/


    private AlertDialog dialog_wait;

    /**
     * Returns early if the dialog is already showing, so repeated taps never stack dialogs; the
     * dialog is built once, non-cancelable, and reused.
     */
    public void showWaitingDialog(){
        if(dialog_wait != null && dialog_wait.isShowing()) return;
        if(dialog_wait == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(R.layout.layout_view_content_progress_dialog);
            builder.setCancelable(false);
            dialog_wait = builder.create();
        }
        dialog_wait.show();
    }

    /**
     * Does nothing if the dialog was never created or is already dismissed.
     */
    private void hideWaitingDialog(){
        if(dialog_wait == null) return;
        if(dialog_wait.isShowing()) dialog_wait.dismiss();
    }



}

/*
 * Shows one course topic: a header with a title, a brief text and tags, followed by three staged
 * course lists. start reads the type string and the TbTagBean from the arguments, fills the
 * header, and asks the presenter for the course data. The presenter answers through
 * getTbCourseDataSuccess, which sorts the courses into three sections by cateCode2. Each section
 * gets a full list and a preview of at most three items, and new adapters are built. Tapping an
 * "open all" text swaps in the full list and hides that row. Tapping a course opens
 * Activity_CourseDetail, and returning from it reloads the data. Every subscription except one is
 * registered with the presenter.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.base.BaseFragment;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.page.adapter.TbCourseItemAdapter;
import com.brinezo.jparedu.app.presenter.Presenter_Tb_Bottom;
import com.brinezo.jparedu.app.presenter.contract.Contract_Tb_Course_Bottom;
import com.brinezo.jparedu.app.repository.bean.CourseTbDataBean;
import com.brinezo.jparedu.app.repository.bean.TbTagBean;
import com.brinezo.jparedu.utils.RxUtil;
import com.brinezo.jparedu.utils.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Fragment_TbCourse_Bottom extends BaseFragment<Presenter_Tb_Bottom> implements Contract_Tb_Course_Bottom.View {

    /**
     * Request code for the course detail screen. startActivityForResult and onActivityResult both
     * use it, so the two must stay in step.
     */
    private final int update = 1000;

    /**
     * The bundle keys written here must match the keys that start reads back.
     */
    public static Fragment_TbCourse_Bottom newInstance(String arg, TbTagBean tbTagBean) {

        Bundle bundle = new Bundle();
        bundle.putString("course_tb_type", arg);
        bundle.putSerializable("top_TbTagBean", tbTagBean);
        Fragment_TbCourse_Bottom fragment = new Fragment_TbCourse_Bottom();
        fragment.setArguments(bundle);
        return fragment;
    }


    @BindView(R.id.first_stage_recycler)
    RecyclerView first_stage_recycler;

    @BindView(R.id.two_stage_recycler)
    RecyclerView two_stage_recycler;

    @BindView(R.id.three_stage_recycler)
    RecyclerView three_stage_recycler;

    @BindView(R.id.two_open_all_tv)
    TextView two_open_all_tv;

    @BindView(R.id.three_open_all_tv)
    TextView three_open_all_tv;

    @BindView(R.id.first_open_all_tv)
    TextView first_open_all_tv;


    @BindView(R.id.two_open_all_rl)
    RelativeLayout two_open_all_rl;

    @BindView(R.id.first_open_all_rl)
    RelativeLayout first_open_all_rl;

    @BindView(R.id.three_open_all_rl)
    RelativeLayout three_open_all_rl;

    @BindView(R.id.tb_course_name_tv)
    TextView tb_course_name_tv;
    @BindView(R.id.tb_course_Introduction_tv)
    TextView tb_course_Introduction_tv;
    @BindView(R.id.tb_course_tag_ll)
    LinearLayout tb_course_tag_ll;

    /**
     * Stays null when no TbTagBean was passed. In that case the header views are never filled.
     */
    private TbTagBean tagBean;
    private String courseType;
    /**
     * The three full section lists. initListData rebuilds them from scratch on every successful
     * load.
     */
    private List<CourseTbDataBean> courseTbDataBeansFirst;
    private List<CourseTbDataBean> courseTbDataBeansTwo;
    private List<CourseTbDataBean> courseTbDataBeansThree;

    /**
     * Preview lists holding at most the first three items of each section, in the order they
     * arrived.
     */
    private List<CourseTbDataBean> courseTbDataBeansFirstLimit;
    private List<CourseTbDataBean> courseTbDataBeansTwoLimit;
    private List<CourseTbDataBean> courseTbDataBeansThreeLimit;

    /**
     * Null until the first successful load. The "open all" handlers check for null, so taps before
     * then do nothing.
     */
    private TbCourseItemAdapter tbCourseItemAdapterFirst;
    private TbCourseItemAdapter tbCourseItemAdapterTwo;
    private TbCourseItemAdapter tbCourseItemAdapterThree;


    @Override
    public int getLayout() {
        return R.layout.tb_course_view_item;
    }

    @Override
    public void start() {

        // The arguments bundle is read without a null check, so the fragment is expected to come
        // from newInstance. courseType stays null if the type string is absent.
        if(getArguments().getString("course_tb_type") != null){
            courseType = getArguments().getString("course_tb_type");
        }
        // The header is filled only when a TbTagBean was passed. Without one, the header views
        // keep whatever the layout gives them.
        if(getArguments().getSerializable("top_TbTagBean") != null && getArguments().getSerializable("top_TbTagBean") instanceof TbTagBean) {
            tagBean = (TbTagBean) getArguments().getSerializable("top_TbTagBean");
            initData(tagBean);
        }

        // The request is sent whether or not a tag was present. The result comes back through
        // getTbCourseDataSuccess or getTbCourseDataFail.
        presenter.getTbCourseData(courseType);

    }


    /**
     * Reads tagBean indirectly through addTagItem, so it must be called only after tagBean has
     * been assigned.
     */
    private void initData(TbTagBean tb) {

        tb_course_name_tv.setText(tb.getTabTitle());
        tb_course_Introduction_tv.setText(tb.getTabBrief());
        addTagItem();
    }


    /**
     * Splits the label on the full-width comma "，" and adds one tag view per part. For example,
     * "A，B，C" gives three tags, and the second and third get an 8 dp left margin. An empty or null
     * label adds nothing.
     */
    private void addTagItem() {
        String tabLabel = tagBean.getTabLabel();
        if (!TextUtils.isEmpty(tabLabel)) {
            String[] split = tabLabel.split("，");
            for (int i = 0; i < split.length; i++) {

                // Inflated without a parent. Only the TextView found inside the inflated view is
                // added to the tag container.
                View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.course_tb_tag_item, null);
                TextView tag_tv = rootView.findViewById(R.id.tag_tv);
                tag_tv.setText(split[i]);

                tb_course_tag_ll.addView(tag_tv);
                // The first tag gets no extra margin, so the row starts flush. The params are read
                // only after addView has placed the view in the LinearLayout, whose params type
                // the cast expects.
                if (i > 0) {
                    LinearLayout.LayoutParams layoutParamss = (LinearLayout.LayoutParams) tag_tv.getLayoutParams();
                    layoutParamss.leftMargin = ScreenUtil.dp2px(getActivity(), 8);

                    tag_tv.setLayoutParams(layoutParamss);
                }

            }
        }
    }

    @Override
    public void noNetwork() {

    }

    @Override
    public void notSigned() {

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * For each section, a visible "open all" row means it is still collapsed, so the adapter gets
     * the three-item preview. Once a row is GONE, reloads keep showing that section's full list.
     * Each call builds three new adapters and subscribes to their item clicks again.
     */
    @Override
    public void getTbCourseDataSuccess(List<CourseTbDataBean> data) {
        initListData(data);
        if (first_open_all_rl.getVisibility() == View.VISIBLE) {
            tbCourseItemAdapterFirst = new TbCourseItemAdapter(courseTbDataBeansFirstLimit);
        } else {
            tbCourseItemAdapterFirst = new TbCourseItemAdapter(courseTbDataBeansFirst);
        }
        if (two_open_all_rl.getVisibility() == View.VISIBLE) {
            tbCourseItemAdapterTwo = new TbCourseItemAdapter(courseTbDataBeansTwoLimit);
        } else {
            tbCourseItemAdapterTwo = new TbCourseItemAdapter(courseTbDataBeansTwo);
        }
        if (three_open_all_rl.getVisibility() == View.VISIBLE) {
            tbCourseItemAdapterThree = new TbCourseItemAdapter(courseTbDataBeansThreeLimit);
        } else {
            tbCourseItemAdapterThree = new TbCourseItemAdapter(courseTbDataBeansThree);
        }
        initAdapterClick(tbCourseItemAdapterFirst);
        initAdapterClick(tbCourseItemAdapterTwo);
        initAdapterClick(tbCourseItemAdapterThree);
        initRecycle(first_stage_recycler, tbCourseItemAdapterFirst);
        initRecycle(two_stage_recycler, tbCourseItemAdapterTwo);
        initRecycle(three_stage_recycler, tbCourseItemAdapterThree);

    }


    /**
     * Item clicks pass through RxUtil.operateDelay before they open the detail screen. The intent
     * carries the course id and cover image, a play type of 0 and a jump type of 6.
     */
    private void initAdapterClick(TbCourseItemAdapter adapter) {
        Disposable subscribe1 = adapter.getRxItemClickedListener().compose(RxUtil.operateDelay())
                .subscribe(
                        event -> {
                            //点击跳播放页面
                            Intent intent = new Intent(getActivity(), Activity_CourseDetail.class);
                            MobclickAgent.onEvent(getActivity(), "tbkt_xq_list");
                            intent.setClass(activity, Activity_CourseDetail.class);
                            intent.putExtra("courseId", event.data().getId());
                            intent.putExtra("courseImageUrl", event.data().getCoverImgSrc());
                            intent.putExtra("play_course_type", 0);
                            intent.putExtra("jump_course_details_type", 6);
                            // Starting with the update request code makes onActivityResult reload
                            // the course data when the detail screen returns.
                            startActivityForResult(intent, update);
                        }
                );
        // The subscription is handed to the presenter so that it is kept together with the
        // presenter's other subscriptions.
        presenter.addSubscribe(subscribe1);
    }


    /**
     * setHasFixedSize(true) tells the RecyclerView that adapter changes will not change its own
     * size. Nested scrolling is turned off, so the list does not take part in a scrolling parent's
     * nested scrolling.
     */
    private void initRecycle(RecyclerView recycle_view, TbCourseItemAdapter adapter) {
        recycle_view.setHasFixedSize(true);
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycle_view.setAdapter(adapter);
    }

    /**
     * Sorts each course by cateCode2. The codes 1, 4, 7, 60 and 50 go to the first section, 2, 5,
     * 8, 51 and 61 to the second, and 3, 6, 9, 53 and 62 to the third. Any other code is dropped.
     * For example, five courses with code 4 put all five into the first full list and the first
     * three into its preview. Empty data leaves all six lists empty.
     */
    private void initListData(List<CourseTbDataBean> data) {
        courseTbDataBeansFirst = new ArrayList<>();
        courseTbDataBeansTwo = new ArrayList<>();
        courseTbDataBeansThree = new ArrayList<>();

        courseTbDataBeansFirstLimit = new ArrayList<>();
        courseTbDataBeansTwoLimit = new ArrayList<>();
        courseTbDataBeansThreeLimit = new ArrayList<>();


        for (CourseTbDataBean courseTbDataBean : data) {
            switch (courseTbDataBean.getCateCode2()) {
                case 1:
                case 4:
                case 7:
                case 60:
                case 50:
                    if (courseTbDataBeansFirstLimit.size() < 3) {
                        courseTbDataBeansFirstLimit.add(courseTbDataBean);
                    }
                    courseTbDataBeansFirst.add(courseTbDataBean);

                    break;
                case 2:
                case 5:
                case 8:
                case 51:
                case 61:
                    if (courseTbDataBeansTwoLimit.size() < 3) {
                        courseTbDataBeansTwoLimit.add(courseTbDataBean);
                    }
                    courseTbDataBeansTwo.add(courseTbDataBean);

                    break;
                case 3:
                case 6:
                case 9:
                case 53:
                case 62:
                    if (courseTbDataBeansThreeLimit.size() < 3) {
                        courseTbDataBeansThreeLimit.add(courseTbDataBean);
                    }
                    courseTbDataBeansThree.add(courseTbDataBean);

                    break;
            }

        }

    }

    @Override
    public void getTbCourseDataFail(String errMessage) {


    }

    /**
     * Each "open all" tap replaces that section's adapter data with the full list and hides its
     * row. The hidden row is what later reloads in getTbCourseDataSuccess check to keep the
     * section expanded.
     */
    @Override
    public void initEvent() {

        Disposable subscribe3 = RxView.clicks(three_open_all_tv).compose(RxUtil.operateDelay()).subscribe(o -> {
            MobclickAgent.onEvent(getActivity(), "tbkt_xq_zhankai");
            if (tbCourseItemAdapterThree != null) {
                tbCourseItemAdapterThree.setNewData(courseTbDataBeansThree);
                three_open_all_rl.setVisibility(View.GONE);
            }
        });

        Disposable subscribe2 = RxView.clicks(two_open_all_tv).compose(RxUtil.operateDelay()).subscribe(o -> {
            MobclickAgent.onEvent(getActivity(), "tbkt_xq_zhankai");
            if (tbCourseItemAdapterTwo != null) {
                tbCourseItemAdapterTwo.setNewData(courseTbDataBeansTwo);
                two_open_all_rl.setVisibility(View.GONE);
            }

        });

        Disposable subscribe1 = RxView.clicks(first_open_all_tv).compose(RxUtil.operateDelay()).subscribe(o -> {
            MobclickAgent.onEvent(getActivity(), "tbkt_xq_zhankai");
            if (tbCourseItemAdapterFirst != null) {
                tbCourseItemAdapterFirst.setNewData(courseTbDataBeansFirst);
                first_open_all_rl.setVisibility(View.GONE);
            }

        });


        RxView.clicks(first_open_all_rl).compose(RxUtil.operateDelay()).subscribe(o -> {
        });


        presenter.addSubscribe(subscribe3);
        presenter.addSubscribe(subscribe1);
        presenter.addSubscribe(subscribe2);

    }


    /**
     * Any result code counts for the update request, and the returned data is ignored. The reload
     * waits 300 ms. Observable.timer fires on RxJava's computation scheduler by default, so the
     * presenter call starts off the main thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case update:
                Disposable subscribe = Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        presenter.getTbCourseData(courseType);
                    }
                });
                presenter.addSubscribe(subscribe);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

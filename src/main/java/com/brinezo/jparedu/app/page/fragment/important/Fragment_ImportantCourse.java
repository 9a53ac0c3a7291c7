/*
 * Shows a paged list of courses of one type, with pull-to-refresh, load-more and a feedback
 * button. start reads the type from the arguments and asks the presenter for page 1. The presenter
 * answers through the success and fail callbacks, which build or update the adapter. The flags
 * isLoading and isRefreshing keep a load-more and a refresh from running at the same time, since
 * both change currentPage. goodCourseBeans mirrors the adapter's rows so that a later start can
 * rebuild the list without another request.
 */
package com.brinezo.jparedu.app.page.fragment.important;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.base.BaseFragment;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.page.activity.important.course.Activity_GoodCourse_FeedBack;
import com.brinezo.jparedu.app.page.adapter.Adapter_Course_Recommend_New;
import com.brinezo.jparedu.app.page.adapter.holder.Holder_LoadMore;
import com.brinezo.jparedu.app.presenter.Presenter_Type_Important_Course;
import com.brinezo.jparedu.app.presenter.contract.Contract_TypeImportantCourse;
import com.brinezo.jparedu.app.repository.bean.GoodCourseBean;
import com.brinezo.jparedu.utils.CheckEmptyUtil;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.RxUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class Fragment_ImportantCourse extends BaseFragment<Presenter_Type_Important_Course> implements Contract_TypeImportantCourse.View {

    private Adapter_Course_Recommend_New importantCourseAdapter;
    /**
     * Copy of every row shown, in adapter order; null until the first page succeeds or fails, and
     * read by start to rebuild the adapter.
     */
    private List<GoodCourseBean> goodCourseBeans;
    /**
     * True from a load-more request until its success or fail callback.
     */
    private boolean isLoading = false;
    /**
     * Number of the last page requested, counted from 1; load-more raises it before asking and
     * lowers it again on failure.
     */
    private int currentPage = 1;
    private String type;
    private android.view.View contentView;
    /**
     * True from a pull-to-refresh request until its success or fail callback.
     */
    private boolean isRefreshing;

    @BindView(R.id.good_course_recycle)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout_myPoint_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.sort_new_rl)
    RelativeLayout sort_new_rl;
    @BindView(R.id.sort_hot_rl)
    RelativeLayout sort_hot_rl;
    @BindView(R.id.feedback_rl)
    RelativeLayout feedback_rl;
    @BindView(R.id.hot_tv)
    TextView hot_tv;
    @BindView(R.id.new_tv)
    TextView new_tv;

    @Override
    public int getLayout() {
        return R.layout.fragment_good_course_bottom;
    }

    /**
     * The type is stored under the key that start reads back, so a fragment built without this
     * factory ends up with an empty type.
     */
    public static Fragment_ImportantCourse newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("good_course_fragment_type", type);
        Fragment_ImportantCourse fragment = new Fragment_ImportantCourse();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void initEvent() {
        // Feedback taps pass through RxUtil.operateDelay before opening the feedback screen, and
        // the subscription is handed to the presenter like the refresh one.
        Disposable disposable = RxView.clicks(feedback_rl)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        IntentUtil.startActivity(getActivity(), Activity_GoodCourse_FeedBack.class);

                    }
                });
        presenter.addSubscribe(disposable);
    }

    @Override
    public void start() {
        // The type is read again on every start, with an empty string when the key is absent.
        type = getArguments().getString("good_course_fragment_type", "");
        setupRefreshLayout();
        // A page number of 1 means no paging has happened yet, so the first page is fetched.
        // Otherwise the adapter is rebuilt from a copy of the cache, but only if a first page ever
        // arrived.
        if (currentPage == 1) {
            presenter.getGoodCourseType(type, currentPage);
        } else {
            if (goodCourseBeans != null) {
                initAdapter(new ArrayList<>(goodCourseBeans));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getGoodCourseSuccess(List<GoodCourseBean> list) {
        // The rows are copied into a separate list, so the cache and the adapter's data are
        // different lists; a first page of 10 courses leaves both with 10 rows.
        goodCourseBeans = new ArrayList<>();
        goodCourseBeans.addAll(list);
        initAdapter(list);

    }

    /**
     * Builds a fresh adapter on each call, replacing the old one, and wires it to this fragment's
     * paging and click handling. An empty list shows the empty layout in the list's parent.
     */
    private void initAdapter(List<GoodCourseBean> list) {
        importantCourseAdapter = new Adapter_Course_Recommend_New(list);
        importantCourseAdapter.setEnableLoadMore(true);
        importantCourseAdapter.setLoadMoreView(new Holder_LoadMore());
        importantCourseAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.layout_view_empty, (ViewGroup) recyclerView.getParent(), false));
        importantCourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only one page request runs at a time. From page 1, a scroll to the end sets
                // currentPage to 2 before asking, so the success callback appends page 2.
                if (isLoading) return;
                if (isRefreshing) return;
                currentPage++;
                isLoading = true;
                // Pull-to-refresh is off while a page loads, so a refresh cannot reset currentPage
                // under the pending request; both load-more callbacks turn it back on.
                refreshLayout.setEnabled(false);
                presenter.getGoodCourseMore(type, currentPage);
            }
        }, recyclerView);
        // A tap opens the course detail screen with extras from the tapped course:
        // play_course_type is 0 when it has no column id, or 1 together with that column id.
        importantCourseAdapter.getRxOnItemClickListener()
                .compose(RxUtil.operateDelay())
                .subscribe(event -> {
                    IntentUtil.startActivityWithOperation(activity, Activity_CourseDetail.class, intent -> {
                        MobclickAgent.onEvent(getActivity(),"jpkc_list_touch");
                        intent.putExtra("courseId", event.data().getCourseId());
                        intent.putExtra("courseImageUrl", event.data().getCoverImgSrc());
                        intent.putExtra("jump_course_details_type", 5);
                        if (TextUtils.isEmpty(event.data().getColumnId())){
                            intent.putExtra("play_course_type", 0);
                        }else {
                            intent.putExtra("play_course_type", 1);
                            intent.putExtra("course_subscribe_id", event.data().getColumnId());
                        }
                    });
                });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(importantCourseAdapter);
    }

    /**
     * Runs on each start; a pull is ignored while a refresh is already running.
     */
    private void setupRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        Disposable disposable = RxSwipeRefreshLayout.refreshes(refreshLayout).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (isRefreshing) return;
                // A pull during load-more, or before the first page has built the list, is
                // dropped and its spinner stopped, so the page counter is not reset under the
                // pending request.
                if (isLoading || importantCourseAdapter == null) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // The refresh restarts paging at 1 and turns off load-more. It also freezes the
                // list, stopping layout and scrolling, so the end of the list cannot trigger
                // load-more while rows are replaced. Both refresh callbacks undo these steps.
                currentPage = 1;
                isRefreshing = true;
                importantCourseAdapter.setEnableLoadMore(false);
                recyclerView.setLayoutFrozen(true);
                presenter.refreshCourse(type, currentPage);
            }
        });
        presenter.addSubscribe(disposable);
    }

    @Override
    public void getGoodCourseMoreSuccess(List<GoodCourseBean> list) {
        isLoading = false;
        refreshLayout.setEnabled(true);
        // New rows go to both the adapter and the cache, so the two stay the same length.
        if (!CheckEmptyUtil.isEmpty(list)) {
            importantCourseAdapter.addData(list);
            goodCourseBeans.addAll(list);
        }
        // A full page means more may follow. With a page size of 10, 10 rows keep load-more
        // active, while 7 rows mark the end so no further page is asked for.
        if(list.size() >= presenter.getPageSize()) {
            importantCourseAdapter.loadMoreComplete();

        }else {
            importantCourseAdapter.loadMoreEnd();
        }

    }

    @Override
    public void refreshCourseSuccess(List<GoodCourseBean> list) {
        // The cache is cleared and refilled rather than replaced, so it matches the new adapter
        // rows; currentPage is already 1 from the pull handler.
        isRefreshing = false;
        importantCourseAdapter.setNewData(list);
        goodCourseBeans.clear();
        goodCourseBeans.addAll(list);
        importantCourseAdapter.setEnableLoadMore(true);
        recyclerView.setLayoutFrozen(false);
        refreshLayout.setRefreshing(false);
        recyclerView.smoothScrollToPosition(0);

    }

    /**
     * These contract callbacks take no action in this screen.
     */
    @Override
    public void noNetwork() {

    }

    @Override
    public void notSigned() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void getGoodCourseFail(String msg) {
        // keep the cache list usable for a later refresh or load-more
        goodCourseBeans = new ArrayList<>();
        // A failed first page still leaves a non-null adapter showing the empty layout, so the
        // refresh handler now accepts a pull to try again.
        initAdapter(new ArrayList<>());
    }

    @Override
    public void getGoodCourseMoreFail(String msg) {
        // This clears the loading flag and re-enables pull-to-refresh. currentPage goes back, so a
        // retry asks for the failed page again.
        isLoading = false;
        currentPage--;
        // Marks the adapter's load-more footer as failed.
        importantCourseAdapter.loadMoreFail();
        refreshLayout.setEnabled(true);
    }

    @Override
    public void refreshCourseFail(String msg) {
        // The old rows and cache are kept. This undoes the load-more switch-off, the list freeze
        // and the spinner that the pull handler set up.
        isRefreshing = false;
        importantCourseAdapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
        recyclerView.setLayoutFrozen(false);
    }
}

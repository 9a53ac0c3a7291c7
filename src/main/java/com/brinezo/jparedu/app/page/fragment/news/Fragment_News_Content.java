/*
 * Shows one category's news list with paging, pull-to-refresh and a latest/hot toggle, acting as
 * the view side of a presenter contract: user actions call presenter methods, and the presenter
 * answers through setUpNewsData, refreshNewsData, addMoreNewsData and their failure callbacks.
 * When CommonConstants.allowBannerAdvertising is set, each request first loads native ads, and the
 * ad listener then calls loadNetworkData, which picks the request from currentLoadTAG. The fetched
 * ads are spliced into the next list that arrives. The isLoading and isRefreshing flags keep a
 * page load and a refresh from overlapping, and the refresh and load-more callbacks clear them
 * again and unlock the controls. An item click fetches that item's details and keeps the clicked
 * row so its counters can be updated on success and on bus events.
 */
package com.brinezo.jparedu.app.page.fragment.news;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.BaseFragment;
import com.brinezo.jparedu.app.others.CommonConstants;
import com.brinezo.jparedu.app.page.activity.news.Activity_NewsDetail;
import com.brinezo.jparedu.app.page.adapter.Adapter_News_Ad;
import com.brinezo.jparedu.app.page.adapter.holder.Holder_LoadMore;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.presenter.Presenter_News_Content;
import com.brinezo.jparedu.app.presenter.contract.Contract_News_Content;
import com.brinezo.jparedu.app.repository.bean.NewsDetailData;
import com.brinezo.jparedu.app.repository.bean.NewsInfo;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_AddComment;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_RefreshNews;
import com.brinezo.jparedu.utils.CheckEmptyUtil;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.RxUtil;
import com.brinezo.statelayout.StateLayout;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_News_Content extends BaseFragment<Presenter_News_Content> implements Contract_News_Content.View {

    //加载Ad
    private List<NativeUnifiedADData> mAds = new ArrayList<>();
    /**
     * Created only in initLoadAd, which start() reaches in ad mode; the refresh, load-more and tab
     * handlers call loadData on it in ad mode, so they rely on start() having run first.
     */
    private NativeUnifiedAD mAdManager;
    /*分类id*/
    private String categoryId = "";
    /*加载编号*/
    private int currentLoadTAG=0;
    private static final int LOADATA_FIRSR=0;
    private static final int LOADATA_MORE=1;
    private static final int LOADATA_REFRESH=2;

    /*新闻列表*/
    @BindView(R.id.recyclerView_fragment_news_content)
    RecyclerView recyclerView;
    /*新闻列表刷新控件*/
    @BindView(R.id.refreshLayout_fragment_news)
    SwipeRefreshLayout refreshLayout;
    /*状态layout*/
    @BindView(R.id.stateLayout_fragment_news)
    StateLayout stateLayout;
    /*最新*/
    @BindView(R.id.textView_fragment_news_tag_new)
    TextView textView_tag_new;
    /*最热*/
    @BindView(R.id.textView_fragment_news_tag_hot)
    TextView textView_tag_hot;


    /*适配器*/
    private Adapter_News_Ad adapter;
    /*分页*/
    private int currentPage = 1;
    /*类型 0是最新 1是热门*/
    private int typeTag = 0;
    /*加载更多标识*/
    private boolean isLoading = false;
    /*刷新标识*/
    private boolean isRefreshing = false;
    /*点击事件，用于记录浏览数目*/
    private RxItemClickEvent<NewsInfo> clickEvent;
    private static final String TAG="Fragment_News_Content";
    private AlertDialog dialog_wait;

    /**
     * Number of ads requested for each refresh, load-more or tab switch in ad mode; the first load
     * in initLoadAd also asks for one.
     */
    private int AD_COUNT=1;

    /**
     * Keeps the category id in the fragment arguments, which the framework restores when it
     * recreates the fragment; initEvent reads it back.
     */
    public static Fragment_News_Content newInstance(String categoryId) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        Fragment_News_Content fragment = new Fragment_News_Content();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_news;
    }

    @Override
    public void initEvent() {
        //注册事件
        EventBus.getDefault().register(this);
        //获取加载参数
        categoryId = getArguments().getString("categoryId");
        // Runs after categoryId is read because the tab, refresh and retry handlers pass it to the
        // presenter; each setup hands its subscriptions to presenter.addSubscribe.
        setupTypeTag();
        setupRefreshLayout();
        setupStateLayoutEvent();
        initAdapter();
    }

    /**
     * Starts with an empty list that the first data callback replaces, and adds a load-more footer
     * plus an empty view taken from layout_view_empty.
     */
    private void initAdapter(){
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new Adapter_News_Ad(new ArrayList<>());
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new Holder_LoadMore());
        adapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.layout_view_empty,(ViewGroup) recyclerView.getParent(),false));
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // In ad mode only the request kind is recorded here; the busy checks and the page
                // increment happen later in loadNetworkData's LOADATA_MORE branch, once the ad
                // load has finished.
                if (CommonConstants.allowBannerAdvertising){
                    currentLoadTAG=LOADATA_MORE;
                    mAdManager.loadData(AD_COUNT);
                }else {
                    if (isLoading) return;
                    if (isRefreshing) return;
                    // The page number is advanced before the request; every refresh path sets it
                    // back to 1.
                    currentPage = currentPage + 1;
                    isLoading = true;
                    // Pull-to-refresh stays off while a page loads and is switched back on by
                    // addMoreNewsData, addMoreNewsDataFailed, noNetwork or notSigned.
                    refreshLayout.setEnabled(false);
                    presenter.addMoreNewsData(categoryId, currentPage, typeTag);
                }

            }
        }, recyclerView);
        //设置适配器
        recyclerView.setAdapter(adapter);

        Disposable disposable = adapter.getRxOnItemClickListener()
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<RxItemClickEvent<NewsInfo>>() {
                    @Override
                    public void accept(RxItemClickEvent<NewsInfo> event) throws Exception {
                        MobclickAgent.onEvent(ApplicationMine.getInstance(),"jztt_list");
                        // The event is stored even for ad rows, so clickEvent always holds the
                        // last clicked row, whose data getNewsDetailDataSuccess and the comment
                        // event then change.
                        clickEvent = event;
                        // Rows built from ads carry ad data, so only plain news rows request
                        // details.
                        if(event.data().getAdData()==null){
                            presenter.getNewsDetailData(event.data().getId());
                        }

                    }
                });
        presenter.addSubscribe(disposable);
    }





    /**
     * Builds the progress dialog once and reuses it; a call while it is already showing does
     * nothing, and because it is not cancelable only hideWaitingDialog closes it.
     */
    public void showWaitingDialog()
    {
        if (dialog_wait!=null&&dialog_wait.isShowing()){
            return;
        }

        //设置等待提示框
        if (dialog_wait==null){
            AlertDialog.Builder waitingDialog =
                    new AlertDialog.Builder(getActivity());
            waitingDialog.setView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_view_dialog_content_progress,null));
            waitingDialog.setCancelable(false);
            dialog_wait = waitingDialog.create();
        }
        dialog_wait.show();
    }
    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    private void hideWaitingDialog()
    {
        if (dialog_wait==null){
            return;
        }
        if(dialog_wait.isShowing()){
            dialog_wait.dismiss();
        }
    }

    /**
     * Starts on the latest tab with typeTag 0; a tap on the tab that is already selected returns
     * at once, so only a real switch reloads the list.
     */
    private void setupTypeTag() {
        typeTag = 0;
        textView_tag_new.setSelected(true);
        textView_tag_hot.setSelected(false);

        //最新
        Disposable newTagDisposable = RxView.clicks(textView_tag_new)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The analytics event is sent before the selected check, so repeat taps
                        // are counted too.
                        MobclickAgent.onEvent(ApplicationMine.getInstance(),"jztt_new");
                        if (textView_tag_new.isSelected())
                            return;
                        //修改UI
                        if (CommonConstants.allowBannerAdvertising){
                            if (isLoading)
                                return;
                            textView_tag_new.setSelected(true);
                            textView_tag_hot.setSelected(false);
                            typeTag = 0;
                            currentPage=1;
                            adapter.setEnableLoadMore(false);
                            // Freezing stops the list from scrolling and laying out while its data
                            // is about to be replaced; refreshNewsData, refreshNewsDataFailed,
                            // noNetwork or notSigned unfreezes it.
                            recyclerView.setLayoutFrozen(true);
                            currentLoadTAG=LOADATA_REFRESH;
                            mAdManager.loadData(AD_COUNT);

                        }else {
                            //是否正在刷新
                            if (textView_tag_new.isSelected())
                                return;
                            if (adapter==null){
                                return;
                            }
                            // Both flags are checked so a tab switch never starts while a refresh
                            // or a page load is in flight.
                            if (isRefreshing)
                                return;
                            if (isLoading)
                                return;
                            textView_tag_new.setSelected(true);
                            textView_tag_hot.setSelected(false);

                            //刷新
                            typeTag = 0;
                            currentPage=1;
                            // Set before the request so the other handlers ignore input until a
                            // refresh callback, noNetwork or notSigned clears it.
                            isRefreshing = true;
                            adapter.setEnableLoadMore(false);
                            recyclerView.setLayoutFrozen(true);
                            presenter.refreshNewsData(categoryId,typeTag);
                        }
                    }
                });
        //热门
        Disposable hotTagDisposable = RxView.clicks(textView_tag_hot)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MobclickAgent.onEvent(ApplicationMine.getInstance(),"jztt_hot");
                        if (textView_tag_hot.isSelected())
                            return;
                        //修改UI
                        if (CommonConstants.allowBannerAdvertising){
                            if (isLoading)
                                return;
                            textView_tag_new.setSelected(false);
                            typeTag = 1;
                            currentPage=1;
                            adapter.setEnableLoadMore(false);
                            recyclerView.setLayoutFrozen(true);
                            currentLoadTAG=LOADATA_REFRESH;
                            mAdManager.loadData(AD_COUNT);
                            textView_tag_hot.setSelected(true);
                        }else {
                            if (textView_tag_hot.isSelected())
                                return;
                            if (adapter==null){
                                return;
                            }
                            if (isRefreshing)
                                return;
                            if (isLoading)
                                return;
                            textView_tag_hot.setSelected(true);
                            textView_tag_new.setSelected(false);

                            //刷新
                            typeTag = 1;
                            currentPage=1;
                            isRefreshing = true;
                            adapter.setEnableLoadMore(false);
                            recyclerView.setLayoutFrozen(true);
                            presenter.refreshNewsData(categoryId,typeTag);
                        }
                    }
                });

        presenter.addSubscribe(hotTagDisposable);
        presenter.addSubscribe(newTagDisposable);

    }

    @Override
    public void start() {
        //初始化加载动画
        stateLayout.showLoadingView();
        // With ads on, the first page waits for the ad load; the listener then calls
        // loadNetworkData with currentLoadTAG still at LOADATA_FIRSR.
        if (CommonConstants.allowBannerAdvertising){
            initLoadAd();
        }else {
            //加载首页数据
            presenter.getNewsData(categoryId, typeTag);
        }

    }

    /**
     * Both listener outcomes continue to loadNetworkData, so a failed or empty ad load still
     * fetches the news; only a successful one refills mAds.
     */
    private void initLoadAd(){
        mAdManager=new NativeUnifiedAD(getActivity(), "YOUR_AD_APP_ID", "YOUR_AD_PLACEMENT_ID", new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                //失败或为空开始加载同步网络
                loadNetworkData();
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                //成功且非空开始加载同步网络
                mAds.clear();
                mAds.addAll(list);
                loadNetworkData();
            }
        });
        mAdManager.setVideoADContainerRender(1);
        mAdManager.loadData(1);
    }
    /**
     * 加载同步网络请求
     */
    private void loadNetworkData(){
        // Dispatches on the request kind recorded by whichever handler started the ad load.
        switch (currentLoadTAG){
            case LOADATA_FIRSR:
                presenter.getNewsData(categoryId, typeTag);
                break;
            // In ad mode the load-more busy checks live here, so a request turned away at this
            // point has already fetched its ads into mAds, and they go into the next list that
            // arrives.
            case LOADATA_MORE:
                if (isLoading)
                    return;
                if (isRefreshing)
                    return;
                currentPage = currentPage + 1;
                isLoading = true;
                refreshLayout.setEnabled(false);
                presenter.addMoreNewsData(categoryId, currentPage, typeTag);
                break;
            case LOADATA_REFRESH:
                //刷新
                if (isRefreshing)
                    return;
                // If a page load is in flight the refresh is abandoned and the spinner stopped,
                // since the swipe gesture may already have started it.
                if (isLoading){
                    refreshLayout.setRefreshing(false);
                    return;
                }

                currentPage=1;
                isRefreshing = true;
                adapter.setEnableLoadMore(false);
                recyclerView.setLayoutFrozen(true);
                presenter.refreshNewsData(categoryId,typeTag);
                break;
        }
    }


    /**
     * Ad mode loads ads first and refreshes from loadNetworkData; otherwise the busy checks below
     * run directly.
     */
    private void setupRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        Disposable disposable = RxSwipeRefreshLayout.refreshes(refreshLayout)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (CommonConstants.allowBannerAdvertising){
                            currentLoadTAG=LOADATA_REFRESH;
                            mAdManager.loadData(AD_COUNT);
                        }else {
                            //刷新
                            if (isRefreshing)
                                return;
                            // The swipe gesture has already started the spinner, so it must be
                            // stopped here or it would keep spinning with no request behind it.
                            if (isLoading) {
                                refreshLayout.setRefreshing(false);
                                return;
                            }

                            currentPage = 1;
                            isRefreshing = true;
                            adapter.setEnableLoadMore(false);
                            recyclerView.setLayoutFrozen(true);
                            presenter.refreshNewsData(categoryId, typeTag);
                        }
                    }
                });
        presenter.addSubscribe(disposable);
    }

    /**
     * 重试按钮事件
     */
    private void setupStateLayoutEvent() {
        //错误界面重试点击响应
        Disposable errorViewDisposable = RxView.clicks(stateLayout.getErrorView())
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Both retry buttons fetch the first page through getNewsData directly,
                        // with no ad load, and show the loading view until setUpNewsData or
                        // getNewsDataFailed replaces it.
                        stateLayout.showLoadingView();
                        presenter.getNewsData(categoryId, typeTag);
                    }
                });
        //无网络界面重试点击响应
        Disposable noNetworkDisposable = RxView.clicks(stateLayout.getNoNetworkView())
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        stateLayout.showLoadingView();
                        presenter.getNewsData(categoryId, typeTag);
                    }
                });

        presenter.addSubscribe(errorViewDisposable);
        presenter.addSubscribe(noNetworkDisposable);
    }

    /**
     * 无网络
     */
    @Override
    public void noNetwork() {
        // Keeps the list on screen when content is already showing and only a refresh or page load
        // failed; the full no-network screen appears only when nothing has loaded yet.
        if (!stateLayout.showIsContentView())
            stateLayout.showNoNetworkView();

        // Whichever request was pending is rolled back so paging and refreshing can start again.
        if (isLoading) {
            isLoading = false;
            adapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        }

        if (isRefreshing) {
            isRefreshing = false;
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLayoutFrozen(false);
        }

        Toasty.warning(activity, getString(R.string.noNetwork)).show();
    }

    /**
     * 用户登陆过期
     */
    @Override
    public void notSigned() {
        if (adapter == null)
            stateLayout.showNoNetworkView();

        // Rolls back a pending request the same way noNetwork does before asking the user to log
        // in.
        if (isLoading) {
            isLoading = false;
            adapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        }

        if (isRefreshing) {
            isRefreshing = false;
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLayoutFrozen(false);
        }

        // The dialog cannot be dismissed with back or an outside tap; the positive button opens
        // the login screen through IntentUtil.jumpLogin, the negative one only closes it.
        new AlertDialog
                .Builder(getActivity())
                .setCancelable(false)
                .setMessage(R.string.notSigned_detail)
                .setNegativeButton(R.string.notSigned_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.notSigned_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        IntentUtil.jumpLogin(getActivity());
                    }
                })
                .create()
                .show();
    }

    /**
     * 显示信息
     */
    @Override
    public void showMessage(String message) {
        Toasty.info(activity, message).show();
    }

    /**
     * 加载网络成功
     */
    @Override
    public void setUpNewsData(List<NewsInfo> newsInfoList) {
        stateLayout.showContentView();
        Random random=new Random();
        // Ad i goes at i times the page size plus a random 1 to 3, capped at the list size; with a
        // page size of 10, two ads and 10 items, ad 0 lands at 1, 2 or 3 and ad 1 at min(11..13,
        // 11), which is the end of the now 11-item list.
        if (mAds!=null&&mAds.size()>0&&adapter!=null){
            for (int i=0;i<mAds.size();i++){
                NewsInfo info=new NewsInfo();
                info.setTag(1);
                info.setAdData(mAds.get(i));
                //插入位置不超过列表长度
                newsInfoList.add(Math.min(i*presenter.getPageSize()+random.nextInt(3)+1,newsInfoList.size()),info);
            }
            mAds.clear();
        }

        // setNewData replaces the whole list, so earlier pages are dropped; the adapter shows its
        // empty view when the list is empty.
        adapter.setNewData(newsInfoList);
    }

    /**
     * 加载网络失败
     */
    @Override
    public void getNewsDataFailed(String message) {
        // Only reached for the first page; the retry button on the error view calls getNewsData
        // again.
        stateLayout.showErrorView();
        Toasty.error(activity, message).show();
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshNewsData(List<NewsInfo> newsInfoList) {
        // Cleared first, then the list is replaced, load-more re-enabled, the layout unfrozen and
        // the spinner stopped, undoing every step the refresh handlers took.
        isRefreshing = false;
        Random random=new Random();
        if (mAds!=null&&mAds.size()>0&&adapter!=null){
            for (int i=0;i<mAds.size();i++){
                NewsInfo info=new NewsInfo();
                info.setTag(1);
                info.setAdData(mAds.get(i));
                //插入位置不超过列表长度
                newsInfoList.add(Math.min(i*presenter.getPageSize()+random.nextInt(3)+1,newsInfoList.size()),info);
            }
            mAds.clear();

        }

        adapter.setNewData(newsInfoList);
        adapter.setEnableLoadMore(true);
        recyclerView.setLayoutFrozen(false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * 刷新数据失败
     */
    @Override
    public void refreshNewsDataFailed(String message) {
        // The message is not shown; only the refresh state is rolled back and the current list
        // stays.
        isRefreshing = false;
        adapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
        recyclerView.setLayoutFrozen(false);
    }

    /**
     * 更多数据
     */
    @Override
    public void addMoreNewsData(List<NewsInfo> newsInfoList) {
        isLoading = false;
        refreshLayout.setEnabled(true);
        Random random=new Random();
        // Ads are merged only when a full page arrived; after a short last page mAds keeps them
        // for the next list.
        if (mAds!=null&&mAds.size()>0&&adapter!=null&&newsInfoList.size()>=presenter.getPageSize()){
            for (int i=0;i<mAds.size();i++){
                NewsInfo info=new NewsInfo();
                info.setTag(1);
                info.setAdData(mAds.get(i));
                newsInfoList.add(i*presenter.getPageSize()+random.nextInt(3)+1,info);
            }
            mAds.clear();
        }
        // An empty page adds nothing to the adapter.
        if (!CheckEmptyUtil.isEmpty(newsInfoList)) {
            adapter.addData(newsInfoList);
        }
        // A full page means more may follow, while a shorter one ends paging; with a page size of
        // 10, ten items plus an ad give 11 and loading continues, six items give loadMoreEnd.
        if (newsInfoList.size() >= presenter.getPageSize())
            adapter.loadMoreComplete();
        else
            adapter.loadMoreEnd();
    }

    /**
     * 更多数据失败
     */
    @Override
    public void addMoreNewsDataFailed(String message) {
        isLoading = false;
        // The footer shows the failed state, from which another load-more can be requested.
        adapter.loadMoreFail();
        refreshLayout.setEnabled(true);
    }

    /**
     * 获取新闻详情后启动新闻Activity
     */
    @Override
    public void getNewsDetailDataSuccess(NewsDetailData newsDetailData) {
        //修改数据
        if (clickEvent!=null) {
            // The clicked item's read count is updated in place and its row redrawn, with no reload.
            clickEvent.data().setReadTimes(clickEvent.data().getReadTimes() + 1);
            adapter.notifyItemChanged(clickEvent.position());
        }
        // The detail screen gets the id from the response, not from the clicked row.
        IntentUtil.startActivityWithOperation(activity, Activity_NewsDetail.class, intent -> intent.putExtra("newsId",newsDetailData.getId()));
    }
    /**
     * 评论成功时实现数据内变化
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_classNewsCommented(Event_AddComment event) {
        if (event==null)
            return;

        // Only the stored data changes; nothing is notified here, so the row shows the new count
        // when it is next bound.
        if (clickEvent!=null) {
            clickEvent.data().setCommentNum(clickEvent.data().getCommentNum() + 1);
        }
    }

    /**
     * 获取新闻详情失败
     */
    @Override
    public void getNewsDetailDataFailed(String message) {
        // Closes the progress dialog if it is open before reporting the error.
        hideWaitingDialog();
        Toasty.error(getActivity(), message).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event_RefreshNews eventRefresh) {
        // This calls the presenter directly, skipping ad loading and the isRefreshing/isLoading
        // guards. The refreshNewsData callback still clears the refresh state. Paging starts
        // again after the first page.
        currentPage = 1;
        presenter.refreshNewsData(categoryId, typeTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Loads tags through the presenter in start and shows them in a grid. It keeps the user's picks in
 * selected as the adapter reports clicks. On confirm it sends the picks. Results return through
 * the Contract_UserTagSelect.View callbacks, and errors show as Toasty messages.
 */
package com.brinezo.jparedu.app.page.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.base.BaseActivity;
import com.brinezo.jparedu.app.page.adapter.Adapter_User_Tag;
import com.brinezo.jparedu.app.presenter.Presenter_UserTagSelect;
import com.brinezo.jparedu.app.presenter.contract.Contract_UserTagSelect;
import com.brinezo.jparedu.app.repository.bean.UserTagBean;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.SPUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次使用时选择兴趣标签（启动页打开）。标签来自服务器，选择保存到服务器后记下 "select_tag_finish"，
 * 带着同样的 "startParamForNotice" 进入首页
 */
public class Activity_UserTagSelect extends BaseActivity<Presenter_UserTagSelect> implements Contract_UserTagSelect.View {

    /**
     * Holds picks in click order; equal items never appear twice because each click removes or
     * adds.
     */
    private final List<UserTagBean> selected = new ArrayList<>();
    private Adapter_User_Tag adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_user_tag_select;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    public void initEvent() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView_userTag);
        // Three tags per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts empty; getUserTagsBack fills it.
        adapter = new Adapter_User_Tag(new ArrayList<>());
        // 勾选框每次点击切换自身状态，选择随之加入或移除
        presenter.addSubscribe(adapter.getRxOnItemClickListener().subscribe(event -> {
            // remove returns false when the item is absent (by equals), so the first click adds it
            // and the second removes it.
            if (!selected.remove(event.data())) {
                selected.add(event.data());
            }
        }));
        recyclerView.setAdapter(adapter);
        // Sends the current list as is, even when nothing is selected.
        findViewById(R.id.button_userTag_confirm).setOnClickListener(v -> presenter.saveUserTags(selected));
    }

    @Override
    public void start() {
        presenter.getUserTags();
    }

    @Override
    public void getUserTagsBack(List<UserTagBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void saveUserTagsSuccess() {
        // Stored as a boolean before leaving, so the flag is set even if navigation fails.
        SPUtils.getInstance().put("select_tag_finish", true);
        // Null when the extra is absent; forwarded unchanged.
        String startParamForNotice = getIntent().getStringExtra("startParamForNotice");
        IntentUtil.startActivityWithOperation(this, Activity_MainPage.class, intent -> intent.putExtra("startParamForNotice", startParamForNotice));
        // Finishing removes this screen, so back from the home page does not return here.
        finish();
    }

    @Override
    public void noNetwork() {
        Toasty.error(this, getString(R.string.noNetwork)).show();
    }

    @Override
    public void notSigned() {
    }

    @Override
    public void showMessage(String msg) {
        Toasty.error(this, msg).show();
    }
}

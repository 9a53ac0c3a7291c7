/*
 * All of the screen's wiring happens in onCreate, with no presenter. The agreement link opens
 * Activity_Privacy_Policy with agreement_type set to AGREEMENT_DELETE. The confirm button calls
 * deleteAccount on an API built by HttpModule.createApi. The result is unwrapped by
 * RxUtil.handleResult and scheduled by RxUtil.rxSchedulerHelper. On success, the local login is
 * cleared, AfterLoginOut and then Event_DeleteAccount are posted on the default EventBus, and the
 * screen closes. On failure, an error toast is shown and the screen stays open.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.page.activity.Activity_Privacy_Policy;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.bean.AfterLoginOut;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_DeleteAccount;
import com.brinezo.jparedu.app.repository.http.HttpModule;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.RxUtil;

import org.greenrobot.eventbus.EventBus;

import es.dmoral.toasty.Toasty;
import io.reactivex.disposables.Disposable;

/**
 * 注销账号：账号与安全打开的界面，最简形式。可查看注销协议；确认后服务器删除账号，本地退出登录，发出 Event_DeleteAccount 并关闭
 */
public class Activity_DeleteAccount extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        ((TextView) findViewById(R.id.textView_title)).setText(R.string.mine_setting_delete_account);
        findViewById(R.id.imageView_headerView_back).setOnClickListener(v -> finish());
        // The extra tells the shared policy screen which agreement text to show.
        findViewById(R.id.textView_deleteAccount_agreement).setOnClickListener(v ->
                IntentUtil.startActivityWithOperation(this, Activity_Privacy_Policy.class,
                        intent -> intent.putExtra("agreement_type", Activity_Privacy_Policy.AGREEMENT_DELETE)));
        // A new API instance and a new request are built on every tap of the confirm button.
        findViewById(R.id.button_deleteAccount_confirm).setOnClickListener(v -> HttpModule.createApi().deleteAccount()
                .compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<Object>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        // The message comes from the RepositoryException produced by the result
                        // handling, so server and network errors show the same way.
                        Toasty.error(Activity_DeleteAccount.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void _onNext(Object o) {
                        // 与退出登录一样清除本地的登录
                        ApplicationMine.getInstance().loginOut();
                        EventBus.getDefault().post(new AfterLoginOut());
                        // This follows AfterLoginOut, so listeners for the general logout react
                        // before those specific to account deletion.
                        EventBus.getDefault().post(new Event_DeleteAccount());
                        // The screen closes only on success; after an error the user can retry
                        // from the same screen.
                        finish();
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                    }
                }));
    }
}

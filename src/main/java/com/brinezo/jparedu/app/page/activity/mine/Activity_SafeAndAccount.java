/*
 * Account-security sub-screen that opens the password-reset and account-deletion screens and
 * closes itself when an account-deletion event arrives. Its view fields and click routing come
 * from the matching ViewBinding, and its presenter comes from the members injector. initEvent
 * registers it on the default EventBus so deleteAccount can receive Event_DeleteAccount, and
 * onDestroy unregisters it. The back icon simply finishes the activity.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.base.BaseActivity;
import com.brinezo.jparedu.app.others.CommonMethod;
import com.brinezo.jparedu.app.presenter.Presenter_AccountAndSafe;
import com.brinezo.jparedu.app.presenter.contract.Contract_SafeAndAccount;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_DeleteAccount;
import com.brinezo.jparedu.utils.IntentUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_SafeAndAccount extends BaseActivity<Presenter_AccountAndSafe>
    implements Contract_SafeAndAccount.View {

  @BindView(R.id.textView_option)
  TextView option;

  @BindView(R.id.textView_title)
  TextView title;

  @Override
  protected void initToolbar() {
    title.setText(getString(R.string.mine_setting_account_safe));
    option.setVisibility(View.GONE);
  }

  @Override
  public void initEvent() {
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);

  }

  @OnClick({R.id.imageView_headerView_back, R.id.relativeLayout_setting_changePassword, R.id.relativeLayout_setting_logout})
  public void onClick(android.view.View view) {
    switch (view.getId()) {
      case R.id.imageView_headerView_back:
        finish();
        break;
      case R.id.relativeLayout_setting_changePassword:
        // isFastDoubleClick stops a quick double tap from opening the same screen twice. A
        // rejected click just leaves the switch without doing anything.
        if (CommonMethod.isFastDoubleClick()) {
          break;
        }
        IntentUtil.startActivity(this, Activity_ResetPassword.class);
        break;
      case R.id.relativeLayout_setting_logout:
        if (CommonMethod.isFastDoubleClick()) {
          break;
        }
        IntentUtil.startActivity(this, Activity_DeleteAccount.class);
        break;
    }
  }

  /**
   * MAIN thread mode delivers the event on the UI thread whatever thread posted it. Any
   * Event_DeleteAccount therefore closes this screen while it is registered.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void deleteAccount(Event_DeleteAccount deleteAccount) {
    finish();
  }

  @Override
  public int getLayout() {
    return R.layout.activity_safe_account;
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void noNetwork() {

  }

  @Override
  public void start() {
  }

  @Override
  public void notSigned() {

  }
}

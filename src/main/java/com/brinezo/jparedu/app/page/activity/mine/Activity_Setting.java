/*
 * Main settings screen: it shows and saves the mobile-data playback switch through the presenter,
 * logs the user out, opens password, permission and privacy pages, and can replay privacy consent.
 * start hides the top block for a guest and asks the presenter for local settings, which come back
 * through getLocalSettingBack or getLocalSettingFailed. start also attaches the switch listener
 * and builds the back-privacy dialog. That dialog's back action clears the stored consent flag and
 * shows the consent dialog, where agree sets the flag again and cancel exits the app. Between
 * initEvent and onDestroy the screen is registered on EventBus and closes on Event_DeleteAccount.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.BaseActivity;
import com.brinezo.jparedu.app.others.CommonMethod;
import com.brinezo.jparedu.app.page.activity.Activity_Privacy_Policy;
import com.brinezo.jparedu.app.presenter.Presenter_Setting;
import com.brinezo.jparedu.app.presenter.contract.Contract_Setting;
import com.brinezo.jparedu.app.repository.bean.AfterLoginOut;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_DeleteAccount;
import com.brinezo.jparedu.app.repository.db.DB_LocalSetting;
import com.brinezo.jparedu.app.widget.AlertDialog_PrivacyPolicy;
import com.brinezo.jparedu.app.widget.SwitchButton;
import com.brinezo.jparedu.app.widget.dialog.BackPrivacyDialog;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.SPUtils;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_Setting extends BaseActivity<Presenter_Setting>
    implements
    Contract_Setting.View {

  @BindView(R.id.relativeLayout_setting_changePassword)
  RelativeLayout changeRl;

  @BindView(R.id.switchButton_setting_useMobileTraffic)
  SwitchButton switchButton_useMobileTraffic;

  @BindView(R.id.button_setting_exit)
  Button button_setting_exit;

  @BindView(R.id.textView_option)
  TextView option;

  @BindView(R.id.textView_title)
  TextView title;

  @BindView(R.id.top_setting_rl)
  RelativeLayout top_setting_rl;

  /**
   * Created on the first showPrivateDialog call and reused afterwards, so the builder's listener
   * is attached only once.
   */
  private AlertDialog_PrivacyPolicy privacyPolicyDialog;

  /**
   * Built in start; the permissionsPrivacy click relies on start having run first.
   */
  private BackPrivacyDialog backPrivacyDialog;

  @Override
  public void initEvent() {
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);

  }

  @Override
  public void start() {
    // A null current user means no one is signed in, so the top settings block is hidden.
    if (ApplicationMine.getInstance().getCurrentUser() == null) {
      hideView();
    }
    presenter.getLocalSetting();
    initEvents();
    backPrivacyDialog = new BackPrivacyDialog(this);
    backPrivacyDialog.setListener(new BackPrivacyDialog.PrivacyListener() {
      @Override
      public void back() {
        // Consent is stored as withdrawn before the consent dialog appears.
        // "Privacy_Policy_Splash" stays false unless agree is pressed.
        SPUtils.getInstance().put("Privacy_Policy_Splash",false);
        backPrivacyDialog.dismiss();
        showPrivateDialog();
      }
    });
  }

  /**
   * 隐私政策检查是否同意
   */
  private void showPrivateDialog() {

    if (privacyPolicyDialog == null){
      AlertDialog_PrivacyPolicy.Builder builder = new AlertDialog_PrivacyPolicy.Builder(this);
      builder.changeText();
      builder.setItemClickListener(new AlertDialog_PrivacyPolicy.OnOrderListener() {
        @Override
        public void cancel() {
          // Declining consent exits the whole app through ApplicationMine rather than only closing
          // the dialog.
          ApplicationMine.getInstance().exitApp();
        }

        @Override
        public void agree() {
          SPUtils.getInstance().put("Privacy_Policy_Splash",true);
          // cancel closes the dialog while the instance stays in privacyPolicyDialog for the next
          // showPrivateDialog.
          privacyPolicyDialog.cancel();
        }
      });
      privacyPolicyDialog = builder.create();
    }
    privacyPolicyDialog.show();
  }

  private void hideView() {
    top_setting_rl.setVisibility(View.GONE);
  }


  @OnClick({R.id.relativeLayout_setting_changePassword,R.id.imageView_headerView_back, R.id.button_setting_exit,
      R.id.localMessageCollege,R.id.threeMessageCollege, R.id.open_push_rl, R.id.permissionsSetting, R.id.permissionsPrivacy})
  public void onClick(android.view.View view) {
    switch (view.getId()) {
      case R.id.imageView_headerView_back:
        finish();
        break;
      case R.id.button_setting_exit:
        if (CommonMethod.isFastDoubleClick()) {
          break;
        }
        // Logout order: the presenter's logOut runs, then the application clears its user,
        // AfterLoginOut reaches other subscribers, a toast confirms, the stored user_token is set
        // to an empty string, and the screen closes.
        presenter.logOut();
        ApplicationMine.getInstance().loginOut();
        EventBus.getDefault().post(new AfterLoginOut());
        Toasty.success(this, "已退出！", Toast.LENGTH_SHORT).show();
        SPUtils.getInstance().put("user_token","");
        finish();
        break;
      case R.id.open_push_rl:
        openPush();
        break;
      case R.id.relativeLayout_setting_changePassword:
        if (CommonMethod.isFastDoubleClick()) {
          break;
        }
        // A guest who taps change password is sent to login instead of the account-security
        // screen.
        if (ApplicationMine.getInstance().getCurrentUser() == null) {
          IntentUtil.jumpLogin(this);
          break;
        }
        IntentUtil.startActivity(this, Activity_SafeAndAccount.class);
        break;
      case R.id.localMessageCollege:
        //个人信息收集清单
        Intent intent = new Intent(ApplicationMine.getInstance(), Activity_Privacy_Policy.class);
        // The intent starts from the application context, which is not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required for startActivity to accept it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("agreement_title","个人信息收集清单");
        intent.putExtra("URL", "https://resource.sample-host.example/privacy/local_message.html");
        ApplicationMine.getInstance().startActivity(intent);
        break;
      case R.id.threeMessageCollege:
        //第三方信息共享清单
        Intent intent2 = new Intent(ApplicationMine.getInstance(), Activity_Privacy_Policy.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra("agreement_title","第三方信息共享清单");
        intent2.putExtra("URL", "https://resource.sample-host.example/privacy/three_sdk.html");
        ApplicationMine.getInstance().startActivity(intent2);
        break;
      case R.id.permissionsSetting:
        IntentUtil.startActivity(this, Activity_Permissons_Setting.class);
        break;
      case R.id.permissionsPrivacy:
        backPrivacyDialog.show();
        break;
      default:
        break;
    }
  }

  private void openPush() {
    try {
      // 打开本应用的通知设置页面
      Intent intent = new Intent();
      // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE opens this package's notification
      // page. The app_package and app_uid extras are added to the same intent as extra keys.
      intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
      intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);

      intent.putExtra("app_package", getPackageName());
      intent.putExtra("app_uid", getApplicationInfo().uid);
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      //异常情况下进入APP设置界面
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.fromParts("package", getPackageName(), null));
      startActivity(intent);
    }
  }


  private void initEvents() {
    // Each toggle, in either direction, goes straight to presenter.setLocalOptions with the new
    // state.
    switchButton_useMobileTraffic.setOnSwitchStateChangeListener(new SwitchButton.OnSwitchStateChangeListener() {
      @Override
      public void onSwitchStateChange(boolean isOn) {
        presenter.setLocalOptions(isOn);
      }
    });
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void noNetwork() {
    Toasty.warning(this, "请检查网络设置", Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void initToolbar() {
    title.setText("设置");
    option.setVisibility(View.GONE);
  }

  @Override
  public int getLayout() {
    return R.layout.activity_setting;
  }

  @Override
  public void notSigned() {

  }

  @Override
  public void getLocalSettingBack(DB_LocalSetting localSetting) {
    // The switch reflects the stored getCanPlayNotWifi value read by the presenter in start.
    switchButton_useMobileTraffic.setOn(localSetting.getCanPlayNotWifi());
  }

  @Override
  public void getLocalSettingFailed(String errorInfo) {
    // A failed read shows the switch as off.
    switchButton_useMobileTraffic.setOn(false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void deleteAccount(Event_DeleteAccount deleteAccount) {
    finish();
  }

}

/*
 * Phone-number login with an SMS code. The view fields are filled outside this class, and onClick
 * dispatches on the clicked view's id. A code request calls presenter.getVerificationCode, and the
 * login button calls presenter.login after empty checks. When the presenter reports
 * sendCodeSuccess, the code button is disabled and a one-second countdown runs, registered with
 * the presenter, before the button is re-enabled. loginSuccess simply closes the screen.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.base.BaseActivity;
import com.brinezo.jparedu.app.presenter.Presenter_RetrievePassword;
import com.brinezo.jparedu.app.presenter.contract.Contract_RetrievePassword;
import com.brinezo.jparedu.utils.CheckEmptyUtil;
import com.brinezo.jparedu.utils.RxUtil;

import java.util.concurrent.TimeUnit;

import es.dmoral.toasty.Toasty;
import io.reactivex.Observable;

/**
 * 登录：手机号 + 短信验证码（未注册的手机号验证后自动注册）
 */
public class Activity_RetrievePassword extends BaseActivity<Presenter_RetrievePassword>
        implements Contract_RetrievePassword.View {

    /**
     * The countdown length in seconds; it sets both the number of ticks and the last tick value.
     */
    private static final int CODE_SECONDS = 60;

    TextView title;
    TextView option;
    EditText editText_mobile;
    EditText editText_verificationCode;
    TextView textView_getVerificationCode;
    TextView textView_help;

    @Override
    public int getLayout() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void initToolbar() {
        title.setText(R.string.login_title);
        option.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void start() {
    }

    public void onClick(View view) {
        // Read on every click, including back, but used only by the two request branches.
        String mobile = editText_mobile.getText().toString().trim();
        int id = view.getId();
        if (id == R.id.imageView_headerView_back) {
            finish();
        } else if (id == R.id.textView_retrieve_getVerificationCode) {
            // Only emptiness is checked after trimming; the number's format is not validated here.
            if (CheckEmptyUtil.isEmpty(mobile)) {
                showMessage(getString(R.string.login_input_mobile));
                return;
            }
            presenter.getVerificationCode(mobile);
        } else if (id == R.id.button_retrieve_doLogon) {
            String code = editText_verificationCode.getText().toString().trim();
            // The checks run in order, mobile then code, so only the first missing field is
            // reported.
            if (CheckEmptyUtil.isEmpty(mobile)) {
                showMessage(getString(R.string.login_input_mobile));
            } else if (CheckEmptyUtil.isEmpty(code)) {
                showMessage(getString(R.string.login_input_code));
            } else {
                presenter.login(mobile, code);
            }
        }
    }

    @Override
    public void sendCodeSuccess() {
        // The button is disabled only after the server confirms the code was sent, so a failed
        // send leaves it usable.
        textView_getVerificationCode.setEnabled(false);
        // intervalRange(1, 60, 0, 1 s) emits 1 immediately, then 2, 3 and so on up to 60 at 59 s.
        // The label counts 59 down to 1, and the button comes back on the 60th tick.
        presenter.addSubscribe(Observable.intervalRange(1, CODE_SECONDS, 0, 1, TimeUnit.SECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(second -> {
                    // For example, tick 1 shows 60 - 1 = 59 and tick 59 shows 1. Only tick 60
                    // fails this test and restores the button.
                    if (second < CODE_SECONDS) {
                        textView_getVerificationCode.setText(getString(R.string.login_code_countdown, CODE_SECONDS - second));
                    } else {
                        textView_getVerificationCode.setEnabled(true);
                        textView_getVerificationCode.setText(R.string.login_get_code);
                    }
                }));
    }

    @Override
    public void loginSuccess() {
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
        // Validation hints and presenter messages both use the warning style.
        Toasty.warning(this, msg).show();
    }
}

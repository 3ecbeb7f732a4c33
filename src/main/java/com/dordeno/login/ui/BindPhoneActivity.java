/*
 * Screen that binds a phone number to the account identified by a token passed in the launching
 * Intent. Text watchers copy the typed number and SMS code into fields and enable buttons, and
 * clicks forward them to BindMobilePresenter. The presenter answers through BindPhoneView to start
 * or end a 60-second resend countdown, report success, or show a warning dialog. The presenter is
 * attached in initView and detached in onDestroy, and onClick checks attachment before each
 * request.
 */
package com.dordeno.login.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.base.BaseWebActivity;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.login.R;
import com.dordeno.login.R2;
import com.dordeno.login.contract.BindPhoneView;
import com.dordeno.login.presenter.BindMobilePresenter;

/**
 * Registers this path with ARouter so other modules can open the screen by path string instead of
 * by class.
 */
@Route(path = "/login/BindPhoneActivity")
public class BindPhoneActivity extends BaseActivity implements BindPhoneView {

    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.edit_phone_num)
    EditText editPhoneNum;
    @BindView(R2.id.edit_sms)
    EditText editSms;
    @BindView(R2.id.btn_get_sms)
    Button btnGetSms;
    @BindView(R2.id.tv_service)
    TextView tvService;
    @BindView(R2.id.btn_bind)
    Button btnBind;
    @BindView(R2.id.cb_read)
    CheckBox cbRead;

    //有效时间
    private int timeoutMillis = 60000;
    //计时的时间间隔
    private int intervalMillis = 1000;

    private String phone;
    private String smsCode;
    private CountDownTimer countDownTimer;
    private BindMobilePresenter presenter;
    /**
     * False while the countdown runs (set on each tick) and true again after onFinish; the phone
     * watcher reads it before enabling the send button.
     */
    private boolean canResend = true;
    /**
     * Read from the "token" Intent extra in initView and passed unchanged to bindMobile; it stays
     * null if the extra is absent.
     */
    private String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        token = getIntent().getStringExtra("token");
        // 60000 ms total with a 1000 ms interval gives about sixty ticks before onFinish restores
        // the send button.
        countDownTimer = new CountDownTimer(timeoutMillis, intervalMillis) {
            @Override
            public void onFinish() {
                canResend = true;
                // The button field can already be null if the view binding was cleared while the
                // timer was still running.
                if (BindPhoneActivity.this.btnGetSms != null) {
                    BindPhoneActivity.this.btnGetSms.setEnabled(true);
                    BindPhoneActivity.this.btnGetSms.setText(getResources().getString(R.string.login_get_sms_code));
                }
            }

            // The remaining time is integer-divided to whole seconds, so 59990 ms is shown as
            // "59".
            @Override
            public void onTick(long millisUntilFinished) {
                //这里的millisUntilFinished是从你输入的值递减到0的，时间间隔是你设置的1秒
                String time = String.valueOf((int) (millisUntilFinished / 1000));
                canResend = false;
                if (BindPhoneActivity.this.btnGetSms != null) {
                    btnGetSms.setText(time + "秒后重新获取");
                } else {
                    // With no button left to relabel, this falls back to onFinish so canResend is
                    // reset.
                    onFinish();
                }
            }
        };

        // Created and attached after the timer so presenter callbacks always find countDownTimer
        // set.
        presenter = new BindMobilePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        editPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                // Enables sending only at exactly 11 characters while no countdown is running. For
                // example, typing the eleventh digit enables it.
                if (phone.length() == 11 && canResend) {
                    btnGetSms.setEnabled(true);
                }
            }
        });
        editSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                smsCode = s.toString();
                // Enables binding once any code is typed; the agreement checkbox is checked later,
                // at click time.
                if (!smsCode.isEmpty()) {
                    btnBind.setEnabled(true);
                }
            }
        });
        // All four clicks are handled by onClick below, which dispatches on the view id.
        tvService.setOnClickListener(this);
        btnGetSms.setOnClickListener(this);
        btnBind.setOnClickListener(this);
        llBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_service) {
            Intent it = new Intent(this, BaseWebActivity.class);
            it.putExtra("url", "https://service.example/public/static/app/html/2019/user_agreement.html");
            startActivity(it);
        }
        //获取验证码
        if (view.getId() == R.id.btn_get_sms) {
            if (presenter.isViewAttached()) {
                // Disabled before the request so repeated taps cannot send twice; onFinish
                // re-enables it.
                btnGetSms.setEnabled(false);
                presenter.sendCode(phone);
            }
        }
        if (view.getId() == R.id.btn_bind) {
            // The bind request goes out only with the agreement box ticked; otherwise the tap does
            // nothing.
            if (cbRead.isChecked()) {
                if (presenter.isViewAttached()) {
                    presenter.bindMobile(phone, smsCode, token);
                }
            }
        }

        if (view.getId() == R.id.ll_back) {
            onBackPressed();
        }
    }

    @Override
    public void startCountdown() {
        // The countdown starts only when the presenter asks for it, not on the click itself.
        countDownTimer.start();
    }

    @Override
    public void finishCountdown() {
        // Calls the timer's onFinish directly so the button and canResend reset at once.
        countDownTimer.onFinish();
    }

    /**
     * 绑定成功
     *
     * @param userInfo 用户信息
     */
    @Override
    public void onBindSuccess(UserInfoEntity userInfo) {
        //登录
        BaseApplication.getInstance().onLogin(userInfo);
        // The account is marked logged in application-wide before this screen closes.
        finish();
    }


    @Override
    public void showPhoneBoundWarning() {
        String title = "该手机号已有绑定微信，请更换手机号";
        // Single-button dialog; only the positive text is set.
        CommonDialog dialog = new CommonDialog.Builder(BindPhoneActivity.this, title)
                .setPositiveText("好的")
                .build();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy keeps the presenter from calling back into the destroyed
        // screen.
        presenter.detachView();
    }
}

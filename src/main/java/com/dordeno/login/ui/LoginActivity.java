/*
 * Phone-and-SMS-code login screen with a WeChat login entry and a user-agreement checkbox. Text
 * watchers and the checkbox keep phone, smsCode and agreedToTerms current and recompute which
 * buttons are enabled. Clicks forward requests to LoginPresenter, which answers through LoginView.
 * On success the screen posts the user's avatar URL and nickname as a StringPair on EventBus and
 * closes. It also subscribes to Toggle events and closes when one arrives enabled. The presenter
 * and the EventBus registration are both set up in initView and released in onDestroy.
 */
package com.dordeno.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.base.BaseWebActivity;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.commitlibrary.model.StringPair;
import com.dordeno.commitlibrary.model.Toggle;
import com.dordeno.login.R;
import com.dordeno.login.R2;
import com.dordeno.login.contract.LoginView;
import com.dordeno.login.presenter.LoginPresenter;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this path with ARouter so callers can open the login screen by path string.
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.edit_phone_num)
    EditText editPhoneNum;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.edit_sms)
    EditText editSms;
    @BindView(R2.id.btn_get_sms)
    Button btnGetSms;
    @BindView(R2.id.btn_login)
    Button btnLogin;
    @BindView(R2.id.iv_login_wx)
    ImageView ivLoginWx;
    @BindView(R2.id.cb_read)
    CheckBox cbRead;
    @BindView(R2.id.tv_service)
    TextView tvService;
    //有效时间
    private int timeoutMillis = 60000;
    //计时的时间间隔
    private int intervalMillis = 1000;
    //手机号码
    private String phone = "";
    //短信验证码
    private String smsCode = "";
    /**
     * A 60-second timer built in initView; it is started here on the send-code click.
     */
    private CountDownTimer countDownTimer;
    /**
     * onClick checks this presenter's attachment before every request.
     */
    private LoginPresenter presenter;
    //是否可重新发送验证码
    private boolean canResend = true;
    //是否同意用户协议
    private boolean agreedToTerms = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // With 60000 ms and a 1000 ms interval, the button label counts down about once a second.
        countDownTimer = new CountDownTimer(timeoutMillis, intervalMillis) {
            @Override
            public void onFinish() {
                canResend = true;
                if (LoginActivity.this.btnGetSms != null) {
                    LoginActivity.this.btnGetSms.setEnabled(true);
                    LoginActivity.this.btnGetSms.setText(getResources().getString(R.string.login_get_sms_code));
                }
                // Cancelling here also stops the ticks when finishCountdown calls onFinish early,
                // so no later tick can relabel the button or clear canResend again.
                cancel();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                //这里的millisUntilFinished是从你输入的值递减到0的，时间间隔是你设置的1秒
                String time = String.valueOf((int) (millisUntilFinished / 1000));
                canResend = false;
                if (LoginActivity.this.btnGetSms != null) {
                    LoginActivity.this.btnGetSms.setText(time + "秒后重新获取");
                } else {
                    // If the button has been cleared, this ends the countdown state instead of
                    // relabeling.
                    onFinish();
                }
            }
        };

        presenter = new LoginPresenter();
        presenter.attachView(this);

        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected ImmersionBar initStateBar() {
        // Places the status bar spacing on the view with id status_bar.
        return ImmersionBar.with(this).statusBarView(R.id.status_bar);
    }

    @Override
    public void initListener() {
        //返回
        llBack.setOnClickListener(this);
        //获取验证码
        btnGetSms.setOnClickListener(this);
        //登录
        btnLogin.setOnClickListener(this);
        //微信登录
        ivLoginWx.setOnClickListener(this);
        //用户服务协议
        tvService.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // Unlike the bind screen, this recomputes enabled state in both directions.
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
                // Deleting a digit from 11 down to 10 disables the button again. While the
                // countdown runs, canResend keeps it disabled whatever is typed.
                btnGetSms.setEnabled(phone.length() == 11 && canResend);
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
                // Login needs a non-empty code and agreement; the checkbox listener below applies
                // the same rule.
                btnLogin.setEnabled(!smsCode.isEmpty() && agreedToTerms);
            }
        });

        cbRead.setOnCheckedChangeListener((buttonView, isChecked) -> {
            agreedToTerms = isChecked;
            // Recomputed here so ticking or unticking the box updates the button without retyping
            // the code.
            btnLogin.setEnabled(!smsCode.isEmpty() && agreedToTerms);
        });

    }

    /**
     * 登录成功
     *
     * @param userInfo 用户信息
     */
    @Override
    public void onLoginSuccess(UserInfoEntity userInfo) {
        // Subscribers receive the avatar URL first and the nickname second.
        EventBus.getDefault().post(new StringPair(userInfo.getHeadimgurl(), userInfo.getNickname()));
        finish();
    }

    @Override
    public void finishCountdown() {
        // Runs onFinish, which resets the label and flag and cancels the timer.
        countDownTimer.onFinish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_get_sms) {
            if (presenter.isViewAttached()) {
                btnGetSms.setEnabled(false);
                // The countdown starts before the request, so it runs even if sending fails,
                // unless the presenter calls finishCountdown.
                countDownTimer.start();
                presenter.sendCode(phone);
            }
        }
        if (view.getId() == R.id.btn_login) {
            // The checkbox is checked again at click time.
            if (cbRead.isChecked()) {
                if (presenter.isViewAttached()) {
                    presenter.loginByCode(phone, smsCode);
                }
            }

            // The keyboard is toggled on every login tap, whether or not a request was sent.
            InputMethodManager ims = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (ims.isActive()) {
                ims.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        if (view.getId() == R.id.iv_login_wx) {
            if (presenter.isViewAttached()) {
                // A static call, still guarded by the attachment check.
                LoginPresenter.loginWithWechat();
            }
        }
        if (view.getId() == R.id.ll_back) {
            // Back closes this screen directly.
            finish();
        }
        if (view.getId() == R.id.tv_service) {
            Intent it = new Intent(this, BaseWebActivity.class);
            it.putExtra("url", "https://service.example/public/static/app/html/2019/user_agreement.html");
            startActivity(it);
        }
    }

    /**
     * Delivered on the main thread; only an enabled Toggle closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Toggle toggle) {
        Log.e("Event", "test");
        if (toggle.isEnabled()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        //注销事件订阅
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering here stops Toggle events reaching a destroyed activity.
            EventBus.getDefault().unregister(this);
        }

    }
}

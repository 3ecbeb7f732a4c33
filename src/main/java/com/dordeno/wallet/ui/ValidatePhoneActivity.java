/*
 * Phone verification screen: the user's stored mobile number is shown read-only, one button
 * requests a verification code and starts a 60-second countdown, and the next-step button submits
 * the typed code through MobileVerifyPresenter. The countdown timer rewrites the code button's
 * label each second and re-enables the button when done, and onSuccess ends the countdown early.
 * Typing a code enables the next-step button. The presenter is attached in initView and detached
 * in onDestroy.
 */
package com.dordeno.wallet.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.wallet.R;
import com.dordeno.wallet.presenter.MobileVerifyPresenter;
import com.dordeno.wallet.view.PayPasswordView;

@Route(path = "/wallet/ValidatePhone")
public class ValidatePhoneActivity extends BaseActivity implements PayPasswordView {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_phone_code)
    EditText editPhoneCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;

    /**
     * phone is captured once in initListener from the read-only field, and code is updated on each
     * edit of the code field.
     */
    private String phone;
    private String code;
    private MobileVerifyPresenter presenter;
    /**
     * These must stay above countDownTimer, because field initializers run in order and the timer
     * reads them when it is constructed.
     */
    private int countdownMillis = 60000;
    private int intervalMillis = 1000;
    private boolean canResend = true;
    private CountDownTimer countDownTimer = new CountDownTimer(countdownMillis, intervalMillis) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated, so 59400 ms left shows 59.
            String value = String.valueOf((int) (millisUntilFinished / 1000));
            canResend = false;
            // btnGetCode is null once the views are unbound; in that case the timer ends itself
            // instead of writing to a cleared field.
            if (btnGetCode != null) {
                btnGetCode.setText(value + "秒后重新获取");
            } else {
                onFinish();
            }
        }

        @Override
        public void onFinish() {
            canResend = true;
            if (btnGetCode != null) {
                btnGetCode.setEnabled(true);
                btnGetCode.setText(getResources().getString(R.string.wallet_get_code));
            }
            // cancel stops any further ticks, which matters because onSuccess calls onFinish
            // directly while the timer may still be running.
            cancel();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_phone;
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.wallet_validate_phone_title));
        tvRightText.setVisibility(View.GONE);
        ivRightImage.setVisibility(View.GONE);
        // Pre-filled from the saved "mobile" user preference, or empty if none, and locked so the
        // code always goes to that number.
        editPhone.setText(PrefsHelper.getUserPrefs().getString("mobile", ""));
        editPhone.setEnabled(false);
        presenter = new MobileVerifyPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Reads the number initView put in the field, so this depends on initView having run
        // first; an empty number leaves the code button in its layout's default state.
        phone = editPhone.getText().toString();
        if (phone != null && !phone.isEmpty()) {
            btnGetCode.setEnabled(true);
        }
        editPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString();
                // This only enables the button; deleting the code afterwards does not disable it
                // again.
                if (!code.isEmpty()) {
                    btnNextStep.setEnabled(true);
                }
            }
        });
        llTitleBack.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_title_back) {
            onBackPressed();
        }

        if (v.getId() == R.id.btn_get_code) {
            // The button stays disabled until the timer's onFinish re-enables it, which blocks
            // repeat requests during the 60 seconds.
            btnGetCode.setEnabled(false);
            countDownTimer.start();
            if (presenter.isViewAttached()) {
                presenter.sendVerifyCode(phone);
            }
        }

        if (v.getId()==R.id.btn_next_step){
            if (presenter.isViewAttached()) {
                presenter.verifyMobileCode(phone, code);
            }
        }
    }

    @Override
    public void onSuccess() {
        // Ends the countdown at once, restoring the code button's label and enabled state.
        countDownTimer.onFinish();
    }

    @Override
    public void onFailure() {
        startActivity(new Intent(this,PayPwdActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}

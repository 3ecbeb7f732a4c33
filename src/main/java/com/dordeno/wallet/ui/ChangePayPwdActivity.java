/*
 * Screen for changing the payment password, given the old one. Each of the three EditTexts has an
 * identical TextWatcher, so the save button is enabled only while all three are non-empty. On
 * save, the new password and its repeat must match before presenter.changePayPasswordWithOld runs.
 * Success comes back through showSetPwdSuccess, which shows a toast and closes the screen. The
 * forget-password link opens ValidatePhoneActivity and finishes this screen.
 */
package com.dordeno.wallet.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.wallet.R;
import com.dordeno.wallet.presenter.PayPasswordPresenter;
import com.dordeno.wallet.view.ChangePayPwdView;

/**
 * 修改支付密码界面
 */

public class ChangePayPwdActivity extends BaseActivity implements ChangePayPwdView {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edit_new_pwd)
    EditText editNewPwd;
    @BindView(R.id.edit_pwd_again)
    EditText editPwdAgain;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    private PayPasswordPresenter presenter;
    /**
     * These three are captured on each save click and are only read inside onClick.
     */
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pay_pwd;
    }

    @Override
    public void initView() {
        tvRightText.setVisibility(View.GONE);
        ivRightImage.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.wallet_pay_pwd_title));
        presenter = new PayPasswordPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        llTitleBack.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        // Until the first edit, the save button keeps whatever enabled state the layout gives it,
        // because the watchers only run on text changes.
        btnSave.setOnClickListener(this);
        editOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // All three fields are read, not just this one, because the button depends on the
                // whole set; getText already holds the new text when onTextChanged runs.
                if (TextUtils.isEmpty(editOldPwd.getText().toString()) || TextUtils.isEmpty(editNewPwd.getText().toString()) ||
                        TextUtils.isEmpty(editPwdAgain.getText().toString())) {
                    btnSave.setEnabled(false);
                } else {
                    btnSave.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same check as the old-password watcher. The three checks must stay identical, or
                // the button state would depend on which field was edited last.
                if (TextUtils.isEmpty(editOldPwd.getText().toString()) || TextUtils.isEmpty(editNewPwd.getText().toString()) ||
                        TextUtils.isEmpty(editPwdAgain.getText().toString())) {
                    btnSave.setEnabled(false);
                } else {
                    btnSave.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same three-field check as the other two watchers.
                if (TextUtils.isEmpty(editOldPwd.getText().toString()) || TextUtils.isEmpty(editNewPwd.getText().toString()) ||
                        TextUtils.isEmpty(editPwdAgain.getText().toString())) {
                    btnSave.setEnabled(false);
                } else {
                    btnSave.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_title_back) {
            onBackPressed();
        }

        if (view.getId() == R.id.tv_forget_pwd) {
            startActivity(new Intent(this, ValidatePhoneActivity.class));
            // Finishing after the start removes this screen from the back stack, so going back
            // from the phone check does not return here.
            finish();
        }

        if (view.getId() == R.id.btn_save) {
            oldPwd = editOldPwd.getText().toString();
            newPwd = editNewPwd.getText().toString();
            confirmPwd = editPwdAgain.getText().toString();
            // Guards the save path apart from the button's enabled state; an empty field returns
            // without any message.
            if (oldPwd.isEmpty() || newPwd.isEmpty() || confirmPwd.isEmpty()) {
                return;
            }
            // Only the new password and its repeat are compared. The new one may equal the old
            // one, and no length or format rule is applied here.
            if (newPwd.equals(confirmPwd)) {
                if (presenter.isViewAttached()) {
                    // The argument order is the new password first, then the old one.
                    presenter.changePayPasswordWithOld(newPwd, oldPwd);
                }
            } else {
                ToastUtil.showShort("您两次输入的密码不一致");
            }
        }
    }

    /**
     * The presenter calls this on success; the screen closes right after the toast.
     */
    @Override
    public void showSetPwdSuccess() {
        ToastUtil.showShort("设置成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initView; the save path checks isViewAttached before calling
        // the presenter.
        presenter.detachView();
    }
}

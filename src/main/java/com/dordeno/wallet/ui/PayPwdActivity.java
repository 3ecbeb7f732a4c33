/*
 * Screen for entering a new payment password twice and saving it through PayPasswordPresenter. The
 * save button compares both fields, and on a match sends the new password to the presenter. The
 * presenter's success callback, showSetPwdSuccess, shows a toast and closes the screen. The
 * presenter is attached in initView and detached in onDestroy.
 */
package com.dordeno.wallet.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.wallet.R;
import com.dordeno.wallet.presenter.PayPasswordPresenter;
import com.dordeno.wallet.view.ChangePayPwdView;

@Route(path = "/wallet/PayPwdActivity")
public class PayPwdActivity extends BaseActivity implements ChangePayPwdView {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.edit_new_pwd)
    EditText editNewPwd;
    @BindView(R.id.edit_pwd_again)
    EditText editPwdAgain;
    @BindView(R.id.btn_save)
    Button btnSave;
    private PayPasswordPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pwd;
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
        btnSave.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_title_back) {
            onBackPressed();
        }

        if (v.getId() == R.id.btn_save) {
            // The check is exact string equality of the two fields' text, so a trailing space or a
            // difference in case counts as a mismatch, while two empty fields are equal and go on
            // to the presenter.
            if (editNewPwd.getText().toString().equals(editPwdAgain.getText().toString()) && presenter.isViewAttached()) {
                presenter.changePayPassword(editNewPwd.getText().toString());
            } else {
                ToastUtil.showShort("您两次输入的密码不一致");
            }
        }
    }

    @Override
    public void showSetPwdSuccess() {
        ToastUtil.showShort("设置成功");
        // finish returns to the screen that started this one; when that is MyWalletActivity, its
        // onResume then reloads the password flag.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}

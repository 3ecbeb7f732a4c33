/*
 * Shows the withdrawal screen and turns a tap on the withdraw button into a payment-password
 * prompt that leads to the success screen. Views are bound by id through the annotations below.
 * initView hides the unused right-hand title-bar widgets and sets the title. initListener sends
 * taps on the back area, the choose-wx row, the withdraw-all text and the withdraw button to
 * onClick on this activity.
 */
package com.dordeno.wallet.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.dialog.PayPwdDialog;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.wallet.R;
import com.dordeno.wallet.R2;

public class WithdrawActivity extends BaseActivity {

    /**
     * The R2 ids in these annotations must name the same views that WithdrawActivity_ViewBinding
     * looks up with R ids.
     */
    @BindView(R2.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R2.id.iv_line_bottom)
    ImageView ivLineBottom;
    @BindView(R2.id.rl_choose_wx)
    RelativeLayout rlChooseWx;
    @BindView(R2.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R2.id.edit_withdraw_num)
    EditText editWithdrawNum;
    @BindView(R2.id.tv_can_withdraw_num)
    TextView tvCanWithdrawNum;
    @BindView(R2.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R2.id.tv_min_withdraw_num)
    TextView tvMinWithdrawNum;
    @BindView(R2.id.tv_min_withdraw_day)
    TextView tvMinWithdrawDay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        tvRightText.setVisibility(View.GONE);
        ivRightImage.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.wallet_withdraw_title));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        llTitleBack.setOnClickListener(this);
        rlChooseWx.setOnClickListener(this);
        tvWithdrawAll.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back check is a separate if, not part of the else-if chain, so it is tested on its
        // own before the chain runs.
        if (v.getId() == R.id.ll_title_back) {
            onBackPressed();
        }
        if (v.getId() == R.id.rl_choose_wx) {

        } else if (v.getId() == R.id.tv_withdraw_all) {

        } else if (v.getId() == R.id.btn_withdraw) {
            // The listener starts WithdrawSuccessActivity and then finishes this activity, so
            // going back from the success screen does not reopen the withdraw form.
            new PayPwdDialog(this, "3").setOnPwdFullListener(new PayPwdDialog.OnPwdFullListener() {
                @Override
                public void pwdFull(String res) {
                    // res is the string the dialog hands over once the password is full, and it is
                    // shown as a short toast before the screen changes.
                    ToastUtil.showShort(res);
                    Intent intent = new Intent(WithdrawActivity.this, WithdrawSuccessActivity.class);
                    startActivity(intent);
                    finish();
                }
            }).show();
        }
    }

}

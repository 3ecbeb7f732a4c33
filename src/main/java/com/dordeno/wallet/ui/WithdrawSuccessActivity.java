/*
 * Shows the withdrawal-success screen, hides the unused right-hand title-bar widgets and sets its
 * title. Taps on the wx-count text and the confirm button are routed to onClick on this activity.
 * Only the confirm button has an effect, which is to close the screen.
 */
package com.dordeno.wallet.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.wallet.R;
import com.dordeno.wallet.R2;

public class WithdrawSuccessActivity extends BaseActivity {

    /**
     * These R2 ids must match the R ids looked up in WithdrawSuccessActivity_ViewBinding.
     */
    @BindView(R2.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R2.id.tv_wx_count)
    TextView tvWxCount;
    @BindView(R2.id.tv_withdraw_num)
    TextView tvWithdrawNum;
    @BindView(R2.id.btn_certain)
    Button btnCertain;
    @BindView(R2.id.tv_withdraw_days)
    TextView tvWithdrawDays;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.wallet_withdraw_success_title));
        tvRightText.setVisibility(View.GONE);
        ivRightImage.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Only these two views use this activity as their listener; the back area is not
        // registered here.
        tvWxCount.setOnClickListener(this);
        btnCertain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_wx_count) {

        } else if (v.getId() == R.id.btn_certain) {
            // WithdrawActivity finished itself before starting this screen, so closing here does
            // not return to the withdraw form.
            finish();
        }
    }

}

/*
 * Wallet home screen that shows the cash balance, the coin balance and whether a payment password
 * is set, and sends taps to the withdraw, coin, payment-password and balance-detail screens.
 * WalletInfoPresenter is attached in initView and detached in onDestroy. initData asks it for
 * wallet info, and showWalletInfo writes the result into the views and into hasPayPassword.
 * Because onResume calls initData again, returning from a child screen reloads the info.
 */
package com.dordeno.wallet.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.wallet.R;
import com.dordeno.wallet.entity.WalletInfoEntity;
import com.dordeno.wallet.presenter.WalletInfoPresenter;
import com.dordeno.wallet.view.WalletInfoView;

@Route(path = "/wallet/MyWalletActivity")
public class MyWalletActivity extends BaseActivity implements WalletInfoView {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.tv_user_balance)
    TextView tvUserBalance;
    @BindView(R.id.rl_user_balance)
    RelativeLayout rlUserBalance;
    @BindView(R.id.iv_coin_explain)
    ImageView ivCoinExplain;
    @BindView(R.id.tv_coin_balance)
    TextView tvCoinBalance;
    @BindView(R.id.rl_coin_balance)
    RelativeLayout rlCoinBalance;
    @BindView(R.id.rl_change_pay_pwd)
    RelativeLayout rlChangePayPwd;
    @BindView(R.id.tv_change_pay_pwd)
    TextView tvChangePayPwd;
    private WalletInfoPresenter presenter;
    /**
     * Set by showWalletInfo and false until the first response arrives; it decides whether the
     * payment-password row opens ChangePayPwdActivity or PayPwdActivity.
     */
    private boolean hasPayPassword = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.wallet_my_wallet));
        tvRightText.setText(getResources().getString(R.string.wallet_change_info));
        // The right text gets its label but starts hidden, so its balance-detail click can only
        // fire if something later makes it visible.
        tvRightText.setVisibility(View.GONE);
        ivRightImage.setVisibility(View.GONE);
        presenter = new WalletInfoPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        ivCoinExplain.setOnClickListener(this);
        rlUserBalance.setOnClickListener(this);
        rlCoinBalance.setOnClickListener(this);
        rlChangePayPwd.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
        llTitleBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (presenter.isViewAttached()) {
            presenter.loadWalletInfo();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_title_back) {
            onBackPressed();
        }
        int i = v.getId();
        if (i == R.id.iv_coin_explain) {

        } else if (i == R.id.rl_user_balance) {
            startActivity(new Intent(this, WithdrawActivity.class));
        } else if (i == R.id.rl_coin_balance) {
            startActivity(new Intent(this, CoinActivity.class));
        } else if (i == R.id.rl_change_pay_pwd) {
            // A wallet flagged as having a password goes to ChangePayPwdActivity; otherwise the
            // row opens PayPwdActivity.
            if (hasPayPassword) {
                startActivity(new Intent(this, ChangePayPwdActivity.class));
            } else {
                startActivity(new Intent(this, PayPwdActivity.class));
            }

        }
        if (v.getId() == R.id.tv_right_text) {
            startActivity(new Intent(this, BalanceInfoActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showWalletInfo(WalletInfoEntity entity) {
        tvUserBalance.setText(entity.getAmount());
        tvCoinBalance.setText(entity.getFictitious_amount());
        // The server flag is compared with the string "1"; any other value, such as "0", counts as
        // no password.
        if (entity.getHave_pay_passsword().equals("1")) {
            tvChangePayPwd.setText(getResources().getString(R.string.wallet_change_pay_pwd));
            hasPayPassword = true;
        } else {
            tvChangePayPwd.setText(getResources().getString(R.string.wallet_not_have_pay_pwd));
            hasPayPassword = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the balances and the password flag current after changes
        // made in other screens.
        initData();
    }
}

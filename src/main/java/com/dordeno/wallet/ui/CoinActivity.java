/*
 * Coin recharge screen. It shows the coin balance and a two-column grid of recharge packages
 * loaded through CoinSetMealPresenter, and it keeps a single selection among them. Buy opens a
 * PayDialog for the selected package's price: type 0 asks the presenter for the goods detail, and
 * types 1 and 2 only show a toast. showWxPayInfo passes payment parameters to WxPayUtil.startPay.
 * A Handler and PayThread pair runs the Alipay SDK: message 1 starts payV2 on a background thread,
 * and message 2 brings the result map back to show a success or failure toast.
 */
package com.dordeno.wallet.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.dialog.PayDialog;
import com.dordeno.commitlibrary.utils.CustomGridLayoutManager;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.commitlibrary.utils.WxPayUtil;
import com.dordeno.wallet.R;
import com.dordeno.wallet.adapter.CoinSetMealAdapter;
import com.dordeno.wallet.presenter.CoinSetMealPresenter;
import com.dordeno.wallet.entity.CoinSetMealEntity;
import com.dordeno.wallet.entity.PayResult;
import com.dordeno.wallet.view.CoinSetMealView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 金币界面
 */

@Route(path = "/wallet/CoinActivity")
public class CoinActivity extends BaseActivity implements CoinSetMealAdapter.OnSetMealClickListener, CoinSetMealView {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.tv_coin_balance)
    TextView tvCoinBalance;
    @BindView(R.id.rv_coin_set_meal)
    RecyclerView rvCoinSetMeal;
    @BindView(R.id.iv_line_bottom)
    ImageView ivLineBottom;
    @BindView(R.id.btn_buy_now)
    Button btnBuyNow;

    /**
     * The same list instance is passed to the adapter in initView; each entry's selectFlag holds
     * the selection state.
     */
    List<CoinSetMealEntity> coinSetMealList = new ArrayList<>();
    CoinSetMealAdapter adapter;

    private CoinSetMealPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin;
    }

    @Override
    public void initView() {
        presenter = new CoinSetMealPresenter();
        presenter.attachView(this);
        tvTitle.setText(getResources().getString(R.string.wallet_coin_title));
        tvRightText.setText(getResources().getString(R.string.wallet_coin_info));
        tvRightText.setTextColor(getResources().getColor(R.color.colorMain));
        ivRightImage.setVisibility(View.GONE);

        // Two columns with the manager's own scrolling turned off; nested scrolling is also
        // disabled below.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(this, 2);
        manager.disableScroll();
        rvCoinSetMeal.setLayoutManager(manager);
        adapter = new CoinSetMealAdapter(this, coinSetMealList);
        rvCoinSetMeal.setAdapter(adapter);
        rvCoinSetMeal.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        adapter.setListener(this);
        llTitleBack.setOnClickListener(this);
        btnBuyNow.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The package list is requested once per creation, and only while the presenter still has
        // this view attached.
        if (presenter.isViewAttached()) {
            presenter.loadCoinSetMealList();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_title_back) {
            onBackPressed();
        }

        if (view.getId() == R.id.btn_buy_now) {
            // Scans the whole list, so if several entries were flagged the last one would win;
            // onItemClick keeps at most one flagged.
            CoinSetMealEntity setMeal = null;
            for (int i = 0; i < coinSetMealList.size(); i++) {
                if (coinSetMealList.get(i).isSelectFlag()) {
                    setMeal = coinSetMealList.get(i);
                }
            }
            // Null when the list is empty or no package has been tapped yet.
            if (setMeal == null) {
                ToastUtil.showShort("请选择充值金额");
                return;
            }

            // Copied to an effectively final local because the lambda below captures it, and
            // setMeal itself is reassigned in the loop.
            final CoinSetMealEntity finalSetMeal = setMeal;
            new PayDialog(this)
                    .setPrice(setMeal.getPrice())
                    .setupPayTypes()
                    .setupView()
                    .setOnPayTypeSelectedListener((type) -> {
                        // type is the pay option chosen in PayDialog. Only 0 reaches the
                        // presenter, 1 and 2 just show a toast, and any other value does nothing.
                        switch (type) {
                            case 0:
                                presenter.loadGoodsDetail(finalSetMeal.getGoods_id());
                                break;
                            case 1:
                                ToastUtil.showShort("支付宝支付");
                                break;
                            case 2:
                                ToastUtil.showShort("余额支付");
                                break;
                        }
                    })
                    .show();
        }

        if (view.getId() == R.id.tv_right_text) {
            startActivity(new Intent(this, CoinInfoActivity.class));
        }
    }

    @Override
    public void onItemClick(int position) {
        // Clears every flag and then sets the tapped one, so exactly one package is selected.
        // position must be a valid index into coinSetMealList.
        for (int i = 0; i < coinSetMealList.size(); i++) {
            coinSetMealList.get(i).setSelectFlag(false);
        }
        coinSetMealList.get(position).setSelectFlag(true);
        // Redraws every cell, because any of them may have shown the previous selection.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Runs the Alipay SDK's blocking payV2 off the main thread and returns its result to handler
     * as message 2.
     */
    private class PayThread extends Thread {
        private String orderInfo;

        PayThread(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        @Override
        public void run() {
            super.run();
            PayTask alipay = new PayTask(CoinActivity.this);
            // The second argument asks the SDK to show its own loading indicator while the payment
            // runs.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    /**
     * The lint check is suppressed for this non-static anonymous Handler, which keeps a reference
     * to the activity while messages are queued.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arrive on the thread that created the handler; 1 carries an order string to
            // pay, and 2 carries the payV2 result map.
            switch (msg.what) {
                case 1:
                    // 获取支付宝支付信息
                    String orderInfo = (String) msg.obj;
                    new PayThread(orderInfo).start();
                    break;
                case 2:
                    PayResult payResult = new PayResult((HashMap<String, String>)msg.obj);
                    // 支付结果
                    if(!TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(CoinActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(CoinActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    public void showWxPayInfo(WxPayUtil.PayParams payParams) {
        WxPayUtil.startPay(payParams);
    }

    @Override
    public void showCoinSetMeals(List<CoinSetMealEntity> coinSetMealEntities) {
        // Replaces the grid contents with the loaded packages, along with whatever selectFlag
        // values they carry.
        adapter.replaceData(coinSetMealEntities);
    }

    @Override
    public void showCoinBalance(int fictitious_amount) {
        // The int is shown as plain digits; for example, 120 is shown as "120".
        tvCoinBalance.setText(String.valueOf(fictitious_amount));
    }
}

/*
 * Shows the order for one lesson, which arrives in the intent, and runs its coin payment through a
 * PayPresenter. The confirm button asks the presenter for pay info. showPayInfo then either offers
 * to set a payment password or opens a confirm dialog. Enough balance leads to a password dialog
 * and presenter.payLesson; otherwise the wallet coin page opens. The presenter answers with
 * onPaySuccess, which posts LessonPaySuccessEvent and closes the screen, or with showPayError,
 * which offers a retry or the phone validation page. The payInfo field is kept between these steps
 * so that a retry can show the price again.
 */
package com.dordeno.lesson.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.dialog.LessonPayComfirmDialog;
import com.dordeno.commitlibrary.dialog.PayPwdDialog;
import com.dordeno.commitlibrary.utils.RouteNavigator;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.lesson.R;
import com.dordeno.lesson.R2;
import com.dordeno.lesson.event.LessonPaySuccessEvent;
import com.dordeno.lesson.entity.LessonPayDetailEntity;
import com.dordeno.lesson.entity.PayInfoEntity;
import com.dordeno.lesson.presenter.PayPresenter;
import com.dordeno.lesson.view.PayInfoView;
import com.junglezhang.dragimageviewlib.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class VideoLessonBuyActivity extends BaseActivity implements PayInfoView {
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.ll_title_back)
    LinearLayout ll_title_back;
    @BindView(R2.id.ll_right)
    LinearLayout ll_right;
    @BindView(R2.id.iv_lesson_attach)
    ImageView iv_lesson_attach;
    @BindView(R2.id.tv_lesson_title)
    TextView tv_lesson_title;
    @BindView(R2.id.tv_lesson_term)
    TextView tv_lesson_term;
    @BindView(R2.id.tv_lesson_price1)
    TextView tv_lesson_price1;
    @BindView(R2.id.tv_lesson_price3)
    TextView tv_lesson_price3;
    @BindView(R2.id.tv_lesson_price2)
    TextView tv_lesson_price2;
    @BindView(R2.id.tv_buy_user)
    TextView tv_buy_user;
    @BindView(R2.id.tv_comfirm)
    TextView tv_comfirm;

    /**
     * Read from the "data" extra in initData. getSerializableExtra returns null when the extra is
     * absent, and the first getter below would then throw NullPointerException. Its course id is
     * used both to load pay info and to pay.
     */
    private LessonPayDetailEntity lessonPayDetail;
    private PayPresenter presenter;
    /**
     * Set only in showPayInfo. retryPasswordInput reads it, and that runs only after a failed
     * payment, which itself follows showPayInfo, so it holds the value from the latest pay-info
     * response by then.
     */
    private PayInfoEntity payInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lesson_buy;
    }

    @Override
    public void initView() {
        tv_title.setText("确认订单");
        ViewUtils.gone(ll_right);

        // The presenter is created and attached here, so onClick and the payment callbacks depend
        // on initView having run; onDestroy detaches it again.
        presenter = new PayPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        lessonPayDetail = (LessonPayDetailEntity) getIntent().getSerializableExtra("data");
        tv_buy_user.setText(lessonPayDetail.getBuyUser());
        tv_lesson_title.setText(lessonPayDetail.getLessonTitle());
        tv_lesson_term.setText(lessonPayDetail.getLessonTerm());
        // Each price view shows the price followed by the wallet_coin string; a price of 30 gives
        // "30" and then that unit. All three views get the same text.
        tv_lesson_price1.setText(lessonPayDetail.getLessonPrice() + getResources().getString(R.string.wallet_coin));
        tv_lesson_price2.setText(lessonPayDetail.getLessonPrice() + getResources().getString(R.string.wallet_coin));
        tv_lesson_price3.setText(lessonPayDetail.getLessonPrice() + getResources().getString(R.string.wallet_coin));
        ImageLoader.load(this, lessonPayDetail.getLessonAttach(), iv_lesson_attach);
    }

    @Override
    public void initListener() {
        ll_title_back.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both registered views share this handler and are told apart by id.
        if (v.getId() == R.id.ll_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_comfirm) {
            // Confirming does not pay yet; it only requests pay info, and the answer comes back
            // through showPayInfo.
            presenter.loadPayInfo(lessonPayDetail.getCourseId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching pairs with attachView in initView.
        presenter.detachView();
    }

    @Override
    public final void showPayInfo(PayInfoEntity payInfo) {
        this.payInfo = payInfo;

        // A value of 0 shows the set-password prompt and returns, so no confirm dialog appears.
        // Any other value goes on to the confirm dialog.
        if (payInfo.getHave_pay_passsword() == 0) {
            new CommonDialog.Builder(this, "您还未设置支付密码")
                    .setPositiveText("设置")
                    .setNegativeText("取消")
                    .setConfirmListener(() -> openSetPasswordPage())
                    .build().show();
            return;
        }

        // The dialog gets the price and the amount, and its callback passes a boolean that
        // onConfirmPay uses to pick between password entry and the coin page.
        new LessonPayComfirmDialog(this, payInfo.getFictitious_amount_price(), payInfo.getFictitious_amount(), sufficient -> {
            onConfirmPay(payInfo, sufficient);
        }).show();

    }

    private static void openSetPasswordPage(){
        RouteNavigator.navigate("/wallet/PayPwdActivity");
    }

    /**
     * true opens a password dialog that shows the price from payInfo; false sends the user to the
     * wallet coin route instead of paying.
     */
    private void onConfirmPay(PayInfoEntity payInfo, boolean sufficient){
        if(sufficient){
            new PayPwdDialog(this)
                    .setPrice(String.valueOf(payInfo.getFictitious_amount_price()))
                    .setOnPasswordListener(this::payWithPassword)
                    .show();
        } else {
            RouteNavigator.navigate("/wallet/CoinActivity");
        }
    }

    /**
     * The result comes back later as onPaySuccess or showPayError.
     */
    private void payWithPassword(String password){
        presenter.payLesson(lessonPayDetail.getCourseId(), password);
    }

    @Override
    public final void onPaySuccess() {
        // The event is posted before finish so that subscribers learn of the purchase even though
        // this screen closes.
        EventBus.getDefault().post(new LessonPaySuccessEvent());
        finish();
    }

    @Override
    public final void showPayError() {
        // The positive action reopens password entry through retryPasswordInput; the negative
        // action opens the phone validation route.
        new CommonDialog.Builder(this, "支付密码输入错误")
                .setPositiveText("重试")
                .setNegativeText("忘记密码")
                .setConfirmListener(() -> retryPasswordInput())
                .setCancelListener(() -> openValidatePhonePage())
                .build().show();
    }

    /**
     * Builds the same dialog as onConfirmPay's sufficient branch, taking the price from the stored
     * payInfo.
     */
    private void retryPasswordInput(){
        new PayPwdDialog(this)
                .setPrice(String.valueOf(payInfo.getFictitious_amount_price()))
                .setOnPasswordListener(this::retryPayWithPassword)
                .show();
    }

    /**
     * Sends the same request as payWithPassword, so a second wrong password brings showPayError up
     * again.
     */
    private void retryPayWithPassword(String password){
        presenter.payLesson(lessonPayDetail.getCourseId(), password);
    }

    private static void openValidatePhonePage(){
        RouteNavigator.navigate("/wallet/ValidatePhone");
    }
}

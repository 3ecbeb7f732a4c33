/*
 * Shows the privacy statement as a consent screen and reports the user's choice over EventBus as a
 * BooleanHolder. Agreeing posts true and closes the screen. Declining with the button only shows a
 * dialog. A confirmed double back press posts false before closing. The statement link opens the
 * policy page in BaseWebActivity. SplashActivity subscribes to these events and either continues
 * or finishes.
 */
package com.dordeno.education;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.base.BaseWebActivity;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.education.model.BooleanHolder;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public class AppStatementActivity extends BaseActivity {

    @BindView(R.id.tv_not_agree)
    TextView tv_not_agree;

    @BindView(R.id.tv_agree)
    TextView tv_agree;

    @BindView(R.id.tv_check_statement)
    TextView tv_check_statement;

    @Override
    protected ImmersionBar initStateBar() {
        return ImmersionBar.with(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_statement;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The color goes into the font tag as the decimal int that getColor returns, not as a hex
        // string.
        tv_check_statement.setText(Html.fromHtml("你可以查看完整版"+"<font color='" + getResources().getColor(R.color.colorRed) + "'>隐私协议</font>"));
    }

    @Override
    public void initListener() {
        tv_not_agree.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_check_statement.setOnClickListener(this);
    }


    /**
     * Time of the last back press that only showed the toast. It starts at 0, so the first press
     * always takes the toast branch.
     */
    private long lastBackPressTime;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_agree) {
            // Posting true is what lets the subscriber record consent; closing alone would leave
            // it waiting.
            EventBus.getDefault().post(new BooleanHolder(true));
            finish();
        }else if (id == R.id.tv_not_agree) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this, getResources().getString(R.string.app_statement_needagree));
            builder.setPositiveText("我知道了");
            CommonDialog dialog = builder.build();
            dialog.show();
        }else if(id == R.id.tv_check_statement){
            Intent intent = new Intent(this,BaseWebActivity.class);
            intent.putExtra("url","https://api.sample-edu.example//public/static/app/html/2019/privacy_protocol.html");
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Two presses within 2000 ms exit. Example: a press at t=10000 shows the toast and stores
        // 10000; a press at 11500 sees 1500 ≤ 2000 and exits; a press at 12500 would instead show
        // the toast again and restart the window.
        if (currentTimeMillis - lastBackPressTime > 2000) {
            ToastUtil.showShort("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        // False tells the subscriber the user declined, and SplashActivity finishes itself on it.
        EventBus.getDefault().post(new BooleanHolder(false));
        super.onBackPressed();
    }

}

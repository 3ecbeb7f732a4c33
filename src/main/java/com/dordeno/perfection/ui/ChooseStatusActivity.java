/*
 * Screen where the user picks a status from a two-column grid; tapping any status opens
 * ChooseAddressActivity and closes this one. The right-hand title text opens a confirmation dialog
 * whose confirm action finishes the screen. initView creates and attaches a StatusPresenter and
 * builds the adapter, and initListener and initData then rely on both, so that order must hold.
 * Statuses are read from the statuses list shared with the adapter.
 */
package com.dordeno.perfection.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.perfection.R;
import com.dordeno.perfection.adapter.UserStatusAdapter;
import com.dordeno.perfection.presenter.StatusPresenter;
import com.dordeno.perfection.view.StatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this path so other modules can open the screen by path through ARouter.
 */
@Route(path = "/perfection/ChooseStatusActivity")
public class ChooseStatusActivity extends BaseActivity implements StatusView {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.iv_line_bottom)
    ImageView ivLineBottom;
    @BindView(R.id.rv_user_status)
    RecyclerView rvUserStatus;
    private UserStatusAdapter adapter;
    private List<String> statuses = new ArrayList<>();
    private StatusPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_status;
    }

    @Override
    public void initView() {
        presenter = new StatusPresenter();
        // Attaching here is what makes isViewAttached true when initData runs afterwards.
        presenter.attachView(this);
        llTitleBack.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        ivRightImage.setVisibility(View.GONE);
        ivLineBottom.setVisibility(View.GONE);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvUserStatus.setLayoutManager(manager);
        adapter = new UserStatusAdapter(statuses);
        // The header takes the first adapter position, ahead of the status cells.
        adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.head_choose_status, null));
        rvUserStatus.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        tvRightText.setOnClickListener(this);
        // Every item leads to the same screen, because the tapped position is not used. finish
        // removes this screen, so pressing Back on the address screen skips it.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(ChooseStatusActivity.this,ChooseAddressActivity.class);
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void initData() {
        if (presenter.isViewAttached()) {
            PrefsHelper.getToken();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_text:
                // The dialog asks whether to keep completing personal information; its confirm
                // listener finishes this screen.
                CommonDialog dialog = new CommonDialog.Builder(ChooseStatusActivity.this, "完善个人信息将得到更有针对性的服务，要继续完善吗")
                        .setPositiveText("不了")
                        .setNegativeText("继续完善")
                        .setConfirmListener(() ->ChooseStatusActivity.this.finish())
                        .build();
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

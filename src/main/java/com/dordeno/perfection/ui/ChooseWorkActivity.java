/*
 * Screen showing work types in a three-column grid under a header, with a toast of the work name
 * on tap. initView builds the WorkAdapter over the works list. initListener wires the back area,
 * the start button and item clicks, and initData fills the list. initData must run after initView,
 * since it notifies the adapter created there.
 */
package com.dordeno.perfection.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.perfection.R;
import com.dordeno.perfection.adapter.WorkAdapter;
import com.dordeno.perfection.entity.Work;

import java.util.ArrayList;
import java.util.List;

public class ChooseWorkActivity extends BaseActivity implements IBaseView{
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
    @BindView(R.id.rv_work_type)
    RecyclerView rvWorkType;
    @BindView(R.id.btn_start)
    Button btnStart;
    private WorkAdapter adapter;
    /**
     * Shared with WorkAdapter, and changes appear only after the adapter is notified.
     */
    private List<Work> works = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_work;
    }

    @Override
    public void initView() {
        tvTitle.setVisibility(View.GONE);
        tvRightText.setVisibility(View.GONE);
        ivRightImage.setVisibility(View.GONE);
        ivLineBottom.setVisibility(View.GONE);
        GridLayoutManager manager =new GridLayoutManager(this, 3);
        rvWorkType.setLayoutManager(manager);
        adapter = new WorkAdapter(works);
        adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.head_choose_work,null));
        rvWorkType.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        llTitleBack.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position from the item-click callback indexes the data list, not counting the
            // header.
            ToastUtil.showShort(((Work)adapter.getData().get(position)).getName());
        });
    }

    @Override
    public void initData() {
        // Adds ten Work objects that each carry the default name, so every cell shows the same
        // label.
        for (int i = 0; i < 10; i++) {
            works.add(new Work());
        }
        // Without this call the grid keeps showing the empty list it was built with.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_title_back:
                onBackPressed();
                break;
            case R.id.btn_start:
                break;
            default:
                break;
        }
    }
}

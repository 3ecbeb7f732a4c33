package com.dordeno.question.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.question.R;
import com.dordeno.question.R2;
import com.dordeno.question.adapter.QuestionBankAdapter;
import com.dordeno.question.entity.QuestionAllCategoryChildEntity;
import com.dordeno.question.entity.QuestionCategoryEntity;

/**
 * 功能: 二级三级题库分类
 */
public class AddQuestionSubBankActivity extends BaseActivity {

	@BindView(R2.id.ll_title_back)
	LinearLayout llTitleBack;
	@BindView(R2.id.tv_title)
	TextView tvTitle;
	@BindView(R2.id.tv_right_text)
	TextView tvRightText;
	@BindView(R2.id.iv_right_image)
	ImageView ivRightImage;
	@BindView(R2.id.tv_current_bank)
	TextView tvCurrentBank;
	@BindView(R2.id.rv_bank)
	RecyclerView rvBank;

	/**
	 * Current level of the category tree, passed in as "childData".
	 */
	private QuestionAllCategoryChildEntity childEntity;
	private QuestionBankAdapter bankAdapter;
	/**
	 * The choice being built. Each level adds its title and id to it before passing it on.
	 */
	private QuestionCategoryEntity choiceCategory;

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_question_sub_bank;
	}

	@Override
	public void initView() {
		// Both extras must be present; without "childData" the title line throws.
		childEntity = (QuestionAllCategoryChildEntity) getIntent().getSerializableExtra("childData");
		choiceCategory = (QuestionCategoryEntity) getIntent().getSerializableExtra("choiceCat");
		tvCurrentBank.setText(childEntity.getTitle());
		tvTitle.setText(R.string.question_question_bank);
		ViewUtils.hide(tvRightText);
		ViewUtils.hide(ivRightImage);
	}

	@Override
	public void initData() {
		rvBank.setLayoutManager(new GridLayoutManager(this, 3));
		bankAdapter = new QuestionBankAdapter(this, childEntity.getChild());
		rvBank.setAdapter(bankAdapter);
		bankAdapter.setOnItemClickListener((adapter, view, position) -> onSubBankItemClick(adapter, view, position));
	}

	/**
	 * The name grows level by level, for example "A" becomes "A-B" and then "A-B-C". The first
	 * pick below the top fills cid_2 and any later pick fills cid_3, so only three levels are
	 * kept. A leaf goes back to AddQuestionBankActivity, which receives it in onNewIntent. A node
	 * with children opens another screen of this type. Each pick extends a copy, so this screen's
	 * choice stays as it came and a pick after backing out of a deeper level starts from it again.
	 */
	private void onSubBankItemClick(BaseQuickAdapter adapter, View view, int position) {
		QuestionAllCategoryChildEntity categoryChildEntity = (QuestionAllCategoryChildEntity) adapter.getData().get(position);
		QuestionCategoryEntity choice = new QuestionCategoryEntity();
		choice.setCid_1(choiceCategory.getCid_1());
		choice.setCid_2(choiceCategory.getCid_2());
		choice.setCategory_name(choiceCategory.getCategory_name() + "-" + categoryChildEntity.getTitle());
		if (choice.getCid_2() == 0) {
			choice.setCid_2(categoryChildEntity.getCid());
		} else {
			choice.setCid_3(categoryChildEntity.getCid());
		}
		if (categoryChildEntity.getChild() == null || categoryChildEntity.getChild().isEmpty()) {
			Intent intent = new Intent(this, AddQuestionBankActivity.class);
			intent.putExtra("choiceCat", choice);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, AddQuestionSubBankActivity.class);
			intent.putExtra("childData", categoryChildEntity);
			intent.putExtra("choiceCat", choice);
			startActivity(intent);
		}
	}

	@Override
	public void initListener() {
		llTitleBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_title_back) {
			finish();
		}
	}
}

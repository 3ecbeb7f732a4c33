/*
 * Shows the question cards of one practice session in a five-column grid built by
 * AnswerResultAdapter. When the intent carries a non-empty right-answer list, the screen runs in
 * mode 2 with no submit button; otherwise it runs in mode 1 and can hand the answers in. Tapping a
 * card returns its position to the caller and closes. Submitting goes through ExercisePresenter,
 * and onActionSuccess then opens PracticeReportActivity for the same index_id and title.
 */
package com.dordeno.question.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.question.R;
import com.dordeno.question.R2;
import com.dordeno.question.adapter.AnswerResultAdapter;
import com.dordeno.question.presenter.ExercisePresenter;
import com.dordeno.question.view.ActionView;
import com.dordeno.question.entity.AnswerOidsEntity;
import com.dordeno.question.entity.UserAnswerEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ActionView {

	private AnswerResultAdapter answerAdapter;
	private ArrayList<UserAnswerEntity> userAnswers = new ArrayList<>();
	private ArrayList<AnswerOidsEntity> rightOids = new ArrayList<>();
	private int indexId;
	private int answerMode;
	private ExercisePresenter presenter;
	private String answerListTitle;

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
	@BindView(R2.id.rv_question)
	RecyclerView rvQuestion;
	@BindView(R2.id.btn_put_answer)
	Button btnPutAnswer;

	@Override
	public int getLayoutId() {
		return R.layout.activity_answer_card;
	}

	@Override
	public void initView() {
		presenter = new ExercisePresenter();
		presenter.attachView(this);
		answerListTitle = getIntent().getStringExtra("answerListTitle");
		indexId = getIntent().getIntExtra("index_id", 0);
		// Either list is null when its extra is missing; a null or empty rightOids selects mode 1.
		userAnswers = getIntent().getParcelableArrayListExtra("answerList");
		rightOids = getIntent().getParcelableArrayListExtra("rightOidsList");
		if (rightOids != null && !rightOids.isEmpty()) {
			answerMode = 2;
			ViewUtils.hide(btnPutAnswer);
		} else {
			answerMode = 1;
			ViewUtils.show(btnPutAnswer);
		}
		tvTitle.setText("答题卡");
		tvCurrentBank.setText(answerListTitle);
		ViewUtils.hide(tvRightText);
		ViewUtils.hide(ivRightImage);
	}

	@Override
	public void initData() {
		rvQuestion.setLayoutManager(new GridLayoutManager(this, 5));
		answerAdapter = new AnswerResultAdapter(this, userAnswers, rightOids, answerMode);
		rvQuestion.setAdapter(answerAdapter);
		answerAdapter.setOnItemClickListener(this);
	}


	@Override
	public void initListener() {
		llTitleBack.setOnClickListener(this);
		btnPutAnswer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_title_back) {
			finish();
		} else if (id == R.id.btn_put_answer) {
			// warn acts as a flag that any single unanswered card sets. With 10 cards and 8
			// answered, the dialog appears, and on confirm submitAnswers sends all 10. When every
			// card is answered, answerEntities holds them all and is sent directly.
			String warn = "";
			List<UserAnswerEntity> data = answerAdapter.getData();
			List<UserAnswerEntity> answerEntities = new ArrayList<>();
			for (UserAnswerEntity datum : data) {
				if (datum.getInput_oids() == null || datum.getInput_oids().isEmpty()) {
					warn = "还有未作答的题";
				} else {
					answerEntities.add(datum);
				}
			}
			if (TextUtils.isEmpty(warn)) {
				String content = new Gson().toJson(answerEntities);
				presenter.submitAnswer(indexId, content);
			} else {
				new CommonDialog.Builder(this, "您还有题目未完成 确定交卷吗？")
						.setConfirmListener(this::submitAnswers)
						.build()
						.show();
			}
		}
	}

	private void submitAnswers() {
		String content = new Gson().toJson(answerAdapter.getData());
		presenter.submitAnswer(indexId, content);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Intent intent = new Intent();
		intent.putExtra("selectPage", position);
		// Result code 0 equals RESULT_CANCELED, so the caller has to read "selectPage" rather than
		// test for RESULT_OK.
		setResult(0, intent);
		finish();
	}

	/**
	 * Detaches the presenter attached in initView.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	/**
	 * This screen is not finished here, so it stays beneath the report on the back stack.
	 */
	@Override
	public void onActionSuccess() {
		Intent intent = new Intent(this, PracticeReportActivity.class);
		intent.putExtra("index_id", indexId);
		intent.putExtra("answerListTitle", answerListTitle);
		startActivity(intent);
	}
}

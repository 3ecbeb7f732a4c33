/*
 * Edits the user's list of question bank categories. The chosen categories sit in a draggable
 * list, and the full category tree fills a three-column grid; CategoryPresenter loads the tree and
 * hands it to showAllCategories. A grid pick with children opens AddQuestionSubBankActivity, and
 * the finished pick comes back in onNewIntent, where it is appended unless its name is already
 * listed. Saving numbers each entry by position, sends the list as JSON through the presenter, and
 * showEmpty then posts EventAddBank and closes. Leaving compares the list with a copy taken at
 * start and offers to save if they differ.
 */
package com.dordeno.question.ui;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.utils.CustomGridLayoutManager;
import com.dordeno.commitlibrary.utils.CustomLinearLayoutManager;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.question.R;
import com.dordeno.question.R2;
import com.dordeno.question.adapter.QuestionAlreadAddAdapter;
import com.dordeno.question.adapter.QuestionBankAdapter;
import com.dordeno.question.presenter.CategoryPresenter;
import com.dordeno.question.view.AllCategoryView;
import com.dordeno.question.entity.EventAddBank;
import com.dordeno.question.entity.QuestionAllCategoryChildEntity;
import com.dordeno.question.entity.QuestionAllCategoryEntity;
import com.dordeno.question.entity.QuestionCategoryEntity;
import com.dordeno.question.entity.QuestionCategoryListEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能: 添加题库
 */
public class AddQuestionBankActivity extends BaseActivity implements QuestionAlreadAddAdapter.ItemRemoveListener, AllCategoryView {

	public static String TAG = "AddQuestionBankActivity";

	private QuestionAlreadAddAdapter alreadyAddAdapter;
	private QuestionBankAdapter bankAdapter;
	private CategoryPresenter presenter;
	@BindView(R2.id.ll_title_back)
	LinearLayout llTitleBack;
	@BindView(R2.id.tv_title)
	TextView tvTitle;
	@BindView(R2.id.tv_right_text)
	TextView tvRightText;
	@BindView(R2.id.iv_right_image)
	ImageView ivRightImage;
	@BindView(R2.id.rv_already_add)
	RecyclerView rv_already_add;
	@BindView(R2.id.rv_bank)
	RecyclerView rv_bank;
	@BindView(R2.id.btn_save)
	Button btnSave;
	/**
	 * Read from the "categoryList" extra; its user-set list is the data handed to the drag list.
	 */
	private QuestionCategoryListEntity categoryList;
	/**
	 * Snapshot of the entries as they arrived, held apart from the adapter's data so confirmExit
	 * can tell whether anything changed.
	 */
	private final ArrayList<QuestionCategoryEntity> originalCategories = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_question_bank;
	}

	/**
	 * Creates and attaches the presenter, which initData uses, so this must run first.
	 */
	@Override
	public void initView() {
		presenter = new CategoryPresenter();
		presenter.attachView(this);
		tvTitle.setText(R.string.question_question_bank);
		ViewUtils.hide(tvRightText);
		ViewUtils.hide(ivRightImage);
	}

	@Override
	public void initData() {
		presenter.loadAllCategories();
		// The launching intent must carry this extra; without it the next line throws on null.
		categoryList = (QuestionCategoryListEntity) getIntent().getSerializableExtra("categoryList");
		originalCategories.addAll(categoryList.getUser_set_category());
		CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
		layoutManager.disableScroll();
		rv_already_add.setLayoutManager(layoutManager);
		rv_already_add.setNestedScrollingEnabled(false);
		alreadyAddAdapter = new QuestionAlreadAddAdapter(categoryList.getUser_set_category());
		alreadyAddAdapter.setListener(this);
		// Drag to reorder: the callback wraps the adapter, the helper attaches to the list, and
		// the adapter starts drags through it, so the order of getData after dragging is the one
		// saveCategorySort numbers.
		ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(alreadyAddAdapter);
		ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
		mItemTouchHelper.attachToRecyclerView(rv_already_add);
		alreadyAddAdapter.enableDragItem(mItemTouchHelper);
		alreadyAddAdapter.setOnItemDragListener(new OnItemDragListener() {
			@Override
			public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
				// Gives a 70 ms buzz as feedback when a drag begins; getSystemService may return
				// null, hence the check.
				Vibrator vibrator = (Vibrator) AddQuestionBankActivity.this.getSystemService(VIBRATOR_SERVICE);
				if (null != vibrator) {
					vibrator.vibrate(70);
				}
			}

			@Override
			public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
			}

			@Override
			public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
			}
		});
		rv_already_add.setAdapter(alreadyAddAdapter);

		CustomGridLayoutManager manager = new CustomGridLayoutManager(this, 3);
		manager.disableScroll();
		rv_bank.setLayoutManager(manager);
		// Starts empty; showAllCategories fills it once the presenter delivers the tree.
		bankAdapter = new QuestionBankAdapter(this, new ArrayList<>());
		rv_bank.setAdapter(bankAdapter);
		bankAdapter.setOnItemClickListener((adapter, view, position) -> onBankItemClick(adapter, view, position));
	}

	@Override
	public void initListener() {
		llTitleBack.setOnClickListener(this);
		btnSave.setOnClickListener(this);
	}

	/**
	 * A top-level category with no children is ignored, so it cannot be added on its own.
	 * Otherwise the pick is seeded with cid_1 and the title, and the sub screen extends the name
	 * and fills the lower ids.
	 */
	private void onBankItemClick(BaseQuickAdapter adapter, View view, int position) {
		QuestionAllCategoryChildEntity childEntity = (QuestionAllCategoryChildEntity) adapter.getData().get(position);
		if (childEntity.getChild() == null || childEntity.getChild().isEmpty()) {
			return;
		}

		QuestionCategoryEntity choiceCategory = new QuestionCategoryEntity();
		choiceCategory.setCid_1(childEntity.getCid());
		choiceCategory.setCategory_name(childEntity.getTitle());
		Intent intent = new Intent(this, AddQuestionSubBankActivity.class);
		intent.putExtra("childData", childEntity);
		intent.putExtra("choiceCat", choiceCategory);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_title_back) {
			confirmExit();
		} else if (id == R.id.btn_save) {
			saveCategorySort();
		}
	}

	/**
	 * Writes sort as the 1-based position, so three entries get 1, 2 and 3 in their dragged order,
	 * then sends the whole list as one JSON array.
	 */
	private void saveCategorySort() {
		List<QuestionCategoryEntity> data = alreadyAddAdapter.getData();
		int size = data.size();
		for (int i = 0; i < size; i++) {
			data.get(i).setSort(i + 1);
		}
		String content = new Gson().toJson(data);
		presenter.submitData(content);
	}

	/**
	 * Receives a finished pick from AddQuestionSubBankActivity under "choiceCat". Duplicates are
	 * judged by name only: if "A-B" is already listed, a toast shows and nothing is added.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		QuestionCategoryEntity choiceCategory = (QuestionCategoryEntity) intent.getSerializableExtra("choiceCat");
		if (choiceCategory != null) {
			List<QuestionCategoryEntity> data = alreadyAddAdapter.getData();
			for (QuestionCategoryEntity datum : data) {
				if (choiceCategory.getCategory_name().equals(datum.getCategory_name())) {
					ToastUtil.showShort("该题库已存在");
					return;
				}
			}
			alreadyAddAdapter.addData(choiceCategory);
		}
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	/**
	 * ArrayList.equals compares element by element in order, so any add, remove or move against
	 * the snapshot makes the lists differ and shows the dialog. Its Save button runs
	 * saveCategorySort, and Leave finishes without saving.
	 */
	private void confirmExit() {
		if (originalCategories.equals(alreadyAddAdapter.getData())) {
			finish();
		} else {
			new CommonDialog.Builder(this, "您的设置还没有保存，点击“保存”后再离开")
					.setPositiveText("保存")
					.setNegativeText("离开")
					.setConfirmListener(() -> saveCategorySort())
					.setCancelListener(() -> finish())
					.build()
					.show();
		}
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
	 * At least one entry must stay; with only one left, the removal is refused with a toast.
	 */
	@Override
	public void onItemRemove(int pos) {
		int size = alreadyAddAdapter.getData().size();
		if (size > 1) {
			alreadyAddAdapter.remove(pos);
		} else {
			ToastUtil.showShort("请至少保留一类题库");
		}
	}

	@Override
	public void showAllCategories(QuestionAllCategoryEntity allCategories) {
		bankAdapter.setNewData(allCategories.getCategory_list());
	}

	/**
	 * Posts an EventAddBank on the default EventBus for other subscribers, then closes this
	 * screen.
	 */
	@Override
	public void showEmpty() {
		EventBus.getDefault().post(new EventAddBank());
		finish();
	}
}

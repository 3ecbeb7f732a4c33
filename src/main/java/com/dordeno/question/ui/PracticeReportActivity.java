/*
 * Shows the result of a finished practice set. initData reads an index id and list title from the
 * launching intent and asks a ReportPresenter for the report, which comes back through showReport.
 * showReport keeps the share data, shows the right-answer count, records the question count and
 * fills a five-column grid of per-question results. Taps on the grid or on either report button
 * open QuestionDetailListActivity with the same id, title and count; they differ only in the
 * "action" extra and, for grid cells, a start page. Leaving by the back arrow or the back key goes
 * to the index route and posts EventAnswerFinish.
 */
package com.dordeno.question.ui;

import android.content.Intent;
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
import com.dordeno.commitlibrary.common_entity.ShareDataEntity;
import com.dordeno.commitlibrary.dialog.ShareWayDialog;
import com.dordeno.commitlibrary.utils.RouteNavigator;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.question.R;
import com.dordeno.question.R2;
import com.dordeno.question.adapter.AnswerResultAdapter;
import com.dordeno.question.presenter.ReportPresenter;
import com.dordeno.question.view.ReportView;
import com.dordeno.question.entity.EventAnswerFinish;
import com.dordeno.question.entity.ExerciseReportEntity;

import org.greenrobot.eventbus.EventBus;

public class PracticeReportActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ReportView {

    @BindView(R2.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R2.id.ll_right)
    LinearLayout ll_right;
    @BindView(R2.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R2.id.btn_wrong_report)
    Button btn_wrong_report;
    @BindView(R2.id.btn_all_report)
    Button btn_all_report;
    @BindView(R2.id.tv_right_count)
    TextView tv_right_count;

    /**
     * Set only in showReport, so a share tap before the first report hands the dialog null.
     */
    private ShareDataEntity shareData;
    private ReportPresenter presenter;
    private AnswerResultAdapter resultAdapter;
    private String listTitle;

    /**
     * Defaults to 0 when the intent has no "index_id"; forwarded unchanged in every detail-list
     * intent.
     */
    private int indexId;
    /**
     * Question count of the latest report; stays 0 until showReport has run.
     */
    private int totalCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_report;
    }

    @Override
    public void initView() {
        // The presenter must exist before initData calls loadReport, and it is detached again in
        // onDestroy.
        presenter = new ReportPresenter();
        presenter.attachView(this);

        ViewUtils.hide(tvRightText);
        ivRightImage.setImageResource(R.drawable.common_share);
        tvTitle.setText("练习报告");
    }

    @Override
    public void initData() {
        indexId = getIntent().getIntExtra("index_id", 0);
        listTitle = getIntent().getStringExtra("answerListTitle");
        // The report does not come back from this call; it arrives through the ReportView callback
        // showReport.
        presenter.loadReport(indexId);
    }

    @Override
    public void initListener() {
        btn_wrong_report.setOnClickListener(this);
        btn_all_report.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        llTitleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the view this activity was registered on in initListener.
        int i = v.getId();
        if (i == R.id.ll_title_back) {
            // Same navigation and event as onBackPressed, but without running the default back
            // handling.
            RouteNavigator.navigate("/app/IndexActivity");
            EventBus.getDefault().post(new EventAnswerFinish());
        } else if (i == R.id.ll_right) {
            new ShareWayDialog(this).setShareData(shareData).show();
        } else if (i == R.id.btn_wrong_report) {
            Intent intent = new Intent(this, QuestionDetailListActivity.class);
            intent.putExtra("title", listTitle);
            intent.putExtra("index_id", indexId);
            // "error_desc" here versus "all_desc" below is the only difference between the two
            // buttons' intents.
            intent.putExtra("action", "error_desc");
            intent.putExtra("totalCount", totalCount);
            startActivity(intent);
        } else if (i == R.id.btn_all_report) {
            Intent intent = new Intent(this, QuestionDetailListActivity.class);
            intent.putExtra("title", listTitle);
            intent.putExtra("index_id", indexId);
            intent.putExtra("action", "all_desc");
            intent.putExtra("totalCount", totalCount);
            startActivity(intent);
        }
    }

    @Override
    public final void showReport(ExerciseReportEntity entity) {
        this.shareData = entity.getShare_data();
        tv_right_count.setText(String.valueOf(entity.getRight_count()));
        // Taken from the list size, so a report with 12 questions forwards totalCount 12 to every
        // detail list.
        totalCount = entity.getQuestion_list().size();

        // Only the first report builds the grid and adapter; later reports just call
        // notifyDataSetChanged, so the adapter keeps the list it was built with and never receives
        // a later entity's list.
        if (resultAdapter == null) {
            // Five cells per row: 12 questions fill rows of 5, 5 and 2.
            rvQuestion.setLayoutManager(new GridLayoutManager(this, 5));
            resultAdapter = new AnswerResultAdapter(this, entity.getQuestion_list());
            rvQuestion.setAdapter(resultAdapter);

            resultAdapter.setOnItemClickListener(this);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the index route is opened and listeners are
        // told answering finished.
        super.onBackPressed();
        RouteNavigator.navigate("/app/IndexActivity");
        EventBus.getDefault().post(new EventAnswerFinish());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, QuestionDetailListActivity.class);
        intent.putExtra("title", listTitle);
        intent.putExtra("index_id", indexId);
        intent.putExtra("action", "all_desc");
        // The tapped grid position becomes the start page, e.g. the third cell opens at page 2.
        intent.putExtra("startPage", position);
        intent.putExtra("totalCount", totalCount);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}

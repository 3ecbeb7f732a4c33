/*
 * Shows a set of questions one per page in a ViewPager, records the answers the user gives, and
 * sends them back on exit. initData reads the intent extras and asks the presenter for one of two
 * loads: a practice set when there is no action extra, or a detail set keyed by action. The
 * showQuestion or showQuestionDetail callback then builds the pager and seeds answerList with each
 * question's stored answer. Answers arrive as UserAnswerEntity events on the main thread and are
 * collected in userAnswers, which decides whether leaving submits anything. The answer card
 * activity receives answerList and rightOidsList and can return a page to jump to.
 */
package com.dordeno.question.ui;

import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.question.R;
import com.dordeno.question.R2;
import com.dordeno.question.adapter.AnswerDetailPagerAdapter;
import com.dordeno.question.presenter.QuestionDetailPresenter;
import com.dordeno.question.view.QuestionView;
import com.dordeno.question.entity.AnswerOidsEntity;
import com.dordeno.question.entity.EventAnswerFinish;
import com.dordeno.question.entity.QuestionEntity;
import com.dordeno.question.entity.QuestionsListEntity;
import com.dordeno.question.entity.UserAnswerEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 试题详情列表，左右翻页答题，可打开答题卡
 */
public class QuestionDetailListActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        QuestionView {

    @BindView(R2.id.tv_current_page)
    TextView tv_current_page;
    @BindView(R2.id.tv_total_page)
    TextView tv_total_page;
    @BindView(R2.id.tv_question_title)
    TextView tv_question_title;
    @BindView(R2.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R2.id.ll_title_back)
    LinearLayout ll_title_back;
    @BindView(R2.id.iv_right_image)
    ImageView iv_right_image;
    @BindView(R2.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R2.id.ll_right)
    LinearLayout ll_right;
    @BindView(R2.id.ll_empty)
    LinearLayout ll_empty;

    /** pager是否被拖拽 */
    private boolean userDragging;

    /**
     * Null until the first load callback; the scroll and answer-event handlers skip their work
     * while it is null.
     */
    private AnswerDetailPagerAdapter pagerAdapter;
    /** 答案列表 */
    private ArrayList<UserAnswerEntity> userAnswers = new ArrayList<>();
    /**
     * One entry per loaded question in pager order. Each entry starts as the answer stored with
     * its question and is replaced as new answers come in. This full list, not userAnswers, is
     * what the answer card receives.
     */
    private ArrayList<UserAnswerEntity> answerList = new ArrayList<>();
    /** set of right oids */
    private ArrayList<AnswerOidsEntity> rightOidsList = new ArrayList<>();

    // get questions
    private List<QuestionsListEntity> questionsList = new ArrayList<>();
    private QuestionDetailPresenter presenter;
    /**
     * indexId starts from the intent and is overwritten by the loaded set's index_id. startPage is
     * the zero-based page a detail set opens on, and totalCount is shown as the total only for the
     * error_desc action.
     */
    private int indexId, sid, totalCount, startPage;
    private String action;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        presenter = new QuestionDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        tv_question_title.setText(title);
        indexId = getIntent().getIntExtra("index_id", 0);
        sid = getIntent().getIntExtra("sid", 0);
        action = getIntent().getStringExtra("action");
        totalCount = getIntent().getIntExtra("totalCount", 0);
        startPage = getIntent().getIntExtra("startPage", 0);

        tv_right_text.setText("答题卡");
        tv_right_text.setTextColor(getResources().getColor(R.color.colorTextDeep));
        iv_right_image.setImageResource(R.drawable.answer_card);


        // An empty or absent action means a practice session loaded by sid and index; any other
        // action loads a detail set for indexId.
        if(TextUtils.isEmpty(action)){
            presenter.loadQuestion(sid, indexId);
        }else{
            presenter.loadQuestionDetail(indexId, action);
        }

    }

    @Override
    public void initListener() {
        ll_title_back.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The title-bar back skips the confirm dialog that onBackPressed shows. With no new
        // answers it just closes; otherwise it submits, and the screen closes only once
        // showSubmitSuccess arrives.
        if (i == R.id.ll_title_back) {
            if (userAnswers.isEmpty()) {
                finish();
            } else {
                Gson gson = new Gson();
                presenter.submitQuestionAnswer(indexId, gson.toJson(userAnswers));
            }

        } else if (i == R.id.ll_right) {
            // 答题卡
            openAnswerCard();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one openAnswerCard uses; a missing selectPage extra falls back to
        // page 0.
        if(requestCode == 0){
            if(data != null){
                int selectPage = data.getIntExtra("selectPage", 0);
                mViewPager.setCurrentItem(selectPage);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only answers given in this session count, so a set with stored answers but none new
        // closes without a prompt.
        if (userAnswers.isEmpty()) {
            // 直接退出
            finish();
        } else {
            CommonDialog commonDialog = new CommonDialog.Builder(this, "确定退出练习？退出后，未完成的习题保存在答题卡中")
                    .setConfirmListener(this::submitAnswers)
                    .build();
            commonDialog.show();
        }
    }

    /**
     * Serialises the whole userAnswers list as one JSON array for the submit call; closing the
     * screen is left to showSubmitSuccess.
     */
    private void submitAnswers() {
        Gson gson = new Gson();
        presenter.submitQuestionAnswer(indexId, gson.toJson(userAnswers));
    }

    @Override
    public void showQuestion(QuestionEntity questionEntity) {
        indexId = questionEntity.getIndex_id();
        questionsList = questionEntity.getQuestions_list();
        // Stamps each stored answer with its question's content id and serial number, so later
        // answer events can be matched by content id and the card can number them.
        for (QuestionsListEntity questionsListEntity : questionsList) {
            UserAnswerEntity userAnswerEntity = questionsListEntity.getUser_answer();
            userAnswerEntity.setContent_id(questionsListEntity.getContent_id());
            userAnswerEntity.setSerial_number(questionsListEntity.getSerial_number());
            answerList.add(userAnswerEntity);
        }
        tv_total_page.setText(String.valueOf(questionEntity.getCount()));
        // Passes 1 here, where showQuestionDetail passes 2 for the same adapter.
        pagerAdapter = new AnswerDetailPagerAdapter(getSupportFragmentManager(), questionsList, 1);
        mViewPager.setAdapter(pagerAdapter);
        // The counter shows the resume index plus one while it is below the count, e.g. index 3 of
        // 10 shows 4. Index 10 of 10 shows 10, so the counter never exceeds the total.
        if(questionEntity.getCount() > questionEntity.getQuestions_list_index()){
            tv_current_page.setText(String.valueOf(questionEntity.getQuestions_list_index()+1));
        }else{
            tv_current_page.setText(String.valueOf(questionEntity.getQuestions_list_index()));
        }
        mViewPager.setCurrentItem(questionEntity.getQuestions_list_index());
    }

    @Override
    public void showQuestionDetail(QuestionEntity questionEntity) {
        indexId = questionEntity.getIndex_id();
        questionsList = questionEntity.getQuestions_list();
        for (QuestionsListEntity questionsListEntity : questionsList) {
            UserAnswerEntity userAnswerEntity = questionsListEntity.getUser_answer();
            userAnswerEntity.setContent_id(questionsListEntity.getContent_id());
            userAnswerEntity.setSerial_number(questionsListEntity.getSerial_number());
            answerList.add(userAnswerEntity);
        }

        // Built in the same order as questionsList, so position i in both lists refers to the same
        // question.
        for (QuestionsListEntity questionsListEntity : questionsList) {
            AnswerOidsEntity answerOidsEntity = new AnswerOidsEntity(Parcel.obtain());
            answerOidsEntity.setRightOids(questionsListEntity.getAnswer_oids());
            rightOidsList.add(answerOidsEntity);
        }
        // For error_desc the total comes from the intent's totalCount rather than the loaded
        // count.
        if("error_desc".equals(action)){
            tv_total_page.setText(String.valueOf(totalCount));
        }else{
            tv_total_page.setText(String.valueOf(questionEntity.getCount()));
        }

        pagerAdapter = new AnswerDetailPagerAdapter(getSupportFragmentManager(), questionsList, 2);
        mViewPager.setAdapter(pagerAdapter);
        // startPage is zero-based, so page 0 shows as 1.
        tv_current_page.setText(String.valueOf(startPage+1));
        mViewPager.setCurrentItem(startPage);
    }

    @Override
    public void showSubmitSuccess() {
        finish();
        // Posted after finish so that subscribers learn the submit completed.
        EventBus.getDefault().post(new EventAnswerFinish());
    }

    @Override
    public void showQuestionError() {
        ViewUtils.show(ll_empty);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Shows the question's own serial number rather than position+1, so the counter follows
        // the set's numbering.
        tv_current_page.setText(String.valueOf(questionsList.get(position).getSerial_number()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A settle phase clears userDragging, so only a drag that goes straight to idle reaches
        // the last-page check below. This happens, for example, when pulling past the last page.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:

                if (pagerAdapter == null) {
                    break;
                }

                // 如果不是自己拖动的就返回
                if (!userDragging) {
                    break;
                }

                if (mViewPager.getCurrentItem() == pagerAdapter.getCount() - 1 && userDragging) {

                    // In detail mode, where action is non-empty, reaching the end by drag opens no
                    // card.
                    if(TextUtils.isEmpty(action)){
                        // 拖到最后一页时弹出答题卡
                        openAnswerCard();
                    }

                }
                // Reset so that a later programmatic page change reaching idle is not taken for a
                // drag.
                userDragging = false;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                userDragging = true;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                userDragging = false;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAnswer(UserAnswerEntity userAnswerEntity) {
        // Answers arriving before a pager exists are dropped entirely, not stored.
        if (mViewPager == null || pagerAdapter == null) {
            return;
        }

        boolean setSuccess = false;
        // Replaces every userAnswers entry with the same content id, or appends when none matches,
        // so each question keeps only its newest answer.
        for (int i=0; i<userAnswers.size(); i++){
            if(userAnswers.get(i).getContent_id() == userAnswerEntity.getContent_id()){
                userAnswers.set(i, userAnswerEntity);
                setSuccess = true;
            }
        }

        if(!setSuccess){
            userAnswers.add(userAnswerEntity);
        }

        // answerList is only updated in place. An answer for a question outside the loaded set is
        // kept in userAnswers but never reaches the card.
        for (int i=0; i<answerList.size(); i++){
            if(answerList.get(i).getContent_id() == userAnswerEntity.getContent_id()){
                answerList.set(i, userAnswerEntity);
            }
        }


        // 切换下一个Fragment
        int currentItem = mViewPager.getCurrentItem();
        // Advances one page after an answer unless the answer type is 2. On the last page, e.g.
        // item 4 of 5 pages, 5 > 5 fails and the answer card opens instead, even for type 2.
        if (pagerAdapter.getCount() > currentItem + 1) {
            if (userAnswerEntity.getAnwserType() == 2) {
                // 答案类型为2时不自动翻页
                return;
            }

            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }else {
            openAnswerCard();
        }
    }

    /**
     * 打开答题卡界面
     */
    private void openAnswerCard() {
        // rightOidsList is empty for a practice set, since only showQuestionDetail fills it; the
        // card replies under request code 0 with selectPage.
        Intent intent = new Intent(this, AnswerCardActivity.class);
        intent.putParcelableArrayListExtra("answerList", answerList);
        intent.putParcelableArrayListExtra("rightOidsList", rightOidsList);
        intent.putExtra("answerListTitle", getIntent().getStringExtra("title"));
        intent.putExtra("index_id", indexId);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // Pairs with the registration in initView; EventBus holds registered subscribers until
        // they are unregistered.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }
}

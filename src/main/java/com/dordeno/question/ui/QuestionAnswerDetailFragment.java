/*
 * Shows one question with its options, in answering mode (questionMode 1) or review mode (any
 * other value). newInstance packs the question and mode into the arguments; initAllMembersView
 * unpacks them. In review mode it shows the explanation HTML and, for wrongly answered
 * multi-choice questions, the right and chosen option labels; in both modes it draws the question
 * text with attachment images and an option list backed by AnswerAdapter. In answering mode,
 * option taps edit the user-answer object's input id list, post that object on the EventBus and
 * pass the list back to the adapter before refreshing it.
 */
package com.dordeno.question.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.commitlibrary.base.BaseWebActivity;
import com.dordeno.commitlibrary.common_entity.AttachEntity;
import com.dordeno.commitlibrary.utils.CustomLinearLayoutManager;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.commitlibrary.widget.HtmlView;
import com.dordeno.question.R;
import com.dordeno.question.R2;
import com.dordeno.question.adapter.AnswerAdapter;
import com.dordeno.question.entity.OptionsEntity;
import com.dordeno.question.entity.QuestionsListEntity;
import com.dordeno.question.entity.UserAnswerEntity;
import com.junglezhang.dragimageviewlib.DragImageViewer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class QuestionAnswerDetailFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R2.id.tv_content)
    TextView tv_content;
    @BindView(R2.id.rv_answer)
    RecyclerView rv_answer;
    @BindView(R2.id.ll_report)
    LinearLayout ll_report;
    @BindView(R2.id.ll_anwser_report)
    LinearLayout ll_anwser_report;
    @BindView(R2.id.ll_user_anwser)
    LinearLayout ll_user_anwser;
    @BindView(R2.id.ll_content_image_container)
    LinearLayout ll_content_image_container;
    @BindView(R2.id.tv_right_answer)
    TextView tv_right_answer;
    @BindView(R2.id.tv_user_answer)
    TextView tv_user_answer;
    @BindView(R2.id.tv_explain)
    HtmlView tvHtml;

    private QuestionsListEntity question;
    /**
     * 答题模式
     */
    private int mode;

    private UserAnswerEntity userAnswer;

    /**
     * Replaced by the question's answer id list in initAllMembersView; this empty list only
     * applies before that.
     */
    private List<String> rightOids = new ArrayList<>();

    /**
     * 答题类型 1 单选、2多选
     */
    private int answerType;

    private AnswerAdapter answerAdapter;
    /**
     * Built from the first HTML image click and reused unchanged on every later click.
     */
    private List<AttachEntity> imageAttachments = new ArrayList<>();

    /**
     * mode is stored under "questionMode"; 1 means answering.
     */
    public static QuestionAnswerDetailFragment newInstance(QuestionsListEntity itemData, int mode) {

        Bundle args = new Bundle();
        args.putSerializable("itemData", itemData);
        args.putInt("questionMode", mode);
        QuestionAnswerDetailFragment fragment = new QuestionAnswerDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_question_answer;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments nothing is bound and the views keep their layout defaults.
        if (arguments == null) return;
        question = (QuestionsListEntity) arguments.getSerializable("itemData");
        mode = arguments.getInt("questionMode", 0);

        userAnswer = question.getUser_answer();
        // A null input list becomes an empty one, so the containsAll, contains and add calls below
        // and the adapter get a list to work with.
        if (userAnswer.getInput_oids() == null) {
            userAnswer.setInput_oids(new ArrayList<>());
        }
        answerType = question.getAnswer_type();

        rightOids = question.getAnswer_oids();

        // Answering mode hides the whole report section, explanation and answer rows included.
        if (mode == 1) {
            ViewUtils.hide(ll_report);
        } else {
            ViewUtils.show(ll_report);
            // 显示解析内容
            String html = question.getAnswer_explain();

            if (getActivity() != null) {
                // Wraps the explanation in a full page whose style clears margins, sets a 12pt
                // font and caps image width at the page width.
                html = "<html><head>" +
                        "<meta http-equiv='Content-Type' content='text/html; charset=utf-8'>" +
                        "<meta name='viewport' content='width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0,user-scalable=no'>" +
                        "<style>*{margin: 0;padding: 0;}body{font-size: 12pt;} img{MAX-WIDTH: 100%!important;HEIGHT: auto!important;width:expression(this.width > 300 ? 100%!important; : this.width)!important;} </style>" +
                        "</head>" +
                        "<body><div id='content'>" + html + "</div></body></html>";

                // Makes the HTML view's background transparent so the fragment background shows
                // through.
                tvHtml.setBackgroundColor(Color.TRANSPARENT);
                tvHtml.getBackground().setAlpha(0);
                // Images in the explanation go to previewImages with their URL list; links go to
                // openUrl.
                tvHtml
                        .setOnImageClickListener((list, image) -> previewImages(list, image))
                        .setOnUrlClickListener(url -> openUrl(url))
                        .setHtml(html);
            }

            // 根据正确答案数量和错题情况判断错题状态, 判断显示用户的真实回答
            if (rightOids.containsAll(userAnswer.getInput_oids()) && rightOids.size() == userAnswer.getInput_oids().size()
                    || answerType != 2) {
                // && binds before ||: the answer rows stay hidden if the chosen ids match the
                // right ids with equal size, or whenever the type is not 2. E.g. right [11,13],
                // chosen [13,11] hides them; chosen [11] shows them.
                ViewUtils.hide(ll_anwser_report);
            } else {
                ViewUtils.show(ll_anwser_report);
                showAnswers();
            }
        }

        bindContent();

        // Built on the first call only; a later call just refreshes, keeping the option and id
        // lists from the first call.
        if (answerAdapter == null) {
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());
            layoutManager.disableScroll();
            rv_answer.setLayoutManager(layoutManager);
            // With no item animator, the refreshes after each tap redraw rows without change
            // animations.
            rv_answer.setItemAnimator(null);
            answerAdapter = new AnswerAdapter(getActivity(), question.getOptions(), userAnswer.getInput_oids(), rightOids, mode);
            rv_answer.setAdapter(answerAdapter);

            answerAdapter.setOnItemChildClickListener(this);
        } else {
            answerAdapter.notifyDataSetChanged();
        }

        // The guide shows only while the fragment is visible, for multi-choice questions, while
        // the preference is still true (its default). Dismissing by any route, image tap or
        // outside tap, stores false, so it appears once per install.
        if (isVisibleToUser && answerType == 2 && PrefsHelper.getAppPrefs().getBoolean("guideMultiAnswerShow", true)) {
            final ImageView view = new ImageView(getActivity());
            view.setImageResource(R.drawable.guide_multi_anwser);
            Dialog dialog = new Dialog(getActivity(), R.style.BaseDialogStyle);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            view.setOnClickListener((v) -> dialog.dismiss());
            dialog.setOnDismissListener(dialog1 -> PrefsHelper.getAppPrefs().edit().putBoolean("guideMultiAnswerShow", false).apply());
        }
    }


    private void showAnswers() {
        // Maps each option id, as a string, to its label so ids from either list can be turned
        // into labels.
        HashMap<String, String> map = new HashMap<>();
        List<OptionsEntity> options = question.getOptions();
        for (int i = 0; i < options.size(); i++) {
            map.put(String.valueOf(options.get(i).getOid()), options.get(i).getOption());
        }

        StringBuilder rightOidBuilder = new StringBuilder();
        // Right labels join in the answer list's order; e.g. ids 11→"A", 12→"B", 13→"C" and right
        // [11,13] gives "AC".
        for (String oid : rightOids) {
            rightOidBuilder.append(map.get(oid));
        }
        tv_right_answer.setText(rightOidBuilder);

        ArrayList<String> userOptions = new ArrayList<>();
        for (String oid : userAnswer.getInput_oids()) {
            userOptions.add(map.get(oid));
        }

        // The user's labels are sorted first, so chosen [13,12] shows as "BC" whatever the tap
        // order.
        Collections.sort(userOptions, String::compareTo);
        StringBuilder sb = new StringBuilder();
        for (String s : userOptions) {
            sb.append(s);
        }
        // No chosen option gives an empty string, which hides the user-answer row.
        if (TextUtils.isEmpty(sb)) {
            ViewUtils.hide(ll_user_anwser);
        } else {
            ViewUtils.show(ll_user_anwser);
            tv_user_answer.setText(sb);
        }
    }

    /**
     * 绑定题目
     */
    private void bindContent() {
        String answerDesc = question.getContent();
        String typeStr = "";
        // Only types 1 and 2 get a prefix; any other type keeps the empty prefix and the color
        // span below covers no characters.
        switch (answerType) {
            case 1:
                typeStr = "（单选题）";
                break;
            case 2:
                typeStr = "（多选题）";
                break;
        }
        answerDesc = typeStr + answerDesc;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(answerDesc);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.colorMain));
        // Colors just the prefix, e.g. characters 0 to 5 for the five-character single-choice
        // prefix.
        spannableStringBuilder.setSpan(colorSpan1, 0, typeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(spannableStringBuilder);

        if (question.getAttach()!=null&&question.getAttach().size() > 0) {
            // Cleared first so that binding again does not append a second set of images.
            ll_content_image_container.removeAllViews();
            ViewUtils.show(ll_content_image_container);
            for (int i = 0; i < question.getAttach().size(); i++) {
                ImageView iv = new ImageView(getActivity());

                Glide.with(this).load(question.getAttach().get(i).getThumb()).into(iv);
                // Each image takes the full width with its height following the loaded picture.
                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Copied into an effectively final local so the click lambda can capture the
                // index.
                int finalI = i;
                iv.setOnClickListener(v -> openImage(finalI, v));

                ll_content_image_container.addView(iv);
            }
        } else {
            ViewUtils.hide(ll_content_image_container);
        }
    }


    private void openImage(int i, View v) {
        // Opens the viewer on the question's full attachment list at the tapped image's index.
        DragImageViewer.showFromView(getActivity(), question.getAttach(), i, v);
    }

    private void previewImages(List list, int position) {
        if (imageAttachments.isEmpty()) {
            // HtmlView supplies image URLs as plain strings; each is wrapped in an AttachEntity
            // for the viewer.
            for (int i = 0; i < list.size(); i++) {
                AttachEntity attachEntity = new AttachEntity();
                attachEntity.setImg_url((String) list.get(i));
                imageAttachments.add(attachEntity);
            }
        }

        DragImageViewer.show(getActivity(), imageAttachments, position);

    }


    /**
     * Always returns true after starting BaseWebActivity with the clicked url.
     */
    private boolean openUrl(String url) {
        Intent intent = new Intent(getActivity(), BaseWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        return true;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        if (i == R.id.rl_answer_container) {
            // Review mode ignores option taps so the shown answers cannot change.
            if (mode != 1) {
                // 数据看报告，答题不执行点击
                return;
            }
            switch (answerType) {
                case 1:
                    // 单选

                    String oid = String.valueOf(answerAdapter.getData().get(position).getOid());
                    // Single choice: tapping the selected option clears it, any other replaces it;
                    // e.g. [12] then tap 13 gives [13], tap 13 again gives [].
                    if (userAnswer.getInput_oids().contains(oid)) {
                        userAnswer.getInput_oids().clear();
                    } else {
                        userAnswer.getInput_oids().clear();
                        userAnswer.getInput_oids().add(oid);
                        userAnswer.setContent_id(answerAdapter.getData().get(position).getContent_id());
                        userAnswer.setAnwserType(answerType);
                    }

                    // Posted after every change, including a clear, so listeners always receive
                    // the current selection.
                    EventBus.getDefault().post(userAnswer);

                    answerAdapter.setSelectedOids(userAnswer.getInput_oids());
                    // A full refresh is needed because the previously selected row changes as well
                    // as the tapped one.
                    answerAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // 多选
                    oid = String.valueOf(answerAdapter.getData().get(position).getOid());
                    // Multi choice toggles just the tapped id, leaving the others selected.
                    if (userAnswer.getInput_oids().contains(oid)) {
                        userAnswer.getInput_oids().remove(oid);
                    } else {
                        userAnswer.getInput_oids().add(oid);
                    }

                    userAnswer.setContent_id(answerAdapter.getData().get(position).getContent_id());
                    userAnswer.setAnwserType(answerType);
                    EventBus.getDefault().post(userAnswer);

                    answerAdapter.setSelectedOids(userAnswer.getInput_oids());
                    // Only the tapped row changes in multi choice, so only that position is
                    // refreshed.
                    answerAdapter.notifyItemChanged(position);
                    break;
            }
        } else if (i == R.id.iv_answer) {
            // Opens the option's own attachments starting from the first image.
            DragImageViewer.showFromView(getActivity(), answerAdapter.getData().get(position).getAttach(), 0, view);
        }
    }
}

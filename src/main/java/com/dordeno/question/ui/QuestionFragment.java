/*
 * Shows the user's question-bank categories as tabs over a ViewPager and opens the add-bank
 * screen. loadCategories hides the error view and asks the presenter for the category list.
 * showCategoryList builds the pager on the first result; on later results it refreshes the pager
 * and returns to the tab that was open before. EventAddBank and Toggle events both reload while
 * remembering the current tab title. A guide dialog appears after loads until the user has
 * dismissed it once.
 */
package com.dordeno.question.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.commitlibrary.model.Toggle;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.DensityUtil;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.question.R;
import com.dordeno.question.R2;
import com.dordeno.question.adapter.CategoryPagerAdapter;
import com.dordeno.question.presenter.QuestionCategoryPresenter;
import com.dordeno.question.view.CategoryListView;
import com.dordeno.question.entity.EventAddBank;
import com.dordeno.question.entity.QuestionCategoryEntity;
import com.dordeno.question.entity.QuestionCategoryListEntity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问题碎片
 */
@Route(path = "/question/QuestionFragment")
public class QuestionFragment extends BaseFragment implements View.OnClickListener,
        CategoryListView {

    @BindView(R2.id.tab_title)
    SlidingTabLayout tabTitle;
    @BindView(R2.id.iv_add)
    ImageView ivAdd;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.ll_error)
    LinearLayout ll_error;

    /**
     * Null until the first category list arrives; showCategoryList uses this to choose between
     * first setup and refresh.
     */
    private CategoryPagerAdapter pagerAdapter;
    /**
     * The adapter is built over this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<QuestionCategoryEntity> categories = new ArrayList<>();
    /**
     * Title of the tab open before a reload, matched by name once the new list arrives.
     */
    private String selectedTitle;
    /**
     * Whole last result, passed to the add-bank screen; null until a load succeeds.
     */
    private QuestionCategoryListEntity categoryList;
    private QuestionCategoryPresenter categoryPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        categoryPresenter = new QuestionCategoryPresenter();
        categoryPresenter.attachView(this);
        ivAdd.setOnClickListener(this);
        ll_error.setOnClickListener(this);
        loadCategories();
    }

    private void loadCategories(){
        ViewUtils.hide(ll_error);
        categoryPresenter.loadCategoryList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add) {
            AppUtils.requireLogin(this::openAddBankActivity);

        } else if (v.getId() == R.id.ll_error){
            loadCategories();
        }
    }


    private void openAddBankActivity() {
        // Without a loaded category list there is nothing to pass, so it reloads instead of
        // opening the screen.
        if(categoryList != null){
            Intent intent = new Intent(getContext(), AddQuestionBankActivity.class);
            intent.putExtra("categoryList", categoryList);
            startActivity(intent);
        }else{
            loadCategories();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initAllMembersView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        categoryPresenter.detachView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

    }

    @Override
    public void showCategoryList(QuestionCategoryListEntity categories) {
        categoryList = categories;
        this.categories.clear();
        this.categories.addAll(categories.getUser_set_category());
        if (pagerAdapter != null){
            pagerAdapter.notifyDataSetChanged();
            tabTitle.notifyDataSetChanged();

            // 恢复加入题库前的状态
            int position = 0;
            ArrayList<QuestionCategoryEntity> categoryEntities = categories.getUser_set_category();
            // Tab restore example: with titles A, B, C and selectedTitle B, the pager moves to
            // item 1 and position becomes -1. With a title no longer present, position stays 0 and
            // the pager goes to item 0.
            for(int i=0; i<categoryEntities.size(); i++){
                if(selectedTitle.equals(categoryEntities.get(i).getCategory_name())){
                    position = i;
                    viewPager.setCurrentItem(position);
                    position = -1;
                    break;
                }
            }
            if(position > -1){
                viewPager.setCurrentItem(0);
            }

        }else{
            pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), this.categories);
            viewPager.setAdapter(pagerAdapter);
            tabTitle.setViewPager(viewPager);
            tabTitle.setCurrentTab(0);
        }

        // The flag defaults to true and is set false only in the dismiss listener. So the guide
        // shows after every successful load until the user dismisses it once, by tapping the
        // image, touching outside or going back.
        if(PrefsHelper.getAppPrefs().getBoolean("guideAddBankShow", true)){
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.guide_add_bank);
            final Dialog dialog = new Dialog(getActivity(), R.style.BaseDialogStyle);
            dialog.setContentView(imageView);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            Window window = dialog.getWindow();
            if(window != null){
                WindowManager.LayoutParams lp = window.getAttributes();
                if (lp != null) {
                    // Anchors the guide to the top end of the window, offset 20dp inward and 80dp
                    // down.
                    lp.gravity = Gravity.TOP | Gravity.END;
                    lp.x = DensityUtil.dp2px(getActivity(), 20f);
                    lp.y = DensityUtil.dp2px(getActivity(), 80f);
                    window.setAttributes(lp);
                }
            }

            imageView.setOnClickListener((view) -> {
                dialog.dismiss();
            });

            dialog.setOnDismissListener((dil) -> {
                PrefsHelper.getAppPrefs().edit().putBoolean("guideAddBankShow", false).apply();
            });

        }
    }

    @Override
    public void showCategoryListError() {
        ViewUtils.show(ll_error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTitle(EventAddBank bank) {
        reloadKeepingTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(Toggle toggle) {
        reloadKeepingTab();
    }

    // 重新加载; before the first list has loaded there is no tab to keep
    private void reloadKeepingTab() {
        if (pagerAdapter != null) {
            // Concatenating with an empty string turns the CharSequence title into a String for
            // the later equals check.
            selectedTitle = pagerAdapter.getPageTitle(viewPager.getCurrentItem())+"";
        }
        loadCategories();
    }
}

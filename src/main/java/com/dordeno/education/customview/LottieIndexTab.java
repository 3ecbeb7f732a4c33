/*
 * Bottom tab bar of four tabs, each an animated Lottie icon above a label, inflated from one
 * layout. A click on a tab's row, or a call to setCurrentTab, goes through selectTab. selectTab
 * rewinds every icon and greys every label, reports the tab's index to the listener, then plays
 * the chosen icon at triple speed and darkens its label. selectedTab remembers the last chosen
 * icon, so selecting the same tab again does nothing. The listener must be set before any tab is
 * chosen, because selectTab calls it without a null check.
 */
package com.dordeno.education.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dordeno.education.R;

public class LottieIndexTab extends LinearLayout {

    LinearLayout bankLayout;
    LottieAnimationView bankIcon;
    TextView bankText;
    LinearLayout lessonLayout;
    LottieAnimationView lessonIcon;
    TextView lessonText;
    LinearLayout newsLayout;
    LottieAnimationView newsIcon;
    TextView newsText;
    LinearLayout mineLayout;
    LottieAnimationView mineIcon;
    TextView mineText;

    /**
     * Icon of the current tab; null until the first selection, so the first call always goes
     * through.
     */
    private LottieAnimationView selectedTab;

    private OnTabSelectListener tabSelectListener;

    public LottieIndexTab(Context context) {
        this(context, null);
    }

    public LottieIndexTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieIndexTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.lottie_index_tab, this, true);

        bankLayout = findViewById(R.id.ll_index_bank);
        bankIcon = findViewById(R.id.lav_bank);
        bankText = findViewById(R.id.tv_index_bank);
        lessonLayout = findViewById(R.id.ll_index_lesson);
        lessonIcon = findViewById(R.id.lav_lesson);
        lessonText = findViewById(R.id.tv_index_lesson);
        newsLayout = findViewById(R.id.ll_index_news);
        newsIcon = findViewById(R.id.lav_news);
        newsText = findViewById(R.id.tv_index_news);
        mineLayout = findViewById(R.id.ll_index_mine);
        mineIcon = findViewById(R.id.lav_mine);
        mineText = findViewById(R.id.tv_index_mine);
        // Tags 0 to 3 are each tab's index; selectTab reports them to the listener, and
        // setCurrentTab matches against them.
        bankIcon.setTag(0);
        lessonIcon.setTag(1);
        newsIcon.setTag(2);
        mineIcon.setTag(3);

        // The whole row is clickable, not just the icon, and each handler passes its own icon and
        // label pair to selectTab.
        bankLayout.setOnClickListener(this::onBankClick);
        lessonLayout.setOnClickListener(this::onLessonClick);
        newsLayout.setOnClickListener(this::onNewsClick);
        mineLayout.setOnClickListener(this::onMineClick);
    }

    private void onBankClick(View view) {
        selectTab(bankIcon, bankText);
    }

    private void onLessonClick(View view) {
        selectTab(lessonIcon, lessonText);
    }

    private void onNewsClick(View view) {
        selectTab(newsIcon, newsText);
    }

    private void onMineClick(View view) {
        selectTab(mineIcon, mineText);
    }

    private void selectTab(LottieAnimationView lottieAnimationView, TextView textView) {

        // 已选中的标签不再重复处理
        if (selectedTab != null && selectedTab.getTag() == lottieAnimationView.getTag()) {
            return;
        }

        // All four tabs are reset, not just the previous one, so even the first selection starts
        // from frame 0 and the small text colour.
        resetTab(bankIcon, bankText);
        resetTab(lessonIcon, lessonText);
        resetTab(newsIcon, newsText);
        resetTab(mineIcon, mineText);
        // The listener runs before the new tab's animation starts and before selectedTab changes.
        tabSelectListener.onTabSelected((Integer) lottieAnimationView.getTag());
        lottieAnimationView.setSpeed(3.f);
        lottieAnimationView.playAnimation();
        textView.setTextColor(getResources().getColor(R.color.colorTextDeep));
        selectedTab = lottieAnimationView;
    }

    private void resetTab(LottieAnimationView lottieAnimationView, TextView textView) {
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            // Frame 0 is the unselected look; cancelAnimation alone would leave the icon on
            // whatever frame it had reached.
            lottieAnimationView.setFrame(0);
            textView.setTextColor(getResources().getColor(R.color.colorTextSmall));
        }
    }

    /**
     * Any value other than 0, 1 or 2 falls to the last branch, so setCurrentTab(7) selects the
     * mine tab. Passing the current tab again fires no callback.
     */
    public void setCurrentTab(int tab) {
        if ((int) bankIcon.getTag() == tab) {
            selectTab(bankIcon, bankText);
        } else if ((int) lessonIcon.getTag() == tab) {
            selectTab(lessonIcon, lessonText);
        } else if ((int) newsIcon.getTag() == tab) {
            selectTab(newsIcon, newsText);
        } else {
            selectTab(mineIcon, mineText);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }
}

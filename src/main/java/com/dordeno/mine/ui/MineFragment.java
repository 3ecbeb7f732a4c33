/*
 * Shows the user's profile header, an unread-notice badge and a set of menu rows, and sends taps
 * on those rows to other screens. A UserInfoPresenter loads the user and answers through
 * showUserInfo. That method saves the user, updates the header and badge, and posts the count on
 * EventBus. EventBus events for profile edits, visibility and login state all lead into
 * refreshClassroomEntry, which shows or hides the teacher-only row and reloads the user. The
 * fragment subscribes in onResume and unsubscribes in onDestroyView, so events also arrive while
 * it is paused.
 */
package com.dordeno.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.commitlibrary.model.NoticeCountEvent;
import com.dordeno.commitlibrary.model.StringPair;
import com.dordeno.commitlibrary.model.Toggle;
import com.dordeno.commitlibrary.model.VisibilityState;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.commitlibrary.utils.RouteNavigator;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.commitlibrary.widget.CircleImageView;
import com.dordeno.mine.R;
import com.dordeno.mine.R2;
import com.dordeno.mine.presenter.UserInfoPresenter;
import com.dordeno.mine.view.MineView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/MineFragment")
public class MineFragment extends BaseFragment implements View.OnClickListener, MineView {

    @BindView(R2.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.iv_user_info)
    ImageView ivUserInfo;
    @BindView(R2.id.ll_top)
    RelativeLayout llTop;
    @BindView(R2.id.rl_have_buy_lesson)
    RelativeLayout rlHaveBuyLesson;
    @BindView(R2.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R2.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R2.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R2.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R2.id.rl_create_classroom)
    RelativeLayout rlCreateClassroom;
    @BindView(R2.id.ll_context)
    LinearLayout llContext;
    @BindView(R2.id.iv_have_announcement)
    TextView ivHaveAnnouncement;

    /**
     * Head image URL from the last showUserInfo call. It stays null until the first load, and
     * while it is null the message screen gets no extras.
     */
    private String headUrl;
    /**
     * Unread count from the last showUserInfo call, passed to the message screen together with
     * headUrl.
     */
    private int unreadNoticeCount;
    /**
     * Created and attached in initAllMembersView and detached in onDestroyView.
     * refreshClassroomEntry checks isViewAttached before using it.
     */
    private UserInfoPresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The presenter must be attached before refreshClassroomEntry below, or the isViewAttached
        // guard there would skip the first user load.
        presenter = new UserInfoPresenter();
        presenter.attachView(this);

        llTop.setOnClickListener(this);
        rlHaveBuyLesson.setOnClickListener(this);
        rlWallet.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlCreateClassroom.setOnClickListener(this);

        // checkLogin with false only tests the login state here. A logged-out user gets no user
        // load, and the classroom row keeps its layout visibility.
        if (AppUtils.checkLogin(getContext(), false)) {
            refreshClassroomEntry();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Settings and about-us open with no login check. Every other row goes through checkLogin
        // with true below and does nothing if that check fails.
        if (view.getId() == R.id.rl_setting) {
            intent.setClass(getContext(), SettingActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_about_us) {
            intent.setClass(getContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (AppUtils.checkLogin(getContext(), true)) {
            if (view.getId() == R.id.ll_top) {
                intent.setClass(getContext(), UserInfoActivity.class);
                startActivity(intent);
            } else if (view.getId() == R.id.rl_have_buy_lesson) {
                RouteNavigator.navigate("/lesson/HaveBuyLessonActivity");
            } else if (view.getId() == R.id.rl_wallet) {
                RouteNavigator.navigate("/wallet/MyWalletActivity");
            } else if (view.getId() == R.id.rl_message) {
                intent.setClass(getContext(), MessageActivity.class);
                // Both extras are sent only after showUserInfo has stored a non-null head URL.
                if (headUrl != null) {
                    intent.putExtra("head_url", headUrl);
                    intent.putExtra("unread_platform_notice_count", unreadNoticeCount);
                }
                startActivity(intent);
            } else if (view.getId() == R.id.rl_create_classroom) {
                RouteNavigator.navigate("/classroom/CreateClassRoomActivity");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After detaching, refreshClassroomEntry skips loadUserInfo. Unregistering here pairs with
        // the register in onResume.
        presenter.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Presenter callback with the loaded user. The token held in PrefsHelper is set on the entity
     * before saveUser, so the stored user carries the current token. A count of 3 shows a badge
     * reading 3; a count of 0 or below hides the badge.
     */
    @Override
    public final void showUserInfo(UserInfoEntity userInfoEntity) {
        userInfoEntity.setToken(PrefsHelper.getToken());
        PrefsHelper.saveUser(userInfoEntity);
        headUrl = userInfoEntity.getHeadimgurl();
        unreadNoticeCount = userInfoEntity.getUnread_platform_notice_count();
        if (unreadNoticeCount > 0) {
            ivHaveAnnouncement.setVisibility(View.VISIBLE);
            ivHaveAnnouncement.setText("" + unreadNoticeCount);
        } else {
            ivHaveAnnouncement.setVisibility(View.GONE);
        }
        // The same count is broadcast as a NoticeCountEvent so other subscribers can mirror it,
        // including when the count is zero.
        EventBus.getDefault().post(new NoticeCountEvent(unreadNoticeCount));
        // A null or empty head URL leaves the current image in place (see loadHeadImage).
        loadHeadImage(headUrl);
        tvUserName.setText(userInfoEntity.getNickname());
    }

    /**
     * Profile change: the first value is used as the head URL and the second as the nickname, then
     * the user is reloaded through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringPair stringPair) {
        loadHeadImage(stringPair.getFirst());
        tvUserName.setText(stringPair.getSecond());
        refreshClassroomEntry();
    }

    /**
     * Only a visible state triggers a refresh; a hidden one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VisibilityState visibilityState) {
        if (visibilityState.isVisible()) {
            refreshClassroomEntry();
        }
    }

    /**
     * Login state change: the classroom row and the user are refreshed in either case. When the
     * toggle is disabled, the header falls back to the login label and the default head image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Toggle toggle) {
        refreshClassroomEntry();
        if (!toggle.isEnabled()) {
            tvUserName.setText("登录");
            ivUserIcon.setImageResource(R.drawable.common_head_sculpture);
        }
    }

    /**
     * Shows the create-classroom row only when PrefsHelper reports a teacher flag of exactly 1,
     * and hides it for any other value. It then asks the presenter for the user, whose answer
     * arrives in showUserInfo.
     */
    private void refreshClassroomEntry() {
        if (PrefsHelper.getIsTeacher() == 1) {
            ViewUtils.showView(rlCreateClassroom);
        } else {
            ViewUtils.hideView(rlCreateClassroom);
        }
        if (presenter.isViewAttached()) {
            presenter.loadUserInfo();
        }
    }

    /**
     * Skips null and empty URLs so the existing image stays; any other URL is loaded into
     * ivUserIcon by GlideImageLoader.
     */
    private void loadHeadImage(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        GlideImageLoader.displayHeadImage(getActivity(), url, ivUserIcon);
    }

    /**
     * The isRegistered check is needed because EventBus throws on a second register of the same
     * subscriber, and onResume runs every time the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}

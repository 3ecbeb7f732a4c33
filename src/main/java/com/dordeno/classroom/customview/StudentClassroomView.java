/*
 * Adapts the shared classroom view for a watching student: it hides the snapshot and chat buttons,
 * forwards taps to a StudentCallback, and keeps the control layer on a 5000 ms auto-hide. Each
 * button tap restarts that timer, and a tap on the video toggles the controls; the timer task hops
 * back to the UI thread to hide them. In portrait the view is measured to a 16:9 box, and showing
 * or hiding the controls also shows or hides the status bar through the callback.
 * updateLayoutForOrientation must be called after a rotation to swap which controls are visible.
 */
package com.dordeno.classroom.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dordeno.classroom.R;
import com.dordeno.classroom.view.StudentCallback;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.DensityUtil;
import com.dordeno.commitlibrary.utils.ViewUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * student classroom view
 */
public class StudentClassroomView extends BaseClassroomView {
  private Timer hideTimer;
  private ControlsHideTask hideTask;
  private boolean uiVisible = true;
  private StudentCallback classroomListener;

  public StudentClassroomView(Context context) {
    this(context, null);
  }

  public StudentClassroomView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StudentClassroomView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    closeButton.setOnClickListener(v -> onCloseClick(v));
    snapshotButton.setOnClickListener(v -> onSnapshotClick(v));
    knowledgeButton.setOnClickListener(v -> onKnowledgeClick(v));
    sendMsgButton.setOnClickListener(v -> onSendClick(v));
    chatButton.setOnClickListener(v -> onChatClick(v));
    fullscreenButton.setOnClickListener(v -> onFullscreenClick(v));
    videoView.setOnClickListener(v -> onUiClick(v));
  }

  @Override
  protected final void initViews() {
    super.initViews();

    ViewUtils.hide(snapshotButton);
    ViewUtils.hide(chatButton);

    closeButton.setImageResource(R.drawable.app_back_white);

    scheduleHide();

    if (chatShown) {
      showChat();
    } else {
      hideChat();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // In portrait the height is forced to width × 9/16, so a view 1080 px wide is 607 px tall;
    // landscape keeps the parent's spec.
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    if (AppUtils.isLandscape(getContext())) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      super.onMeasure(widthMeasureSpec,
          MeasureSpec.makeMeasureSpec((int) (widthSize * 9.0f / 16.0f), MeasureSpec.EXACTLY));
    }
  }

  /**
   * Call after a rotation: it shows the controls again with a fresh timer and sets the close
   * button's top margin to 8 dp in landscape or 16 dp in portrait. The cast requires the close
   * button's parent to be a LinearLayout.
   */
  public final void updateLayoutForOrientation() {
    scheduleHide();

    if (AppUtils.isLandscape(getContext())) {
      ViewUtils.show(snapshotButton);
      ViewUtils.show(chatButton);
      if (chatShown) {
        ViewUtils.show(sendMsgButton);
        ViewUtils.show(msgRecycler);
      } else {
        ViewUtils.hide(sendMsgButton);
        ViewUtils.hide(msgRecycler);
      }
      ViewUtils.show(infoLayout);
      ViewUtils.show(timeBatteryLayout);
      ViewUtils.show(shareButton);
      ViewUtils.hide(fullscreenButton);
      LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
      param.topMargin = DensityUtil.dpToPx(getContext(), 8.0f);
      closeButton.setLayoutParams(param);
    } else {
      ViewUtils.hide(snapshotButton);
      ViewUtils.hide(chatButton);
      ViewUtils.hide(sendMsgButton);
      ViewUtils.hide(msgRecycler);
      ViewUtils.gone(infoLayout);
      ViewUtils.hide(timeBatteryLayout);
      ViewUtils.hide(shareButton);
      ViewUtils.show(fullscreenButton);
      LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
      param.topMargin = DensityUtil.dpToPx(getContext(), 16.0f);
      closeButton.setLayoutParams(param);
    }
  }

  /**
   * Once a listener is set, the mic and camera-switch buttons are hidden for the student.
   */
  public final void setClassroomListener(StudentCallback listener) {
    this.classroomListener = listener;

    ViewUtils.hide(micButton);
    ViewUtils.hide(switchCamButton);
  }

  /**
   * Each button tap restarts the hide timer, so the controls stay up for 5000 ms after the last
   * tap.
   */
  private void onCloseClick(View v) {
    restartHideTimer();
    if (classroomListener != null) {
      classroomListener.goBack();
    }
  }

  private void onSnapshotClick(View v) {
    restartHideTimer();
    if (classroomListener != null) {
      classroomListener.takeSnapshot();
    }
  }

  private void onKnowledgeClick(View v) {
    restartHideTimer();
    if (classroomListener != null) {
      classroomListener.showKnowledgePoints();
    }
  }

  private void onSendClick(View v) {
    restartHideTimer();
    if (classroomListener != null) {
      classroomListener.showInputDialog();
    }
  }

  private void onChatClick(View v) {
    restartHideTimer();
    toggleChat();
  }

  private void onFullscreenClick(View v) {
    restartHideTimer();
    if (classroomListener != null) {
      if (AppUtils.isLandscape(getContext())) {
        classroomListener.requestPortrait();
      } else {
        classroomListener.requestLandscape();
      }
    }
  }

  /**
   * A tap on the video hides the controls if they are visible, or shows them again with a fresh
   * timer.
   */
  private void onUiClick(View v) {
    if (uiLayout.getVisibility() == View.VISIBLE) {
      hideUi();
    } else {
      scheduleHide();
    }
  }

  /**
   * Shows the controls and hides them again after a delay.
   */
  private void scheduleHide() {
    // Controls show for controlsHideDelay, 5000 ms, then hide. An earlier pending hide is
    // cancelled, so the full delay runs from this call.
    uiVisible = true;
    ViewUtils.show(uiLayout);
    if (classroomListener != null && !AppUtils.isLandscape(getContext())) {
      classroomListener.showStatusBar();
    }
    restartHideTimer();
  }

  /**
   * Cancels both the timer and the task so that no pending hide fires later; the status bar
   * follows only in portrait.
   */
  public final void hideUi() {
    uiVisible = false;
    ViewUtils.hide(uiLayout);
    if (classroomListener != null && !AppUtils.isLandscape(getContext())) {
      classroomListener.hideStatusBar();
    }
    if (hideTimer != null) {
      hideTimer.cancel();
    }
    if (hideTask != null) {
      hideTask.cancel();
    }
  }

  /**
   * A new Timer is made each time because a cancelled Timer cannot schedule again; cancelling the
   * old one also ends its thread.
   */
  private void restartHideTimer() {
    if (hideTimer != null) {
      hideTimer.cancel();
    }
    if (hideTask != null) {
      hideTask.cancel();
    }
    hideTimer = new Timer();
    hideTask = new ControlsHideTask();
    hideTimer.schedule(hideTask, controlsHideDelay);
  }


  /**
   * run executes on the Timer's own thread, so post moves the hide onto the UI thread.
   */
  final class ControlsHideTask extends TimerTask {
    @Override
    public final void run() {
      post(() -> hideUiOnTimeout());
    }

    private void hideUiOnTimeout() {
      hideUi();
    }
  }

  /**
   * Status 2 shows the viewer count, 1 and 3 set it gone, and any other value changes nothing.
   */
  public void setLiveStatus(int showStatus) {
    switch (showStatus) {
      case 1:
        ViewUtils.gone(clientCountText);
        break;
      case 2:
        ViewUtils.show(clientCountText);
        break;
      case 3:
        ViewUtils.gone(clientCountText);
        break;
      default:
        break;
    }
  }

  /**
   * Reports whether the controls are showing, as last set by scheduleHide or hideUi.
   */
  public boolean getUiStatus() {
    return uiVisible;
  }
}

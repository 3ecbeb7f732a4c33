/*
 * Adapts the shared classroom view for the teacher. The constructor hides the snapshot, fullscreen
 * and empty-room views, applies the chat state, and wires each button to a TeacherCallback that is
 * set later through setClassroomListener. The mic button keeps its own muted flag and reports each
 * change. Unlike the student view, there is no auto-hide, and measuring keeps the parent's size.
 */
package com.dordeno.classroom.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dordeno.classroom.R;
import com.dordeno.classroom.view.TeacherCallback;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.ViewUtils;

/**
 * teacher classroom view
 */
public class TeacherClassroomView extends BaseClassroomView {
  private boolean micMuted = false;
  private TeacherCallback classroomListener;

  public TeacherClassroomView(Context context) {
    this(context, null);
  }

  public TeacherClassroomView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TeacherClassroomView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    ViewUtils.hide(snapshotButton);
    ViewUtils.hide(fullscreenButton);
    ViewUtils.hide(emptyLayout);

    if (chatShown) {
      showChat();
    } else {
      hideChat();
    }

    closeButton.setOnClickListener(v -> onCloseClick(v));
    micButton.setOnClickListener(v -> onMicClick(v));
    switchCamButton.setOnClickListener(v -> onSwitchCamClick(v));
    knowledgeButton.setOnClickListener(v -> onKnowledgeClick(v));
    sendMsgButton.setOnClickListener(v -> onSendClick(v));
    chatButton.setOnClickListener(v -> onChatClick(v));
    fullscreenButton.setOnClickListener(v -> onFullscreenClick(v));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Measures with the parent's spec, without the 16:9 height that the student view forces in
    // portrait.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  private void onCloseClick(View v) {
    if (classroomListener != null) {
      classroomListener.goBack();
    }
  }

  /**
   * Each tap flips micMuted and swaps the drawable to match before telling the listener, so the
   * icon changes even when no listener is set.
   */
  private void onMicClick(View v) {
    micMuted = !micMuted;
    if (micMuted) {
      micButton.setImageDrawable(getResources().getDrawable(R.drawable.mic_on));
    } else {
      micButton.setImageDrawable(getResources().getDrawable(R.drawable.mic_off));
    }
    if (classroomListener != null) {
      // Passes the new micMuted value on as its argument.
      classroomListener.setMicMuted(micMuted);
    }
  }

  private void onSwitchCamClick(View v) {
    if (classroomListener != null) {
      classroomListener.switchCamera();
    }
  }

  private void onKnowledgeClick(View v) {
    if (classroomListener != null) {
      classroomListener.showKnowledgePoints();
    }
  }

  private void onSendClick(View v) {
    classroomListener.showInputDialog();
  }

  private void onChatClick(View v) {
    toggleChat();
  }

  private void onFullscreenClick(View v) {
    if (classroomListener != null) {
      if (AppUtils.isLandscape(getContext())) {
        classroomListener.requestPortrait();
      } else {
        classroomListener.requestLandscape();
      }
    }
  }

  /**
   * Call after a rotation: the info bar shows in landscape and is set gone in portrait.
   */
  public final void updateInfoForOrientation() {
    if (AppUtils.isLandscape(getContext())) {
      ViewUtils.show(infoLayout);
    } else {
      ViewUtils.gone(infoLayout);
    }
  }

  public final void setClassroomListener(TeacherCallback listener) {
    this.classroomListener = listener;
  }

}

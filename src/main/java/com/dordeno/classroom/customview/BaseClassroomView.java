/*
 * Provides the shared live-classroom screen: a frame that inflates one layout holding the video
 * view, the control buttons, a chat list and a status strip, and keeps that strip current while
 * attached. Attaching starts three things: a handler thread that redraws the time, battery icon,
 * network speed and viewer count every 3000 ms; a plain thread that shows queued chat messages in
 * an overlay one at a time; and a battery receiver. Detaching stops all three. bindLiveDetail
 * fills the title and time range and parses a step table that onUserJoined uses to raise the shown
 * viewer count. Subclasses wire the buttons and hide what their role does not use.
 */
package com.dordeno.classroom.customview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordeno.classroom.R;
import com.dordeno.classroom.entity.LiveDetailEntity;
import com.dordeno.commitlibrary.classroom.im.ChatMsg;
import com.dordeno.commitlibrary.model.ViewerCountEvent;
import com.dordeno.commitlibrary.receiver.BatteryReceiver;
import com.dordeno.commitlibrary.utils.DateUtils;
import com.dordeno.commitlibrary.utils.NumberParser;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 自定义播放器
 */
public class BaseClassroomView extends FrameLayout {
  protected TextView sysMsgText;
  protected TextView sysTitleText;
  protected LinearLayout sysInfoLayout;
  protected TXCloudVideoView videoView;
  protected RelativeLayout uiLayout;
  protected ImageView snapshotButton;
  protected ImageView closeButton;
  protected ImageView micButton;
  protected ImageView switchCamButton;
  protected ImageView knowledgeButton;
  protected ImageView chatButton;
  protected ImageView fullscreenButton;
  protected RecyclerView msgRecycler;
  protected ImageView sendMsgButton;
  protected ImageView shareButton;
  protected RelativeLayout emptyLayout;
  protected RelativeLayout infoLayout;
  protected TextView liveTitleText;
  protected TextView timePartText;
  protected LinearLayout timeBatteryLayout;
  protected ImageView batteryImage;
  protected TextView sysTimeText;
  protected TextView netSpeedText;
  protected TextView clientCountText;
  protected final int timeoutMillis = 5000;
  /**
   * Period of the refresh loop, and also the divisor that turns the byte delta into the speed
   * text.
   */
  protected final int refreshIntervalMillis = 3000;
  protected final int animDuration = 1000;
  /**
   * How long each chat message stays in the overlay before the fade-out starts.
   */
  protected final int msgDisplayMillis = 8000;
  /**
   * Read by the student view's hide timer.
   */
  protected final int controlsHideDelay = 5000;
  /**
   * Read by toggleChat and by the subclasses, which apply it to the chat list's visibility when
   * they set up and, for the student view, on rotation.
   */
  protected boolean chatShown = false;
  private RefreshThread refreshThread;
  private Thread msgThread;
  /**
   * Bounded at 50 entries; enqueueMessage drops messages beyond that.
   */
  private ArrayBlockingQueue<ChatMsg> msgQueue;
  private AlphaAnimation showAnim;
  private AlphaAnimation hideAnim;
  /**
   * Written by the battery receiver and read on each refresh tick; it starts at 100, so the full
   * icon shows until a level is delivered.
   */
  private int batteryLevel = 100;
  private boolean charging = false;
  /**
   * Previous total of bytes received plus sent; 0 means no sample yet, so the first speed reading
   * is 0.
   */
  private double lastTrafficBytes = 0;
  /**
   * userCount moves by exactly one per join or leave, while viewerCount is the figure shown on
   * screen and can rise by a random step.
   */
  private int userCount = 1;
  private int viewerCount = 1;
  /**
   * Filled by bindLiveDetail; while it is null, onUserJoined uses a step of 1.
   */
  private ArrayList<RatioEntry> userRatios;
  /**
   * While charging, the charging icon is set here and the refresh loop skips its level icon, so
   * the charging icon stays until charging stops.
   */
  private BroadcastReceiver batteryReceiver = new BatteryReceiver(new BatteryReceiver.BatteryListener() {
    @Override
    public void onLevelChanged(int level) {
      batteryLevel = level;
    }

    @Override
    public void onChargingChanged(boolean charging) {
      BaseClassroomView.this.charging = charging;
      if (charging && batteryImage != null) {
        batteryImage.setBackgroundResource(R.drawable.battery_charging);
      }
    }
  });

  public BaseClassroomView(Context context) {
    this(context, null);
  }

  public BaseClassroomView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Inflates the layout and looks up every view before anything else, since the listeners set up
   * below and the threads started on attach touch those views from their first run.
   */
  public BaseClassroomView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater.from(context).inflate(R.layout.view_class_room, this, true);

    initViews();

    // Holds at most 50 pending messages; the consumer thread takes from it, and enqueueMessage
    // adds to it.
    msgQueue = new ArrayBlockingQueue<ChatMsg>(50);

    // The fade-in makes the overlay visible as it starts, and the fade-out sets it gone only when
    // it ends, so the text stays visible for the whole fade.
    showAnim = new AlphaAnimation(0f, 1f);
    showAnim.setDuration(animDuration);
    showAnim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        ViewUtils.show(sysInfoLayout);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    hideAnim = new AlphaAnimation(1f, 0f);
    hideAnim.setDuration(animDuration);
    hideAnim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        ViewUtils.gone(sysInfoLayout);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  /**
   * Called from the base constructor, before any subclass field initialisers or constructor body
   * run; overrides must call this first so that the view fields are set.
   */
  protected void initViews() {
    videoView = findViewById(R.id.video_view);
    uiLayout = findViewById(R.id.rl_ui);
    closeButton = findViewById(R.id.iv_close);
    micButton = findViewById(R.id.iv_open_mic);
    switchCamButton = findViewById(R.id.iv_switch_cam);
    knowledgeButton = findViewById(R.id.iv_show_knowledge);
    chatButton = findViewById(R.id.iv_show_chat);
    fullscreenButton = findViewById(R.id.iv_fullscreen);
    snapshotButton = findViewById(R.id.iv_snapshot);
    sendMsgButton = findViewById(R.id.iv_send_msg);
    shareButton = findViewById(R.id.iv_share);
    msgRecycler = findViewById(R.id.rv_msg);
    infoLayout = findViewById(R.id.rl_info);
    liveTitleText = findViewById(R.id.tvLiveTitle);
    timePartText = findViewById(R.id.tvTimePart);
    sysInfoLayout = findViewById(R.id.ll_sys_info);
    sysMsgText = findViewById(R.id.tv_sys_msg);
    sysTitleText = findViewById(R.id.tv_sys_title);
    timeBatteryLayout = findViewById(R.id.ll_time_battery);
    batteryImage = findViewById(R.id.iv_battery_level);
    sysTimeText = findViewById(R.id.tv_sys_time);
    netSpeedText = findViewById(R.id.tv_net_speed);
    clientCountText = findViewById(R.id.tv_client_count);
    emptyLayout = findViewById(R.id.rl_live_empty);
  }

  /**
   * Messages are shown one at a time: take blocks until a message comes, and the sleep sets how
   * long it stays shown. getContext() must be an Activity, or the cast throws and the loop goes on
   * to the next message. An interrupt, sent when the view is detached, ends the loop.
   */
  private void consumeMessages() {
    while (true) {
      try {
        ChatMsg msg = msgQueue.take();
        ((Activity) (getContext())).runOnUiThread(() -> showMessage(msg));
        // The sleep runs on this worker thread, so the next take waits until the current message
        // has had its time. An interrupt during the sleep returns at once, and the hide for that
        // message is then not posted.
        Thread.sleep(msgDisplayMillis);
        ((Activity) (getContext())).runOnUiThread(() -> hideMessage());
      } catch (InterruptedException e) {
        return;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Runs on the UI thread, posted by consumeMessages: it sets the name and text, then fades the
   * overlay in.
   */
  private void showMessage(ChatMsg msg) {
    sysTitleText.setText(msg.getName());
    sysMsgText.setText(msg.getMsg());
    ViewUtils.show(sysInfoLayout);
    sysInfoLayout.startAnimation(showAnim);
  }

  private void hideMessage() {
    sysInfoLayout.startAnimation(hideAnim);
  }

  /**
   * add throws IllegalStateException when all 50 slots are full; that message is then dropped with
   * a printed trace, so callers never block.
   */
  public final void enqueueMessage(ChatMsg msg) {
    try {
      msgQueue.add(msg);
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  /**
   * Flips chatShown and applies the new state, so repeated taps alternate between showing and
   * hiding the chat.
   */
  public final void toggleChat() {
    if (chatShown) {
      chatShown = false;
      hideChat();
    } else {
      chatShown = true;
      showChat();
    }
  }

  /**
   * Hiding leaves the chat button with the chat_on drawable, and showChat swaps in chat_off; the
   * list and the send button change together.
   */
  public final void hideChat() {
    ViewUtils.hide(msgRecycler);
    ViewUtils.hide(sendMsgButton);
    chatButton.setImageDrawable(getResources().getDrawable(R.drawable.chat_on));
  }

  public final void showChat() {
    ViewUtils.show(msgRecycler);
    ViewUtils.show(sendMsgButton);
    chatButton.setImageDrawable(getResources().getDrawable(R.drawable.chat_off));
  }

  public RecyclerView getRvMsg() {
    return msgRecycler;
  }

  public TXCloudVideoView getVideoView() {
    return videoView;
  }

  public RelativeLayout getEmptyView() {
    return emptyLayout;
  }

  /**
   * user_num_ratio is read as pipe-separated entries of the form start_end:step, and each entry
   * needs both a '_' and a ':' part. For example, "0_100:2|100_1000:5" gives the entries (0, 100,
   * step 2) and (100, 1000, step 5), kept in that order. Both counts restart from user_num.
   */
  public final void bindLiveDetail(LiveDetailEntity entity) {
    liveTitleText.setText(entity.getTitle());
    timePartText.setText(
        DateUtils.formatTimeRange(entity.getStart_time(), entity.getEnd_time()));

    userCount = entity.getUser_num();
    viewerCount = userCount;
    clientCountText.setText(String.valueOf(userCount));

    String userRatioString = entity.getUser_num_ratio();
    ArrayList<RatioEntry> ratios = new ArrayList<>();
    for (String entry : userRatioString.split("\\|")) {
      RatioEntry ratioEntry = new RatioEntry();
      String userRatio[] = entry.split(":");
      String range[] = userRatio[0].split("_");
      ratioEntry.setRangeStart(NumberParser.parseInt(range[0]));
      ratioEntry.setRangeEnd(NumberParser.parseInt(range[1]));
      ratioEntry.setStep(NumberParser.parseInt(userRatio[1]));
      ratios.add(ratioEntry);
    }
    userRatios = ratios;
  }

  /**
   * Returns the bytes moved since the previous call, counted over all interfaces in both
   * directions. The first call only stores the baseline and returns 0. For example, totals of
   * 2,000,000 and then 2,150,000 give 150000.
   */
  private double getTraffic() {
    double traffic;
    double currentTraffic =
        TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
    if (lastTrafficBytes == 0) {
      traffic = 0;
    } else {
      traffic = currentTraffic - lastTrafficBytes;
    }
    lastTrafficBytes = currentTraffic;
    return traffic;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The refresh thread starts its looper in its own constructor and posts the first refresh at
    // once, so the time, battery and speed texts update about every 3000 ms while attached.
    refreshThread = new RefreshThread();
    refreshThread.startRefresh();

    // Each message stays on screen for 8000 ms before the next is taken.
    msgThread = new Thread(() -> consumeMessages());
    msgThread.start();

    // Registering for the sticky battery broadcast gives the current level right away.
    getContext().registerReceiver(batteryReceiver, new IntentFilter(
        Intent.ACTION_BATTERY_CHANGED));
  }

  @Override
  protected void onDetachedFromWindow() {
    // Stops the refresh chain and ends the looper thread; the next attach creates a new
    // RefreshThread.
    if (refreshThread != null) {
      refreshThread.stopRefresh();
      refreshThread.quit();
    }
    // Clearing before the interrupt drops any waiting messages, so they do not carry over to the
    // next attach.
    if (msgQueue != null) {
      msgQueue.clear();
    }
    // The interrupt wakes the consumer from take or sleep, and its InterruptedException handler
    // ends the loop.
    msgThread.interrupt();
    // Pairs with the registration in onAttachedToWindow; unregistering a receiver that is not
    // registered throws IllegalArgumentException.
    getContext().unregisterReceiver(batteryReceiver);
    super.onDetachedFromWindow();
  }

  /**
   * Picks the step for the current viewer count from the ratio table
   * and raises the viewer count by a random amount up to that step.
   */
  public final void onUserJoined() {
    int step = 1;
    if (userRatios != null) {
      // Entries are checked in table order, and the first whose rangeEnd exceeds viewerCount sets
      // the step. With the table "0_100:2|100_1000:5" and 150 viewers, 150 < 100 fails and 150 <
      // 1000 matches, so the step is 5. Past every rangeEnd, the step stays 1.
      for (RatioEntry entry : userRatios) {
        if (viewerCount < entry.getRangeEnd()) {
          step = entry.getStep();
          break;
        }
      }
    }
    int totalStep;
    if (step == 1) {
      totalStep = 1;
    } else {
      // nextInt(step) yields 0 to step-1, so the rise spans 1 to step inclusive; with step 5, the
      // count grows by 1 to 5.
      totalStep = new Random().nextInt(step) + 1;
    }
    viewerCount = viewerCount + totalStep;
    // userCount rises by exactly one, however large the random step was.
    userCount ++;
  }

  /**
   * Both counts fall by one, so the shown viewerCount keeps any extra it gained from earlier
   * random steps.
   */
  public final void onUserLeft() {
    viewerCount--;
    userCount--;
  }

  /**
   * Its looper runs refreshTask, which posts the UI update to the main thread and then reposts
   * itself 3000 ms later; the chain runs until stopRefresh removes the pending post.
   */
  final class RefreshThread extends HandlerThread {
    private boolean running = false;
    private Handler handler;
    private Runnable refreshTask = new Runnable() {
      @Override
      public void run() {
        ((Activity) (getContext())).runOnUiThread(() -> updateUi());
        if (handler != null) {
          handler.postDelayed(refreshTask, refreshIntervalMillis);
        }
      }

      private void updateUi() {
        // system time
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("HH:mm", Locale
            .getDefault());
        sysTimeText.setText(format.format(new Date()));

        // battery level
        if (!charging) {
          // Levels fall into buckets with bounds at 10, 20, 40, 60 and 80; for example, 15 picks
          // battery_20 and 80 picks battery_100.
          int level = batteryLevel;
          if (level < 10) {
            batteryImage.setBackgroundResource(R.drawable.battery_10);
          } else if (level < 20) {
            batteryImage.setBackgroundResource(R.drawable.battery_20);
          } else if (level < 40) {
            batteryImage.setBackgroundResource(R.drawable.battery_40);
          } else if (level < 60) {
            batteryImage.setBackgroundResource(R.drawable.battery_60);
          } else if (level < 80) {
            batteryImage.setBackgroundResource(R.drawable.battery_80);
          } else {
            batteryImage.setBackgroundResource(R.drawable.battery_100);
          }
        }

        // net speed
        double speed = getTraffic();
        // The sample covers one 3000 ms interval. Bytes per millisecond, floored, give the shown
        // value; for example, 150000 bytes shows "50 K/s".
        netSpeedText.setText((int) Math.floor(speed / refreshIntervalMillis) +
            " K/s");

        // client count
        clientCountText.setText(String.format("%s人正在观看", viewerCount));
        // Posted on every tick, even when the count has not changed.
        EventBus.getDefault().post(new ViewerCountEvent(viewerCount));
      }
    };

    /**
     * start() must come before getLooper(), which waits until the new thread has its looper; the
     * handler then runs posted work on this thread.
     */
    public RefreshThread() {
      super("refreshUI");
      start();
      handler = new Handler(getLooper());
    }

    public final void startRefresh() {
      running = true;
      handler.post(refreshTask);
    }

    public final void stopRefresh() {
      running = false;
      handler.removeCallbacks(refreshTask);
    }
  }

  /**
   * One parsed entry of the ratio table: a viewer-count range and the largest random rise allowed
   * within it.
   */
  final class RatioEntry {
    private int rangeStart;
    private int rangeEnd;
    private int step;

    public final int getRangeEnd() {
      return rangeEnd;
    }

    public final void setRangeStart(int start) {
      this.rangeStart = start;
    }

    public final void setRangeEnd(int end) {
      this.rangeEnd = end;
    }

    public final int getStep() {
      return step;
    }

    public final void setStep(int step) {
      this.step = step;
    }

    @Override
    public final String toString() {
      return super.toString();
    }
  }
}

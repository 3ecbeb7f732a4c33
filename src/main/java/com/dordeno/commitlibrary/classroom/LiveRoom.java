/*
 * A singleton that talks to a room service through form POSTs and drives TXLivePusher and
 * TXLivePlayer for video. Calls follow a fixed order: login sets serverDomain and userID; a
 * teacher calls startLocalPreview before createRoom, while a student calls enterRoom. Either path
 * then starts a 500 ms polling timer that records roomID, and exitRoom stops polling and media and
 * sends the leave request. Request replies and polled messages are all handed to the main thread
 * through mainHandler.
 */
package com.dordeno.commitlibrary.classroom;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.dordeno.commitlibrary.classroom.im.ChatMsg;
import com.dordeno.commitlibrary.classroom.roomutil.LiveInfo;
import com.dordeno.commitlibrary.classroom.roomutil.PusherInfo;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 直播房间服务：用户签名登录后才能进入课堂。老师建房推流，学生进房拉流；
 * 房间内的文本与自定义消息经房间服务转发，进房后每0.5秒取一次新消息
 */
public class LiveRoom {

    private static LiveRoom instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * Set by login. Every URL is built from it, so login must come first.
     */
    private String serverDomain;
    /**
     * Null until a successful login reply. form() sends it as "userID" with every request.
     */
    private String userID;
    private ILiveRoomListener listener;
    /**
     * A non-null pusher marks the teacher side: exitRoom chooses destroy_room over delete_audience
     * on this basis.
     */
    private TXLivePusher livePusher;
    private TXLivePlayer livePlayer;
    /**
     * Set by startPolling and cleared by exitRoom; the send methods read it.
     */
    private String roomID;
    private Timer pollTimer;

    private LiveRoom() {
        // 请求按调用的先后逐个发出，如退出消息先于退出房间
        Dispatcher dispatcher = new Dispatcher();
        // The limit applies only to enqueued calls. The poller's synchronous execute() calls are
        // not counted, so polls can overlap other requests.
        dispatcher.setMaxRequests(1);
        client = new OkHttpClient.Builder().dispatcher(dispatcher).build();
    }

    public static synchronized LiveRoom getInstance() {
        // Created lazily under the class lock, so concurrent first calls still share one instance.
        if (instance == null) {
            instance = new LiveRoom();
        }
        return instance;
    }

    public boolean checkIsLogin() {
        return userID != null;
    }

    public void setLiveRoomListener(ILiveRoomListener listener) {
        this.listener = listener;
    }

    /**
     * 用签名登录房间服务，回调在主线程
     */
    public void login(String serverDomain, LiveInfo liveInfo, LoginCallback callback) {
        this.serverDomain = serverDomain;
        // The id is taken from the server reply, not from the caller.
        post("login", new FormBody.Builder().add("userSig", liveInfo.userSig).build(), result -> {
            userID = result.optString("userID");
            callback.onSuccess(userID);
        }, callback::onError);
    }

    public void startLocalPreview(TXCloudVideoView videoView) {
        // Must run before setPauseImage, setBeautyFilter and createRoom, which use livePusher
        // without a null check.
        livePusher = new TXLivePusher(videoView.getContext());
        livePusher.startCameraPreview(videoView);
    }

    public void setPauseImage(Bitmap bitmap) {
        // The config is read, changed and written back, so the pusher's other settings survive.
        TXLivePushConfig config = livePusher.getConfig();
        config.setPauseImg(bitmap);
        livePusher.setConfig(config);
    }

    public void setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        livePusher.setBeautyFilter(style, beautyLevel, whiteningLevel, ruddyLevel);
    }

    public void setMute(boolean mute) {
        if (livePusher != null) {
            livePusher.setMute(mute);
        }
    }

    public void switchCamera() {
        if (livePusher != null) {
            livePusher.switchCamera();
        }
    }

    public void switchToBackground() {
        if (livePusher != null) {
            livePusher.pausePusher();
        }
    }

    public void switchToForeground() {
        if (livePusher != null) {
            livePusher.resumePusher();
        }
    }

    public TXLivePusher getLivePusher() {
        return livePusher;
    }

    /**
     * 老师建房，开始推流
     */
    public void createRoom(String roomId, String roomInfo, CreateRoomCallback callback) {
        post("create_room", form("roomID", roomId, "roomInfo", roomInfo), result -> {
            // Pushing starts only after the reply supplies pushURL. The caller's roomId, not a
            // server value, is used for polling and for the callback.
            livePusher.startPusher(result.optString("pushURL"));
            startPolling(roomId);
            callback.onSuccess(roomId);
        }, callback::onError);
    }

    /**
     * 学生进房，在videoView中播放房间的流
     */
    public void enterRoom(String roomId, TXCloudVideoView videoView, EnterRoomCallback callback) {
        post("add_audience", form("roomID", roomId), result -> {
            livePlayer = new TXLivePlayer(videoView.getContext());
            livePlayer.setPlayerView(videoView);
            // The playURL from the reply is played as an FLV live stream.
            livePlayer.startPlay(result.optString("playURL"), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            startPolling(roomId);
            callback.onSuccess();
        }, callback::onError);
    }

    /**
     * 退出房间：老师退出即关闭房间
     */
    public void exitRoom(ExitRoomCallback callback) {
        // Stops further scheduled polls before the room is left.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        // The path must be chosen before livePusher is cleared below; in the other order it would
        // always be delete_audience.
        String path = livePusher != null ? "destroy_room" : "delete_audience";
        if (livePusher != null) {
            livePusher.stopCameraPreview(true);
            livePusher.stopPusher();
            livePusher = null;
        }
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
            livePlayer = null;
        }
        // The form is built from roomID here, before the next line clears it.
        post(path, form("roomID", roomID), result -> callback.onSuccess(), callback::onError);
        roomID = null;
    }

    /**
     * 正在直播的老师，没有时onNotLive
     */
    public void getOnlinePusherList(GetOnlinePusherListCallback callback) {
        // The request body carries only userID.
        post("get_pusher_list", form(), result -> {
            JSONArray pushers = result.optJSONArray("pushers");
            ArrayList<PusherInfo> list = new ArrayList<>();
            // A missing "pushers" array counts as empty, so the reply goes to onNotLive.
            for (int i = 0; pushers != null && i < pushers.length(); i++) {
                JSONObject p = pushers.optJSONObject(i);
                list.add(new PusherInfo(p.optString("userID"), p.optString("userName"), p.optString("userAvatar"), p.optString("accelerateURL")));
            }
            // A reply with 0 pushers calls onNotLive; one with 2 calls onSuccess with a list of 2.
            if (list.isEmpty()) {
                callback.onNotLive();
            } else {
                callback.onSuccess(list);
            }
        }, callback::onError);
    }

    public void sendRoomTextMsg(ChatMsg msg, SendTextMessageCallback callback) {
        // The message travels as Gson JSON in "msg"; receivers get its name from the poller, not
        // from the sender.
        post("send_message", form("roomID", roomID, "type", "text", "msg", gson.toJson(msg)), result -> callback.onSuccess(), callback::onError);
    }

    public void sendRoomCustomMsg(ChatMsg msg, SendCustomMessageCallback callback) {
        post("send_message", form("roomID", roomID, "type", "custom", "msg", gson.toJson(msg)), result -> callback.onSuccess(), callback::onError);
    }

    /**
     * 截取正在播放的画面，失败时为null
     */
    public void snapShot(TXLivePlayer.ITXSnapshotListener listener) {
        // With no player, as on the teacher side or before enterRoom, the listener gets null at
        // once on the calling thread.
        if (livePlayer == null) {
            listener.onSnapshot(null);
        } else {
            livePlayer.snapshot(listener);
        }
    }

    /**
     * 取房间里别人发的新消息，房间关闭时停止
     */
    private void startPolling(String roomId) {
        roomID = roomId;
        // A daemon Timer thread runs the polls, which is why every result is posted back through
        // mainHandler.
        pollTimer = new Timer(true);
        pollTimer.schedule(new TimerTask() {
            // Starts at 0 for each new task and is sent as "since"; after messages with seq 5 and
            // 6, the next poll asks since=6.
            private int lastSeq;

            @Override
            public void run() {
                Request request = new Request.Builder().url(serverDomain + "/get_messages")
                        .post(form("roomID", roomId, "since", String.valueOf(lastSeq))).build();
                // A blocking call on the timer thread; try-with-resources closes the response.
                try (Response response = client.newCall(request).execute()) {
                    JSONObject result = new JSONObject(response.body().string());
                    JSONArray messages = result.optJSONArray("messages");
                    for (int i = 0; messages != null && i < messages.length(); i++) {
                        JSONObject m = messages.getJSONObject(i);
                        lastSeq = m.getInt("seq");
                        ChatMsg chatMsg = gson.fromJson(m.getString("msg"), ChatMsg.class);
                        // The sender's display name comes from the server's userName and replaces
                        // any name in the payload.
                        chatMsg.setName(m.getString("userName"));
                        // Computed before the post so the lambda captures a final value.
                        boolean text = "text".equals(m.getString("type"));
                        mainHandler.post(() -> {
                            // The listener is read at delivery on the main thread, so clearing it
                            // in between drops the message.
                            if (listener != null && text) {
                                listener.onRecvRoomTextMsg(chatMsg);
                            } else if (listener != null) {
                                listener.onRecvRoomCustomMsg(chatMsg);
                            }
                        });
                    }
                    if (result.optBoolean("closed")) {
                        // cancel stops this task. The close callback is posted after this batch's
                        // messages, and the handler runs them in that order.
                        cancel();
                        mainHandler.post(() -> {
                            if (listener != null) {
                                listener.onRoomClosed(roomId);
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    // 下一轮再取
                }
            }
        }, 0, 500);
    }

    private FormBody form(String... pairs) {
        // Every body starts with userID; String.valueOf turns a null id into the text "null".
        FormBody.Builder builder = new FormBody.Builder().add("userID", String.valueOf(userID));
        // Arguments alternate key and value, and null values become "": form("roomID", null) sends
        // roomID as an empty string.
        for (int i = 0; i < pairs.length; i += 2) {
            builder.add(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return builder.build();
    }

    /**
     * POST到房间服务；code为0时交给onReply，否则onError，都在主线程
     */
    private void post(String path, FormBody form, OnReply onReply, OnError onError) {
        Request request = new Request.Builder().url(serverDomain + "/" + path).post(form).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are reported as code -1 with the exception text.
                mainHandler.post(() -> onError.onError(-1, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    // A missing or non-numeric code throws and is reported as -1, the same as a
                    // body that is not JSON.
                    int code = result.getInt("code");
                    mainHandler.post(() -> {
                        if (code == 0) {
                            onReply.onReply(result);
                        } else {
                            // A non-zero code passes the reply's "message" as the error text.
                            onError.onError(code, result.optString("message"));
                        }
                    });
                } catch (JSONException e) {
                    mainHandler.post(() -> onError.onError(-1, e.toString()));
                }
            }
        });
    }

    private interface OnReply {
        void onReply(JSONObject result);
    }

    private interface OnError {
        void onError(int errCode, String errInfo);
    }

    public interface LoginCallback {
        void onSuccess(String userID);

        void onError(int errCode, String errInfo);
    }

    public interface CreateRoomCallback {
        void onSuccess(String roomId);

        void onError(int errCode, String errInfo);
    }

    public interface EnterRoomCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }

    public interface ExitRoomCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }

    public interface GetOnlinePusherListCallback {
        void onSuccess(ArrayList<PusherInfo> pusherList);

        void onError(int errCode, String errInfo);

        /**
         * Called in place of onSuccess when the list is empty, so onSuccess always receives at
         * least one pusher.
         */
        void onNotLive();
    }

    public interface SendTextMessageCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }

    public interface SendCustomMessageCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }
}

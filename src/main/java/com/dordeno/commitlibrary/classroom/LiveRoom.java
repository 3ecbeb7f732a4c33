package com.dordeno.commitlibrary.classroom;

import android.os.Handler;
import android.os.Looper;

import com.dordeno.commitlibrary.classroom.roomutil.LiveInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 直播房间服务：用户签名登录后才能进入课堂
 */
public class LiveRoom {

    private static LiveRoom instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String userID;

    public static synchronized LiveRoom getInstance() {
        if (instance == null) {
            instance = new LiveRoom();
        }
        return instance;
    }

    public boolean checkIsLogin() {
        return userID != null;
    }

    /**
     * 用签名登录房间服务，回调在主线程
     */
    public void login(String serverDomain, LiveInfo liveInfo, LoginCallback callback) {
        Request request = new Request.Builder()
                .url(serverDomain + "/login")
                .post(new FormBody.Builder().add("userSig", liveInfo.userSig).build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(-1, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    int code = result.getInt("code");
                    if (code == 0) {
                        String id = result.getString("userID");
                        mainHandler.post(() -> {
                            userID = id;
                            callback.onSuccess(id);
                        });
                    } else {
                        mainHandler.post(() -> callback.onError(code, result.optString("message")));
                    }
                } catch (JSONException e) {
                    mainHandler.post(() -> callback.onError(-1, e.toString()));
                }
            }
        });
    }

    public interface LoginCallback {
        void onSuccess(String userID);

        void onError(int errCode, String errInfo);
    }
}

/*
 * Sends live-transcoding and stream publish or unpublish requests as JSON POSTs on one background
 * handler thread, and reports each outcome through a TranscodingCallback. Each of the four public
 * entry points passes a task type to enqueueRequest: 0 is update, 1 is cancel transcoding, 2 is
 * publish and 3 is unpublish. enqueueRequest flags older records of the same type as cancelled,
 * stores a new TaskRecord in the shared tasks map and posts an HttpPostTask. That task tries up to
 * ten times with growing delays and checks its record before each attempt. It then removes the
 * record and hands the last result to handleResponse, which turns server codes into callback
 * codes. The handler thread runs posted tasks one after another, so a queued task starts only
 * after earlier ones, including their retry sleeps, have finished.
 */
package com.tencent.liteav.transcoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.liteav.LiveTranscoding;
import com.tencent.liteav.basic.log.TXCLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TranscodingHttpManager {
    /**
     * Bound to the looper of the thread started in the constructor, so every HttpPostTask, and
     * every callback it triggers, runs on that one thread.
     */
    private Handler handler;
    /**
     * Not null after construction, because setCallback replaces a null argument with
     * defaultCallback.
     */
    private LiveTranscoding.TranscodingCallback callback = defaultCallback;

    /**
     * Holds pending requests, keyed by the timestamp string from enqueueRequest. The constructor
     * wraps it in a synchronized map because caller threads and the handler thread both read and
     * change it.
     */
    private Map<String, TaskRecord> tasks = new HashMap<>();

    /**
     * Fallback listener that only logs each result code and message.
     */
    private static final LiveTranscoding.TranscodingCallback defaultCallback = new LiveTranscoding.TranscodingCallback() {
        @Override
        public final void onStreamPublished(int i, String s) {
            TXCLog.d("LiveTranscoding:HTTPMgr", "onStreamPublished code = " + i +" msg = " + s);
        }

        @Override
        public final void onStreamUnpublished(int i, String s) {
            TXCLog.d("LiveTranscoding:HTTPMgr", "onStreamUnpublished code = " + i +" msg = " + s);
        }

        @Override
        public final void onTranscodingUpdated(int i, String s) {
            TXCLog.d("LiveTranscoding:HTTPMgr", "onTranscodingUpdated code = " + i +" msg = " + s);
        }

        @Override
        public final void onCancelTranscoding(int i, String s) {
            TXCLog.d("LiveTranscoding:HTTPMgr", "onCancelTranscoding code = " + i +" msg = " + s);
        }
    };

    /**
     * Holder idiom: the single instance, and with it the handler thread, is created on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        public static TranscodingHttpManager instance = new TranscodingHttpManager();
    }

    public static TranscodingHttpManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Per-request state shared by enqueueRequest, cancelPendingTasks and the HttpPostTask holding
     * the same key. cancelled is set by a newer request of the same type, or when the task
     * finishes.
     */
    private static class TaskRecord {
        public int taskType;
        public String taskName;
        public boolean cancelled;

        public TaskRecord(int taskType, String taskName, boolean cancelled) {
            this.taskType = taskType;
            this.taskName = taskName;
            this.cancelled = cancelled;
        }
    }

    public void setCallback(LiveTranscoding.TranscodingCallback callback) {
        if(callback == null) {
            this.callback = defaultCallback;
        } else {
            this.callback = callback;
        }
    }

    private TranscodingHttpManager() {
        // Wrapped before any task is posted, so that get, put and remove from both threads go
        // through the map's lock.
        this.tasks = Collections.synchronizedMap(this.tasks);
        HandlerThread thread = new HandlerThread("Transcoding Http Handler Thread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    @Override
    protected void finalize () throws Throwable {
        super.finalize();
        // Quitting the looper lets the background thread end; any exception or error raised here
        // is swallowed.
        try {
            if (this.handler != null) {
                this.handler.getLooper().quit();
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    /**
     * The type number each entry point passes decides which callback handleResponse calls and
     * which retry rules run applies.
     */
    public synchronized void updateTranscoding(String url, String body) {
        this.enqueueRequest(0, url, body);
    }

    public synchronized void cancelTranscoding(String url, String body) {
        this.enqueueRequest(1, url, body);
    }

    public synchronized void startStreamPublish(String url, String body) {
        this.enqueueRequest(2, url, body);
    }

    public void startStreamUnpublish(String url, String body) {
        this.enqueueRequest(3, url, body);
    }

    /**
     * Order matters here. Older same-type records are flagged before the new one is added, so the
     * new record is never cancelled by its own call.
     */
    private synchronized void enqueueRequest(int taskType, String url, String body) {
        this.cancelPendingTasks(taskType);
        // The nanosecond timestamp serves both as the map key and as the task name in logs.
        String taskKey = String.valueOf(System.nanoTime());
        this.tasks.put(taskKey, new TaskRecord(taskType, taskKey, false));
        this.handler.post(new HttpPostTask(taskKey, url, body));
    }

    private void cancelPendingTasks(int taskType) {
        // Iterating a synchronized map's key set needs the map's lock held by hand. Without it, a
        // put or remove from another thread could break the loop with
        // ConcurrentModificationException.
        synchronized (this.tasks) {
            Iterator<String> iterator = this.tasks.keySet().iterator();

            while(iterator.hasNext()) {
                String key = iterator.next();
                TaskRecord task = this.tasks.get(key);
                if(task.taskType == taskType) {
                    // A flagged task stops only at its next pre-attempt check, so a POST already
                    // in flight still completes.
                    task.cancelled = true;
                }
            }
        }

    }

    /**
     * Maps an attempt index to a wait in milliseconds: 0 to 2 give 1000, 3 to 5 give 2000, and
     * anything higher gives 5000. run asks only for indexes 1 to 9, so the nine waits total
     * 1+1+2+2+2+5+5+5+5 = 28 seconds, plus the request times.
     */
    public int getRetryDelay(int attempt) {
        switch (attempt) {
            case 0:
            case 1:
            case 2:
                // 最初的3次尝试，每次重试的等待时间为1s
                return 1000;
            case 3:
            case 4:
            case 5:
                // 接下来的3次尝试，每次重试的等待时间为2s
                return 2000;
            default:
                // 接下来的所有尝试，每次重试的等待时间为5s
                return 5000;
        }
    }

    /**
     * 解析服务器返回的json，并回调给调用者
     */
    private int handleResponse(int code, String json, int taskType) {
        TXCLog.i("LiveTranscoding:HTTPMgr", "callbackDelegate->onResponse: " + code + "|" + json);
        // code is the resultCode from run. 0 means an HTTP 200 body was read; any other value
        // means no usable response arrived.
        if (code == 0) {
            try {
                // 服务器返回的json
                JSONObject jsonObject = new JSONObject(json);
                // 服务器返回的错误码
                int serverCode = jsonObject.optInt("code");
                // 云端的错误码
                int innerCode = jsonObject.optInt("ErrorCode");
                // 服务器返回的错误消息
                String serverMessage = jsonObject.optString("message");
                // 云端的错误消息
                String innerMessage = jsonObject.optString("ErrorInfo");

                // Both the outer code and the cloud ErrorCode must be zero for success. A missing
                // field counts as zero, because optInt defaults to 0.
                if (serverCode == 0 && innerCode == 0) {
                    // no error
                    if (callback != null) {
                        switch (taskType) {
                            case 0:
                                callback.onTranscodingUpdated(0, "");
                                break;
                            case 1:
                                callback.onCancelTranscoding(0, "");
                                break;
                            case 2:
                                callback.onStreamPublished(0, "");
                                break;
                            case 3:
                                callback.onStreamUnpublished(0, "");
                                break;
                        }
                    }
                    TXCLog.i("LiveTranscoding:HTTPMgr", "callbackDelegate: success!");
                    return 0;
                }
                else {
                    // error
                    String desc = serverMessage;
                    // TextUtils.isEmpty treats null and the empty string alike, so either one
                    // falls back to ErrorInfo.
                    if (TextUtils.isEmpty(desc)) {
                        // 如果后台的错误描述为空，降级为云端的错误描述
                        desc = innerMessage;
                    }
                    // The outer code wins when it is nonzero; the value is negated and then offset
                    // by task group. Example: code 0 with ErrorCode 60008 gives -60008, reported
                    // as -360008 for types 0 and 1 and as -260008 for types 2 and 3. Code 505
                    // gives -505, reported as -300505 for an update.
                    int errorCode = (serverCode == 0 ? -innerCode : -serverCode);
                    if (callback != null) {
                        switch (taskType) {
                            case 0:
                                callback.onTranscodingUpdated(-300000 + errorCode, desc);
                                break;
                            case 1:
                                callback.onCancelTranscoding(-300000 + errorCode, desc);
                                break;
                            case 2:
                                callback.onStreamPublished(-200000 + errorCode, desc);
                                break;
                            case 3:
                                callback.onStreamUnpublished(-200000 + errorCode, desc);
                                break;
                        }
                    }
                    TXCLog.e("LiveTranscoding:HTTPMgr", "error: code = " + errorCode + " msg = " + desc);
                    return errorCode;
                }

            } catch (JSONException e) {
                // Reached when the 200 body is not a JSON object. The raw body is returned as the
                // message, with -3324 for transcoding types and -3323 for stream types.
                if (this.callback != null) {
                    switch (taskType) {
                        case 0:
                            this.callback.onTranscodingUpdated(-3324, "" + json);
                            break;
                        case 1:
                            this.callback.onCancelTranscoding(-3324, "" + json);
                            break;
                        case 2:
                            this.callback.onStreamPublished(-3323, "" + json);
                            break;
                        case 3:
                            this.callback.onStreamUnpublished(-3323, "" + json);
                            break;
                    }
                }

                TXCLog.e("LiveTranscoding:HTTPMgr", "error: server error. return json = " + json);
                return -80001;
            }
        } else {
            // http error
            if (this.callback != null) {
                // No usable HTTP response after all attempts: transcoding types get -3322, stream
                // types get -3321, and the message is empty.
                switch (taskType) {
                    case 0:
                        this.callback.onTranscodingUpdated(-3322, "");
                        break;
                    case 1:
                        this.callback.onCancelTranscoding(-3322, "");
                        break;
                    case 2:
                        this.callback.onStreamPublished(-3321, "");
                        break;
                    case 3:
                        this.callback.onStreamUnpublished(-3321, "");
                        break;
                }
            }

            TXCLog.e("LiveTranscoding:HTTPMgr", "error: http error. return json = " + json);
            return -80000;
        }
    }

    /**
     * One queued POST tied to a tasks key. It runs on the handler thread and settles the result
     * that handleResponse reports.
     */
    private class HttpPostTask implements Runnable {
        private int retryCount;
        private String url;
        private String taskKey;
        private String requestBody;

        public HttpPostTask(String taskKey, String url, String requestBody) {
            this.taskKey = taskKey;
            this.url = url;
            this.requestBody = requestBody;
            this.retryCount = 0;
        }

        public void run() {
            // resultCode ends as 0 when a 200 body was read, -1 on HTTP or parse failure or a
            // missing record, or -2 when the record was cancelled. response holds the body only in
            // the 0 case.
            String response = "";
            boolean done = false;
            int resultCode = -1;

            // The loop ends early when done is set or on a break for a missing or cancelled
            // record. Every other failure, and every retryable server code, uses up one of the ten
            // attempts.
            for(int i = 0; !done && i < 10; ++i) {
                // 10次尝试之间的大致等待时间序列：1,1,2,2,2,5,5,5,5
                if (i > 0) {
                    try {
                        // The loop index i, not retryCount, picks the delay. An interrupt only
                        // cuts this wait short, and the attempt goes ahead.
                        int delay = getRetryDelay(i);
                        TXCLog.d("LiveTranscoding:HTTPMgr", "run: task will retry again，delay = " + String.valueOf(delay));
                        Thread.sleep(delay);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
                this.retryCount++;
                // Read again before every attempt, so a cancel flagged by a newer same-type
                // request during the previous wait is seen here.
                TaskRecord task = TranscodingHttpManager.this.tasks.get(this.taskKey);
                if (task == null) {
                    TXCLog.d("LiveTranscoding:HTTPMgr", "run: task queue, can't find task.");
                    // With the record gone, no callback follows, because the final step needs the
                    // record's task type.
                    resultCode = -1;
                    response = "";
                    break;
                }
                else if(task.cancelled) {
                    TXCLog.d("LiveTranscoding:HTTPMgr", "run: task cancelled by myself,  task type = " + task.taskType + " name = " + task.taskName);
                    // -2 makes the final step skip handleResponse, so a superseded request reports
                    // nothing.
                    resultCode = -2;
                    response = "";
                    break;
                }
                else {
                    BufferedReader reader = null;
                    HttpURLConnection connection = null;

                    try {
                        URL requestUrl = new URL(this.url);
                        connection = (HttpURLConnection)requestUrl.openConnection();
                        // Connecting and reading may each wait up to 10 seconds per attempt.
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        connection.setRequestMethod("POST");
                        connection.addRequestProperty("Content-Type", "application/json; charset=utf-8");
                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.connect();
                        // 2.将body数据添加到请求中
                        OutputStream outputStream = connection.getOutputStream();
                        outputStream.write(this.requestBody.getBytes());
                        outputStream.flush();
                        outputStream.close();
                        // 3.发送请求到服务器
                        int responseCode = connection.getResponseCode();
                        // Any status other than 200 is handled like a network failure and retried.
                        if(responseCode == 200) {
                            // 4.请求正常时服务器返回的数据
                            InputStream inputStream = connection.getInputStream();
                            reader = new BufferedReader(new InputStreamReader(inputStream));
                            StringBuilder builder = new StringBuilder();

                            String line;
                            while((line = reader.readLine()) != null) {
                                // readLine drops line breaks, so a multi-line body is joined into
                                // one string before parsing.
                                builder.append(line);
                            }

                            response = builder.toString();
                            TXCLog.d("LiveTranscoding:HTTPMgr", "Server Response: " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws when code is missing or not numeric. The generic catch
                            // below turns that into -1, which costs one attempt.
                            int serverCode = jsonObject.getInt("code");
                            int innerCode = jsonObject.optInt("ErrorCode");

                            // 云端错误码中的"网络超时，请重试"
                            if (Math.abs(innerCode) == 60008 || Math.abs(innerCode) == 60014) {
                                // ...inner service 请求服务器处理超时，需要进行重试
                                TXCLog.d("LiveTranscoding:HTTPMgr", "run: task.taskType " + task.taskType + " server return code = " + innerCode + ", service timeout, try again.");
                                // Retryable case: resultCode stays 0 and response keeps this body.
                                // If this was the last attempt, handleResponse reports the server
                                // error carried in that body.
                                resultCode = 0;
                            } else if (task.taskType == 0 && (Math.abs(serverCode) == 505 || Math.abs(serverCode) == 3)) {
                                // 混流请求在启动时出现错误码
                                // 出现以上情况说明还未推流，导致找不到流信息，需要进行重试
                                TXCLog.d("LiveTranscoding:HTTPMgr", "run: mix server return code = 505, can't find stream, try again." + task.taskType);
                                // The same retry rule applies to an update (type 0) whose outer
                                // code is plus or minus 505 or 3.
                                resultCode = 0;
                            } else if (task.taskType == 2 && (Math.abs(serverCode) == 1)) {
                                // 单路流发起旁路直播请求并不能保证一定是在推流之后，所以会出现错误码
                                TXCLog.d("LiveTranscoding:HTTPMgr", "run: cdn server return code = 1, can't find stream, try again." + task.taskType);
                                resultCode = 0;
                            } else {
                                // Any other 200 answer, success or error, ends the loop and is
                                // passed on unchanged.
                                done = true;
                                resultCode = 0;
                            }
                        }
                        else {
                            // Clearing response stops a failed attempt from leaving behind the
                            // body of an earlier retryable attempt.
                            resultCode = -1;
                            response = "";
                        }
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        resultCode = -1;
                        response = "";
                    }
                    catch (Exception e) {
                        // Catches JSONException from parsing and any runtime exception. Like an
                        // I/O error, it costs one attempt.
                        e.printStackTrace();
                        resultCode = -1;
                        response = "";
                    }
                    finally {
                        // 5.关闭连接，释放资源
                        if(reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs on every path out of the try, so each attempt closes its own reader
                        // and connection.
                        if(connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            }

            // remove task from task queue
            TaskRecord task = TranscodingHttpManager.this.tasks.get(this.taskKey);
            // Read once more after the loop. A record flagged as cancelled during the last
            // in-flight attempt is still non-null here.
            if (task != null) {
                task.cancelled = true;
            }
            // A missing record leaves resultCode -1 with task null, so it falls to the last branch
            // and is only logged.
            TranscodingHttpManager.this.tasks.remove(this.taskKey);

            // The cancelled flag is not checked here, so a request superseded while its final
            // attempt was in flight still reports its result.
            if (task != null && (resultCode == -1 || resultCode == 0)) { // set -1 when error occur.
                // can execute callback method.
                TXCLog.i("LiveTranscoding:HTTPMgr", "run: task complete. resCode = " + String.valueOf(resultCode));
                handleResponse(resultCode, response, task.taskType);
            }
            else if(resultCode == -2) {
                // task cancelled.
                TXCLog.i("LiveTranscoding:HTTPMgr","run: task cancel.");
            } else {
                // exception.
                TXCLog.e("LiveTranscoding:HTTPMgr", "run: Error! may be something wrong.");
            }
        }
    }
}

package com.dordeno.classroom;

import com.dordeno.testsupport.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The other side of a live room, as another user's app reaches the live-room service: the
 * teacher beside the student under test, or a student beside the teacher.
 */
final class RoomClient {
    private final OkHttpClient http = new OkHttpClient();
    private final String userID;
    private final String roomID;
    /**
     * Sequence number of the last message taken; it starts at 0 and only moves forward, so each
     * message is received once.
     */
    private int since;

    RoomClient(String userSig, String roomID) throws Exception {
        this.roomID = roomID;
        this.userID = call("login", "userSig", userSig).getString("userID");
    }

    JSONObject call(String path, String... fields) throws IOException, JSONException {
        // String.valueOf because the login call runs before userID is set; that call sends the
        // text "null".
        FormBody.Builder form = new FormBody.Builder().add("userID", String.valueOf(userID)).add("roomID", roomID);
        // Fields come in name/value pairs; an odd count throws on fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        String url = RuntimeEnvironment.getApplication().getString(R.string.room_service_url) + "/" + path;
        // Try-with-resources closes the response, so a poll loop doesn't leak connections.
        try (Response response = http.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Sends a message of the app's kind: type text or custom, its chat type and the sender's role. */
    void send(String type, int chatType, String personType, String msg) throws Exception {
        JSONObject chat = new JSONObject().put("chatType", chatType).put("personType", personType).put("msg", msg);
        call("send_message", "type", type, "msg", chat.toString());
    }

    /** Waits for the next message the others sent, as "userName type chatType personType msg". */
    String receive() {
        List<String> got = new ArrayList<>();
        AppTestSupport.waitFor("a room message", () -> {
            try {
                // Only the first later message is taken per poll; the rest wait for the next
                // receive().
                JSONArray messages = call("get_messages", "since", String.valueOf(since)).getJSONArray("messages");
                if (messages.length() == 0) return false;
                JSONObject m = messages.getJSONObject(0);
                JSONObject chat = new JSONObject(m.getString("msg"));
                // Advanced before the message is recorded, so the next receive() skips this one.
                since = m.getInt("seq");
                // List.add returns true, which ends the wait.
                return got.add(m.getString("userName") + " " + m.getString("type") + " " + chat.getInt("chatType") + " " + chat.getString("personType") + " " + chat.getString("msg"));
            } catch (IOException | JSONException e) {
                // The lambda can't throw checked exceptions, so a failed call fails the test
                // instead.
                throw new AssertionError(e);
            }
        });
        // The wait ends only after one add, so got holds exactly one entry.
        return got.get(0);
    }
}

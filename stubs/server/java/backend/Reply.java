// Stand-in for the app's backend server: an answer, JSON envelope or raw bytes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public record Reply(int status, String contentType, byte[] body) {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static final int SUCCESS = 1, FAILURE = 0, NOT_LOGIN = -2;

    /** {"code":code,"msg":msg,"data":data}; data is left out when null. */
    public static Reply json(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return bytes(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply ok(String msg, Object data) { return json(SUCCESS, msg, data); }

    public static Reply fail(String msg) { return json(FAILURE, msg, null); }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    public static Reply notFound() {
        return bytes(404, "text/plain; charset=utf-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
    }
}

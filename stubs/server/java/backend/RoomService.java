// Stand-in for the live-room service the app's LiveRoom calls (its rooms, their streams and the room chat): logs users in by the signature the backend gave them, keeps rooms with their teacher and audience, and relays the room's messages, which the clients fetch.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomService {
    private static final String BASE = "/weapp/live_room/";

    /** A room: its creator (the teacher, who pushes its stream), who is in it with the message count when each came in, its messages. */
    private static final class Room {
        final String creator;
        final String streamURL;
        final Map<String, Integer> members = new HashMap<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        boolean closed;

        Room(String creator, String streamURL) {
            this.creator = creator;
            this.streamURL = streamURL;
        }
    }

    private interface Call {
        Map<String, Object> handle(Req req, State.User user);
    }

    private final State state;
    /** Logged-in users by their userID, the uid. */
    private final Map<String, State.User> sessions = new HashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();

    RoomService(State state) {
        this.state = state;
    }

    void register(Backend b) {
        b.post(BASE + "login", req -> answer(login(req.field("userSig"))));
        call(b, "create_room", this::createRoom);
        call(b, "destroy_room", this::destroyRoom);
        call(b, "get_pusher_list", this::pusherList);
        call(b, "add_audience", this::addAudience);
        call(b, "delete_audience", (req, user) -> {
            Room room = rooms.get(req.field("roomID"));
            if (room != null) room.members.remove(id(user));
            return ok();
        });
        call(b, "send_message", this::sendMessage);
        call(b, "get_messages", this::messages);
    }

    /** A call of a logged-in user (userID), answered one at a time. */
    private void call(Backend b, String path, Call call) {
        b.post(BASE + path, req -> {
            synchronized (this) {
                State.User user = sessions.get(req.field("userID"));
                return answer(user == null ? error(-2, "未登录") : call.handle(req, user));
            }
        });
    }

    /** userSig → userID */
    private Map<String, Object> login(String userSig) {
        State.User user = null;
        synchronized (state) {
            for (State.User u : state.users) {
                if (!userSig.isEmpty() && userSig.equals(u.user_sig)) user = u;
            }
        }
        if (user == null) return error(-1, "签名无效");
        synchronized (this) {
            sessions.put(id(user), user);
        }
        Map<String, Object> m = ok();
        m.put("userID", id(user));
        return m;
    }

    /** roomID, roomInfo → the push URL; the room is the creator's until closed */
    private Map<String, Object> createRoom(Req req, State.User user) {
        String roomID = req.field("roomID");
        Room old = rooms.get(roomID);
        if (old != null && !old.closed && !old.creator.equals(id(user))) return error(-1, "房间已存在");
        Room room = new Room(id(user), req.url(BASE + "stream/" + roomID));
        room.members.put(id(user), 0);
        rooms.put(roomID, room);
        Map<String, Object> m = ok();
        m.put("pushURL", room.streamURL);
        return m;
    }

    private Map<String, Object> destroyRoom(Req req, State.User user) {
        Room room = rooms.get(req.field("roomID"));
        if (room == null || !room.creator.equals(id(user))) return error(-1, "房间不存在");
        room.closed = true;
        return ok();
    }

    /** → the teachers pushing in the open rooms */
    private Map<String, Object> pusherList(Req req, State.User user) {
        List<Map<String, String>> pushers = new ArrayList<>();
        for (Room room : rooms.values()) {
            State.User teacher = sessions.get(room.creator);
            if (!room.closed) {
                pushers.add(Map.of("userID", room.creator, "userName", teacher.nickname, "userAvatar", req.url(teacher.headimgurl), "accelerateURL", room.streamURL));
            }
        }
        Map<String, Object> m = ok();
        m.put("pushers", pushers);
        return m;
    }

    /** roomID → the stream to play; messages from now on reach this user */
    private Map<String, Object> addAudience(Req req, State.User user) {
        Room room = rooms.get(req.field("roomID"));
        if (room == null || room.closed) return error(-1, "直播未开始");
        room.members.put(id(user), room.messages.size());
        Map<String, Object> m = ok();
        m.put("playURL", room.streamURL);
        return m;
    }

    /** roomID, type (text or custom), msg → kept for the others in the room */
    private Map<String, Object> sendMessage(Req req, State.User user) {
        Room room = rooms.get(req.field("roomID"));
        if (room == null || room.closed || !room.members.containsKey(id(user))) return error(-1, "不在房间中");
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("seq", room.messages.size() + 1);
        message.put("userID", id(user));
        message.put("userName", user.nickname);
        message.put("type", req.field("type"));
        message.put("msg", req.field("msg"));
        room.messages.add(message);
        return ok();
    }

    /** roomID, since (the last seq seen) → the others' messages since then and since this user came in, and whether the room closed */
    private Map<String, Object> messages(Req req, State.User user) {
        Room room = rooms.get(req.field("roomID"));
        Integer joined = room == null ? null : room.members.get(id(user));
        if (joined == null) return error(-1, "不在房间中");
        int since = Math.max(joined, LessonEndpoints.number(req.field("since")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> message : room.messages.subList(Math.min(since, room.messages.size()), room.messages.size())) {
            if (!id(user).equals(message.get("userID"))) out.add(message);
        }
        Map<String, Object> m = ok();
        m.put("messages", out);
        m.put("closed", room.closed);
        return m;
    }

    /** How many text messages were sent in this room. */
    synchronized int textCount(String roomID) {
        Room room = rooms.get(roomID);
        return room == null ? 0 : (int) room.messages.stream().filter(message -> "text".equals(message.get("type"))).count();
    }

    private static String id(State.User user) {
        return String.valueOf(user.uid);
    }

    private static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        return m;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    private static Reply answer(Map<String, Object> m) {
        return Reply.bytes(200, "application/json; charset=utf-8", Reply.GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }
}

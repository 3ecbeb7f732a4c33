// Stand-in for the app's backend server: the live classroom endpoints (live detail, the teacher's start and end and live list, students entering and leaving) and the live-room service beside them.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ClassroomEndpoints {
    private final State state;
    private final LessonEndpoints lessons;
    private final RoomService rooms;
    /** Who is in each live lesson now, by did. */
    private final Map<Integer, Set<Integer>> audience = new HashMap<>();

    ClassroomEndpoints(State state) {
        this.state = state;
        this.lessons = new LessonEndpoints(state);
        this.rooms = new RoomService(state);
    }

    void register(Backend b) {
        rooms.register(b);
        b.userApi("/api/version_1_0_0/live/getLiveDetail", this::liveDetail);
        b.userApi("/api/version_1_0_0/live/teacherStartLive", this::startLive);
        b.userApi("/api/version_1_0_0/live/teacherEndLive", this::endLive);
        b.userApi("/api/version_1_0_0/live/userEnterLive", this::enterLive);
        b.userApi("/api/version_1_0_0/live/userExitLive", (req, user) -> {
            synchronized (state) {
                audience.getOrDefault(LessonEndpoints.number(req.field("did")), new HashSet<>()).remove(user.uid);
            }
            return Reply.ok("已退出", null);
        });
        b.userApi("/api/version_1_0_0/live/getTeacherLiveList", this::teacherLiveList);
    }

    /** did → the live lesson as the live list shows it, with its knowledge points and who is in it */
    Reply liveDetail(Req req, State.User user) {
        synchronized (state) {
            State.Lesson l = live(req);
            if (l == null) return Reply.fail("直播不存在");
            Map<String, Object> m = lessons.liveRow(req, l, user);
            m.put("manager_user_ids", l.manager_user_ids);
            m.put("user_num", audience.getOrDefault(l.did, Set.of()).size());
            m.put("user_num_ratio", state.live_user_num_ratio);
            m.put("knowledge_points", l.knowledge_points == null ? List.of() : l.knowledge_points);
            return Reply.ok("获取成功", m);
        }
    }

    /** did → the teacher's live lesson that has not ended is live from now */
    Reply startLive(Req req, State.User user) {
        synchronized (state) {
            State.Lesson l = live(req);
            if (l == null || l.teacher_uid != user.uid) return Reply.fail("不是您的直播");
            if (l.live_status > 1) return Reply.fail("直播已结束");
            if (l.live_status == 0) l.real_start_time = System.currentTimeMillis() / 1000;
            l.live_status = 1;
            return Reply.ok("直播开始", null);
        }
    }

    /** did → ends the teacher's live lesson (its replay to come) and answers its summary */
    Reply endLive(Req req, State.User user) {
        synchronized (state) {
            State.Lesson l = live(req);
            if (l == null || l.teacher_uid != user.uid) return Reply.fail("不是您的直播");
            if (l.live_status != 1) return Reply.fail("直播未开始");
            l.live_status = 2;
            l.real_end_time = System.currentTimeMillis() / 1000;
            l.im_num = rooms.textCount(String.valueOf(l.did));
            audience.remove(l.did);
            return Reply.ok("直播结束", row(l));
        }
    }

    /** did → the user is in the live lesson */
    Reply enterLive(Req req, State.User user) {
        synchronized (state) {
            State.Lesson l = live(req);
            if (l == null || l.live_status != 1) return Reply.fail("直播未开始");
            Set<Integer> in = audience.computeIfAbsent(l.did, k -> new HashSet<>());
            in.add(user.uid);
            l.live_user_maxnum = Math.max(l.live_user_maxnum, in.size());
            return Reply.ok("已进入", null);
        }
    }

    /** page, type (live statuses, comma-separated) → {lists}: the teacher's live lessons of those statuses by start time */
    Reply teacherLiveList(Req req, State.User user) {
        List<String> types = Arrays.asList(req.field("type").split(","));
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (state) {
            state.lessons.stream()
                    .filter(l -> l.course_type == 2 && l.teacher_uid == user.uid && types.contains(String.valueOf(l.live_status)))
                    .sorted((a, b) -> Long.compare(a.start_time, b.start_time))
                    .forEach(l -> list.add(row(l)));
        }
        return Reply.ok("获取成功", Map.of("lists", LessonEndpoints.page(list, req.field("page"))));
    }

    /** A live lesson as the teacher's list and the end summary show it */
    private Map<String, Object> row(State.Lesson l) {
        State.Course course = lessons.course(l.course_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("did", l.did);
        m.put("title", l.title);
        m.put("live_status", l.live_status);
        m.put("start_time", l.start_time);
        m.put("end_time", l.end_time);
        m.put("real_start_time", l.real_start_time);
        m.put("real_end_time", l.real_end_time);
        m.put("live_user_maxnum", l.live_user_maxnum);
        m.put("im_num", l.im_num);
        m.put("teacher_can_live", l.live_status <= 1 ? 1 : 0);
        m.put("is_course", course == null ? 0 : 1);
        m.put("course_title", course == null ? "" : course.title);
        return m;
    }

    private State.Lesson live(Req req) {
        State.Lesson l = lessons.lesson(LessonEndpoints.number(req.field("did")));
        return l == null || l.course_type != 2 ? null : l;
    }
}

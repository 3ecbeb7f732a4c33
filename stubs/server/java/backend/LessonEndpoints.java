// Stand-in for the app's backend server: the lesson endpoints (mini-class list, courses, lessons, live list and booking, play progress, buying).
package backend;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LessonEndpoints {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final State state;

    LessonEndpoints(State state) {
        this.state = state;
    }

    void register(Backend b) {
        b.api("/api/version_1_0_0/course/lists", this::courseList);
        b.api("/api/version_1_0_0/course/detail", this::courseDetail);
        b.api("/api/version_1_0_0/course/littleCourseDetail", this::lessonDetail);
        b.api("/api/version_1_0_0/live/getLiveLists", this::liveList);
        b.userApi("/api/version_1_0_0/course/getMyCourse", this::myCourses);
        b.userApi("/api/version_1_0_0/course/collectLittleCourse", this::bookLive);
        b.userApi("/api/version_1_0_0/course/userOutRoom", this::saveProgress);
        b.userApi("/api/version_1_0_0/course/buy", this::buy);
    }

    /** cat_id (0 for all), page → {list, and on page 1 ad_list and category} */
    Reply courseList(Req req) {
        int cat = number(req.field("cat_id"));
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Course c : state.courses) {
                if (cat == 0 || c.cat_id == cat) list.add(courseInfo(req, c));
            }
            m.put("list", page(list, req.field("page")));
            if (Math.max(number(req.field("page")), 1) == 1) {
                List<Map<String, Object>> ads = new ArrayList<>();
                for (State.Ad ad : state.course_ads) ads.add(Endpoints.ad(req, ad));
                m.put("ad_list", ads);
                m.put("category", state.course_categories);
            }
        }
        return Reply.ok("获取成功", m);
    }

    /** course_id → the course with its catalogue; is_my and order_info for the user of the token, if any */
    Reply courseDetail(Req req) {
        State.User user = state.userByToken(req.field("token"));
        synchronized (state) {
            State.Course c = course(number(req.field("course_id")));
            if (c == null) return Reply.fail("课程不存在");
            Map<String, Object> m = courseInfo(req, c);
            m.put("fictitious_amount_price", c.fictitious_amount_price);
            m.put("try_time", c.try_time);
            m.put("characteristic", c.characteristic);
            State.CourseOrder order = user == null ? null : order(user, c.course_id);
            m.put("is_my", order == null ? 0 : 1);
            if (order != null) m.put("order_info", orderItem(req, order));
            List<Map<String, Object>> detail = new ArrayList<>();
            for (State.Section s : c.sections) {
                Map<String, Object> section = new LinkedHashMap<>();
                section.put("section_id", s.section_id);
                section.put("section_title", s.section_title);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int did : s.lessons) rows.add(lessonRow(lesson(did), s.section_id));
                section.put("lists", rows);
                detail.add(section);
            }
            m.put("detail", detail);
            Map<String, String> share = new LinkedHashMap<>();
            share.put("share_title", c.title);
            share.put("share_description", c.content);
            share.put("share_wap_url", req.url("/static/ad_page.html"));
            share.put("share_image_url", req.url(c.cover));
            share.put("share_thumb_url", req.url(c.cover));
            m.put("share_data", share);
            return Reply.ok("获取成功", m);
        }
    }

    /** did → the lesson: its video, knowledge points and the lessons of its course (itself alone when it has none) */
    Reply lessonDetail(Req req) {
        synchronized (state) {
            State.Lesson l = lesson(number(req.field("did")));
            if (l == null) return Reply.fail("课程不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("did", l.did);
            m.put("course_id", l.course_id);
            m.put("title", l.title);
            List<Map<String, Object>> lists = new ArrayList<>();
            State.Course c = course(l.course_id);
            for (State.Section s : c == null ? List.<State.Section>of() : c.sections) {
                for (int did : s.lessons) lists.add(lessonRow(lesson(did), s.section_id));
            }
            if (c == null) lists.add(lessonRow(l, 0));
            m.put("lists", lists);
            if (l.video != null) {
                // Each lesson's own address (the player keeps a source it already has), all served from one file.
                m.put("video_attach", Map.of("object_url", req.url(l.video) + "?did=" + l.did, "cover_image_url", c == null ? "" : req.url(c.cover)));
            }
            m.put("knowledge_points", l.knowledge_points == null ? List.of() : l.knowledge_points);
            return Reply.ok("获取成功", m);
        }
    }

    /** → the live lessons by day of their start, [{time yyyyMMdd, live_lists}], with is_user_book for the user of the token */
    Reply liveList(Req req) {
        State.User user = state.userByToken(req.field("token"));
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        synchronized (state) {
            List<State.Lesson> lives = new ArrayList<>();
            for (State.Lesson l : state.lessons) {
                if (l.course_type == 2) lives.add(l);
            }
            lives.sort((a, b) -> Long.compare(a.start_time, b.start_time));
            for (State.Lesson l : lives) {
                days.computeIfAbsent(DAY.format(Instant.ofEpochSecond(l.start_time).atZone(ZoneId.systemDefault())), k -> new ArrayList<>()).add(liveRow(req, l, user));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        days.forEach((day, rows) -> out.add(Map.of("time", day, "live_lists", rows)));
        return Reply.ok("获取成功", out);
    }

    /** page → {lists}: the user's purchases, newest first */
    Reply myCourses(Req req, State.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (state) {
            for (State.CourseOrder o : state.courseOrders) {
                if (o.uid == user.uid) list.add(0, orderItem(req, o));
            }
        }
        return Reply.ok("获取成功", Map.of("lists", page(list, req.field("page"))));
    }

    /** did → books a live lesson that has not started */
    Reply bookLive(Req req, State.User user) {
        synchronized (state) {
            State.Lesson l = lesson(number(req.field("did")));
            if (l == null || l.course_type != 2) return Reply.fail("直播不存在");
            if (l.live_status != 0) return Reply.fail("直播已开始");
            State.LiveBooking booking = new State.LiveBooking(user.uid, l.did);
            if (!state.liveBookings.contains(booking)) state.liveBookings.add(booking);
        }
        return Reply.ok("预约成功", null);
    }

    /** course_id, did, last_play_time (s into the video), learn_times (s watched) → kept on the user's purchase */
    Reply saveProgress(Req req, State.User user) {
        synchronized (state) {
            State.CourseOrder order = order(user, number(req.field("course_id")));
            State.Lesson l = lesson(number(req.field("did")));
            if (order == null || l == null || l.course_id != order.course_id) return Reply.fail("未加入该课程");
            order.last_detail_id = l.did;
            order.last_play_time = number(req.field("last_play_time"));
            order.learn_times += number(req.field("learn_times"));
        }
        return Reply.ok("保存成功", null);
    }

    /**
     * course_id and action setup1 → the price, the user's coins and whether a pay password is set;
     * course_id and pay_password → buys the course: a free one joins, a paid one needs the user's
     * pay password (else code 302) and enough coins, which are charged.
     */
    Reply buy(Req req, State.User user) {
        synchronized (state) {
            State.Course c = course(number(req.field("course_id")));
            if (c == null) return Reply.fail("课程不存在");
            if (req.field("action").equals("setup1")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("fictitious_amount_price", c.fictitious_amount_price);
                m.put("fictitious_amount", user.fictitious_amount);
                m.put("have_pay_passsword", user.pay_password == null ? 0 : 1);
                return Reply.ok("获取成功", m);
            }
            if (order(user, c.course_id) != null) return Reply.fail("已加入该课程");
            if (c.fictitious_amount_price > 0) {
                if (user.pay_password == null) return Reply.fail("请先设置支付密码");
                if (!user.pay_password.equals(req.field("pay_password"))) return Reply.json(302, "支付密码错误", null);
                String refused = state.spendCoins(user, c.fictitious_amount_price, "购买课程《" + c.title + "》");
                if (refused != null) return Reply.fail(refused);
            }
            State.CourseOrder order = new State.CourseOrder();
            order.uid = user.uid;
            order.course_id = c.course_id;
            order.price = c.fictitious_amount_price;
            order.ctime = System.currentTimeMillis() / 1000;
            order.last_detail_id = c.sections.isEmpty() || c.sections.get(0).lessons.isEmpty() ? 0 : c.sections.get(0).lessons.get(0);
            state.courseOrders.add(order);
            c.subscribe_count++;
            return Reply.ok(c.fictitious_amount_price > 0 ? "购买成功" : "加入成功", null);
        }
    }

    private Map<String, Object> courseInfo(Req req, State.Course c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("course_id", c.course_id);
        m.put("cat_id", c.cat_id);
        m.put("title", c.title);
        m.put("content", c.content);
        m.put("fictitious_amount_price", String.valueOf(c.fictitious_amount_price));
        int all = 0;
        for (State.Section s : c.sections) all += s.lessons.size();
        m.put("issue_count", all);
        m.put("all_num", all);
        m.put("have_term", c.have_term);
        m.put("subscribe_count", c.subscribe_count);
        m.put("ctime", c.ctime);
        m.put("cover_attach", Map.of("thumb", req.url(c.cover), "img_url", req.url(c.cover)));
        m.put("school_info", Map.of("school_name", c.school_name));
        m.put("teacher_info", teachers(req, c.teachers));
        return m;
    }

    private Map<String, Object> orderItem(Req req, State.CourseOrder o) {
        State.Course c = course(o.course_id);
        State.Lesson last = lesson(o.last_detail_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("course_id", o.course_id);
        m.put("course_name", c.title);
        m.put("fictitious_amount", String.valueOf(o.price));
        m.put("school_name", c.school_name);
        m.put("uid", o.uid);
        m.put("learn_times", o.learn_times);
        m.put("last_detail_id", o.last_detail_id);
        m.put("last_detail_name", last == null ? "" : last.title);
        m.put("last_play_time", o.last_play_time);
        m.put("ctime", o.ctime);
        m.put("have_term", c.have_term);
        m.put("cover_attach", Map.of("thumb", req.url(c.cover), "img_url", req.url(c.cover)));
        m.put("teacher_info", teachers(req, c.teachers));
        m.put("course_info", courseInfo(req, c));
        return m;
    }

    /** A live lesson as the live list shows it, is_user_book for this user (none for a guest) */
    Map<String, Object> liveRow(Req req, State.Lesson l, State.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("did", l.did);
        m.put("title", l.title);
        m.put("live_status", l.live_status);
        m.put("start_time", l.start_time);
        m.put("end_time", l.end_time);
        m.put("is_user_book", user != null && state.liveBookings.contains(new State.LiveBooking(user.uid, l.did)) ? 1 : 0);
        m.put("teacher_info", teachers(req, List.of(l.teacher_uid)));
        return m;
    }

    /** A row of a catalogue or of a lesson's course list */
    private static Map<String, Object> lessonRow(State.Lesson l, int sectionId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("did", l.did);
        m.put("course_id", l.course_id);
        m.put("section_id", sectionId);
        m.put("title", l.title);
        m.put("timeline", l.timeline);
        m.put("can_try_play", l.can_try_play);
        m.put("course_type", l.course_type);
        m.put("live_status", l.live_status);
        m.put("start_time", l.start_time);
        m.put("end_time", l.end_time);
        m.put("knowledge_points", l.knowledge_points == null ? List.of() : l.knowledge_points);
        return m;
    }

    List<Map<String, String>> teachers(Req req, List<Integer> uids) {
        List<Map<String, String>> out = new ArrayList<>();
        for (State.Teacher t : state.teachers) {
            if (uids.contains(t.uid)) {
                out.add(Map.of("teacher_name", t.teacher_name, "headimgurl", req.url(t.headimgurl), "description", t.description));
            }
        }
        return out;
    }

    State.Course course(int id) {
        for (State.Course c : state.courses) {
            if (c.course_id == id) return c;
        }
        return null;
    }

    State.Lesson lesson(int did) {
        for (State.Lesson l : state.lessons) {
            if (l.did == did) return l;
        }
        return null;
    }

    private State.CourseOrder order(State.User user, int courseId) {
        for (State.CourseOrder o : state.courseOrders) {
            if (o.uid == user.uid && o.course_id == courseId) return o;
        }
        return null;
    }

    static <T> List<T> page(List<T> all, String page) {
        return Req.page(all, Math.max(number(page), 1), PAGE_SIZE);
    }

    /** A whole number field, 0 when absent or not a number. */
    static int number(String field) {
        return field.matches("\\d{1,9}") ? Integer.parseInt(field) : 0;
    }
}

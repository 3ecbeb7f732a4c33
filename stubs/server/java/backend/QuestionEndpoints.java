// Stand-in for the app's backend server: the question bank endpoints (category sets, chapter trees, practice sessions, grading, reports).
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QuestionEndpoints {

    /** The seeded bank (seed.json's question_bank). */
    static final class Bank {
        List<Category> categories;
        /** The set a guest sees and a user starts with. */
        List<SetCategory> default_set;
        /** Level-1 chapters, each under the category its cid_1..cid_3 name. */
        List<Chapter> chapters;
        List<Question> questions;
        /** The banner over every chapter list. */
        List<State.Ad> ads;
    }

    static final class Category {
        int cid;
        String title;
        List<Category> child;
    }

    /** One row of a user's set, sent as is; category_layer is the number of its cids that are set. */
    static final class SetCategory {
        int set_id, uid, cid_1, cid_2, cid_3, ctime, category_layer, sort;
        String category_name;
    }

    static final class Chapter {
        int sid, cid_1, cid_2, cid_3;
        String title;
        List<Chapter> child;
    }

    /** A question of the chapter sid; attach holds server paths of its pictures. */
    static final class Question {
        int content_id, sid, answer_type;
        String content, answer_explain;
        List<String> answer_oids, attach;
        List<Map<String, Object>> options;
    }

    /** What the app sends for one question: its content_id and the picked option ids. */
    static final class Answer {
        int content_id;
        List<String> input_oids;
    }

    /** One practice of a user on a chapter: its questions, the answers so far, the grades once submitted. */
    static final class Session {
        int index_id, uid, sid;
        final List<Question> questions = new ArrayList<>();
        final Map<Integer, List<String>> answers = new HashMap<>();
        Map<Integer, Integer> graded;
    }

    private final State state;
    private final Map<Integer, List<SetCategory>> sets = new HashMap<>();
    private final Map<Integer, Session> sessions = new HashMap<>();

    QuestionEndpoints(State state) {
        this.state = state;
    }

    void register(Backend b) {
        String p = "/api/version_1_0_0/education/";
        b.api(p + "getCategory", req -> userSet(req));
        b.api(p + "getAllCategory", req -> Reply.ok("获取成功", Map.of("category_list", state.question_bank.categories)));
        b.api(p + "getList", this::chapterList);
        b.userApi(p + "saveUserSetCategory", this::saveUserSet);
        b.userApi(p + "startAnswer", this::startAnswer);
        b.userApi(p + "continueAnswer", (req, user) -> paper(req, user, false));
        b.userApi(p + "saveAnswer", (req, user) -> record(req, user, false));
        b.userApi(p + "submitAnswer", (req, user) -> record(req, user, true));
        b.userApi(p + "answerPresentation", this::report);
        b.userApi(p + "questionDesc", (req, user) -> paper(req, user, true));
    }

    /** → {user_set_category}: the user's set, or the default one for a guest or a user who saved none. */
    synchronized Reply userSet(Req req) {
        State.User user = state.userByToken(req.field("token"));
        List<SetCategory> set = user == null ? null : sets.get(user.uid);
        return Reply.ok("获取成功", Map.of("user_set_category", set == null ? state.question_bank.default_set : set));
    }

    /** content = the set as a JSON list, in its order → kept for the user, with ids, layers and times filled in. */
    synchronized Reply saveUserSet(Req req, State.User user) {
        List<SetCategory> set = Reply.GSON.fromJson(req.field("content"), new TypeToken<List<SetCategory>>() {}.getType());
        if (set == null || set.isEmpty()) return Reply.fail("请至少保留一类题库");
        int nextId = sets.values().stream().flatMap(List::stream).mapToInt(c -> c.set_id).max().orElse(0) + 1;
        for (SetCategory c : set) {
            c.uid = user.uid;
            c.category_layer = c.cid_3 != 0 ? 3 : c.cid_2 != 0 ? 2 : 1;
            if (c.set_id == 0) c.set_id = nextId++;
            if (c.ctime == 0) c.ctime = (int) (System.currentTimeMillis() / 1000);
        }
        sets.put(user.uid, set);
        return Reply.ok("保存成功", null);
    }

    /** cid_1, cid_2, cid_3 → {questions: the category's chapter tree with the user's open practice per node (a node without sections has no child), ad_list}. */
    synchronized Reply chapterList(Req req) {
        State.User user = state.userByToken(req.field("token"));
        List<Map<String, Object>> tree = new ArrayList<>();
        for (Chapter c : state.question_bank.chapters) {
            if ((c.cid_1 + "," + c.cid_2 + "," + c.cid_3).equals(req.field("cid_1") + "," + req.field("cid_2") + "," + req.field("cid_3"))) {
                tree.add(node(c, 0, user));
            }
        }
        List<Map<String, Object>> ads = new ArrayList<>();
        for (State.Ad ad : state.question_bank.ads) ads.add(Endpoints.ad(req, ad));
        return Reply.ok("获取成功", Map.of("questions", tree, "ad_list", ads));
    }

    private Map<String, Object> node(Chapter c, int parent, State.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sid", c.sid);
        m.put("title", c.title);
        m.put("parent_sid", parent);
        Session open = user == null ? null : openSession(user, c.sid);
        m.put("continue_index_id", open == null ? 0 : open.index_id);
        List<Map<String, Object>> child = new ArrayList<>();
        for (Chapter sub : c.child == null ? new ArrayList<Chapter>() : c.child) {
            child.add(node(sub, c.sid, user));
        }
        if (c.child != null) m.put("child", child);
        return m;
    }

    private Session openSession(State.User user, int sid) {
        Session last = null;
        for (Session s : sessions.values()) {
            if (s.uid == user.uid && s.sid == sid && s.graded == null && (last == null || s.index_id > last.index_id)) last = s;
        }
        return last;
    }

    /** sid → a new practice on the questions of that chapter and the chapters under it. */
    synchronized Reply startAnswer(Req req, State.User user) {
        Session s = new Session();
        s.index_id = sessions.size() + 1;
        s.uid = user.uid;
        s.sid = LessonEndpoints.number(req.field("sid"));
        List<Integer> sids = new ArrayList<>();
        for (Chapter c : state.question_bank.chapters) collect(c, s.sid, false, sids);
        for (Question q : state.question_bank.questions) {
            if (sids.contains(q.sid)) s.questions.add(q);
        }
        if (s.questions.isEmpty()) return Reply.fail("该章节暂无题目");
        sessions.put(s.index_id, s);
        return Reply.ok("获取成功", paperOf(req, s, s.questions, false));
    }

    /** The practice index_id names, if it is this user's. */
    private Session session(Req req, State.User user) {
        Session s = sessions.get(LessonEndpoints.number(req.field("index_id")));
        return s == null || s.uid != user.uid ? null : s;
    }

    private static void collect(Chapter c, int sid, boolean under, List<Integer> out) {
        under = under || c.sid == sid;
        if (under) out.add(c.sid);
        if (c.child != null) {
            for (Chapter sub : c.child) collect(sub, sid, under, out);
        }
    }

    /** index_id → the practice to go on with (still open), or with action error_desc / all_desc its review (submitted). */
    synchronized Reply paper(Req req, State.User user, boolean review) {
        Session s = session(req, user);
        if (s == null || (s.graded != null) != review) return Reply.fail("练习不存在");
        List<Question> list = new ArrayList<>();
        for (Question q : s.questions) {
            if (!"error_desc".equals(req.field("action")) || s.graded.get(q.content_id) != 1) list.add(q);
        }
        return Reply.ok("获取成功", paperOf(req, s, list, review));
    }

    /** {index_id, count, questions_list_index (the first unanswered), questions_list}; answers and explanations for a review only. */
    private Map<String, Object> paperOf(Req req, Session s, List<Question> list, boolean review) {
        List<Map<String, Object>> items = new ArrayList<>();
        int resume = -1;
        for (Question q : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content_id", q.content_id);
            m.put("answer_type", q.answer_type);
            m.put("content", q.content);
            m.put("serial_number", s.questions.indexOf(q) + 1);
            List<Map<String, String>> attach = new ArrayList<>();
            for (String path : q.attach == null ? new ArrayList<String>() : q.attach) {
                attach.add(Map.of("thumb", req.url(path), "img_url", req.url(path)));
            }
            m.put("attach", attach);
            List<Map<String, Object>> options = new ArrayList<>();
            for (Map<String, Object> o : q.options) {
                Map<String, Object> option = new LinkedHashMap<>(o);
                option.put("content_id", q.content_id);
                options.add(option);
            }
            m.put("options", options);
            m.put("user_answer", userAnswer(s, q));
            if (review) {
                m.put("answer_oids", q.answer_oids);
                m.put("answer_explain", q.answer_explain);
            }
            if (resume < 0 && s.answers.getOrDefault(q.content_id, List.of()).isEmpty()) resume = items.size();
            items.add(m);
        }
        Map<String, Object> paper = new LinkedHashMap<>();
        paper.put("index_id", s.index_id);
        paper.put("count", items.size());
        paper.put("questions_list_index", resume < 0 ? items.size() : resume);
        paper.put("questions_list", items);
        return paper;
    }

    /** {content_id, index_id, input_oids, is_right (1 right, 0 wrong or not answered; 0 before grading), anwserType, serial_number} */
    private static Map<String, Object> userAnswer(Session s, Question q) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content_id", q.content_id);
        m.put("index_id", s.index_id);
        m.put("input_oids", s.answers.getOrDefault(q.content_id, List.of()));
        m.put("is_right", s.graded == null ? 0 : s.graded.get(q.content_id));
        m.put("anwserType", q.answer_type);
        m.put("serial_number", s.questions.indexOf(q) + 1);
        return m;
    }

    /** index_id, content = answers as a JSON list → kept; on submit every question is graded against its right options. */
    synchronized Reply record(Req req, State.User user, boolean submit) {
        Session s = session(req, user);
        if (s == null || s.graded != null) return Reply.fail("练习不存在或已交卷");
        List<Answer> answers = Reply.GSON.fromJson(req.field("content"), new TypeToken<List<Answer>>() {}.getType());
        for (Answer a : answers == null ? new ArrayList<Answer>() : answers) {
            for (Question q : s.questions) {
                if (q.content_id == a.content_id) s.answers.put(q.content_id, a.input_oids == null ? List.of() : a.input_oids);
            }
        }
        if (!submit) return Reply.ok("保存成功", null);
        s.graded = new HashMap<>();
        for (Question q : s.questions) {
            boolean right = new HashSet<>(s.answers.getOrDefault(q.content_id, List.of())).equals(new HashSet<>(q.answer_oids));
            s.graded.put(q.content_id, right ? 1 : 0);
        }
        return Reply.ok("交卷成功", null);
    }

    /** index_id of a submitted practice → {right_count, question_list (graded answers in card order), share_data}. */
    synchronized Reply report(Req req, State.User user) {
        Session s = session(req, user);
        if (s == null || s.graded == null) return Reply.fail("练习不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Question q : s.questions) list.add(userAnswer(s, q));
        int right = (int) s.graded.values().stream().filter(r -> r == 1).count();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("right_count", right);
        m.put("question_list", list);
        m.put("share_data", Map.of("share_title", "我的练习报告", "share_description", "答对 " + right + "/" + list.size() + " 题"));
        return Reply.ok("获取成功", m);
    }
}

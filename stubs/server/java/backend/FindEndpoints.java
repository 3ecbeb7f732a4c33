// Stand-in for the app's backend server: the news of the find tab, their comments, replies and likes.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FindEndpoints {

    /** A news item, newest first in the seed; cover, video and the paths in content are on this server ("" for none). */
    static final class News {
        int news_id;
        int cat_id;
        String category_name;
        String title;
        String content;
        String cover = "";
        String video = "";
        int read_count;
        long ctime;
        /** The uids that like it. */
        Set<Integer> digg = new HashSet<>();
        /** Its comments (thread 0) and the replies to them (thread: the comment's reply_id). */
        List<Comment> replies = new ArrayList<>();
    }

    static final class Comment {
        int reply_id;
        int thread;
        Author user;
        String content;
        long ctime;
        Set<Integer> digg = new HashSet<>();
        List<String> reports = new ArrayList<>();
    }

    /** A comment's author as the comment shows it; headimgurl is a path on this server. */
    static final class Author {
        int uid;
        String nickname;
        String headimgurl;
    }

    private final State state;
    private int lastReplyId;

    FindEndpoints(State state) {
        this.state = state;
        if (state.news == null) state.news = new ArrayList<>();
        for (News n : state.news) {
            for (Comment c : n.replies) lastReplyId = Math.max(lastReplyId, c.reply_id);
        }
    }

    void register(Backend b) {
        b.api("/api/version_1_0_0/news/lists", this::list);
        b.api("/api/version_1_0_0/news/detail", this::detail);
        b.api("/api/version_1_0_0/news/replyDetail", this::replyDetail);
        b.userApi("/api/version_1_0_0/news/addReply", this::addReply);
        b.userApi("/api/version_1_0_0/news/diggNews", this::diggNews);
        b.userApi("/api/version_1_0_0/news/diggReply", this::diggReply);
        b.userApi("/api/version_1_0_0/news/reportReply", this::report);
        b.userApi("/api/version_1_0_0/news/deleteReply", this::deleteReply);
        b.get("/find/share/", req -> {
            News n = news(req.path().substring("/find/share/".length()));
            if (n == null) return Reply.notFound();
            String html = "<html><body><h1>" + n.title + "</h1>" + content(req, n) + "</body></html>";
            return Reply.bytes(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** cat_id ("" for all), page (from 1), page_count → {list:[{news_id, title, category_name, read_count, cover_attach, video_attach, ...}]} */
    synchronized Reply list(Req req) {
        if (!req.paged()) return Reply.fail("分页参数错误");
        List<News> all = new ArrayList<>();
        for (News n : state.news) {
            if (req.field("cat_id").isEmpty() || req.field("cat_id").equals(String.valueOf(n.cat_id))) all.add(n);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (News n : req.page(all)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("news_id", n.news_id);
            m.put("cat_id", n.cat_id);
            m.put("category_name", n.category_name);
            m.put("title", n.title);
            m.put("read_count", n.read_count);
            m.put("digg_count", n.digg.size());
            m.put("reply_count", n.replies.size());
            m.put("ctime", n.ctime);
            Map<String, String> cover = new LinkedHashMap<>();
            cover.put("thumb", n.cover.isEmpty() ? null : req.url(n.cover));
            cover.put("img_url", cover.get("thumb"));
            m.put("cover_attach", cover);
            m.put("video_attach", video(req, n));
            list.add(m);
        }
        return Reply.ok("获取成功", Map.of("list", list));
    }

    /** news_id, order (ASC or DESC), page, page_count → {news, reply_list (its comments in that order), reply_order, share_data}; each read counts */
    synchronized Reply detail(Req req) {
        News n = news(req.field("news_id"));
        if (n == null) return Reply.fail("资讯不存在");
        if (!req.paged()) return Reply.fail("分页参数错误");
        String order = "ASC".equals(req.field("order")) ? "ASC" : "DESC";
        State.User me = state.userByToken(req.field("token"));
        List<Comment> comments = thread(n, 0, order);
        List<Map<String, Object>> replyList = new ArrayList<>();
        for (Comment c : req.page(comments)) {
            List<Comment> replies = thread(n, c.reply_id, "ASC");
            replyList.add(comment(req, n, c, me, replies.subList(0, Math.min(3, replies.size()))));
        }
        if (Integer.parseInt(req.field("page")) == 1) n.read_count++;
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("title", n.title);
        news.put("content", content(req, n));
        news.put("video_attach", video(req, n));
        news.put("reply_count", n.replies.size());
        news.put("digg_count", n.digg.size());
        news.put("is_digg", me != null && n.digg.contains(me.uid) ? 1 : 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("news", news);
        m.put("reply_list", replyList);
        m.put("reply_order", order);
        m.put("share_data", share(req, n));
        return Reply.ok("获取成功", m);
    }

    /** reply_id (a comment), page, page_count → the comment with commentList (a page of its replies, newest first) and share_data */
    synchronized Reply replyDetail(Req req) {
        News n = newsOf(req.field("reply_id"));
        Comment c = n == null ? null : find(n, req.field("reply_id"));
        if (c == null || c.thread != 0) return Reply.fail("评论不存在");
        if (!req.paged()) return Reply.fail("分页参数错误");
        Map<String, Object> m = comment(req, n, c, state.userByToken(req.field("token")), req.page(thread(n, c.reply_id, "DESC")));
        m.put("share_data", share(req, n));
        return Reply.ok("获取成功", m);
    }

    /**
     * news_id, content; a reply also has to_reply_id (the comment whose thread it joins),
     * to_reply_uid and parent_reply_id (the reply it answers) → {replay_content: the new comment}
     */
    synchronized Reply addReply(Req req, State.User user) {
        News n = news(req.field("news_id"));
        if (n == null) return Reply.fail("资讯不存在");
        if (req.field("content").isEmpty()) return Reply.fail("评论内容不能为空");
        Comment c = new Comment();
        if (!req.field("to_reply_id").isEmpty()) {
            Comment to = find(n, req.field("to_reply_id"));
            if (to == null) return Reply.fail("评论不存在");
            c.thread = to.thread == 0 ? to.reply_id : to.thread;
        }
        c.reply_id = ++lastReplyId;
        c.content = req.field("content");
        c.ctime = System.currentTimeMillis() / 1000;
        c.user = new Author();
        c.user.uid = user.uid;
        c.user.nickname = user.nickname;
        c.user.headimgurl = user.headimgurl;
        n.replies.add(c);
        return Reply.ok("评论成功", Map.of("replay_content", comment(req, n, c, user, List.of())));
    }

    /** news_id, action (add or del) */
    synchronized Reply diggNews(Req req, State.User user) {
        News n = news(req.field("news_id"));
        return n == null ? Reply.fail("资讯不存在") : digg(n.digg, req.field("action"), user);
    }

    /** reply_id, action (add or del) */
    synchronized Reply diggReply(Req req, State.User user) {
        News n = newsOf(req.field("reply_id"));
        return n == null ? Reply.fail("评论不存在") : digg(find(n, req.field("reply_id")).digg, req.field("action"), user);
    }

    private static Reply digg(Set<Integer> digg, String action, State.User user) {
        if ("add".equals(action)) return digg.add(user.uid) ? Reply.ok("点赞成功", null) : Reply.fail("已经赞过了");
        if ("del".equals(action)) return digg.remove(user.uid) ? Reply.ok("已取消点赞", null) : Reply.fail("还没有赞过");
        return Reply.fail("参数错误");
    }

    /** reply_id, report_reason */
    synchronized Reply report(Req req, State.User user) {
        News n = newsOf(req.field("reply_id"));
        if (n == null) return Reply.fail("评论不存在");
        if (req.field("report_reason").isEmpty()) return Reply.fail("请选择举报原因");
        find(n, req.field("reply_id")).reports.add(user.uid + ": " + req.field("report_reason"));
        return Reply.ok("举报成功", null);
    }

    /** reply_id: only one's own; a comment goes with its replies */
    synchronized Reply deleteReply(Req req, State.User user) {
        News n = newsOf(req.field("reply_id"));
        if (n == null) return Reply.fail("评论不存在");
        Comment c = find(n, req.field("reply_id"));
        if (c.user.uid != user.uid) return Reply.fail("只能删除自己的评论");
        n.replies.removeIf(r -> r == c || r.thread == c.reply_id);
        return Reply.ok("删除成功", null);
    }

    /** The comments of one thread (0: the news item's own comments) by time, oldest first for ASC. */
    private static List<Comment> thread(News n, int thread, String order) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : n.replies) {
            if (c.thread == thread) out.add(c);
        }
        Comparator<Comment> byTime = Comparator.comparingLong((Comment c) -> c.ctime).thenComparingInt(c -> c.reply_id);
        out.sort("ASC".equals(order) ? byTime : byTime.reversed());
        return out;
    }

    private Map<String, Object> comment(Req req, News n, Comment c, State.User me, List<Comment> replies) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reply_id", c.reply_id);
        m.put("news_id", n.news_id);
        m.put("user", Map.of("uid", c.user.uid, "nickname", c.user.nickname, "headimgurl", req.url(c.user.headimgurl)));
        m.put("content", c.content);
        m.put("ctime", c.ctime);
        m.put("digg_count", c.digg.size());
        m.put("is_digg", me != null && c.digg.contains(me.uid) ? 1 : 0);
        m.put("reply_count", thread(n, c.reply_id, "ASC").size());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment r : replies) list.add(comment(req, n, r, me, List.of()));
        m.put("commentList", list);
        return m;
    }

    private static Map<String, String> video(Req req, News n) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("video_url", n.video.isEmpty() ? null : req.url(n.video));
        m.put("cover_image_url", n.video.isEmpty() ? null : req.url(n.cover));
        m.put("image_path", m.get("cover_image_url"));
        return m;
    }

    /** The HTML body with its server paths made absolute. */
    private static String content(Req req, News n) {
        return n.content.replace("=\"/", "=\"" + req.url("/"));
    }

    private static Map<String, String> share(Req req, News n) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("share_title", n.title);
        m.put("share_description", n.category_name);
        m.put("share_wap_url", req.url("/find/share/" + n.news_id));
        m.put("share_thumb_url", req.url(n.cover));
        return m;
    }

    private News news(String id) {
        for (News n : state.news) {
            if (String.valueOf(n.news_id).equals(id)) return n;
        }
        return null;
    }

    /** The news item that holds this comment or reply, or null. */
    private News newsOf(String replyId) {
        for (News n : state.news) {
            if (find(n, replyId) != null) return n;
        }
        return null;
    }

    private static Comment find(News n, String replyId) {
        for (Comment c : n.replies) {
            if (String.valueOf(c.reply_id).equals(replyId)) return c;
        }
        return null;
    }
}

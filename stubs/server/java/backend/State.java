// Stand-in for the app's backend server: the in-memory state, seeded from backend/seed.json.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class State {

    /** An ad; image and link are paths on this server (or absolute URLs), link may be empty. */
    public static final class Ad {
        public String jump_type;
        public String image;
        public String link;
        /** Announcements (ad_cid 4) also have a title and a time (epoch seconds). */
        public String title;
        public long ctime;
    }

    public static final class Version {
        public String latest;
        public int is_force;
        public String content;
        /** File name under backend/download/, served at /download/<file>. */
        public String file;
    }

    /** Serialized as is: area_id, title, child (never null). */
    public static final class Area {
        public int area_id;
        public String title;
        public List<Area> child;
    }

    /** An account, serialized as the app's user info; token is the one of its last login. */
    public static final class User {
        public int uid;
        public String mobile;
        public String nickname;
        public String headimgurl = "";
        public String token;
        /** The wallet, never sent with the user info: cash in yuan, coins, the pay password (null when not set). */
        public transient String amount = "0.00";
        public transient int fictitious_amount;
        public transient String pay_password;
        /** Coin and cash logs, newest first. */
        public final transient List<LogLine> coinLog = new ArrayList<>();
        public final transient List<LogLine> cashLog = new ArrayList<>();
        /** 0 not set, 1 male, 2 female. */
        public int sex;
        /** Area ids (0 for none) and their titles. */
        public int province;
        public int city;
        public int area;
        public String province_name = "";
        public String city_name = "";
        public String area_name = "";
        public String introduction = "";
        /** 1 for a teacher, who may create classrooms. */
        public int is_teacher;
        /** The signature the live-room service logs this user in with, new at each login. */
        public String user_sig;
        /** Filled in when the user info is read. */
        public int unread_platform_notice_count;
        /** The WeChat account bound to this mobile, if any. */
        transient String unionid;
        /** When the notice list was last read, epoch seconds. */
        transient long noticesReadAt;
    }

    /** A coin recharge plan: price in yuan, coins, coins given on top. */
    public static final class CoinGoods {
        public int goods_id;
        public String price;
        public int fictitious_amount;
        public int give_fictitious_amount;
    }

    /** One line of a coin or cash log: status 10 in progress, 0 failed, 1 done; ctime in epoch seconds. */
    public static final class LogLine {
        public int status;
        public String description;
        public String amount;
        public long ctime;

        LogLine(int status, String description, String amount) {
            this.status = status;
            this.description = description;
            this.amount = amount;
            this.ctime = System.currentTimeMillis() / 1000;
        }
    }

    /** WeChat Pay merchant settings: the app id, the merchant id and the signing key. */
    public static final class WxPay {
        public String appId;
        public String partnerId;
        public String key;
    }

    /** A platform notice; the sender's headimgurl is a path on this server. */
    public static final class Notice {
        public String title;
        public String body;
        public long ctime;
        public Map<String, String> user;
    }

    public record SmsCode(String code, long sentAtMillis) {}

    /** A teacher of courses and live lessons; uid is the teacher's account, headimgurl a path on this server. */
    public static final class Teacher {
        public int uid;
        public String teacher_name;
        public String headimgurl;
        public String description;
    }

    /** A course category of the mini-class list; cat_id 0 is all of them. */
    public static final class CourseCategory {
        public int cat_id;
        public String title;
    }

    /** A title and its text: a course's characteristic, a lesson's knowledge point. */
    public static final class TitledText {
        public String title;
        public String content;
    }

    /**
     * A course: price in coins (0 is free), the minutes of each lesson a non-owner may watch,
     * the cover (a path on this server), its teachers' uids and its sections of lesson dids.
     */
    public static final class Course {
        public int course_id;
        public int cat_id;
        public String title;
        public String content;
        public int fictitious_amount_price;
        public String have_term;
        public int subscribe_count;
        public int try_time;
        public String cover;
        public String school_name;
        public List<Integer> teachers;
        public List<TitledText> characteristic;
        public List<Section> sections;
        public long ctime;
    }

    public static final class Section {
        public int section_id;
        public String section_title;
        public List<Integer> lessons;
    }

    /**
     * A lesson (did): a video lesson (course_type 1) or a live lesson (course_type 2), of a course
     * or on its own (course_id 0). A live lesson has its teacher's uid, its time (epoch seconds)
     * and live_status 0 upcoming, 1 live, 2 ended (replay coming), 3 ended with its replay as video.
     */
    public static final class Lesson {
        public int did;
        public int course_id;
        public int course_type = 1;
        public String title;
        public int timeline;
        public int can_try_play;
        public String video;
        public List<TitledText> knowledge_points;
        public int teacher_uid;
        public long start_time;
        public long end_time;
        public int live_status;
        /** A live lesson's assistants (comma-separated uids), when it really started and ended, its most viewers at once and its chat messages. */
        public String manager_user_ids = "";
        public long real_start_time;
        public long real_end_time;
        public int live_user_maxnum;
        public int im_num;
    }

    /** A user's purchase of a course (free ones are joined the same way), with where the user left off. */
    public static final class CourseOrder {
        public int uid;
        public int course_id;
        public int price;
        public long ctime;
        public int last_detail_id;
        public long last_play_time;
        public long learn_times;
    }

    /** A user's booking of a live lesson. */
    public record LiveBooking(int uid, int did) {}


    /** Ads by category id (ad_cid). */
    public Map<String, List<Ad>> ads;
    public Version version;
    public List<Area> areas;
    public List<User> users;
    public List<CoinGoods> coin_goods;
    public WxPay wx_pay;
    /** Platform notices, newest first. */
    public List<Notice> notices;
    /** Lessons: teachers, categories, courses, all lessons (the live lessons are those with course_type 2), mini-class banners. */
    public List<Teacher> teachers = new ArrayList<>();
    public List<CourseCategory> course_categories = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Lesson> lessons = new ArrayList<>();
    public List<Ad> course_ads = new ArrayList<>();
    /** How a live room's viewer count grows per entering user: "from_to:step|...". */
    public String live_user_num_ratio;
    /** Purchases, oldest first, and live bookings. */
    public final transient List<CourseOrder> courseOrders = new ArrayList<>();
    public final transient List<LiveBooking> liveBookings = new ArrayList<>();
    /** The find tab's news with their comments (FindEndpoints), newest first. */
    public List<FindEndpoints.News> news;
    private final transient Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    /** The question bank: categories, the default set, chapter trees, questions and their banner. */
    QuestionEndpoints.Bank question_bank;
    private transient Map<String, SmsCode> smsCodes;
    private transient Map<String, User> byToken;
    private final transient SecureRandom random = new SecureRandom();

    static State seed() throws IOException {
        try (Reader r = new InputStreamReader(resource("seed.json"), StandardCharsets.UTF_8)) {
            State s = Reply.GSON.fromJson(r, State.class);
            if (s.ads == null) s.ads = new ConcurrentHashMap<>();
            if (s.areas == null) s.areas = new ArrayList<>();
            fillChildren(s.areas);
            if (s.users == null) s.users = new ArrayList<>();
            if (s.coin_goods == null) s.coin_goods = new ArrayList<>();
            if (s.notices == null) s.notices = new ArrayList<>();
            s.smsCodes = new ConcurrentHashMap<>();
            s.byToken = new ConcurrentHashMap<>();
            return s;
        }
    }

    private static void fillChildren(List<Area> list) {
        for (Area a : list) {
            if (a.child == null) a.child = new ArrayList<>();
            fillChildren(a.child);
        }
    }

    /** A data file under backend/ on the classpath, or null. */
    static InputStream resource(String name) {
        return State.class.getResourceAsStream("/backend/" + name);
    }

    public List<Ad> ads(String cid) {
        List<Ad> l = ads.get(cid);
        return l == null ? Collections.emptyList() : new ArrayList<>(l);
    }

    public void putSmsCode(String mobile, String code) {
        smsCodes.put(mobile, new SmsCode(code, System.currentTimeMillis()));
    }

    /**
     * Checks a code the user typed against the last one sent to this mobile, valid for five minutes
     * and used up by a match; null when it matches, else the message for the user.
     */
    public String useSmsCode(String mobile, String code) {
        SmsCode sent = smsCodes.get(mobile);
        if (sent == null || !sent.code().equals(code)) return "验证码错误";
        if (System.currentTimeMillis() - sent.sentAtMillis() > 5 * 60_000) return "验证码已过期，请重新获取";
        smsCodes.remove(mobile);
        return null;
    }

    /** The last code sent to this mobile with its time, or null. */
    public SmsCode smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The user this mobile belongs to, made on its first login, with a new token (the old one stops working). */
    public synchronized User login(String mobile) {
        User user = userByMobile(mobile);
        if (user == null) {
            user = new User();
            user.uid = users.stream().mapToInt(u -> u.uid).max().orElse(10000) + 1;
            user.mobile = mobile;
            user.nickname = "用户" + mobile.substring(mobile.length() - 4);
            users.add(user);
        }
        if (user.token != null) byToken.remove(user.token);
        user.token = String.format("%032x", new java.math.BigInteger(128, random));
        user.user_sig = String.format("%032x", new java.math.BigInteger(128, random));
        byToken.put(user.token, user);
        return user;
    }

    /** Takes coins off the user's balance and logs it; null when done, else the message for the user. */
    public synchronized String spendCoins(User user, int coins, String description) {
        if (coins > user.fictitious_amount) return "逗号余额不足";
        user.fictitious_amount -= coins;
        user.coinLog.add(0, new LogLine(1, description, "-" + coins));
        return null;
    }

    /** The user with this mobile, or null. */
    public synchronized User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    /** The title of the area with this id, at any level, or null. */
    public String areaTitle(int id) {
        return areaTitle(areas, id);
    }

    private static String areaTitle(List<Area> list, int id) {
        for (Area a : list) {
            String t = a.area_id == id ? a.title : areaTitle(a.child, id);
            if (t != null) return t;
        }
        return null;
    }

    /** How many notices came since this user last read the list. */
    public int unreadNotices(User user) {
        return (int) notices.stream().filter(n -> n.ctime > user.noticesReadAt).count();
    }

    /** Keeps an uploaded avatar under a new name and returns the name. */
    public synchronized String putAvatar(User user, byte[] image) {
        String name = user.uid + "-" + avatars.size() + ".jpg";
        avatars.put(name, image);
        return name;
    }

    public byte[] avatar(String name) {
        return avatars.get(name);
    }

    /** The user whose token this is, or null. */
    public User userByToken(String token) {
        return token == null ? null : byToken.get(token);
    }
}

// Stand-in for the app's backend server: the in-memory state, seeded from backend/seed.json.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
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

    public record SmsCode(String code, long sentAtMillis) {}

    /** Ads by category id (ad_cid). */
    public Map<String, List<Ad>> ads;
    public Version version;
    public List<Area> areas;
    private transient Map<String, SmsCode> smsCodes;

    static State seed() throws IOException {
        try (Reader r = new InputStreamReader(resource("seed.json"), StandardCharsets.UTF_8)) {
            State s = Reply.GSON.fromJson(r, State.class);
            if (s.ads == null) s.ads = new ConcurrentHashMap<>();
            if (s.areas == null) s.areas = new ArrayList<>();
            fillChildren(s.areas);
            s.smsCodes = new ConcurrentHashMap<>();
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

    /** The last code sent to this mobile with its time, or null. */
    public SmsCode smsCode(String mobile) {
        return smsCodes.get(mobile);
    }
}

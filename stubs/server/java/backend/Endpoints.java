// Stand-in for the app's backend server: the endpoints, one method each.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Endpoints {
    private final State state;
    private final SmsGateway sms;
    private final SecureRandom random = new SecureRandom();

    Endpoints(State state, SmsGateway sms) {
        this.state = state;
        this.sms = sms;
    }

    /** The routing table: add a line here and a method below for a new endpoint. */
    void register(Backend b) {
        b.api("/api/version_1_0_0/ad/lists", this::adList);
        b.api("/publics/Version/checkNewVersion", this::checkNewVersion);
        b.api("/api/version_1_0_0/area/getList", this::areaList);
        b.api("/api/version_1_0_0/user/sendCode", this::sendCode);
        b.api("/api/version_1_0_0/user/loginByCode", this::loginByCode);
        b.get("/download/", req -> file("download/", req.path().substring("/download/".length())));
        b.get("/static/", req -> file("static/", req.path().substring("/static/".length())));
    }

    /** ad_cid → [{jump_type, image_url, link}], announcements with title and ctime */
    Reply adList(Req req) {
        String cid = req.field("ad_cid");
        if (cid.isEmpty()) return Reply.fail("缺少参数 ad_cid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Ad ad : state.ads(cid)) {
            Map<String, Object> m = ad(req, ad);
            if (ad.title != null) {
                m.put("title", ad.title);
                m.put("ctime", ad.ctime);
            }
            out.add(m);
        }
        return Reply.ok("获取成功", out);
    }

    /** An ad as the ad lists show it: {jump_type, image_url, link} */
    static Map<String, Object> ad(Req req, State.Ad ad) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("jump_type", ad.jump_type);
        m.put("image_url", req.url(ad.image));
        m.put("link", req.url(ad.link));
        return m;
    }

    /** version → {have_new_version, is_force, content, app_url} */
    Reply checkNewVersion(Req req) {
        String sent = req.field("version");
        State.Version v = state.version;
        if (!sent.matches("\\d+(\\.\\d+)*")) return Reply.fail("版本号格式错误");
        boolean newer = compareVersions(v.latest, sent) > 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("have_new_version", newer ? 1 : 0);
        m.put("is_force", newer ? v.is_force : 0);
        m.put("content", newer ? v.content : "");
        m.put("app_url", newer ? req.url("/download/" + v.file) : "");
        return Reply.ok(newer ? "有新版本 " + v.latest : "已是最新版本", m);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    /** → [{area_id, title, child:[...]}], province → city → district */
    Reply areaList(Req req) {
        return Reply.ok("获取成功", state.areas);
    }

    /** mobile, rand_str → code 1; the code goes to the SMS gateway and is kept per mobile. */
    Reply sendCode(Req req) {
        String mobile = req.field("mobile");
        if (!mobile.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号");
        String expected = Sign.md5(mobile + mobile.substring(mobile.length() - 4)).substring(0, 16);
        if (!expected.equals(req.field("rand_str"))) return Reply.fail("非法请求");
        String code = String.format("%06d", random.nextInt(1_000_000));
        state.putSmsCode(mobile, code);
        sms.send(mobile, code);
        return Reply.ok("验证码已发送", null);
    }

    /** mobile, code → the user with its token; a new mobile makes a new user. */
    Reply loginByCode(Req req) {
        String mobile = req.field("mobile");
        String refused = state.useSmsCode(mobile, req.field("code"));
        return refused != null ? Reply.fail(refused) : Reply.ok("登录成功", state.login(mobile));
    }

    /** A data file under backend/<dir>, with its length; 404 when absent. */
    Reply file(String dir, String name) throws IOException {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) return Reply.notFound();
        try (InputStream in = State.resource(dir + name)) {
            if (in == null) return Reply.notFound();
            return Reply.bytes(200, contentType(name), in.readAllBytes());
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }
}

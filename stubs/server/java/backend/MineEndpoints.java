// Stand-in for the app's backend server: the user's own endpoints (user info, avatar, notices) and bind-mobile.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineEndpoints {
    private final State state;

    MineEndpoints(State state) {
        this.state = state;
    }

    void register(Backend b) {
        b.userApi("/api/version_1_0_0/user/getUserInfo", this::userInfo);
        b.userApi("/api/version_1_0_0/user/updateUserInfo", this::updateUserInfo);
        b.userApi("/api/version_1_0_0/user/updateAvatar", this::updateAvatar);
        b.userApi("/api/version_1_0_0/user/notifyList", this::notifyList);
        b.api("/api/version_1_0_0/user/bindMobile", this::bindMobile);
        b.get("/avatar/", req -> {
            byte[] image = state.avatar(req.path().substring("/avatar/".length()));
            return image == null ? Reply.notFound() : Reply.bytes(200, "image/jpeg", image);
        });
    }

    /** → the user, with the count of notices that came since it last read them */
    Reply userInfo(Req req, State.User user) {
        user.unread_platform_notice_count = state.unreadNotices(user);
        return Reply.ok("获取成功", user);
    }

    /** nickname, sex (0-2), introduction, province, city, area (area ids, 0 for none) */
    Reply updateUserInfo(Req req, State.User user) {
        String nickname = req.field("nickname");
        if (nickname.isEmpty()) return Reply.fail("昵称不能为空");
        if (!req.field("sex").matches("[012]")) return Reply.fail("性别错误");
        String[] keys = {"province", "city", "area"};
        int[] ids = new int[3];
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            if (!req.field(keys[i]).matches("\\d{1,9}")) return Reply.fail("地区错误");
            ids[i] = Integer.parseInt(req.field(keys[i]));
            titles[i] = ids[i] == 0 ? "" : state.areaTitle(ids[i]);
            if (titles[i] == null) return Reply.fail("地区错误");
        }
        synchronized (state) {
            user.nickname = nickname;
            user.sex = Integer.parseInt(req.field("sex"));
            user.introduction = req.field("introduction");
            user.province = ids[0];
            user.city = ids[1];
            user.area = ids[2];
            user.province_name = titles[0];
            user.city_name = titles[1];
            user.area_name = titles[2];
        }
        return Reply.ok("修改成功", null);
    }

    /** multipart: the file part avatar; the picture is served back at the user's new headimgurl */
    Reply updateAvatar(Req req, State.User user) {
        byte[] image = req.file("avatar");
        if (image == null || image.length == 0) return Reply.fail("请选择头像");
        user.headimgurl = req.url("/avatar/" + state.putAvatar(user, image));
        return Reply.ok("上传成功", null);
    }

    /** page (from 1), page_count → {list:[{title, body, ctime, user:{nickname, headimgurl}}]}, newest first; the list counts as read */
    Reply notifyList(Req req, State.User user) {
        if (!req.paged()) return Reply.fail("分页参数错误");
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Notice n : req.page(state.notices)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", n.title);
            m.put("body", n.body);
            m.put("ctime", n.ctime);
            m.put("user", Map.of("nickname", n.user.get("nickname"), "headimgurl", req.url(n.user.get("headimgurl"))));
            list.add(m);
        }
        user.noticesReadAt = System.currentTimeMillis() / 1000;
        return Reply.ok("获取成功", Map.of("list", list));
    }

    /** token (the WeChat account's unionid), mobile, code → the user with its login token; a mobile bound to another WeChat account is refused */
    Reply bindMobile(Req req) {
        String unionid = req.field("token"), mobile = req.field("mobile");
        State.User owner = state.userByMobile(mobile);
        if (unionid.isEmpty()) return Reply.fail("微信授权已失效，请重新登录");
        if (owner != null && owner.unionid != null && !owner.unionid.equals(unionid)) return Reply.fail("该手机号已绑定其他微信");
        String refused = state.useSmsCode(mobile, req.field("code"));
        if (refused != null) return Reply.fail(refused);
        State.User user = state.login(mobile);
        user.unionid = unionid;
        return Reply.ok("绑定成功", user);
    }
}

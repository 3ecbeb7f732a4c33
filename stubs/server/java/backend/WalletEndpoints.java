// Stand-in for the app's backend server: the wallet endpoints (balances, coin plans, WeChat recharge order, logs, pay password).
package backend;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class WalletEndpoints {
    private final State state;
    private final SecureRandom random = new SecureRandom();

    WalletEndpoints(State state) {
        this.state = state;
    }

    void register(Backend b) {
        b.userApi("/api/version_1_0_0/capital/my", this::myWallet);
        b.userApi("/api/version_1_0_0/capital/getFictitiousRechargeGoods", this::rechargeGoods);
        b.userApi("/api/version_1_0_0/payment/fictitiousAmountRechargeByWX", this::rechargeByWx);
        b.userApi("/api/version_1_0_0/capital/getFictitiousLog", (req, user) -> Reply.ok("获取成功", Map.of("list", coinLog(req, user))));
        b.userApi("/api/version_1_0_0/capital/logList", (req, user) -> Reply.ok("获取成功", page(user.cashLog, req.field("page"), req.field("page_size"))));
        b.userApi("/api/version_1_0_0/capital/setPayPassword", this::setPayPassword);
        b.userApi("/api/version_1_0_0/capital/clearPayPassword", this::clearPayPassword);
    }

    /** → {amount, have_pay_passsword "1"/"0", fictitious_amount} */
    Reply myWallet(Req req, State.User user) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("amount", user.amount);
        m.put("have_pay_passsword", user.pay_password == null ? "0" : "1");
        m.put("fictitious_amount", String.valueOf(user.fictitious_amount));
        return Reply.ok("获取成功", m);
    }

    /** → {fictitious_amount, goods_list} */
    Reply rechargeGoods(Req req, State.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fictitious_amount", user.fictitious_amount);
        m.put("goods_list", state.coin_goods);
        return Reply.ok("获取成功", m);
    }

    /**
     * goods_id → WeChat Pay's app parameters, signed with the merchant key. The order shows in the
     * coin log as in progress; coins would be credited on WeChat's payment notice, which nothing here sends.
     */
    Reply rechargeByWx(Req req, State.User user) {
        State.CoinGoods goods = null;
        for (State.CoinGoods g : state.coin_goods) {
            if (String.valueOf(g.goods_id).equals(req.field("goods_id"))) goods = g;
        }
        if (goods == null) return Reply.fail("充值套餐不存在");
        int coins = goods.fictitious_amount + goods.give_fictitious_amount;
        synchronized (state) {
            user.coinLog.add(0, new State.LogLine(10, "微信充值" + coins + "逗号", "+" + coins));
        }
        Map<String, String> signed = new TreeMap<>();
        signed.put("appid", state.wx_pay.appId);
        signed.put("partnerid", state.wx_pay.partnerId);
        // The prepay id is random here, while WeChat Pay issues it in answer to a unified order
        // request, so the WeChat app would not know this order.
        signed.put("prepayid", "wx" + String.format("%030x", new java.math.BigInteger(120, random)));
        signed.put("package", "Sign=WXPay");
        signed.put("noncestr", String.format("%032x", new java.math.BigInteger(128, random)));
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        signed.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appId", signed.get("appid"));
        m.put("partnerId", signed.get("partnerid"));
        m.put("prepayId", signed.get("prepayid"));
        m.put("nonceStr", signed.get("noncestr"));
        m.put("timeStamp", Integer.parseInt(signed.get("timestamp")));
        m.put("sign", Sign.md5(text + "key=" + state.wx_pay.key).toUpperCase());
        return Reply.ok("下单成功", m);
    }

    /** page, page_count, optional year and month of ctime → one page of the coin log, newest first. */
    List<State.LogLine> coinLog(Req req, State.User user) {
        List<State.LogLine> lines = new ArrayList<>();
        synchronized (state) {
            for (State.LogLine l : user.coinLog) {
                ZonedDateTime t = Instant.ofEpochSecond(l.ctime).atZone(ZoneId.systemDefault());
                if ((req.field("year").isEmpty() || req.field("year").equals(String.valueOf(t.getYear())))
                        && (req.field("month").isEmpty() || req.field("month").equals(String.valueOf(t.getMonthValue())))) {
                    lines.add(l);
                }
            }
        }
        return page(lines, req.field("page"), req.field("page_count"));
    }

    /** Page n (from 1) of the given size; page 1 of 10 when they are missing. */
    List<State.LogLine> page(List<State.LogLine> lines, String page, String size) {
        int n = page.matches("[1-9]\\d{0,5}") ? Integer.parseInt(page) : 1;
        int s = size.matches("[1-9]\\d{0,3}") ? Integer.parseInt(size) : 10;
        synchronized (state) {
            return Req.page(lines, n, s);
        }
    }

    /** new_pay_password, and pay_password (the old one) when one is set → code 1; six digits. */
    Reply setPayPassword(Req req, State.User user) {
        String password = req.field("new_pay_password");
        if (!password.matches("\\d{6}")) return Reply.fail("支付密码须为6位数字");
        synchronized (state) {
            if (user.pay_password != null && !user.pay_password.equals(req.field("pay_password"))) return Reply.fail("原支付密码错误");
            user.pay_password = password;
        }
        return Reply.ok("设置成功", null);
    }

    /** mobile (the user's own), code (an SMS code sent to it) → the pay password is cleared. */
    Reply clearPayPassword(Req req, State.User user) {
        if (!user.mobile.equals(req.field("mobile"))) return Reply.fail("手机号与账号不符");
        String refused = state.useSmsCode(user.mobile, req.field("code"));
        if (refused != null) return Reply.fail(refused);
        user.pay_password = null;
        return Reply.ok("验证成功", null);
    }
}

package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * The stand-in backend's paths for coin cards, orders and WeChat Pay (the billing part answers unpaid).
 * An order is created unpaid and stays so: WeChat, which would mark it paid, is absent, and only a test may set
 * its `status` to "paid". The app's order query is where the billing confirms a payment: the first time it finds
 * the order paid, the coins of the card the CRM registered for the trade (/v1/crm/paymentinfo) go to the user.
 */
class PayRoutes {

    static void register(StandInBackend b) {
        // The coin cards on sale (RechargeGoodsResponse), for a user whose token matches.
        b.get("/v1/crm/virtualcards/\\d+", req -> crmUser(b, req) == null ? refused() : StandInBackend.ok(b.list("coinCards")));

        // Shop REST: a new unpaid order for a card, for the user of the bearer token.
        b.post("/api/payments", req -> {
            JSONObject user = b.bearer(req);
            JSONObject card = b.find("coinCards", "coinId", req.param("coin_id"));
            if (user == null || card == null) return StandInBackend.message(user == null ? "Unauthenticated." : "该金币卡已下架");
            int fen = card.containsKey("discountPrice") ? card.getIntValue("discountPrice") : card.getIntValue("originalPrice");
            JSONObject order = new JSONObject(true);
            order.put("id", b.nextId("payments"));
            order.put("userId", user.get("id"));
            order.put("coinId", card.get("coinId"));
            order.put("trade_no", "T" + System.currentTimeMillis() + order.get("id"));
            order.put("money", BigDecimal.valueOf(fen, 2).toPlainString());
            order.put("status", "unpaid");
            b.list("payments").add(order);
            return StandInBackend.api(view(order), null);
        });

        // The WeChat prepay parameters of the user's order, signed as WeChat Pay's app payment asks.
        b.get("/api/payments/(\\d+)/prepay-params", req -> {
            JSONObject order = order(b, req);
            if (order == null) return StandInBackend.message("订单不存在");
            JSONObject wx = b.data.getJSONObject("wxPay");
            JSONObject p = new JSONObject(true);
            p.put("appid", wx.get("appid"));
            p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            p.put("package", "Sign=WXPay");
            p.put("partnerid", wx.get("partnerid"));
            p.put("prepayid", "wx" + order.getString("trade_no"));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder s = new StringBuilder();
            for (String k : p.keySet()) s.append(k).append('=').append(p.get(k)).append('&');
            p.put("sign", md5(s + "key=" + wx.get("key")).toUpperCase());
            return StandInBackend.api(p, null);
        });

        // The CRM registers the trade with its card before WeChat is asked; a first-recharge card sells once.
        b.post("/v1/crm/paymentinfo", req -> {
            JSONObject user = crmUser(b, req);
            JSONObject info = req.json();
            JSONObject order = b.find("payments", "trade_no", info.getString("tradeNo"));
            if (user == null) return refused();
            if (order == null || !mine(order, user)) return StandInBackend.fail("2001", "订单不存在");
            JSONObject card = b.find("coinCards", "coinId", info.getString("coinId"));
            if (card == null) return StandInBackend.fail("2002", "该金币卡已下架");
            if (card.getIntValue("cardTypeCode") == 1) {
                for (Object o : b.list("payments")) {
                    JSONObject p = (JSONObject) o;
                    JSONObject bought = b.find("coinCards", "coinId", p.get("coinId"));
                    if (mine(p, user) && "paid".equals(p.get("status")) && bought != null && bought.getIntValue("cardTypeCode") == 1) {
                        return StandInBackend.fail("3001", "首充特惠只能购买一次");
                    }
                }
            }
            order.put("crmCoinId", card.get("coinId"));
            return StandInBackend.ok(null);
        });

        // The order's state; a paid order's registered card is credited here, once.
        b.get("/api/payments/(\\d+)", req -> {
            JSONObject order = order(b, req);
            if (order == null) return StandInBackend.message("订单不存在");
            if ("paid".equals(order.get("status")) && !order.getBooleanValue("credited") && order.containsKey("crmCoinId")) {
                JSONObject user = b.user(order.getLongValue("userId"));
                user.put("coin", user.getIntValue("coin") + b.find("coinCards", "coinId", order.get("crmCoinId")).getIntValue("coins"));
                order.put("credited", true);
            }
            return StandInBackend.api(view(order), null);
        });

        // The user's orders, newest first, a page at a time (pages count from 1).
        b.get("/api/payments", req -> {
            JSONObject user = b.bearer(req);
            if (user == null) return StandInBackend.message("Unauthenticated.");
            JSONArray mine = new JSONArray();
            for (Object o : b.list("payments")) {
                if (mine((JSONObject) o, user)) mine.add(0, view((JSONObject) o));
            }
            return StandInBackend.restPage(mine, req);
        });

        // What the app reports after WeChat says paid: the amount (statistics) and the payment record.
        b.post("/data/(\\d+)/payment", req -> {
            JSONObject report = new JSONObject(true);
            report.put("userId", req.id(1));
            report.put("paidMoney", req.param("paidMoney"));
            b.list("paidMoneyReports").add(report);
            return StandInBackend.ok(null);
        });
        b.post("/v1/draw/(\\d+)/paymentrecord", req -> {
            JSONObject record = req.json();
            JSONObject order = b.find("payments", "id", record.get("paymentId"));
            if (b.user(req.id(1)) == null || !b.user(req.id(1)).getString("apiToken").equals(req.param("apiToken"))) return refused();
            if (order == null || !"paid".equals(order.get("status")) || !order.get("trade_no").equals(record.get("tradeNo"))) {
                return StandInBackend.fail("3002", "订单未支付");
            }
            order.put("record", record);
            return StandInBackend.ok(null);
        });
    }

    /** The user named by the CRM query's userNo, when its apiToken is that user's. */
    private static JSONObject crmUser(StandInBackend b, StandInBackend.Req req) {
        JSONObject user = b.user(Long.parseLong(req.param("userNo")));
        return user != null && user.getString("apiToken").equals(req.param("apiToken")) ? user : null;
    }

    private static JSONObject refused() {
        return StandInBackend.fail("1001", "登录已失效，请重新登录");
    }

    /** The order of the path's id, when it is the bearer's. */
    private static JSONObject order(StandInBackend b, StandInBackend.Req req) {
        JSONObject user = b.bearer(req);
        JSONObject order = b.find("payments", "id", req.id(1));
        return user != null && order != null && mine(order, user) ? order : null;
    }

    private static boolean mine(JSONObject order, JSONObject user) {
        return order.getLongValue("userId") == user.getLongValue("id");
    }

    /** The order as PaymentBean reads it. */
    private static JSONObject view(JSONObject order) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "trade_no", "money", "status"}) o.put(k, order.get(k));
        return o;
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}

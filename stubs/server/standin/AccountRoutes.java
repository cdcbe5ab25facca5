package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * The stand-in backend's start, login and user paths.
 */
class AccountRoutes {

    static void register(StandInBackend b) {
        // The start's settings: the category tabs ("name:index,...") and the review status.
        b.get("/app/v2/config/config/1", req -> {
            JSONObject config = new JSONObject(true);
            config.put("tabs", b.data.getString("tabs"));
            config.put("status", b.data.getIntValue("checkStatus"));
            return StandInBackend.ok(config);
        });

        // WeChat login: WeChat would turn the code into the user's openid; here the openid is the code's text
        // before its first '.'. A code works once, as WeChat's do; an unknown openid becomes a new user.
        b.post("/user/login/[^/]+/([^/]+)", req -> {
            String code = req.groups[1];
            JSONArray used = b.data.getJSONArray("usedCodes");
            if (used.contains(code)) return StandInBackend.fail("40163", "code been used");
            used.add(code);
            String openid = code.split("\\.")[0];
            JSONObject user = b.find("users", "openid", openid);
            if (user == null) {
                user = new JSONObject(true);
                user.put("id", b.nextId("users"));
                user.put("openid", openid);
                user.put("nickname", "玩家" + user.getLongValue("id"));
                // WeChat hands on the user's head picture: a plain one this backend serves.
                user.put("avatar", "/img/avatar" + user.getLongValue("id") + ".png");
                user.put("coin", b.data.getIntValue("newUserCoins"));
                b.list("users").add(user);
            }
            user.put("apiToken", UUID.randomUUID().toString());
            return StandInBackend.ok(publicUser(user, true));
        });

        b.get("/app/userinfo/(\\d+)", req -> {
            JSONObject user = b.user(req.id(1));
            return user == null ? StandInBackend.fail("1000", "用户不存在") : StandInBackend.ok(publicUser(user, false));
        });

        // The user's unclaimed login gifts (claimed through /app/usergift/{giftId}).
        b.get("/app/usergifts/(\\d+)", req -> {
            JSONArray gifts = new JSONArray();
            for (Object o : b.list("gifts")) {
                JSONObject gift = (JSONObject) o;
                if (gift.getLongValue("userId") == req.id(1) && !gift.getBooleanValue("claimed")) gifts.add(gift);
            }
            return StandInBackend.ok(gifts);
        });

        // The user's level: the seed's level whose points range holds the user's points.
        b.get("/v1/usg/level/(\\d+)", req -> {
            JSONObject user = b.user(req.id(1));
            if (user == null) return StandInBackend.fail("1000", "用户不存在");
            return StandInBackend.ok(level(b, user));
        });
    }

    /** The levelRsp result for the user's points. */
    static JSONObject level(StandInBackend b, JSONObject user) {
        int points = user.getIntValue("points");
        JSONArray levels = b.list("levels");
        for (int i = 0; i < levels.size(); i++) {
            JSONObject level = levels.getJSONObject(i);
            if (points < level.getIntValue("maximumPoints") || i == levels.size() - 1) {
                JSONObject o = new JSONObject(true);
                o.putAll(level);
                o.put("userId", user.get("id"));
                o.put("points", points);
                o.put("needPoints", Math.max(0, level.getIntValue("maximumPoints") - points));
                o.put("nextIncreaseCoins", i + 1 < levels.size() ? levels.getJSONObject(i + 1).get("increaseCoins") : 0);
                return o;
            }
        }
        return null;
    }

    /** The user as the app's UserInfoBean reads it. */
    static JSONObject publicUser(JSONObject user, boolean withToken) {
        JSONObject o = new JSONObject(true);
        o.put("id", user.get("id"));
        o.put("nickname", user.get("nickname"));
        o.put("avatar", user.get("avatar"));
        o.put("coin", user.get("coin"));
        if (withToken) o.put("apiToken", user.get("apiToken"));
        return o;
    }
}

package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The stand-in backend's paths for the claw machine: entering a room, a game, its result and leaving.
 * It plays the machine's part by plain rules of its data: a game costs the room's price (or the discount a
 * missed game earned, seed-play.json `missDiscount`), lasts `gameSeconds`, catches when the room `catches`;
 * a won doll joins `dolls` and every game `playRecords`. Room events go to exchange room-events (key room.{appGoodsId}, chat room.chat),
 * the player's result to exchange game-results on the queue handed out by /v1/mq/super.
 */
class PlayRoutes {

    static final String ROOM_EVENTS = "room-events";
    static final String GAME_RESULTS = "game-results";

    static void register(StandInBackend b) {
        // The player's game queue for this install (the query's deviceId is the app's install id).
        b.post("/v1/mq/super/(\\d+)", req -> {
            String key = "game." + req.groups[1] + "." + req.param("deviceId");
            b.broker.declare(GAME_RESULTS, key);
            b.data.getJSONObject("gameQueues").put(req.groups[1], key);
            JSONObject q = new JSONObject(true);
            q.put("queueName", key);
            q.put("routingKey", key);
            q.put("topicExchangeName", GAME_RESULTS);
            return StandInBackend.ok(q);
        });

        // The avatars of the room's onlookers, comma separated.
        b.get("/crm/v2/onlookers/(\\d+)", req -> {
            StringBuilder urls = new StringBuilder();
            for (JSONObject o : onlookers(b, req.id(1))) {
                String avatar = b.user(o.getLongValue("userId")).getString("avatar");
                if (!avatar.isEmpty()) urls.append(urls.length() > 0 ? "," : "").append(avatar);
            }
            return StandInBackend.ok(urls.toString());
        });

        b.post("/app/lineup/enter/([^/]+)/(\\d+)", req -> {
            long userId = Long.parseLong(req.param("userId"));
            long goods = req.id(2);
            if (find(b, goods, userId) == null) {
                JSONObject o = new JSONObject(true);
                o.put("appGoodsId", goods);
                o.put("userId", userId);
                o.put("status", 0);
                b.list("onlookers").add(o);
                roomEvent(b, goods, 100001, enterExit(b, goods, userId, 1));
            }
            JSONArray list = new JSONArray();
            for (JSONObject o : onlookers(b, goods)) {
                JSONObject user = b.user(o.getLongValue("userId"));
                JSONObject dto = new JSONObject(true);
                dto.put("avatar", user.get("avatar"));
                dto.put("nickname", user.get("nickname"));
                dto.put("status", o.get("status"));
                list.add(dto);
            }
            JSONObject result = new JSONObject(true);
            result.put("onlookerDTOList", list);
            return StandInBackend.ok(result);
        });

        b.delete("/app/out/([^/]+)/(\\d+)", req -> {
            long userId = Long.parseLong(req.param("userId"));
            JSONObject o = find(b, req.id(2), userId);
            if (o != null) {
                b.list("onlookers").remove(o);
                roomEvent(b, req.id(2), 100002, enterExit(b, req.id(2), userId, 2));
            }
            return StandInBackend.ok(null);
        });

        // Start: the machine must be free and the coins enough; the price is taken and a game token handed out.
        b.put("/app/assign/([^/]+)", req -> {
            JSONObject room = b.find("rooms", "deviceId", req.groups[1]);
            JSONObject user = b.user(Long.parseLong(req.param("userId")));
            if (room == null || user == null) return StandInBackend.fail("1000", "房间不存在");
            if (room.getIntValue("deviceStatus") > 1) return StandInBackend.fail("3001", "机器维护中");
            JSONObject running = b.find("games", "deviceId", req.groups[1]);
            if (running != null && running.getLongValue("userId") != user.getLongValue("id")) {
                return StandInBackend.fail("3002", "有人正在玩，请稍候");
            }
            String discountKey = user.get("id") + "." + room.get("appGoodsId");
            JSONObject discounts = b.data.getJSONObject("discounts");
            int price = discounts.containsKey(discountKey) ? discounts.getIntValue(discountKey) : room.getIntValue("discountAppGoodsPrice");
            if (user.getIntValue("coin") < price) return StandInBackend.fail("2001", "金币不足");
            discounts.remove(discountKey);
            user.put("coin", user.getIntValue("coin") - price);
            if (running != null) b.list("games").remove(running);
            JSONObject game = new JSONObject(true);
            game.put("jwt", UUID.randomUUID().toString());
            game.put("userId", user.get("id"));
            game.put("appGoodsId", room.get("appGoodsId"));
            game.put("deviceId", req.groups[1]);
            game.put("moves", new JSONArray());
            b.list("games").add(game);
            playing(b, game, 1);
            JSONObject event = new JSONObject(true);
            event.put("deviceId", req.groups[1]);
            event.put("userId", user.get("id"));
            event.put("nickname", user.get("nickname"));
            event.put("avatar", user.get("avatar"));
            event.put("status", 1);
            roomEvent(b, room.getLongValue("appGoodsId"), 100004, event);
            JSONObject result = new JSONObject(true);
            result.put("jwt", game.get("jwt"));
            result.put("gameSeconds", b.data.getIntValue("gameSeconds"));
            return StandInBackend.ok(result);
        });

        // Steering: the machine moves the claw of the token's game.
        b.put("/app/(left|right|front|back|release)", req -> {
            JSONObject game = b.find("games", "jwt", req.param("jwt"));
            if (game == null) return StandInBackend.fail("3003", "游戏已结束");
            game.getJSONArray("moves").add(req.groups[1]);
            return StandInBackend.ok(null);
        });

        // Drop: the game ends, the room's `catches` decides, the result goes to the player's game queue.
        b.put("/app/clew", req -> {
            JSONObject game = b.find("games", "jwt", req.param("jwt"));
            if (game == null) return StandInBackend.fail("3003", "游戏已结束");
            b.list("games").remove(game);
            playing(b, game, 0);
            long goods = game.getLongValue("appGoodsId");
            JSONObject room = b.find("rooms", "appGoodsId", goods);
            JSONObject user = b.user(game.getLongValue("userId"));
            boolean caught = room.getBooleanValue("catches");
            int next = room.getIntValue("discountAppGoodsPrice");
            JSONObject body = new JSONObject(true);
            body.put("appGoodsId", goods);
            body.put("result", caught ? 1 : 2);
            if (caught) {
                JSONObject doll = new JSONObject(true);
                doll.put("id", b.nextId("dolls"));
                doll.put("userId", user.get("id"));
                doll.put("appGoodsId", goods);
                doll.put("type", 1);
                doll.put("wareName", room.get("appGoodsName"));
                doll.put("wareImage", room.get("coverImg"));
                doll.put("wareStatus", 1);
                doll.put("createAt", System.currentTimeMillis());
                doll.put("endTime", System.currentTimeMillis() + b.data.getLongValue("dollKeepMillis"));
                b.list("dolls").add(doll);
            } else if (b.data.getJSONObject("missDiscount").containsKey(String.valueOf(goods))) {
                next = b.data.getJSONObject("missDiscount").getIntValue(String.valueOf(goods));
                b.data.getJSONObject("discounts").put(user.get("id") + "." + goods, next);
                JSONObject dto = new JSONObject(true);
                dto.put("discountPrice", next);
                body.put("africanChiefDTO", dto);
            }
            JSONObject record = new JSONObject(true);
            record.put("id", b.nextId("playRecords"));
            record.put("userId", user.get("id"));
            record.put("appGoodsId", goods);
            record.put("operateResult", caught ? 1 : 2);
            record.put("createAt", System.currentTimeMillis());
            b.list("playRecords").add(record);
            // Too few coins left for the next game here: the seed's recommended coin card is offered.
            if (user.getIntValue("coin") < next) body.put("recommendRechargeableCard", b.data.get("recommendCard"));
            JSONObject msg = new JSONObject(true);
            msg.put("msgType", 100003);
            msg.put("msgId", UUID.randomUUID().toString());
            msg.put("body", body);
            b.broker.publish(GAME_RESULTS, b.data.getJSONObject("gameQueues").getString(user.getString("id")), msg.toJSONString());
            JSONObject event = new JSONObject(true);
            event.put("deviceId", game.get("deviceId"));
            event.put("result", caught ? 1 : 2);
            roomEvent(b, goods, 100003, event);
            return StandInBackend.ok(null);
        });

        // The played game's record: one point a coin spent; a new level brings its coins.
        b.post("/v1/draw/(\\d+)/catchrecord", req -> {
            JSONObject user = b.user(req.id(1));
            JSONObject record = req.json();
            JSONObject before = AccountRoutes.level(b, user);
            user.put("points", user.getIntValue("points") + record.getIntValue("coin"));
            JSONObject level = AccountRoutes.level(b, user);
            boolean up = level.getIntValue("levelId") != before.getIntValue("levelId");
            if (up) user.put("coin", user.getIntValue("coin") + level.getIntValue("increaseCoins"));
            else level.put("increaseCoins", 0);
            level.put("increasePoints", record.getIntValue("coin"));
            return StandInBackend.ok(level);
        });

        // Game records, newest first: the user's (machine 0) or the machine's, with the player and the machine.
        b.get("/app/playrecord/userplayrecords/(\\d+)", req -> {
            long goods = req.id(1), userId = Long.parseLong(req.param("userId"));
            JSONArray rows = new JSONArray();
            for (Object o : b.list("playRecords")) {
                JSONObject play = (JSONObject) o;
                if (goods == 0 ? play.getLongValue("userId") != userId : play.getLongValue("appGoodsId") != goods) continue;
                JSONObject user = b.user(play.getLongValue("userId"));
                JSONObject room = b.find("rooms", "appGoodsId", play.get("appGoodsId"));
                JSONObject row = new JSONObject(true);
                row.put("nickname", user.get("nickname"));
                row.put("avatar", user.get("avatar"));
                row.put("appGoodsName", room.get("appGoodsName"));
                row.put("coverImg", room.get("coverImg"));
                row.put("operateResult", play.get("operateResult"));
                row.put("createAt", play.get("createAt"));
                rows.add(0, row);
            }
            return StandInBackend.ok(StandInBackend.page(rows, req));
        });

        // Chat: the text goes to every main screen's room-event queue as it is.
        b.post("/v1/mq/danmaku/(\\d+)", req -> {
            b.broker.publish(ROOM_EVENTS, "room.chat", req.param("msg"));
            return StandInBackend.ok(null);
        });
    }

    /** The player's onlooker status in the game's room: 1 playing, 0 watching. */
    private static void playing(StandInBackend b, JSONObject game, int status) {
        JSONObject o = find(b, game.getLongValue("appGoodsId"), game.getLongValue("userId"));
        if (o != null) o.put("status", status);
    }

    private static JSONObject enterExit(StandInBackend b, long goods, long userId, int actionType) {
        JSONObject body = new JSONObject(true);
        body.put("appGoodsId", goods);
        body.put("actionType", actionType);
        body.put("avatar", b.user(userId).get("avatar"));
        return body;
    }

    private static void roomEvent(StandInBackend b, long goods, int msgType, JSONObject body) throws Exception {
        JSONObject msg = new JSONObject(true);
        msg.put("msgType", msgType);
        msg.put("msgId", UUID.randomUUID().toString());
        msg.put("body", body);
        b.broker.publish(ROOM_EVENTS, "room." + goods, b.whole(msg.toJSONString()));
    }

    private static List<JSONObject> onlookers(StandInBackend b, long goods) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : b.list("onlookers")) {
            if (((JSONObject) o).getLongValue("appGoodsId") == goods) found.add((JSONObject) o);
        }
        return found;
    }

    private static JSONObject find(StandInBackend b, long goods, long userId) {
        for (JSONObject o : onlookers(b, goods)) {
            if (o.getLongValue("userId") == userId) return o;
        }
        return null;
    }
}

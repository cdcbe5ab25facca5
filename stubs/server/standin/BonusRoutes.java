package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The stand-in backend's paths for check-in, lucky wheels, the coin tree, missions, invitations and login gifts.
 * Its rules: a check-in cycle runs ten days in a row (a missed day or a finished cycle starts a new one), pays
 * signinRewards[day] and finishes the signinTaskId task; a wheel draw costs the wheel's price and gives the prize
 * at the wheel's next sequence index; a tree ripens harvestMinutes after sowing, each watering (once every
 * waterMinutes) adds waterCoins and brings the harvest waterSaveMinutes nearer, each reported share (up to
 * treeShareLimit) adds a coin on the floor, and harvesting pays the grown coins; a reported share finishes the
 * share task, and a bound code pays both the invitee and the inviter.
 */
class BonusRoutes {

    private static final long MINUTE = 60 * 1000L;

    static void register(StandInBackend b) {
        b.get("/v1/signin/signininfo/(\\d+)", req -> StandInBackend.ok(signInInfo(b, req.id(1))));

        b.post("/v1/signin/signin/(\\d+)", req -> {
            JSONObject user = b.user(req.id(1));
            if (user == null) return StandInBackend.fail("1000", "用户不存在");
            JSONObject record = b.find("signins", "userId", req.id(1));
            if (record == null) {
                record = new JSONObject(true);
                record.put("userId", req.id(1));
                b.list("signins").add(record);
            }
            JSONArray cycle = cycle(b, record);
            if (!cycle.isEmpty() && daysAgo(cycle.getLongValue(cycle.size() - 1)) == 0) {
                return StandInBackend.fail("1001", "今日已签到");
            }
            cycle.add(System.currentTimeMillis());
            record.put("cycle", cycle);
            int coins = b.data.getJSONArray("signinRewards").getIntValue(cycle.size() - 1);
            user.put("coin", user.getIntValue("coin") + coins);
            record.put("totalSignTimes", record.getIntValue("totalSignTimes") + 1);
            record.put("totalGetCoins", record.getIntValue("totalGetCoins") + coins);
            JSONObject task = userTask(b, req.id(1), b.data.getIntValue("signinTaskId"));
            if (task.getIntValue("taskStatus") == 100) task.put("taskStatus", 101);
            return StandInBackend.ok(signInInfo(b, req.id(1)));
        });

        // The old wheel (activity 1): its prizes, a draw in two steps (a one-use request token, then the result).
        b.get("/v1/draw/(\\d+)/drawturntable/", req -> StandInBackend.ok(wheel(b, req.param("activityId")).getJSONArray("prizes")));

        b.get("/v1/draw/(\\d+)/drawturntable/records", req -> {
            JSONArray records = new JSONArray();
            for (Object o : b.list("wheelRecords")) {
                if (((JSONObject) o).getString("activityId").equals(req.param("activityId"))) records.add(o);
            }
            return StandInBackend.ok(records);
        });

        b.get("/v1/auth/(\\d+)/requesttoken/", req -> {
            if (b.user(req.id(1)) == null) return StandInBackend.fail("1000", "用户不存在");
            JSONObject token = new JSONObject(true);
            token.put("token", UUID.randomUUID().toString());
            token.put("userId", req.id(1));
            b.list("drawTokens").add(token);
            return StandInBackend.ok(token.getString("token"));
        });

        b.get("/v1/draw/(\\d+)/drawturntable/result", req -> {
            JSONObject token = b.find("drawTokens", "token", req.param("requestToken"));
            if (token == null || token.getLongValue("userId") != req.id(1)) {
                return StandInBackend.fail("2002", "抽奖请求无效");
            }
            b.list("drawTokens").remove(token);
            JSONObject prize = draw(b, req.id(1), req.param("activityId"));
            return prize == null ? StandInBackend.fail("2001", "金币不足，无法抽奖") : StandInBackend.ok(prize);
        });

        // The new wheel (activity 2): GET gives the rules and prizes, POST draws.
        b.get("/v1/roulette/(\\d+)/roulette/", req -> {
            JSONObject wheel = wheel(b, req.param("activityId"));
            JSONObject o = new JSONObject(true);
            o.put("rules", wheel.getString("rules"));
            o.put("awardEntityList", wheel.getJSONArray("prizes"));
            return StandInBackend.ok(o);
        });

        b.post("/v1/roulette/(\\d+)/roulette/", req -> {
            JSONObject prize = draw(b, req.id(1), req.param("activityId"));
            if (prize == null) return StandInBackend.fail("2001", "金币不足，无法抽奖");
            JSONObject o = new JSONObject(true);
            o.put("awardId", prize.getString("awardId"));
            return StandInBackend.ok(o);
        });

        // Pictures (prizes, rooms, adverts, avatars): a plain square in a colour of the name.
        b.get("/img/(\\w+)\\.png", req -> png(req.groups[1]));

        b.get("/v1/tree/usercointree/(\\d+)", req -> StandInBackend.ok(treeInfo(b, req.id(1))));

        b.get("/v1/tree/listcoinseeds", req -> StandInBackend.ok(b.list("coinSeeds")));

        b.post("/v1/tree/coinseed/(\\d+)", req -> {
            long userId = Long.parseLong(req.param("userId"));
            JSONObject seed = b.find("coinSeeds", "coinSeedId", req.id(1));
            JSONObject tree = b.find("coinTrees", "userId", userId);
            JSONObject user = b.user(userId);
            if (seed == null) return StandInBackend.fail("6000", "种子不存在");
            if (tree != null && tree.getIntValue("status") != 2) return StandInBackend.fail("6001", "您已播种");
            if (user.getIntValue("coin") < seed.getIntValue("coinPrice")) return StandInBackend.fail("6004", "金币不足");
            user.put("coin", user.getIntValue("coin") - seed.getIntValue("coinPrice"));
            if (tree == null) {
                tree = new JSONObject(true);
                tree.put("userCoinTreeId", b.list("coinTrees").size() + 1);
                tree.put("userId", userId);
                b.list("coinTrees").add(tree);
            }
            long now = System.currentTimeMillis();
            tree.put("coinSeedId", seed.get("coinSeedId"));
            tree.put("growCoins", seed.getIntValue("growCoins"));
            tree.put("nextHarvestTime", now + seed.getIntValue("harvestMinutes") * MINUTE);
            tree.put("nextWaterTime", now);
            tree.put("waterTimes", 0);
            tree.put("shareTimes", 0);
            tree.put("status", 1);
            return StandInBackend.ok(treeInfo(b, userId));
        });

        b.post("/v1/tree/feedwater", req -> {
            JSONObject tree = growingTree(b, req);
            if (tree == null) return StandInBackend.fail("6007", "您还没有种树哦");
            long now = System.currentTimeMillis();
            if (now < tree.getLongValue("nextWaterTime")) return StandInBackend.fail("6002", "还没到浇水时间");
            JSONObject seed = b.find("coinSeeds", "coinSeedId", tree.get("coinSeedId"));
            tree.put("growCoins", tree.getIntValue("growCoins") + seed.getIntValue("waterCoins"));
            long harvest = tree.getLongValue("nextHarvestTime") - seed.getIntValue("waterSaveMinutes") * MINUTE;
            tree.put("nextHarvestTime", Math.max(now, harvest));
            tree.put("nextWaterTime", now + seed.getIntValue("waterMinutes") * MINUTE);
            tree.put("waterTimes", tree.getIntValue("waterTimes") + 1);
            tree.put("totalWaterTimes", tree.getIntValue("totalWaterTimes") + 1);
            return StandInBackend.ok(treeInfo(b, tree.getLongValue("userId")));
        });

        b.post("/v1/tree/harvestcoin", req -> {
            JSONObject tree = growingTree(b, req);
            if (tree == null) return StandInBackend.fail("6007", "您还没有种树哦");
            if (System.currentTimeMillis() < tree.getLongValue("nextHarvestTime")) {
                return StandInBackend.fail("6003", "还没有成熟");
            }
            JSONObject user = b.user(tree.getLongValue("userId"));
            user.put("coin", user.getIntValue("coin") + tree.getIntValue("growCoins"));
            tree.put("totalHarvestCoins", tree.getIntValue("totalHarvestCoins") + tree.getIntValue("growCoins"));
            tree.put("status", 2);
            return StandInBackend.ok(treeInfo(b, tree.getLongValue("userId")));
        });

        b.post("/v1/tree/sharecallback", req -> {
            JSONObject tree = growingTree(b, req);
            if (tree == null) return StandInBackend.fail("6007", "您还没有种树哦");
            if (!"1".equals(req.param("result"))) return StandInBackend.fail("6005", "分享未完成");
            if (tree.getIntValue("shareTimes") >= b.data.getIntValue("treeShareLimit")) {
                return StandInBackend.fail("6006", "今日分享次数已用完");
            }
            tree.put("shareTimes", tree.getIntValue("shareTimes") + 1);
            tree.put("totalShareTimes", tree.getIntValue("totalShareTimes") + 1);
            tree.put("growCoins", tree.getIntValue("growCoins") + 1);
            return StandInBackend.ok(treeInfo(b, tree.getLongValue("userId")));
        });

        // With no tasks the list is left out of the answer.
        b.get("/v1/task/(\\d+)/tasklist", req -> {
            if (b.list("tasks").isEmpty()) return StandInBackend.ok(null);
            JSONArray list = new JSONArray();
            for (Object o : b.list("tasks")) {
                JSONObject task = new JSONObject(true);
                task.putAll((JSONObject) o);
                task.put("taskStatus", userTask(b, req.id(1), task.getIntValue("taskId")).get("taskStatus"));
                list.add(task);
            }
            return StandInBackend.ok(list);
        });

        b.get("/v1/task/(\\d+)/get_task_reward", req -> {
            JSONObject task = b.find("tasks", "taskId", req.param("taskId"));
            if (task == null) return StandInBackend.fail("4000", "任务不存在");
            JSONObject state = userTask(b, req.id(1), task.getIntValue("taskId"));
            if (state.getIntValue("taskStatus") == 102) return StandInBackend.fail("4002", "奖励已领取");
            if (state.getIntValue("taskStatus") != 101) return StandInBackend.fail("4001", "任务还没有完成");
            state.put("taskStatus", 102);
            JSONObject user = b.user(req.id(1));
            user.put("coin", user.getIntValue("coin") + task.getIntValue("getCoinNum"));
            JSONObject record = new JSONObject(true);
            record.put("userId", req.id(1));
            record.putAll(task);
            record.put("taskStatus", 102);
            b.list("taskRecords").add(0, record);
            JSONObject o = new JSONObject(true);
            o.put("taskId", task.get("taskId"));
            o.put("taskStatus", 102);
            o.put("getCoinNum", task.get("getCoinNum"));
            return StandInBackend.ok(o);
        });

        // The user's claimed rewards, newest first, `size` a page from page 0.
        b.get("/v1/task/(\\d+)/get_task_record", req -> {
            JSONArray mine = new JSONArray();
            for (Object o : b.list("taskRecords")) {
                if (((JSONObject) o).getLongValue("userId") == req.id(1)) mine.add(o);
            }
            int size = Integer.parseInt(req.param("size"));
            int from = Math.min(mine.size(), Integer.parseInt(req.param("page")) * size);
            JSONObject o = new JSONObject(true);
            o.put("userTaskListResponseVOList", new JSONArray(mine.subList(from, Math.min(mine.size(), from + size))));
            o.put("totalPage", (mine.size() + size - 1) / size);
            return StandInBackend.ok(o);
        });

        // A reported share finishes the given share task.
        b.get("/v1/task/(\\d+)/share", req -> {
            if (b.find("tasks", "taskId", req.param("taskId")) == null) {
                return StandInBackend.fail("4000", "任务不存在");
            }
            JSONObject state = userTask(b, req.id(1), Integer.parseInt(req.param("taskId")));
            if (state.getIntValue("taskStatus") == 100) state.put("taskStatus", 101);
            return StandInBackend.ok(true);
        });

        b.get("/v1/activity/invite/(\\d+)/code", req -> StandInBackend.ok(inviteInfo(b, req.id(1))));

        b.get("/v1/activity/invite/(\\d+)/bind", req -> {
            JSONObject mine = inviteCode(b, req.id(1));
            JSONObject owner = b.find("inviteCodes", "code", req.param("bind_code"));
            if (mine.get("boundCode") != null) return StandInBackend.fail("5001", "已填写过邀请码");
            if (owner == null) return StandInBackend.fail("5002", "邀请码不存在");
            if (owner == mine) return StandInBackend.fail("5003", "不能填写自己的邀请码");
            mine.put("boundCode", owner.getString("code"));
            JSONObject invite = b.data.getJSONObject("invite");
            JSONObject user = b.user(req.id(1));
            JSONObject inviter = b.user(owner.getLongValue("userId"));
            user.put("coin", user.getIntValue("coin") + invite.getIntValue("inviteeCoins"));
            inviter.put("coin", inviter.getIntValue("coin") + invite.getIntValue("inviterCoins"));
            return StandInBackend.ok(inviteInfo(b, req.id(1)));
        });

        // Claiming a login gift: a doll gift becomes a gift doll (type 2) of the user, a coin gift adds coins.
        b.post("/app/usergift/(\\d+)", req -> {
            JSONObject gift = b.find("gifts", "giftId", req.id(1));
            if (gift == null || !gift.getString("userId").equals(req.param("userId"))) {
                return StandInBackend.fail("3001", "礼物不存在");
            }
            if (gift.getBooleanValue("claimed")) return StandInBackend.fail("3002", "礼物已领取");
            gift.put("claimed", true);
            JSONObject user = b.user(gift.getLongValue("userId"));
            if (gift.getIntValue("giftType") == 1) {
                JSONObject room = b.find("rooms", "appGoodsId", gift.get("appGoodsId"));
                long now = System.currentTimeMillis();
                JSONObject doll = new JSONObject(true);
                doll.put("id", b.nextId("dolls"));
                doll.put("userId", user.get("id"));
                doll.put("appGoodsId", gift.get("appGoodsId"));
                doll.put("type", 2);
                doll.put("wareName", room.get("appGoodsName"));
                doll.put("wareImage", room.get("coverImg"));
                doll.put("wareStatus", 1);
                doll.put("createAt", now);
                doll.put("endTime", now + b.data.getIntValue("giftDollDays") * 24 * 60 * MINUTE);
                b.list("dolls").add(doll);
                return StandInBackend.ok("「" + room.getString("appGoodsName") + "」已放进我的娃娃");
            }
            user.put("coin", user.getIntValue("coin") + gift.getIntValue("coins"));
            return StandInBackend.ok(gift.getIntValue("coins") + "金币已到账");
        });
    }

    /** The signInInfoRsp result: the ten days of the current cycle, which of them are signed, the totals. */
    static JSONObject signInInfo(StandInBackend b, long userId) {
        JSONObject record = b.find("signins", "userId", userId);
        JSONArray cycle = cycle(b, record);
        JSONArray rewards = b.data.getJSONArray("signinRewards");
        JSONArray days = new JSONArray();
        for (int i = 0; i < rewards.size(); i++) {
            JSONObject day = new JSONObject(true);
            day.put("dayOrder", i + 1);
            day.put("userId", userId);
            day.put("getCoins", rewards.get(i));
            day.put("signIn", i < cycle.size());
            if (i < cycle.size()) day.put("signInTime", cycle.get(i));
            days.add(day);
        }
        JSONObject o = new JSONObject(true);
        o.put("userId", userId);
        o.put("totalSignTimes", record == null ? 0 : record.getIntValue("totalSignTimes"));
        o.put("totalGetCoins", record == null ? 0 : record.getIntValue("totalGetCoins"));
        o.put("continuousSignTimes", cycle.size());
        o.put("todaySign", !cycle.isEmpty() && daysAgo(cycle.getLongValue(cycle.size() - 1)) == 0);
        if (!cycle.isEmpty()) o.put("lastSignTime", cycle.get(cycle.size() - 1));
        o.put("continuousUserSignInVO", days);
        return o;
    }

    /** The sign-in times of the running cycle: kept while the last one was today, or yesterday in an unfinished cycle. */
    private static JSONArray cycle(StandInBackend b, JSONObject record) {
        JSONArray cycle = record == null ? null : record.getJSONArray("cycle");
        if (cycle == null) cycle = new JSONArray();
        if (cycle.isEmpty()) return cycle;
        long ago = daysAgo(cycle.getLongValue(cycle.size() - 1));
        boolean running = ago == 0 || ago == 1 && cycle.size() < b.data.getJSONArray("signinRewards").size();
        return running ? cycle : new JSONArray();
    }

    private static long daysAgo(long time) {
        ZoneId zone = ZoneId.systemDefault();
        return LocalDate.now(zone).toEpochDay() - Instant.ofEpochMilli(time).atZone(zone).toLocalDate().toEpochDay();
    }

    private static JSONObject wheel(StandInBackend b, String activityId) {
        return b.find("wheels", "activityId", activityId);
    }

    /** One draw: the price taken, the wheel's next prize of its sequence paid and recorded; null when coins are short. */
    private static JSONObject draw(StandInBackend b, long userId, String activityId) {
        JSONObject wheel = wheel(b, activityId);
        JSONObject user = b.user(userId);
        if (user.getIntValue("coin") < wheel.getIntValue("price")) return null;
        JSONArray sequence = wheel.getJSONArray("sequence");
        int drawn = wheel.getIntValue("drawn");
        JSONObject prize = wheel.getJSONArray("prizes").getJSONObject(sequence.getIntValue(drawn % sequence.size()));
        wheel.put("drawn", drawn + 1);
        user.put("coin", user.getIntValue("coin") - wheel.getIntValue("price") + prize.getIntValue("coins"));
        JSONObject record = new JSONObject(true);
        record.put("activityId", wheel.get("activityId"));
        record.put("userName", user.get("nickname"));
        record.put("awardName", prize.get("name"));
        record.put("lastUpdated", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        b.list("wheelRecords").add(record);
        return prize;
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, name.hashCode() & 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The TreeInfoRsp result: the user's plot (none before the first sowing) and totals. */
    private static JSONObject treeInfo(StandInBackend b, long userId) {
        JSONObject tree = b.find("coinTrees", "userId", userId);
        JSONObject o = new JSONObject(true);
        o.put("userId", userId);
        o.put("userCoinTreeVO", tree);
        o.put("leftShareTimes", b.data.getIntValue("treeShareLimit") - (tree == null ? 0 : tree.getIntValue("shareTimes")));
        for (String total : new String[]{"totalShareTimes", "totalWaterTimes", "totalHarvestCoins"}) {
            o.put(total, tree == null ? 0 : tree.getIntValue(total));
        }
        return o;
    }

    /** The growing tree named by the request's userCoinTreeId and userId, or null. */
    private static JSONObject growingTree(StandInBackend b, StandInBackend.Req req) {
        JSONObject tree = b.find("coinTrees", "userCoinTreeId", req.param("userCoinTreeId"));
        boolean ok = tree != null && tree.getString("userId").equals(req.param("userId")) && tree.getIntValue("status") == 1;
        return ok ? tree : null;
    }

    /** The user's state of a task (status 100 until done). */
    private static JSONObject userTask(StandInBackend b, long userId, int taskId) {
        for (Object o : b.list("userTasks")) {
            JSONObject state = (JSONObject) o;
            if (state.getLongValue("userId") == userId && state.getIntValue("taskId") == taskId) return state;
        }
        JSONObject state = new JSONObject(true);
        state.put("userId", userId);
        state.put("taskId", taskId);
        state.put("taskStatus", 100);
        b.list("userTasks").add(state);
        return state;
    }

    /** The user's own invitation code, made on first use. */
    private static JSONObject inviteCode(StandInBackend b, long userId) {
        JSONObject code = b.find("inviteCodes", "userId", userId);
        if (code == null) {
            code = new JSONObject(true);
            code.put("userId", userId);
            code.put("code", String.format("U%05d", userId));
            b.list("inviteCodes").add(code);
        }
        return code;
    }

    private static JSONObject inviteInfo(StandInBackend b, long userId) {
        JSONObject invite = b.data.getJSONObject("invite");
        JSONObject code = inviteCode(b, userId);
        JSONObject o = new JSONObject(true);
        o.put("code", code.get("code"));
        o.put("ruleTitle", invite.get("ruleTitle"));
        o.put("ruleContent", invite.get("ruleContent"));
        o.put("bindStatus", code.get("boundCode") == null ? 101 : 100);
        return o;
    }
}

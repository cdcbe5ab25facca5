package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in backend's paths for main screens, room lists, adverts and room pages.
 */
class HomeRoutes {

    /** The exchange of the room broadcasts; each main screen gets a queue bound to it with "room.#". */
    static final String ROOM_EVENTS = "room-events";

    static void register(StandInBackend b) {
        // One page of a category's rooms (category 0: all rooms); a category the backend's tabs lack is refused.
        // While the data's "roomsDown" is set, the lists are answered with an empty body.
        b.get("/app/appgoods/(\\d+)/appgoods", req -> {
            if (b.data.getBooleanValue("roomsDown")) return "";
            long type = req.id(1);
            if (!("," + b.data.getString("tabs") + ",").contains(":" + type + ",")) {
                return StandInBackend.fail("1000", "该分类暂无房间");
            }
            JSONArray rooms = new JSONArray();
            for (Object o : b.list("rooms")) {
                if (type == 0 || ((JSONObject) o).getLongValue("type") == type) rooms.add(o);
            }
            return StandInBackend.ok(StandInBackend.page(rooms, req));
        });

        // A room by its goods id (adverts and web links open rooms this way), and its detail page.
        b.get("/app/appgoods/appgoods(?:info)?/(\\d+)", req -> {
            JSONObject room = b.find("rooms", "appGoodsId", req.id(1));
            return room == null ? StandInBackend.fail("1000", "房间不存在") : StandInBackend.ok(room);
        });

        // Banner, notices, activity grid and promotion pop-ups, each advert with its channel.
        b.get("/app/advert/adverts/4", req -> StandInBackend.ok(b.list("adverts")));

        // The main screen's queue of room broadcasts, one per user and device.
        b.post("/v1/mq/danmakuqueue/(\\d+)", req -> {
            String queue = "danmaku." + req.id(1) + "." + req.param("deviceId");
            b.broker.declare(ROOM_EVENTS, queue);
            JSONObject o = new JSONObject(true);
            o.put("queueName", queue);
            o.put("routingKey", "room.#");
            o.put("topicExchangeName", ROOM_EVENTS);
            return StandInBackend.ok(o);
        });

        // Login statistics: the device data of each start.
        b.post("/data/(\\d+)/login", req -> {
            b.list("logins").add(req.json());
            return StandInBackend.ok(null);
        });
    }
}

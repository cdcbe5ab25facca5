package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stand-in backend's paths for won dolls, claiming, orders, logistics and the address book.
 * Won dolls are the shared `dolls` list (a won game adds one there); a claim turns the claimable ones into
 * one order (status 100, to ship) sent to one of the user's addresses; shipping is the backend's own part
 * (someone sets status 200, the carrier, the number and the tracking steps in the order); the user confirms
 * receipt (1000). The shop REST paths know the user by the Authorization token and read `_method` from the
 * JSON body, as Laravel does for a POST.
 */
class MineRoutes {

    static void register(StandInBackend b) {
        // The user's won dolls, newest first, `page` (from 0) of `size`; a claimable doll past its
        // endTime has expired.
        b.get("/app/appgoods/(\\d+)", req -> {
            JSONArray dolls = new JSONArray();
            for (Object o : b.list("dolls")) {
                JSONObject doll = (JSONObject) o;
                if (doll.getLongValue("userId") != req.id(1)) continue;
                if (doll.getIntValue("wareStatus") == 1 && doll.getLongValue("endTime") < System.currentTimeMillis()) {
                    doll.put("wareStatus", 3);
                }
                dolls.add(0, doll);
            }
            return StandInBackend.ok(StandInBackend.page(dolls, req));
        });

        // The claim gate: the user's own token may claim.
        b.post("/crm/newgetdoll/(\\d+)", req -> {
            JSONObject user = b.user(req.id(1));
            if (user == null || !String.valueOf(user.get("apiToken")).equals(req.param("apiToken"))) {
                return StandInBackend.fail("1001", "登录已失效，请重新登录");
            }
            return StandInBackend.ok(true);
        });

        b.get("/api/addresses", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject a : mine(b, "addresses", me(b, req))) list.add(address(b, a));
            return StandInBackend.api(list, null);
        });

        b.get("/api/addresses/default", req -> {
            for (JSONObject a : mine(b, "addresses", me(b, req))) {
                if (a.getIntValue("is_default") == 1) return StandInBackend.api(address(b, a), null);
            }
            return StandInBackend.api(null, null);
        });

        b.post("/api/addresses", req -> {
            JSONObject a = new JSONObject(true);
            a.put("id", b.nextId("addresses"));
            a.put("userId", me(b, req).get("id"));
            return save(b, a, req.json());
        });

        // Edit, set default (`_method` put) or delete (`_method` delete) one of the user's addresses.
        b.post("/api/addresses/(\\d+)", req -> {
            JSONObject a = one(b, "addresses", req);
            if (a == null) return StandInBackend.message("地址不存在");
            if ("delete".equals(req.json().getString("_method"))) {
                b.list("addresses").remove(a);
                return StandInBackend.api(null, null);
            }
            return save(b, a, req.json());
        });

        // The user's orders, newest first, of one `status` (all without), `page` (from 1) of `per_page`.
        b.get("/api/orders", req -> {
            String status = req.param("status");
            JSONArray orders = new JSONArray();
            for (JSONObject o : mine(b, "orders", me(b, req))) {
                if (status == null || status.equals(o.getString("status"))) orders.add(0, o);
            }
            return StandInBackend.restPage(orders, req);
        });

        // A claim: one order of the given claimable dolls to one of the user's addresses.
        b.post("/api/orders", req -> {
            JSONObject user = me(b, req), body = req.json();
            JSONObject a = null;
            for (JSONObject x : mine(b, "addresses", user)) {
                if (x.getIntValue("id") == body.getIntValue("address_id")) a = x;
            }
            JSONArray ids = body.getJSONArray("doll_record_ids");
            if (a == null || ids == null || ids.isEmpty()) return StandInBackend.message("请选择地址和要领取的娃娃");
            JSONArray wares = new JSONArray();
            for (Object id : ids) {
                JSONObject doll = b.find("dolls", "id", id);
                if (doll == null || doll.getLongValue("userId") != user.getLongValue("id") || doll.getIntValue("wareStatus") != 1
                        || doll.getLongValue("endTime") < System.currentTimeMillis()) {
                    return StandInBackend.message("娃娃已领取或已过期");
                }
            }
            for (Object id : ids) {
                JSONObject doll = b.find("dolls", "id", id);
                doll.put("wareStatus", 2);
                JSONObject ware = null;
                for (Object w : wares) {
                    if (((JSONObject) w).getString("name").equals(doll.getString("wareName"))) ware = (JSONObject) w;
                }
                if (ware == null) {
                    ware = new JSONObject(true);
                    ware.put("name", doll.get("wareName"));
                    ware.put("image", doll.get("wareImage"));
                    wares.add(ware);
                }
                ware.put("num", ware.getIntValue("num") + 1);
            }
            JSONObject shown = address(b, a);
            JSONObject ext = new JSONObject(true);
            ext.put("consignee", a.get("consignee"));
            ext.put("phone", a.get("phone"));
            for (String part : new String[]{"province", "city", "district"}) ext.put(part, shown.getJSONObject(part).get("name"));
            ext.put("address", a.get("address"));
            ext.put("shipping_name", "");
            ext.put("shipping_no", "");
            JSONObject order = new JSONObject(true);
            order.put("id", b.nextId("orders"));
            order.put("userId", user.get("id"));
            Date now = new Date();
            order.put("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + order.get("id"));
            order.put("status", 100);
            order.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            order.put("address_id", a.get("id"));
            order.put("doll_record_ids", ids);
            order.put("wares", wares);
            order.put("extension", ext);
            order.put("logistics", new JSONArray());
            b.list("orders").add(order);
            return StandInBackend.api(order, null);
        });

        b.get("/api/orders/(\\d+)", req -> {
            JSONObject o = one(b, "orders", req);
            return o == null ? StandInBackend.message("订单不存在") : StandInBackend.api(o, null);
        });

        // Confirm receipt (`_method` put, status 1000) of a shipped order.
        b.post("/api/orders/(\\d+)", req -> {
            JSONObject o = one(b, "orders", req), body = req.json();
            if (o == null || !"put".equals(body.getString("_method")) || body.getIntValue("status") != 1000
                    || o.getIntValue("status") != 200) {
                return StandInBackend.message("订单未发货或不存在");
            }
            o.put("status", 1000);
            return StandInBackend.api(o, null);
        });

        // The order's tracking steps, newest first, as the carrier reported them to the backend.
        b.get("/api/orders/(\\d+)/logistics", req -> {
            JSONObject o = one(b, "orders", req);
            if (o == null) return StandInBackend.message("订单不存在");
            JSONObject logistics = new JSONObject();
            logistics.put("data", o.get("logistics"));
            JSONObject data = new JSONObject(true);
            data.put("shipping_no", o.getJSONObject("extension").get("shipping_no"));
            data.put("logistics", logistics);
            return StandInBackend.api(data, null);
        });
    }

    /** The user whose token the request carries (Authorization: Bearer ...). */
    private static JSONObject me(StandInBackend b, StandInBackend.Req req) {
        JSONObject user = b.bearer(req);
        if (user == null) throw new IllegalStateException("Unauthenticated.");
        return user;
    }

    /** The items of list `name` that belong to the user, oldest first. */
    private static List<JSONObject> mine(StandInBackend b, String name, JSONObject user) {
        List<JSONObject> items = new ArrayList<>();
        for (Object o : b.list(name)) {
            if (((JSONObject) o).getLongValue("userId") == user.getLongValue("id")) items.add((JSONObject) o);
        }
        return items;
    }

    /** The user's item of list `name` with the path's id, or null. */
    private static JSONObject one(StandInBackend b, String name, StandInBackend.Req req) {
        for (JSONObject o : mine(b, name, me(b, req))) {
            if (o.getLongValue("id") == req.id(1)) return o;
        }
        return null;
    }

    /** Writes the form into the address when it is complete and its district known; one default per user. */
    private static Object save(StandInBackend b, JSONObject a, JSONObject form) {
        if (form.getString("consignee") == null || form.getString("consignee").trim().isEmpty()
                || form.getString("phone") == null || form.getString("address") == null
                || !b.data.getJSONObject("regions").containsKey(form.getString("district_id"))) {
            return StandInBackend.message("收货地址信息不完整");
        }
        for (String key : new String[]{"consignee", "phone", "address", "district_id", "is_default"}) a.put(key, form.get(key));
        if (a.getIntValue("is_default") == 1) {
            for (JSONObject other : mine(b, "addresses", b.user(a.getLongValue("userId")))) {
                if (other != a) other.put("is_default", 0);
            }
        }
        if (!b.list("addresses").contains(a)) b.list("addresses").add(a);
        return StandInBackend.api(address(b, a), null);
    }

    /** The address as the app reads it: province, city and district {id, name} from the region codes. */
    private static JSONObject address(StandInBackend b, JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.putAll(a);
        o.remove("userId");
        String district = a.getString("district_id");
        String[] codes = {district.substring(0, 2) + "0000", district.substring(0, 4) + "00", district};
        String[] parts = {"province", "city", "district"};
        for (int i = 0; i < 3; i++) {
            JSONObject region = new JSONObject(true);
            region.put("id", Integer.parseInt(codes[i]));
            region.put("name", b.data.getJSONObject("regions").getString(codes[i]));
            o.put(parts[i], region);
        }
        return o;
    }
}

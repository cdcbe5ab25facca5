package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's two backends, the game/CRM server (ServerConstant.SERVER_ZHUANPAN_URL) and the shop
 * REST server (ServerConstant.SERVER_URL). The real ones command claw machines, so this is a plain replacement:
 * a JDK HTTP server on loopback that keeps users, coins, rooms, dolls, addresses and orders in memory, seeded
 * from seed.json beside it, answers the paths the app calls in the JSON shapes its beans parse and remembers
 * what the app sends. It ignores `sign`. Its billing part answers every order unpaid.
 * Tests and the start run it in-process: StandInBackend.shared() starts it once and points the app's
 * ServerConstant setting (system property wawaji.server) at it.
 */
public class StandInBackend {

    /** One request as the routes see it. */
    public static class Req {
        public String method;
        public String path;
        public String[] groups;
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> form = new HashMap<>();
        public String body = "";
        public Map<String, List<String>> headers;

        /** A parameter from the query or the form. */
        public String param(String name) {
            return query.containsKey(name) ? query.get(name) : form.get(name);
        }

        public JSONObject json() {
            return JSON.parseObject(body);
        }

        public long id(int group) {
            return Long.parseLong(groups[group]);
        }
    }

    /** Answers a request: an object sent as JSON, a String as it is, or the bytes of a PNG image. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    private static StandInBackend shared;

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    /** Everything the backend knows, as seed.json gives it and the app changes it. */
    public JSONObject data;
    /** What the app sent, newest last: "METHOD path?query body". */
    public final List<String> calls = new ArrayList<>();
    public final Broker broker;

    public StandInBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        broker = new Broker(System.getProperty("wawaji.mq.host", "127.0.0.1"),
                System.getProperty("wawaji.mq.password", "mq_password"));
        reset();
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        PlayRoutes.register(this);
        PayRoutes.register(this);
        MineRoutes.register(this);
        BonusRoutes.register(this);
    }

    /** The backend of this test run, started on first use; the app's setting points at it. */
    public static synchronized StandInBackend shared() throws Exception {
        if (shared == null) {
            shared = new StandInBackend();
            shared.server.start();
            // The room binds the push queue by the names it knows (nothing is sent on it).
            shared.broker.declareFixed("InAppMQ-Push-TopicExchange", "InAppMQ-Push-Queue");
            System.setProperty("wawaji.server", shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The text with the data's picture paths ("/img/<name>.png", alone or in a comma list) made whole on this backend. */
    public String whole(String json) {
        return json.replaceAll("([\",])/img/", "$1" + url() + "/img/");
    }

    /** Back to the seed data (seed.json, then each area's seed-<area>.json), with no calls recorded and no queues. */
    public synchronized void reset() throws IOException {
        data = new JSONObject(true);
        for (String name : new String[]{"seed", "seed-home", "seed-play", "seed-pay", "seed-mine", "seed-bonus"}) {
            try (InputStream in = StandInBackend.class.getResourceAsStream(name + ".json")) {
                if (in != null) data.putAll(JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8)));
            }
        }
        calls.clear();
        try {
            broker.deleteQueues();
        } catch (java.util.concurrent.TimeoutException e) {
            throw new IOException(e);
        }
    }

    public void get(String regex, Handler h) {
        routes.add(new Route("GET", regex, h));
    }

    public void post(String regex, Handler h) {
        routes.add(new Route("POST", regex, h));
    }

    public void put(String regex, Handler h) {
        routes.add(new Route("PUT", regex, h));
    }

    public void delete(String regex, Handler h) {
        routes.add(new Route("DELETE", regex, h));
    }

    /** `{"resultCode":"0000","result":...}`, the game/CRM answer. */
    public static JSONObject ok(Object result) {
        JSONObject o = new JSONObject(true);
        o.put("resultCode", "0000");
        o.put("msg", "success");
        o.put("result", result);
        return o;
    }

    /** A refusal of the game/CRM server: a code other than "0000", its message and no result. */
    public static JSONObject fail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("resultCode", code);
        o.put("msg", msg);
        return o;
    }

    /** `{"data":...,"meta":...}`, the shop REST answer. */
    public static JSONObject api(Object data, Object meta) {
        JSONObject o = new JSONObject(true);
        o.put("data", data);
        o.put("meta", meta);
        return o;
    }

    /** A refusal of the shop REST server: its message and no data. */
    public static JSONObject message(String text) {
        JSONObject o = new JSONObject(true);
        o.put("message", text);
        return o;
    }

    /** A page of a game/CRM list (`page` from 0, `size`): `{"resultList":[...],"totalCount":n}`. */
    public static JSONObject page(List<?> all, Req req) {
        int size = Integer.parseInt(req.param("size"));
        int from = Math.min(all.size(), Integer.parseInt(req.param("page")) * size);
        JSONObject page = new JSONObject(true);
        page.put("resultList", new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)))));
        page.put("totalCount", all.size());
        return page;
    }

    /** A page of a shop REST list (`page` from 1, `per_page`), with `meta.pagination.has_more`. */
    public static JSONObject restPage(List<?> all, Req req) {
        int perPage = Integer.parseInt(req.param("per_page"));
        int page = Integer.parseInt(req.param("page"));
        int from = Math.min(all.size(), (page - 1) * perPage), to = Math.min(all.size(), from + perPage);
        JSONObject pagination = new JSONObject(true);
        pagination.put("current_page", page);
        pagination.put("per_page", perPage);
        pagination.put("total", all.size());
        pagination.put("has_more", to < all.size());
        JSONObject meta = new JSONObject(true);
        meta.put("pagination", pagination);
        return api(new JSONArray(new ArrayList<Object>(all.subList(from, to))), meta);
    }

    /** The user of a shop REST call's "Authorization: Bearer <token>", or null. */
    public JSONObject bearer(Req req) {
        List<String> auth = req.headers.get("Authorization");
        return auth == null ? null : find("users", "apiToken", auth.get(0).replace("Bearer ", ""));
    }

    /** The list `name` of the data. */
    public JSONArray list(String name) {
        return data.getJSONArray(name);
    }

    /** The first item of list `name` whose `key` equals `value` (compared as text), or null. */
    public JSONObject find(String name, String key, Object value) {
        for (Object o : list(name)) {
            JSONObject item = (JSONObject) o;
            if (String.valueOf(item.get(key)).equals(String.valueOf(value))) return item;
        }
        return null;
    }

    public JSONObject user(long id) {
        return find("users", "id", id);
    }

    /** A new id for list `name`: one above the largest there. */
    public long nextId(String name) {
        long max = 0;
        for (Object o : list(name)) max = Math.max(max, ((JSONObject) o).getLongValue("id"));
        return max + 1;
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath();
        req.headers = ex.getRequestHeaders();
        req.query = parse(ex.getRequestURI().getRawQuery());
        req.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) req.form = parse(req.body);
        int status = 200;
        Object reply;
        synchronized (this) {
            calls.add(req.method + " " + ex.getRequestURI() + (req.body.isEmpty() ? "" : " " + req.body));
            reply = null;
            Route found = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(req.path);
                if (r.method.equals(req.method) && m.matches()) {
                    found = r;
                    req.groups = new String[m.groupCount() + 1];
                    for (int i = 0; i <= m.groupCount(); i++) req.groups[i] = m.group(i);
                    break;
                }
            }
            if (found == null) {
                status = 404;
                reply = fail("404", "no such path: " + req.method + " " + req.path);
            } else {
                try {
                    reply = found.handler.handle(req);
                } catch (Exception e) {
                    status = 500;
                    reply = fail("500", String.valueOf(e));
                }
            }
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply : whole(reply instanceof String ? (String) reply
                : JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parse(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

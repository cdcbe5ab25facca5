/*
 * Tests for the shared library layer. They cover HttpManager's GET, POST, JSON, DELETE and PUT
 * calls against a local HttpServer that records the last request and returns fixed JSON. They also
 * cover the two MD5 signing helpers against a local md5, restoring the session after the
 * singletons are cleared, parsing of tabs, prices and URL lists, a Parcel round trip of level
 * data, and the empty-view text of the refresh list. Each test gets a new server on a free port,
 * which is stopped again afterwards.
 */
package com.welnoren.wawaji.common;

import android.os.Looper;
import android.os.Parcel;

import com.sun.net.httpserver.HttpServer;
import com.welnoren.wawaji.AppTestBase;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.adapter.PayWayListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.model.levelRsp;
import welnoren.com.commentlib.model.tabsBean;
import welnoren.com.commentlib.utils.SharedPrefUtils;
import welnoren.com.commentlib.utils.SystemUtil;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.signUtil;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SharedLayerTest extends AppTestBase {

    private HttpServer server;
    private String base;
    /**
     * Holds only the most recent request, overwritten on every call; tests read it after waiting
     * for that call to finish.
     */
    private final Map<String, String> seen = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and base is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Reads the request body until the stream reports no more bytes.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            seen.put("method", exchange.getRequestMethod());
            seen.put("query", exchange.getRequestURI().getRawQuery());
            seen.put("body", body.toString("UTF-8"));
            seen.put("sign", exchange.getRequestHeaders().getFirst("sign"));
            seen.put("authorization", exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] out = "{\"resultCode\":\"0000\"}".getBytes(StandardCharsets.UTF_8);
            // The /broken path answers 500 and every other path answers 200, always with the same
            // JSON body and its exact length.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/broken") ? 500 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once.
        server.stop(0);
    }

    /** Collects what a call hands back and on which thread. */
    private static class Result extends MyStringCallback {
        String response;
        Exception error;
        boolean onMainThread;

        @Override
        public void onResponse(String response, int id) {
            this.response = response;
            // Records whether the callback ran on the main looper, which the tests require for
            // both success and error.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Either outcome ends the wait.
         */
        boolean done() {
            return response != null || error != null;
        }
    }

    @Test
    public void requestsCarryParamsHeadersAndTokenAndAnswerOnTheMainThread() {
        UserInfoBean user = new UserInfoBean();
        user.setId(7);
        user.setApiToken("tok");
        UserInfoManager.getInstance().setUserInfoBean(user);

        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", "7");
        Result get = new Result();
        // This GET passes the sign value as a header and adds an Authorization header made from
        // the stored token.
        HttpManager.getHttpRequestHeader(base + "/app/v2/config/config/1", params, "s1", "123", "133", get);
        waitFor(get::done);
        assertEquals("{\"resultCode\":\"0000\"}", get.response);
        assertTrue(get.onMainThread);
        assertEquals("GET", seen.get("method"));
        // Only the given params reach the query string.
        assertEquals("userId=7", seen.get("query"));
        assertEquals("s1", seen.get("sign"));
        assertEquals("Bearer tok", seen.get("authorization"));

        Result form = new Result();
        HttpManager.postHttpRequest(base + "/v1/signin/signin/7", params, form);
        waitFor(form::done);
        assertEquals("POST", seen.get("method"));
        // A form POST sends the params url-encoded in the body.
        assertEquals("userId=7", seen.get("body"));

        Result json = new Result();
        HttpManager.postHttpJsonRequest(base + "/api/addresses", "{\"a\":1}", json);
        waitFor(json::done);
        // The JSON POST sends the string unchanged as the body.
        assertEquals("{\"a\":1}", seen.get("body"));

        // There is no callback here, so the test waits on the server's record of a DELETE instead.
        HttpManager.deteleRequest(base + "/app/out/1?userId=7", "", null);
        waitFor(() -> "DELETE".equals(seen.get("method")));
        assertEquals("userId=7", seen.get("query"));
    }

    @Test
    public void failedStatusAndRefusedConnectionGoToOnError() throws Exception {
        Result broken = new Result();
        HttpManager.getHttpRequest(base + "/broken", null, broken);
        waitFor(broken::done);
        assertNull(broken.response);
        // A 500 status goes to onError with the code in the message, still on the main thread.
        assertTrue(broken.error.getMessage().contains("500"));
        assertTrue(broken.onMainThread);

        // Once the server is stopped, the next connection is refused and surfaces as an
        // IOException.
        server.stop(0);
        Result refused = new Result();
        HttpManager.putRequest(base + "/app/release/1", "", refused);
        waitFor(refused::done);
        assertTrue(refused.error instanceof java.io.IOException);
    }

    @Test
    public void signsAreMd5OfSortedParamsWithKeyAndOfJsonWithKey() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", "5");
        params.put("appVersion", "133");
        params.put("userId", "7");
        // The params are in a HashMap, yet the sign matches keys in alphabetical order joined with
        // & and followed by &key=K, so the helper sorts them.
        assertEquals(md5("appVersion=133&timestamp=5&userId=7&key=K"), HttpManager.encryptSignByMD5WithKey("K", params));
        // The JSON sign is the MD5 of the body with the key appended directly, with no separator.
        assertEquals(md5("{\"a\":1}12345678"), signUtil.encryptSignWithMD5("12345678", "{\"a\":1}"));
    }

    @Test
    public void sessionSurvivesARestartOfTheApp() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setId(42);
        user.setApiToken("raw");
        user.setNickname("小明");
        user.setCoin(30);
        UserInfoManager.getInstance().setUserInfoBean(user);

        // Clearing both singletons and rerunning onCreate forces the session to be rebuilt from
        // storage, and the restored token comes back with a "Bearer " prefix.
        setStatic(SharedPrefUtils.class, "instance", null);
        setStatic(UserInfoManager.class, "instance", null);
        app.onCreate();

        UserInfoBean restored = UserInfoManager.getInstance().getUserInfoBean();
        assertEquals(42, restored.getId());
        assertEquals("Bearer raw", restored.getApiToken());
        assertEquals("小明", restored.getNickname());
        assertEquals(30, restored.getCoin());
        assertSame(app, com.welnoren.wawaji.common.Base.BaseApp.getInstance());
    }

    @Test
    public void tabsAndPricesParse() {
        List<tabsBean> tabs = SystemUtil.gettab(SharedPrefUtils.getInstance().getTabs());
        // The default stored tabs parse into six entries, and the last one has index 5.
        assertEquals(6, tabs.size());
        assertEquals("娃娃", tabs.get(1).getTabName());
        assertEquals(Long.valueOf(5), tabs.get(5).getTabIndex());
        // getFen divides 650 by 100 and formats the result with two decimals, giving 6.50.
        assertEquals("6.50", SystemUtil.getFen(650, 100));
        // The blank entry between the commas is dropped, leaving two URLs.
        assertEquals(2, SystemUtil.getUrls("http://a/1.png, ,http://a/2.png").size());
    }

    @Test
    public void levelDataWithoutPointBoundsCrossesAParcel() {
        // The JSON has no minimumPoints, so that field starts as null.
        levelRsp.ResultBean level = JSONUtils.jsonString2Bean("{\"levelName\":\"白银\",\"maximumPoints\":300}", levelRsp.ResultBean.class);
        Parcel parcel = Parcel.obtain();
        level.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        levelRsp.ResultBean back = levelRsp.ResultBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("白银", back.getLevelName());
        assertEquals(Long.valueOf(300), back.getMaximumPoints());
        // The null survives writing to the parcel and reading back.
        assertNull(back.getMinimumPoints());
    }

    @Test
    public void anEmptyListInAStateWithoutItsOwnTextShowsTheLoadingText() {
        RefreshRecycleViewLayout layout = new RefreshRecycleViewLayout(app);
        layout.setAdapter(new PayWayListAdapter());
        layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_GOODS);
        // IS_EMPTY_LOAD_GOODS has no text of its own, so the empty view falls back to the loading
        // string.
        assertEquals(app.getString(R.string.loading), text(layout, R.id.empty_view_tv));
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            // %02x gives two lowercase hex digits per byte, including negative bytes, so the
            // digest becomes 32 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

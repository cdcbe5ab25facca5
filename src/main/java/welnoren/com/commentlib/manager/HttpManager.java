/*
 * Sends HTTP requests through one shared OkHttp client and hands the outcome to a MyStringCallback
 * on the main thread. Each public request method builds a Request.Builder with newRequest, which
 * adds query parameters and the stored API token, then sets the method and body and passes the
 * builder to execute. execute enqueues the call, reads the body on OkHttp's thread, and posts
 * onResponse for a 2xx code or onError otherwise. encryptSignByMD5WithKey stands apart and touches
 * no request.
 */
package welnoren.com.commentlib.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import welnoren.com.commentlib.utils.MD5Utils;

/**
 * 网络请求（OkHttp）。回调都在主线程执行，回调可以为 null；非 2xx 的响应按失败交给 onError。
 * 已登录时每个请求都带 Authorization（UserInfoManager 里的 "Bearer token"）。
 */
public class HttpManager {

    /**
     * Content type for the bodies of the JSON POST, PUT and DELETE methods.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Every request goes through this one client, so connections and threads are shared.
     * Connecting may take up to 10 s and each read up to 15 s; the write timeout is OkHttp's
     * default.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Posting to the main looper lets callbacks touch views, but a slow callback blocks the UI.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * GET，params 拼在地址后
     */
    public static void getHttpRequest(String url, Map<String, String> params, MyStringCallback callback) {
        execute(newRequest(url, params), callback);
    }

    /**
     * GET，params 拼在地址后，sign、timestamp、appVersion 放在请求头
     */
    public static void getHttpRequestHeader(String url, Map<String, String> params, String sign, String timestamp,
                                            String appVersion, MyStringCallback callback) {
        // header() replaces any earlier header of the same name; these three are set after
        // Authorization.
        execute(newRequest(url, params)
                .header("sign", sign)
                .header("timestamp", timestamp)
                .header("appVersion", appVersion), callback);
    }

    /**
     * 表单 POST
     */
    public static void postHttpRequest(String url, Map<String, String> params, MyStringCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty string, because FormBody does not accept null.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // With null params newRequest adds nothing to the query, so the fields travel only in the
        // form body.
        execute(newRequest(url, null).post(form.build()), callback);
    }

    /**
     * JSON POST
     */
    public static void postHttpJsonRequest(String url, String json, MyStringCallback callback) {
        execute(newRequest(url, null).post(RequestBody.create(JSON, json)), callback);
    }

    public static void putRequest(String url, String json, MyStringCallback callback) {
        execute(newRequest(url, null).put(RequestBody.create(JSON, json)), callback);
    }

    public static void deteleRequest(String url, String json, MyStringCallback callback) {
        // Sends a DELETE that carries a JSON body, like the PUT above.
        execute(newRequest(url, null).delete(RequestBody.create(JSON, json)), callback);
    }

    /**
     * 参数签名：按 key 排序后拼成 "k1=v1&k2=v2&key=密钥"，取 md5
     */
    public static String encryptSignByMD5WithKey(String key, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts the keys in plain String order, with uppercase before lowercase. For
        // example, {b=2, a=1} with key K becomes "a=1&b=2&key=K", which is then hashed. An empty
        // map gives "key=K", and a null value is written as "null".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(key);
        return MD5Utils.md5(sb.toString());
    }

    private static Request.Builder newRequest(String url, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException for a string that is not an http or https
        // URL. That happens on the caller's thread before anything is queued, so no callback runs.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(httpUrl.build());
        // The token is read when the request is built. A login that happens after this point only
        // affects later requests.
        String token = UserInfoManager.getInstance().getUserInfoBean().getApiToken();
        // A null or empty token sends no Authorization header at all; a non-empty one is sent
        // exactly as stored.
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", token);
        }
        return builder;
    }

    private static void execute(Request.Builder request, final MyStringCallback callback) {
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (callback != null) {
                    // Network failures, timeouts and cancellations arrive here, with id always 0.
                    mainHandler.post(() -> callback.onError(call, e, 0));
                }
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final int code = response.code();
                // string() reads and closes the body here on OkHttp's thread. It runs before the
                // null-callback return, so the response is consumed even without a callback. If
                // reading throws, neither callback runs.
                final String body = response.body().string();
                if (callback == null) {
                    return;
                }
                // isSuccessful covers codes 200 to 299. A 401, for example, goes to onError with
                // an IOException whose message ends in 401, and the body is dropped.
                if (response.isSuccessful()) {
                    mainHandler.post(() -> callback.onResponse(body, 0));
                } else {
                    mainHandler.post(() -> callback.onError(call, new IOException("request failed, response's code is: " + code), 0));
                }
            }
        });
    }
}

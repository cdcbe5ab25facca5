/*
 * Thin static wrappers over fastjson that parse a JSON string into an instance of the given class,
 * or turn any object into a JSON string.
 */
package welnoren.com.commentlib.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON 与实体互转（fastjson）。解析失败时抛出 com.alibaba.fastjson.JSONException。
 */
public class JSONUtils {

    public static <T> T jsonString2Bean(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static String toJsonString(Object bean) {
        return JSON.toJSONString(bean);
    }
}

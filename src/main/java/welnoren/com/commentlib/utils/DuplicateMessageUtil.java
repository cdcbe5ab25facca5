/*
 * Detects repeated incoming message JSON by remembering the last 100 distinct messages in one
 * static list. isDuplicate parses the text for its id, wraps the id and the raw text in a
 * DuplicateRemovalMessage, and either reports a match or hands the wrapper to setMessageToCache,
 * which drops the oldest entry once the list is full.
 */
package welnoren.com.commentlib.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;
import java.util.List;

import welnoren.com.commentlib.model.BaseMq;

/**
 * 消息去重工具类
 */

public class DuplicateMessageUtil {
    private static final int MESSAGE_CACHE_SIZE = 100;
    /**
     * The oldest entry sits at index 0. The list is static, so every caller shares one window.
     */
    private static List<DuplicateRemovalMessage> MESSAGE_CACHE = new ArrayList<>(MESSAGE_CACHE_SIZE);

    /**
     * 是否发生重复接收
     * @param mqJsonStr 接收到的消息json
     * @return true : 是重复消息    false ：不是重复消息
     */
    public static boolean isDuplicate(String mqJsonStr) {
        try {
            BaseMq baseMq = JSONUtils.jsonString2Bean(mqJsonStr, BaseMq.class);
            String msgId = baseMq.getMsgId() + "";
            DuplicateRemovalMessage duplicateRemovalMessage = new DuplicateRemovalMessage();
            if (!TextUtils.isEmpty(msgId)) {
                duplicateRemovalMessage.setMsgId(msgId);
            }

            duplicateRemovalMessage.setContent(mqJsonStr);
            // contains uses DuplicateRemovalMessage.equals, so a repeat needs both the same id and
            // the identical JSON text.
            if (MESSAGE_CACHE.contains(duplicateRemovalMessage)) {
                return true;
            } else {
                setMessageToCache(duplicateRemovalMessage);
            }

        } catch (JSONException ex) {
        }
        // Text that throws a JSONException while parsing is reported as not duplicate and is never
        // cached.
        return false;
    }

    /**
     * 去重消息添加到缓存
     */
    private static void setMessageToCache(DuplicateRemovalMessage duplicateRemovalMessage) {
        // With 100 entries held, the 101st distinct message evicts the first before it is added,
        // so the size stays at 100.
        if (MESSAGE_CACHE.size() >= MESSAGE_CACHE_SIZE) {
            MESSAGE_CACHE.remove(0);
        }
        MESSAGE_CACHE.add(duplicateRemovalMessage);
    }
}

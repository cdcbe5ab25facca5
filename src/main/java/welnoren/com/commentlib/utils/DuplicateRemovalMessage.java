/*
 * Pairs a message id with its raw content so list lookups can spot repeats. equals and hashCode
 * compare both fields and treat null and the empty string as the same value.
 */
package welnoren.com.commentlib.utils;

import android.text.TextUtils;

/**
 * 去重消息实体类
 */

public class DuplicateRemovalMessage {
    private String msgId;
    private String content;

    /**
     * Uses the usual 31-multiplier scheme. A null or empty field adds 0, which matches equals
     * treating null and "" as equal, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result =
                prime * result + ((TextUtils.isEmpty(msgId)) ? 0 : msgId.hashCode());
        result =
                prime * result + ((!TextUtils.isEmpty(content)) ? content.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DuplicateRemovalMessage other = (DuplicateRemovalMessage) obj;
        // Content is compared first. An empty or null content matches only another empty or null
        // content.
        if (TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(other.content))
                return false;
        } else if (!content.equals(other.content))
            return false;
        // msgId follows the same rule: an empty or null id equals only another empty or null id.
        if (TextUtils.isEmpty(msgId)) {
            if (!TextUtils.isEmpty(other.msgId))
                return false;
        } else if (!msgId.equals(other.msgId))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "DuplicateRemovalMessage [msgId=" + msgId + ", content="
                + content + "]";
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

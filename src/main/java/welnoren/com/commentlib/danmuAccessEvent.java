/*
 * Carries one string from the constructor to getMessage; with no setter, it cannot change after
 * construction.
 */
package welnoren.com.commentlib;

/**
 * EventBus 事件：MQ 收到的一条房间消息（JSON 原文）
 */
public class danmuAccessEvent {

    private String message;

    public danmuAccessEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

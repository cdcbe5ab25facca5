/*
 * Envelope shared by MQ messages: an id, an integer type code and an untyped body. Subclasses give
 * body a concrete type.
 */
package welnoren.com.commentlib.model;

/**
 * MQ 消息的外层：msgType 区分消息（100001 进入、100002 离开、100003 结果、100004 开始），
 * body 由子类按消息类型收窄（getBody 可被协变覆盖）。
 */
public class BaseMq {

    private String msgId;
    private int msgType;
    /**
     * Typed as Object here, so reading it needs a cast unless a subclass provides a typed getBody.
     */
    private Object body;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}

/*
 * Room broadcast taken from the message queue, covering enter, leave, result and start messages.
 * It overrides getBody with a narrower return type, so callers get the typed body without a cast.
 * One body class holds the fields for all these kinds.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.model.BaseMq;

/**
 * 弹幕队列中的房间广播：进入/离开（100001/100002）、结果（100003）、开始（100004）。
 */
public class CatchStartRep extends BaseMq {

    private BodyBean body;

    /**
     * Covariant override: same method as in the base class, but it returns BodyBean.
     */
    @Override
    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * A field a message doesn't set keeps Java's default, 0 or null. For example, an absent
     * actionType reads as 0, which is neither enter (1) nor exit (2).
     */
    public static class BodyBean {

        /**
         * Goods id of the room the message concerns, the same kind of id as subjectId in the
         * home-page entries.
         */
        private long appGoodsId;
        /**
         * 1 enter, 2 exit.
         */
        private int actionType;
        private String avatar;
        private String deviceId;
        private int result;
        private String nickname;
        /**
         * 1 playing.
         */
        private int status;
        private long userId;

        public long getAppGoodsId() {
            return appGoodsId;
        }

        public void setAppGoodsId(long appGoodsId) {
            this.appGoodsId = appGoodsId;
        }

        /**
         * Compare with 1 and 2 explicitly; 0 matches neither.
         */
        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}

/*
 * Holds the three values signed for the pre-claim check: API token, timestamp and user id, with
 * plain accessors.
 */
package com.welnoren.wawaji.respone;

/**
 * 领取前校验（/crm/newgetdoll）时参与签名的请求参数。
 */
public class FirstLoginRsp {

    private String apiToken;
    /**
     * A long, so an epoch-based timestamp doesn't overflow as an int would.
     */
    private long timestamp;
    /**
     * A string here, while the broadcast and record types hold user ids as longs.
     */
    private String userId;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

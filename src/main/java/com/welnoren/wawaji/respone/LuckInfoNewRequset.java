/*
 * Holds the values signed for the new wheel request: API token, activity id, timestamp and user
 * number, with plain accessors.
 */
package com.welnoren.wawaji.respone;

/**
 * 新转盘（活动 2）请求时参与签名的参数。
 */
public class LuckInfoNewRequset {

    private String apiToken;
    /**
     * 2 for the wheel this request belongs to.
     */
    private long activityId;
    private long timestamp;
    /**
     * A user number as a string, separate from the userId used in other signed requests.
     */
    private String userNo;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}

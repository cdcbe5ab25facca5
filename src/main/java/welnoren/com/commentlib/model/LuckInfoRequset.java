/*
 * Plain holder for the common fields of a signed request: token, time, user and activity.
 */
package welnoren.com.commentlib.model;

/**
 * 带签名的请求公共字段（用户、令牌、时间戳、活动）。签名取整个对象的 JSON，未设置的字段不出现在 JSON 中。
 */
public class LuckInfoRequset {

    private String apiToken;
    /**
     * As a primitive long it holds 0, not null, until it is set.
     */
    private long timestamp;
    private String userNo;
    private String activityId;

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

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}

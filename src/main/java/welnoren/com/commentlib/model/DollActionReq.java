/*
 * Plain holder for the fields of a machine action request. A fresh object has null strings and
 * zero numbers until each setter runs.
 */
package welnoren.com.commentlib.model;

/**
 * 操作娃娃机（移动、下抓）时参与签名的请求参数。
 */
public class DollActionReq {

    private String apiToken;
    /**
     * A long; its unit is set by whoever fills it.
     */
    private long timestamp;
    /**
     * An int here, while HttpManager.getHttpRequestHeader takes appVersion as a String, so it has
     * to be converted when sent that way.
     */
    private int appVersion;
    private String userId;
    private String deviceId;
    /**
     * Game token from /app/assign.
     */
    private String jwt;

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

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The game token, kept apart from apiToken, which identifies the user.
     */
    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}

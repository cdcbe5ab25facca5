/*
 * Request holding a user number, a bind code, an API token and a timestamp, each behind a plain
 * accessor with no validation.
 */
package com.welnoren.wawaji.respone;

public class bindCodeReq {

    /**
     * userNo : 10086
     * bind_code : 10086q
     * apiToken : <api_token>
     * timestamp : 1553906648000
     */

    private String userNo;
    private String bind_code;
    private String apiToken;
    /**
     * A long, since a millisecond timestamp such as the sample 1553906648000 exceeds the int limit
     * of 2147483647.
     */
    private long timestamp;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getBind_code() {
        return bind_code;
    }

    public void setBind_code(String bind_code) {
        this.bind_code = bind_code;
    }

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
}

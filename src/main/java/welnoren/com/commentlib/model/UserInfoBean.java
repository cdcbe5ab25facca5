/*
 * Plain holder for the logged-in user's id, token, avatar, nickname and coin balance.
 */
package welnoren.com.commentlib.model;

/**
 * 登录用户信息（/app/userinfo 的 result，也是 UserInfoManager 保存的用户）。
 */
public class UserInfoBean {

    /**
     * A long, parsed as a number.
     */
    private long id;
    /**
     * UserInfoManager keeps it in memory as "Bearer " + token.
     */
    private String apiToken;
    private String avatar;
    private String nickname;
    /**
     * The coin balance as a plain int; nothing here keeps it up to date.
     */
    private int coin;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * HttpManager.newRequest sends this value unchanged as the Authorization header; a null or
     * empty value sends no header.
     */
    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}

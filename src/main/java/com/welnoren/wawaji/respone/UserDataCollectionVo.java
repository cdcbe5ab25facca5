/*
 * Plain bean of device and usage figures for one user. It holds app version, channel, device
 * model, platform and OS version, and counters for logins, plays, catches and money paid. It has
 * no logic: each field is read and written through its own accessor, and unset fields stay null or
 * 0.
 */
package com.welnoren.wawaji.respone;

/**
 * 用户数据收集请求信息
 */
public class UserDataCollectionVo {
    /**
     * appVersion : 2
     * catchTimes : 0
     * channel : string
     * loginTimes : 0
     * model : string
     * nickname : string
     * paidMoney : 0
     * platform : string
     * playTimes : 0
     * sysVersion : string
     * userId : 0
     */

    private int appVersion;
    /**
     * Counters are ints starting at 0; nothing here keeps catchTimes at or below playTimes or
     * otherwise relates the counters to each other.
     */
    private int catchTimes;
    private String channel;
    private int loginTimes;
    private String model;
    private String nickname;
    /**
     * An int, so fractional amounts cannot be stored; this class does not fix the unit.
     */
    private int paidMoney;
    private String platform;
    private int playTimes;
    /**
     * Free text, unlike the int appVersion above.
     */
    private String sysVersion;
    /**
     * A long here, while other beans in this package hold userId as an int.
     */
    private long userId;

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getCatchTimes() {
        return catchTimes;
    }

    public void setCatchTimes(int catchTimes) {
        this.catchTimes = catchTimes;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getLoginTimes() {
        return loginTimes;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(int paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

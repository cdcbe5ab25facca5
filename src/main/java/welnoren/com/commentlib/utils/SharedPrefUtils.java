/*
 * Stores app settings and user login data as key-value pairs in one private SharedPreferences
 * file, reached through a lazily created singleton. init must receive a Context before the first
 * getInstance, because that first call builds the static sp from mContext and every later call
 * reuses it. Accessors either go through the private helpers (putIn/getOut,
 * putBoolean/getBooleanOut, putInteger/getInteger), which reject null keys on write, or call sp
 * directly. Every write uses apply, so later reads see the value at once while the disk write
 * finishes in the background.
 */
package welnoren.com.commentlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPrefUtils {
    private static final String SP_NAME = "config";
    /**
     * Set by init and read only when the singleton is first created. A later init with another
     * Context does not change sp.
     */
    private static Context mContext;
    /**
     * Shared by all accessors. It stays null until the first getInstance builds it.
     */
    private static SharedPreferences sp = null;
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile SharedPrefUtils instance = null;

    /**
     * The string values, not the constant names, are the keys on disk. Changing a value hides any
     * data already saved under the old key.
     */
    private static final String S_VERSION = "s_version";

    private static final String S_SPLASH_PAGE = "s_splash_page";

    private static final String S_APP_DEBUG = "s_app_debug";


    private static final String S_AVATAR = "s_avatar";
    private static final String S_LIVE_OPEN_ID = "s_live_openid";
    private static final String S_NICKNAME = "s_nickname";
    private static final String S_QCLOUD_SIG = "s_qcloud_sig";
    private static final String S_API_TOKEN = "s_api_token";
    private static final String S_PHINT = "s_point";
    private static final String S_COIN = "s_coin";
    private static final String S_ID = "s_id";
    private static final String S_TABS = "s_tabs";
    private static final String S_NEED_PHINT = "s_need_point";
    private static final String S_LEVELICON = "s_levelIcon";
    private static final String S_LEVEL_Name = "s_level_name";
    private static final String S_UNIQUE_ID = "s_unique_id";
    private static final String S_UNIQUE_OPENID = "s_unique_openid";
    private static final String S_UNIQUE_NAME = "s_unique_name";
    private static final String S_UNIQUE_SEX = "s_unique_sex";
    private static final String S_UNIQUE_HEAD_URL = "s_unique_head_url";
    private static final String S_UNIQUE_ACCESS_TOKEN = "s_unique_access_Token";
    private static final String S_UNIQUE_REFRESH_TOKEN = "s_unique_refresh_Token";
    private static final String S_MAIL_URL = "s_mail_url";
    private static final String S_UNIQUE_PHONE = "s_unique_phone";
    private static final String S_GIFT_JSON = "s_gift_json";
    /*跳转弹窗控制*/
    private static final String DIALOG_SWITCH = "dialog_switch";
    private static final String BGM_SWITCH = "bgm_switch";
    private static final String MUSIC_SWITCH = "music_switch";
    private static final String VIDEO_SWITCH = "video_switch";
    private static final String SHAKE_SWITCH = "shake_switch";
    private static final String CONFIG_REF_ID = "config_ref_id";
    private static final String CONFIG_SESSION_ID = "config_session_id";

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Must run before any other access. Calling it again after the instance exists only
        // replaces mContext.
        mContext = context;
        getInstance();
    }

    /**
     * 单例模式
     */
    public static SharedPrefUtils getInstance() {
        // The outer check skips the lock on the common path. The inner check, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SharedPrefUtils.class) {
                if (instance == null) {
                    try {
                        // MODE_PRIVATE keeps the file readable only by this app.
                        sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                    } catch (NullPointerException e) {
                        Log.e(e.getMessage() + "Context", e.getMessage());
                    }
                    // Published only once sp is set, so a thread that sees it never reads a null sp.
                    instance = new SharedPrefUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 获取token
     */
    public String getToken() {
        // Returns "" rather than null when no token is saved, so the token can always serve as the
        // key prefix in the phone methods below.
        return getOut("loginToken", "");
    }

    /**
     * 保存token
     */
    public void putToken(String token) {
        putIn("loginToken", token);
    }


    /**
     * 保存手机号码
     */
    public void putUniquePhone(String uniquePhone) {
        // The key is the current token followed by s_unique_phone; for example, token abc gives
        // abcs_unique_phone. The phone is therefore stored per token and should be saved after
        // putToken. Once the token changes, getsUniquePhone no longer sees the old number.
        putIn(getToken() + S_UNIQUE_PHONE, uniquePhone);
    }

    /**
     * 获取手机号码
     */
    public String getsUniquePhone() {
        // Returns null when nothing is stored under the current token's key.
        return getOut(getToken() + S_UNIQUE_PHONE);
    }


    /**
     * 保存版本号
     */
    public void putVersion(String version) {
        putIn(S_VERSION, version);
    }

    /**
     * 获取版本号
     */
    public String getsVersion() {
        // Returns null when no version is saved, unlike the getters further down that read sp with
        // an "" default.
        return getOut(S_VERSION);
    }

    /**
     * 保存启动页
     */
    public void putSplashPage(String s_splash_page) {
        putIn(S_SPLASH_PAGE, s_splash_page);
    }

    /**
     * 获取启动页
     */
    public String getsSplashPage() {
        return getOut(S_SPLASH_PAGE);
    }

    /**
     * 保存调试开关
     */
    public void putDebug(boolean s_app_debug) {
        putBoolean(S_APP_DEBUG, s_app_debug);
    }

    /**
     * 获取调试开关
     */
    public boolean getDebug() {
        // Returns false when the flag was never saved.
        return getBooleanOut(S_APP_DEBUG);
    }

    /**
     * Null keys are rejected here, but a null value is passed straight to putString.
     */
    private void putIn(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("key can not be null");
        }

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private String getOut(String key) {
        // A null result means the key is absent.
        return sp.getString(key, null);

    }

    private String getOut(String key, String defaultValue) {
        return sp.getString(key, defaultValue);

    }


    private void putBoolean(String key, boolean value) {
        if (key == null) {
            throw new IllegalArgumentException("key can not be null");
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Defaults to false, and the result is boxed to Boolean.
     */
    private Boolean getBooleanOut(String key) {
        return sp.getBoolean(key, false);
    }

    private Boolean getBooleanOut(String key, Boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    private void putInteger(String key, Integer value) {
        if (key == null) {
            throw new IllegalArgumentException("key can not be null");
        }
        SharedPreferences.Editor editor = sp.edit();
        // The Integer value is unboxed by putInt.
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * A result of -1 marks a missing key. If getInt throws because the key holds another type, the
     * key is removed and read again. apply updates the in-memory map immediately, so the retry
     * returns -1.
     */
    private Integer getInteger(String key) {
        Integer value;
        try {
            value = sp.getInt(key, -1);
        } catch (Exception e) {
            removeValue(key);
            value = sp.getInt(key, -1);
        }
        return value;
    }

    /**
     * 保存弹窗开关
     */
    public void putGoodDetailSwitch(Boolean is_jump) {
        // Writes DIALOG_SWITCH directly, without the null-key check that putBoolean applies.
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(DIALOG_SWITCH, is_jump);
        editor.apply();
    }

    /**
     * 保存背景音乐开关
     */
    public void putBgmSwitch(Boolean isOn) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(BGM_SWITCH, isOn);
        editor.apply();
    }

    /**
     * 获取背景音乐开关
     */
    public Boolean getBgmSwitch() {
        // Background music defaults to on (true) when never saved, while the music, video and
        // shake switches default to off.
        return sp.getBoolean(BGM_SWITCH, true);
    }

    /**
     * 保存音乐开关
     */
    public void putMusicSwitch(Boolean isOn) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(MUSIC_SWITCH, isOn);
        editor.apply();
    }

    /**
     * 获取音乐开关
     */
    public Boolean getMusicSwitch() {
        return sp.getBoolean(MUSIC_SWITCH, false);
    }

    /**
     * 保存视频开关
     */
    public void putVideoSwitch(Boolean isOn) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(VIDEO_SWITCH, isOn);
        editor.apply();
    }

    /**
     * 获取视频开关
     */
    public Boolean getVideoSwitch() {
        return sp.getBoolean(VIDEO_SWITCH, false);
    }

    /**
     * 保存振动开关
     */
    public void putShakeSwitch(Boolean isOn) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SHAKE_SWITCH, isOn);
        editor.apply();
    }

    /**
     * 获取振动开关
     */
    public Boolean getShakeSwitch() {
        return sp.getBoolean(SHAKE_SWITCH, false);
    }

    /**
     * Same recovery as getInteger, except that a missing or mistyped value reads as 0.
     */
    private Integer getZeroInteger(String key) {
        Integer value;
        try {
            value = sp.getInt(key, 0);
        } catch (Exception e) {
            removeValue(key);
            value = sp.getInt(key, 0);
        }
        return value;
    }

    /**
     * 获取配置中的图库类型ID
     */
    public String getRefId() {
        // This getter and the config and user getters that follow read sp directly. They return ""
        // rather than null when the key is absent.
        return sp.getString(CONFIG_REF_ID, "");
    }

    /**
     * 设置配置中的图库类型ID
     */
    public void setRefId(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CONFIG_REF_ID, value);
        editor.apply();
    }

    /**
     * 获取配置中的会话ID
     */
    public String getSessionId() {
        return sp.getString(CONFIG_SESSION_ID, "");
    }

    /**
     * 设置配置中的会话ID
     */
    public void setSessionId(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CONFIG_SESSION_ID, value);
        editor.apply();
    }

    /**
     * 获取用户虚拟ID
     */
    public String getUserNo() {
        // Reads S_UNIQUE_ID, the same key that setUserNo writes.
        return sp.getString(S_UNIQUE_ID, "");
    }

    /**
     * 设置用户虚拟ID
     */
    public void setUserNo(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(S_UNIQUE_ID, value);
        editor.apply();
    }

    /**
     * 获取OpenId
     */
    public String getOpenId() {
        return sp.getString(S_UNIQUE_OPENID, "");
    }

    /**
     * 设置OpenId
     */
    public void setOpenId(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(S_UNIQUE_OPENID, value);
        editor.apply();
    }

    /**
     * 获取用户名字
     */
    public String getUserName() {
        return sp.getString(S_UNIQUE_NAME, "");
    }

    /**
     * 设置用户名字
     */
    public void setUserName(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(S_UNIQUE_NAME, value);
        editor.apply();
    }

    /**
     * 获取用户性别
     */
    public Integer getSex() {
        // Returns 0 when no value is saved.
        return sp.getInt(S_UNIQUE_SEX, 0);
    }

    /**
     * 设置用户性别
     */
    public void setSex(int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(S_UNIQUE_SEX, value);
        editor.apply();
    }

    /**
     * 获取用户信息头像地址
     */
    public String getHeadUrl() {
        return sp.getString(S_UNIQUE_HEAD_URL, "");
    }

    /**
     * 设置用户用户信息头像地址
     */
    public void setHeadUrl(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(S_UNIQUE_HEAD_URL, value);
        editor.apply();
    }

    /**
     * 获取用户信息 Token
     */
    public String getAccessToken() {
        return sp.getString(S_UNIQUE_ACCESS_TOKEN, "");
    }

    /**
     * 设置用户 Token
     */
    public void setAccessToken(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(S_UNIQUE_ACCESS_TOKEN, value);
        editor.apply();
    }

    /**
     * 获取 Refresh Token
     */
    public String getRefreshToken() {
        return sp.getString(S_UNIQUE_REFRESH_TOKEN, "");
    }

    /**
     * 设置 Refresh Token
     */
    public void setRefreshToken(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(S_UNIQUE_REFRESH_TOKEN, value);
        editor.apply();
    }

    /**
     * 移除数据
     */
    private void removeValue(String key) {
        // Removal goes through apply, so the key is gone from later reads immediately.
        if (key == null) {
            throw new IllegalArgumentException("key can not be null");
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /********************************* 登录相关 ************************** ****************/

    /**
     * 保存用户头像
     */
    public void putAvatar(String Avatar) {
        // Goes through putIn, so getAvatar returns null until an avatar is saved.
        putIn(S_AVATAR, Avatar);
    }

    public String getAvatar() {
        return getOut(S_AVATAR);
    }

    /**
     * 保存用户open id
     */
    public void putLive_openid(String live_open_id) {
        putIn(S_LIVE_OPEN_ID, live_open_id);
    }

    public String getLive_openid() {
        return getOut(S_LIVE_OPEN_ID);
    }

    /**
     * 存储用户昵称
     */
    public void putNickname(String nickname) {
        putIn(S_NICKNAME, nickname);
    }

    public String getNickname() {
        return getOut(S_NICKNAME);
    }

    /**
     * 存储qcloud签名
     */
    public void putQcloud_sig(String qcloud_sig) {
        putIn(S_QCLOUD_SIG, qcloud_sig);
    }

    public String getQcloud_sig() {
        return getOut(S_QCLOUD_SIG);
    }

    /**
     * 存储用户Token 验证
     */
    public void putApiToken(String api_token) {
        putIn(S_API_TOKEN, api_token);
    }

    public String getApiToken() {
        return getOut(S_API_TOKEN);
    }

    /**
     * 存储用户金币
     */
    public void setCoin(int coin) {
        // Stored with putInt and read back by getCoin with the same type. Defaults to 0.
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(S_COIN, coin);
        editor.apply();
    }

    public Integer getCoin() {
        return sp.getInt(S_COIN, 0);
    }

    /**
     * 用户ID
     */
    public void setID(long id) {
        // Stored as a long, while getID also accepts values that were stored as int.
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(S_ID, id);
        editor.apply();
    }

    public Long getID() {
        Long data = 0L;
        try {
            // Returns 0 when no id is saved.
            data = sp.getLong(S_ID, 0);
        } catch (ClassCastException ex) {
            // 旧数据可能以int存储
            data = (long) sp.getInt(S_ID, 0);
        }
        return data;
    }

    //存储mail url
    public void putMailUrl(String mallUrl) {
        putIn(S_MAIL_URL, mallUrl);
    }

    //获取mail url
    public String getMailUrl() {
        return getOut(S_MAIL_URL);
    }

    //存储用户tabs
    public void setTabs(String tabs) {
        putIn(S_TABS, tabs);
    }

    //获取tabs
    public String getTabs() {
        // When nothing is saved, returns a default list of comma-separated label:index pairs
        // numbered 0 to 5.
        return getOut(S_TABS, "全部:0,娃娃:1,彩妆:2,酒水:3,土豪:4,新品:5");
    }


    public String getsLevelicon() {
        return getOut(S_LEVELICON);
    }


    public void setsLevelicon(String levelicon) {
        putIn(S_LEVELICON, levelicon);
    }

    //存储用户等级名称
    public void setsLevelName(String levelName) {
        putIn(S_LEVEL_Name, levelName);
    }


    public String getsLevelName() {
        return getOut(S_LEVEL_Name);
    }

    //存储所需点数
    public void setsNeedPhint(int needPoint) {
        // Written through putInteger but read back by getsNeedPhint with sp.getInt and a 0
        // default, not through getInteger.
        putInteger(S_NEED_PHINT, needPoint);
    }

    //获取所需点数
    public Integer getsNeedPhint() {
        return sp.getInt(S_NEED_PHINT, 0);
    }


    //存储用户点数
    public void setPhint(int point) {
        putInteger(S_PHINT, point);
    }

    public Integer getPhint() {
        // Returns 0 when no point value is saved.
        return sp.getInt(S_PHINT, 0);
    }


    /**
     * 存储用户礼物json
     */
    public void putGiftJson(String gift_Json) {
        putIn(S_GIFT_JSON, gift_Json);
    }

    public String getGiftJson() {
        return getOut(S_GIFT_JSON);
    }

    /**
     * 是否显示推广
     */
    public void isOpenPromotion(boolean b) {
        // Despite the name, this stores the flag. getIsOpenPromotion reads it back with a false
        // default.
        putBoolean("isOpenPromotion", b);
    }

    public Boolean getIsOpenPromotion() {
        return getBooleanOut("isOpenPromotion");
    }

    /**
     * 提交数据审核状态
     */
    public void setCheckStatus(int status) {
        putInteger("checkstatus", status);
    }

    public Integer getCheckStatus() {
        // Goes through getInteger, so an unsaved status reads as -1 and a value of another type is
        // cleared.
        return getInteger("checkstatus");
    }

    //是否首次
    public void isFirst(boolean b) {
        // Acts as a setter. getisFirst returns false until true has been stored.
        putBoolean("isFirst", b);
    }

    public Boolean getisFirst() {
        return getBooleanOut("isFirst");
    }

    //是否首次登录
    public void isFirstLogin(boolean b) {
        // Also a setter. getisFirstLogin returns false until a value has been stored.
        putBoolean("isFirstLogin", b);
    }

    public Boolean getisFirstLogin() {
        return getBooleanOut("isFirstLogin");
    }

    /**
     * 保存Socket服务器地址
     *
     * @param socket_server_host 服务器地址
     */
    public void putSocketHost(String socket_server_host) {
        // Uses a literal key. getSocketHost returns null until a host is saved.
        putIn("socket_server_host", socket_server_host);
    }

    public String getSocketHost() {
        return getOut("socket_server_host");
    }

    /**
     * Held only in memory on the singleton and never written to sp. Every caller sees the same
     * value, and it resets to false when the process restarts.
     */
    private boolean isOpen;

    public void setIsOpen(boolean b) {
        this.isOpen = b;
    }

    public Boolean getIsOpen() {
        return this.isOpen;
    }
}

/*
 * A lazily created singleton holds the logged-in user's profile in memory and copies each field
 * into SharedPrefUtils so it outlasts the process. The setters write both copies, getUserInfoBean
 * rebuilds the in-memory bean from preferences whenever a token is stored, and clearUserInfo wipes
 * both. The token is kept with a "Bearer " prefix in memory but raw in preferences, and the prefix
 * is added again on every read.
 */
package welnoren.com.commentlib.manager;

import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.SharedPrefUtils;

public class UserInfoManager {

    /**
     * This becomes null after clearUserInfo; every accessor recreates an empty bean when it finds
     * null.
     */
    private UserInfoBean mUserInfoBean;//登陆用户所有信息

    private UserInfoManager() {
        if (mUserInfoBean == null)
            mUserInfoBean = new UserInfoBean();
    }

    private static UserInfoManager instance;

    /**
     * Builds the single instance on first call and checks again inside the class lock, so two
     * threads racing on the first call create only one.
     */
    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * beans must not be null. Example: a token "abc" is stored as "Bearer abc" in memory and as
     * "abc" in preferences.
     */
    public void setUserInfoBean(UserInfoBean beans) {
        if (mUserInfoBean == null) {
            mUserInfoBean = new UserInfoBean();
        }
        mUserInfoBean.setAvatar(beans.getAvatar());
        mUserInfoBean.setCoin(beans.getCoin());
        mUserInfoBean.setId(beans.getId());
        mUserInfoBean.setNickname(beans.getNickname());
        mUserInfoBean.setApiToken("Bearer " + beans.getApiToken());

        SharedPrefUtils.getInstance().putAvatar(beans.getAvatar());
        SharedPrefUtils.getInstance().setCoin(beans.getCoin());
        SharedPrefUtils.getInstance().setID(beans.getId());
        SharedPrefUtils.getInstance().putNickname(beans.getNickname());
        SharedPrefUtils.getInstance().putApiToken(beans.getApiToken());
    }

    /**
     * Same as setUserInfoBean, but the token is left as it is in both memory and preferences.
     */
    public void setUserInfoBeanWithoutToken(UserInfoBean beans) {
        if (mUserInfoBean == null) {
            mUserInfoBean = new UserInfoBean();
        }
        mUserInfoBean.setAvatar(beans.getAvatar());
        mUserInfoBean.setCoin(beans.getCoin());
        mUserInfoBean.setId(beans.getId());
        mUserInfoBean.setNickname(beans.getNickname());

        SharedPrefUtils.getInstance().putAvatar(beans.getAvatar());
        SharedPrefUtils.getInstance().setCoin(beans.getCoin());
        SharedPrefUtils.getInstance().setID(beans.getId());
        SharedPrefUtils.getInstance().putNickname(beans.getNickname());
    }


    /**
     * 获取登录成功后用户的所有信息
     */
    public UserInfoBean getUserInfoBean() {
        // When a token is stored, preferences win: any in-memory field that was not persisted is
        // overwritten. Without a stored token, the in-memory bean is returned as it is, which
        // after clearUserInfo is a fresh empty bean.
        if (SharedPrefUtils.getInstance().getApiToken() != null) {

            if (mUserInfoBean == null) {
                mUserInfoBean = new UserInfoBean();
            }

            mUserInfoBean.setAvatar(SharedPrefUtils.getInstance().getAvatar());
            mUserInfoBean.setCoin(SharedPrefUtils.getInstance().getCoin());
            mUserInfoBean.setId(SharedPrefUtils.getInstance().getID());
            mUserInfoBean.setNickname(SharedPrefUtils.getInstance().getNickname());
            mUserInfoBean.setApiToken("Bearer " + SharedPrefUtils.getInstance().getApiToken());

            return mUserInfoBean;

        } else {

            if (mUserInfoBean == null) {
                mUserInfoBean = new UserInfoBean();
            }

            return mUserInfoBean;
        }
    }



    /**
     * 退出登陆，清空登陆信息
     */
    public void clearUserInfo() {
        // This also clears live_openid and qcloud_sig, which no setter here writes. Coin and ID
        // are reset to zero rather than null.
        SharedPrefUtils.getInstance().putApiToken(null);
        SharedPrefUtils.getInstance().putAvatar(null);
        SharedPrefUtils.getInstance().setCoin(0);
        SharedPrefUtils.getInstance().setID(0L);
        SharedPrefUtils.getInstance().putLive_openid(null);
        SharedPrefUtils.getInstance().putNickname(null);
        SharedPrefUtils.getInstance().putQcloud_sig(null);
        mUserInfoBean = null;
    }


    /**
     * Only the in-memory copy changes. If preferences already hold a token, the next
     * getUserInfoBean replaces this value with the stored one.
     */
    public void setToken(String token){
        if (mUserInfoBean == null) {
            mUserInfoBean = new UserInfoBean();
        }
        mUserInfoBean.setApiToken("Bearer " + token);
    }

}

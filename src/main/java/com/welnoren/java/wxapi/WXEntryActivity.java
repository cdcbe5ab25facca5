/*
 * Handles the WeChat SDK's callbacks after the app asks for a login or a share. onCreate passes
 * the launching intent to BaseApp.mWxApi, which calls onResp back with this activity as the
 * handler. A successful login response carries an auth code, which is posted to the server's login
 * endpoint. The returned token and profile are stored in UserConfigConstant and UserInfoManager,
 * then the main screen chosen by the app_type resource is opened and LoginActivity is closed. A
 * share result, a cancel or a denial just finishes the activity.
 */
package com.welnoren.java.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.dg.ww.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.constant.UserConfigConstant;
import com.welnoren.wawaji.respone.LoginWxrsp;
import com.welnoren.wawaji.views.activity.HomeActivity;
import com.welnoren.wawaji.views.activity.LoginActivity;
import com.welnoren.wawaji.views.activity.Main2Activity;

import java.util.HashMap;
import java.util.Map;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;

/**
 * 微信Api回调数据接收Activity
 */
public class WXEntryActivity extends WXCallbackActivity {
    private final String TAG = WXEntryActivity.class.getSimpleName();

    /**
     * 登录
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    /**
     * 微信分享
     */
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    /**
     * 本次回调的code
     */
    private String code;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loading layout stays on screen while the SDK result is processed and any login
        // request is in flight.
        setContentView(R.layout.dialog_loading);
        // 接收api返回的数据
        BaseApp.mWxApi.handleIntent(getIntent(), this);
    }

    // 微信发送给本应用的请求
    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，出现在这个方法中
    @Override
    public void onResp(BaseResp resp) {
        // The response goes to WXCallbackActivity's own handling first, and only then is it
        // dispatched below.
        super.onResp(resp);
        // The outer switch is on the result code and the inner one on getType(), which is compared
        // with RETURN_MSG_TYPE_LOGIN (1) and RETURN_MSG_TYPE_SHARE (2).
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:// 登录
                        if (resp instanceof SendAuth.Resp) {
                            if (!TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
                                // The code field holds the last code acted on. A repeated delivery
                                // of the same code is ignored, so the login request is not posted
                                // twice. A first or different code replaces it and starts
                                // getUserInfo.
                                if(TextUtils.isEmpty(code) || !((SendAuth.Resp) resp).code.equals(code)){
                                    code = ((SendAuth.Resp) resp).code;
                                    Log.d(TAG, "auth code received");
                                    getUserInfo(code);
                                }

                            }
                        }
                        // Login does not finish the activity here; getUserInfo opens the next
                        // screen once the server reply is usable.
                        break;
                    case RETURN_MSG_TYPE_SHARE://分享
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            // Cancel and denial share one finish(); other error codes take no action.
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 发送取消
            case BaseResp.ErrCode.ERR_AUTH_DENIED:// 发送被拒绝
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the login URL with the auth code as its last path segment, and posts with null
     * params, so the code travels only in the URL. When app_type is "zhuawawaji" the path is
     * /user/login/wawaji/, and any other value takes the second path.
     */
    private void getUserInfo(String code) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("code", code);
        String mUrl;
        if ("zhuawawaji".equals(getResources().getString(R.string.app_type))) {
            mUrl = ServerConstant.SERVER_ZHUANPAN_URL+ "/user/login/wawaji/" + code;
        } else {
            mUrl=ServerConstant.SERVER_ZHUANPAN_URL+ "/user/login/YOUR_APP_ID/" + code;
        }

        HttpManager.postHttpRequest(mUrl, null, new MyStringCallback() {
            @Override
            public void onResponse(String s, int id){
                LoginWxrsp userInfoRespone = JSONUtils.jsonString2Bean(s, LoginWxrsp.class);
                // If the parse yields null or the result is missing, nothing is stored and no
                // screen is started.
                if (userInfoRespone != null && userInfoRespone.getResult() != null) {

                    UserConfigConstant.setToken(userInfoRespone.getResult().getApiToken());

                    UserInfoBean userInfoBean = new UserInfoBean();
                    // The avatar is copied only when it is non-empty, so an empty value leaves the
                    // bean's default.
                    if (!TextUtils.isEmpty(userInfoRespone.getResult().getAvatar())) {
                        userInfoBean.setAvatar(userInfoRespone.getResult().getAvatar());
                    }
                    userInfoBean.setApiToken(userInfoRespone.getResult().getApiToken());
                    userInfoBean.setCoin(userInfoRespone.getResult().getCoin());
                    userInfoBean.setId(userInfoRespone.getResult().getId());
                    userInfoBean.setNickname(userInfoRespone.getResult().getNickname());
                    UserInfoManager.getInstance().setUserInfoBean(userInfoBean);
                    // The same app_type test as in the URL choice picks Main2Activity or
                    // HomeActivity. The new screen is started before LoginActivity instances are
                    // finished.
                    if ("zhuawawaji".equals(getResources().getString(R.string.app_type))) {
                        startActivity(new Intent(WXEntryActivity.this, Main2Activity.class));
                    } else {
                        startActivity(new Intent(WXEntryActivity.this, HomeActivity.class));
                    }
                    ActivityUtils.finishActivity(LoginActivity.class);
                }
            }
        });
    }
}

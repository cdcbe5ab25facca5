/*
 * Receives WeChat SDK callbacks for login and share requests, and turns a new authorization code
 * into a server login. onCreate passes the launching intent to the shared API object in BaseApp,
 * and that object calls back onResp. onResp sorts by error code and response type, and it calls
 * getUserInfo only when the code differs from the one already held. On a good reply, getUserInfo
 * stores the token and profile, opens the main screen and closes LoginActivity. Deny, cancel and
 * share results only finish this activity.
 */
package com.welnoren.wawaji.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.constant.UserConfigConstant;
import com.welnoren.wawaji.respone.LoginWxrsp;
import com.welnoren.wawaji.views.activity.HomeActivity;
import com.welnoren.wawaji.views.activity.LoginActivity;
import com.welnoren.wawaji.views.activity.Main2Activity;

import java.util.HashMap;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;

public class WXEntryActivity extends WXCallbackActivity {


    final private String TAG = WXEntryActivity.class.getSimpleName();
    /**
     * Holds the last authorization code that was sent to the server, so a second delivery of the
     * same code does not send another login request.
     */
    private String code;
    /**
     * 登录方式返回
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    /**
     * Both values are compared against resp.getType(): 1 selects the auth branch and 2 the share
     * branch.
     */
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows a loading layout while the SDK result is handled.
        setContentView(R.layout.dialog_loading);
        // Dispatches the WeChat intent, and the SDK then calls onReq or onResp on this activity.
        BaseApp.mWxApi.handleIntent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Lets the parent callback activity handle the response before the branching below.
        super.onResp(resp);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了授权的code,发送微信登陆请求，获取openID访问凭证
                        if (resp instanceof SendAuth.Resp && !TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
                            // Example: with code null, an incoming "abc" is stored and sent; a
                            // later "abc" is skipped, and a new "xyz" replaces it and is sent.
                            if (TextUtils.isEmpty(code)||!((SendAuth.Resp) resp).code.equals(code)){
                                code = ((SendAuth.Resp) resp).code;
                                Log.d(TAG, "auth code received");
                                getUserInfo(code);
                            }
                        }
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            // Any other error code leaves the activity open, showing the loading layout.
            default:
                break;

        }
    }

    private void  getUserInfo(final String code){
        HashMap<String,String> params = new HashMap();

        params.put("code",code);
        // The server receives the code in the URL path only, because the request is posted with a
        // null parameter map.
        String url = ServerConstant.SERVER_ZHUANPAN_URL+"/user/login/YOUR_APP_ID/"+code;
        HttpManager.postHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LoginWxrsp userInfoRespone =   JSONUtils.jsonString2Bean(response,LoginWxrsp.class);
                // When parsing fails or there is no result, nothing further happens and this
                // activity stays open.
                if (userInfoRespone!=null&&userInfoRespone.getResult()!=null) {
                    UserConfigConstant.setToken(userInfoRespone.getResult().getApiToken());
                    UserInfoBean userInfoBean = new UserInfoBean();
                    if (!TextUtils.isEmpty(userInfoRespone.getResult().getAvatar())) {
                        userInfoBean.setAvatar(userInfoRespone.getResult().getAvatar());
                    }
                    // The token is saved twice: once in UserConfigConstant above, and once inside
                    // the profile bean handed to UserInfoManager.
                    userInfoBean.setApiToken(userInfoRespone.getResult().getApiToken());
                    userInfoBean.setCoin(userInfoRespone.getResult().getCoin());
                    userInfoBean.setId(userInfoRespone.getResult().getId());
                    userInfoBean.setNickname(userInfoRespone.getResult().getNickname());
                    UserInfoManager.getInstance().setUserInfoBean(userInfoBean);
                    // The app_type string resource decides the landing screen: "zhuawawaji" opens
                    // Main2Activity, and any other value opens HomeActivity.
                    if ("zhuawawaji".equals(getResources().getString(R.string.app_type))){
                        startActivity(new Intent(WXEntryActivity.this, Main2Activity.class));
                    }else{
                        startActivity(new Intent(WXEntryActivity.this, HomeActivity.class));

                    }
                    // Closes LoginActivity so that it is not left below the new main screen.
                    ActivityUtils.finishActivity(LoginActivity.class);
                }
            }
        });

    }
}

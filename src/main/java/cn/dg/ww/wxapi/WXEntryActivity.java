/*
 * Handles WeChat SDK results that return to this activity. A login result carries an authorization
 * code, and the code is sent to the server to get a token and a profile. Those are stored through
 * UserConfigConstant and UserInfoManager, then the main screen chosen by the app_type resource
 * opens and LoginActivity is closed. A denied or cancelled result, or a share result, just closes
 * the activity. A loading layout stays on screen while the server call runs.
 */
package cn.dg.ww.wxapi;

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

public class WXEntryActivity extends WXCallbackActivity {

    //微信登录返回结果时的type
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    //微信分享返回结果时的type
    private static final int RETURN_MSG_TYPE_SHARE = 2;


    private final String TAG = WXEntryActivity.class.getSimpleName();

    /**
     * Last authorization code handled by this instance. onResp compares each new code with it, so
     * one code is exchanged with the server only once.
     */
    private String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // The SDK reads the launch intent and calls onReq or onResp on this instance, so
        // BaseApp.mWxApi must be set up before this activity starts.
        BaseApp.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // The Umeng base class handles the response first, then the switch below acts on it.
        super.onResp(resp);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Type 1 is a login result and type 2 a share result, as the constants above say.
                // Any other type does nothing.
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        if (resp instanceof SendAuth.Resp && !TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
                            // 同一个授权码只处理一次
                            if (!TextUtils.isEmpty(code) && ((SendAuth.Resp) resp).code.equals(code)) {
                                // For example, if onResp is called twice with the code "abc", the
                                // second call returns here before any request is sent.
                                return;
                            }
                            code = ((SendAuth.Resp) resp).code;
                            Log.d(TAG, "code=" + code);

                            getUserInfo(code);
                        }
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        finish();
                        break;
                }
                break;
        }

    }


    private void getUserInfo(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // The code is sent as the last path segment of the login URL, and the POST carries no form
        // body.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/user/login/YOUR_APP_ID/" + code;

        HttpManager.postHttpRequest(url, null, new MyStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                // If parsing fails or the result is null, nothing is stored and the user stays on
                // this screen.
                LoginWxrsp userInfoRespone = JSONUtils.jsonString2Bean(response, LoginWxrsp.class);
                if (userInfoRespone != null) {
                    if (userInfoRespone.getResult() != null) {
                        UserConfigConstant.setToken(userInfoRespone.getResult().getApiToken());
                        UserInfoBean userInfoBean = new UserInfoBean();
                        // The avatar is set only when the server sends a non-empty one, so
                        // otherwise the new bean keeps its default.
                        if(!TextUtils.isEmpty(userInfoRespone.getResult().getAvatar()))
                            userInfoBean.setAvatar(userInfoRespone.getResult().getAvatar());
                        userInfoBean.setApiToken(userInfoRespone.getResult().getApiToken());
                        userInfoBean.setCoin(userInfoRespone.getResult().getCoin());
                        userInfoBean.setId(userInfoRespone.getResult().getId());
                        userInfoBean.setNickname(userInfoRespone.getResult().getNickname());
                        UserInfoManager.getInstance().setUserInfoBean(userInfoBean);

                        // The app_type string resource decides whether Main2Activity or
                        // HomeActivity opens after login.
                        if("zhuawawaji".equals(getResources().getString(R.string.app_type))){
                            startActivity(new Intent(WXEntryActivity.this,Main2Activity.class));
                        }else{
                            startActivity(new Intent(WXEntryActivity.this,HomeActivity.class));
                        }


                        // Closes LoginActivity if it is in the back stack, so pressing back does
                        // not return to the login screen.
                        ActivityUtils.finishActivity(LoginActivity.class);
                    }
                }
            }
        });
    }


}

package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;

import welnoren.com.commentlib.utils.ViewClickUtil;

/**
 * 登录: the WeChat login button sends a WeChat auth request (scope snsapi_userinfo). WeChat answers
 * the wxapi WXEntryActivity, which logs in with the code, opens the main screen and finishes this
 * screen.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String WX_SCOPE = "snsapi_userinfo";
    private static final String WX_STATE = "wawaji_wx_login";

    private TextView loginWxTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginWxTv = findViewById(R.id.login_wx_tv);
        loginWxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewClickUtil.canClick()) {
                    wxLogin();
                }
            }
        });
    }

    /**
     * 微信授权登录
     */
    private void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WX_SCOPE;
        req.state = WX_STATE;
        // sendReq answers false when WeChat cannot take the request (e.g. not installed).
        if (!BaseApp.mWxApi.sendReq(req)) {
            Toast.makeText(this, "无法打开微信，请确认已安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The screens that open login need a token, so leaving login leaves the app instead of going
     * back to a screen that would open login again.
     */
    @Override
    public void onBackPressed() {
        ActivityUtils.finishAllActivities();
    }
}

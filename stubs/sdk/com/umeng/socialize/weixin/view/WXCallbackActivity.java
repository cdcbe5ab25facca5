// Stand-in for Umeng Share's WeChat callback activity (com.umeng.socialize.weixin.view.WXCallbackActivity),
// the base of the app's wxapi.WXEntryActivity classes. Like the real one it is a plain Activity that
// handles WeChat OpenSDK callbacks: onResp passes a share answer on to UMShareAPI (which reports it
// to the share's listener) and finishes, onReq finishes. The subclasses read their start intent
// themselves (BaseApp.mWxApi.handleIntent in onCreate); a later intent is read here in onNewIntent.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import welnoren.com.commentlib.BuildConfig;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, BuildConfig.WEIXIN_ID).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp != null) {
            UMShareAPI.get(getApplicationContext()).onWXResp(resp);
        }
        finish();
    }
}

// Stand-in for Umeng Share's UMShareAPI (com.umeng.socialize.UMShareAPI). It keeps the share that
// was handed to WeChat and, when WeChat answers through WXCallbackActivity, reports the answer to
// that share's listener. Platform profiles need Umeng's service, which is not rebuilt, so
// getPlatformInfo reports an error; no authorization is ever stored, so deleteOauth completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    private String mPendingTransaction;
    private SHARE_MEDIA mPendingPlatform;
    private UMShareListener mPendingListener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * The real SDK finishes QQ/Sina callbacks here. WeChat answers through WXCallbackActivity
     * instead, so there is nothing to do.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new UnsupportedOperationException("platform profiles are not available"));
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.<String, String>emptyMap());
        }
    }

    /** Called by ShareAction after WeChat took a share request. */
    void waitForWXResp(String transaction, SHARE_MEDIA platform, UMShareListener listener) {
        mPendingTransaction = transaction;
        mPendingPlatform = platform;
        mPendingListener = listener;
    }

    /**
     * Called by WXCallbackActivity with each answer from WeChat: a share answer goes to the
     * listener of the pending share (OK = result, user cancel = cancel, anything else = error).
     */
    public void onWXResp(BaseResp resp) {
        if (!(resp instanceof SendMessageToWX.Resp) || mPendingPlatform == null) {
            return;
        }
        if (resp.transaction != null && !resp.transaction.equals(mPendingTransaction)) {
            return;
        }
        SHARE_MEDIA platform = mPendingPlatform;
        UMShareListener listener = mPendingListener;
        mPendingTransaction = null;
        mPendingPlatform = null;
        mPendingListener = null;
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onResult(platform);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel(platform);
        } else {
            listener.onError(platform, new Throwable("WeChat share failed: " + resp.errCode + " " + resp.errStr));
        }
    }
}

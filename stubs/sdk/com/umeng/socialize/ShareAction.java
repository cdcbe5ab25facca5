// Stand-in for Umeng Share's ShareAction (com.umeng.socialize.ShareAction). It hands the share to the
// real WeChat OpenSDK: the web card (UMWeb), the image (UMImage) or the text becomes a WXMediaMessage
// sent with SendMessageToWX.Req through an IWXAPI made for welnoren.com.commentlib.BuildConfig.WEIXIN_ID.
// open() shows no share board: it shares to the first platform of the display list. Only WEIXIN and
// WEIXIN_CIRCLE can be shared to; any other platform fails. When WeChat does not
// take the request (absent, not signed in, bad arguments) the listener gets onError; otherwise
// WeChat's answer reaches the listener through WXCallbackActivity -> UMShareAPI.
package com.umeng.socialize;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import welnoren.com.commentlib.BuildConfig;

public class ShareAction {
    /** Longest side of the thumbnail sent to WeChat (its thumbData must stay under 64 KB). */
    private static final int THUMB_SIZE = 150;

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMWeb mWeb;
    private UMImage mImage;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Opens the share board in the real SDK. Here: shares at once to the first platform of the
     * display list (or to the one given by setPlatform when there is no list).
     */
    public void open() {
        if (mDisplayList != null && mDisplayList.length > 0) {
            send(mDisplayList[0]);
        } else {
            send(mPlatform);
        }
    }

    /** Shares to the platform given by setPlatform. */
    public void share() {
        send(mPlatform);
    }

    private void send(SHARE_MEDIA platform) {
        if (mListener != null) {
            mListener.onStart(platform);
        }
        int scene;
        if (platform == SHARE_MEDIA.WEIXIN) {
            scene = SendMessageToWX.Req.WXSceneSession;
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            fail(platform, "sharing to " + platform + " is not available");
            return;
        }

        WXMediaMessage msg;
        if (mWeb != null) {
            msg = new WXMediaMessage(new WXWebpageObject(mWeb.toUrl()));
            msg.title = mWeb.getTitle();
            msg.description = mWeb.getDescription();
            setThumb(msg, mWeb.getThumbImage());
        } else if (mImage != null) {
            Bitmap bitmap = mImage.asBitmap();
            if (bitmap == null) {
                fail(platform, "the image cannot be read");
                return;
            }
            msg = new WXMediaMessage(new WXImageObject(bitmap));
            setThumb(msg, mImage);
        } else {
            msg = new WXMediaMessage(new WXTextObject(mText));
            msg.description = mText;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;

        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, BuildConfig.WEIXIN_ID);
        api.registerApp(BuildConfig.WEIXIN_ID);
        if (api.sendReq(req)) {
            UMShareAPI.get(mActivity).waitForWXResp(req.transaction, platform, mListener);
        } else {
            fail(platform, "WeChat did not accept the share (not installed or not available)");
        }
    }

    private static void setThumb(WXMediaMessage msg, UMImage image) {
        Bitmap bitmap = image == null ? null : image.asBitmap();
        if (bitmap == null) {
            return;
        }
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true));
    }

    private void fail(SHARE_MEDIA platform, String why) {
        if (mListener != null) {
            mListener.onError(platform, new Throwable(why));
        }
    }
}

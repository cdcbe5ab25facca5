/*
 * Wraps the Umeng social SDK to open a share panel limited to the WeChat targets WEIXIN and
 * WEIXIN_CIRCLE, and to request or revoke platform authorization. The title-based share methods
 * build a UMWeb card, or none when no title is given, then pass it to overloads that build a
 * ShareAction and open it. When the caller passes a share listener, that listener is used.
 * Otherwise the static mShareListener set by initHandler is used, and its callbacks show a dialog
 * through SDDialogManager after a result or an error. Because mShareListener is static, the latest
 * initHandler call with a non-null activity sets the default for all later shares.
 */
package welnoren.com.commentlib.umeng;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

import welnoren.com.commentlib.R;
import welnoren.com.commentlib.dialog.SDDialogManager;

public class UmengSocialManager {
    /**
     * Default callback for every share call that gets no listener. It is null until initHandler
     * runs with a non-null activity.
     */
    private static UMShareListener mShareListener;
    /**
     * Listener that reacts only to results and errors; its start and cancel callbacks do nothing.
     * It holds its activity through a WeakReference, so the static field holding the listener does
     * not keep that activity from being collected.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<Activity> mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE is matched by its enum name string and shows no dialog. Every
            // platform outside the listed exclusions calls showNetworkDialog with 2. For example,
            // WEIXIN_CIRCLE shows the dialog and EMAIL does not.
            if (platform.name().equals("WEIXIN_FAVORITE")) {

            } else if (platform != SHARE_MEDIA.MORE &&
                    platform != SHARE_MEDIA.SMS &&
                    platform != SHARE_MEDIA.EMAIL &&
                    platform != SHARE_MEDIA.FLICKR &&
                    platform != SHARE_MEDIA.FOURSQUARE &&
                    platform != SHARE_MEDIA.TUMBLR &&
                    platform != SHARE_MEDIA.POCKET &&
                    platform != SHARE_MEDIA.PINTEREST &&
                    platform != SHARE_MEDIA.LINKEDIN &&
                    platform != SHARE_MEDIA.INSTAGRAM &&
                    platform != SHARE_MEDIA.GOOGLEPLUS &&
                    platform != SHARE_MEDIA.YNOTE &&
                    platform != SHARE_MEDIA.EVERNOTE) {
                SDDialogManager.showNetworkDialog(2);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same exclusion list as onResult but passes 3. There is no special case for
            // WEIXIN_FAVORITE here, so an error on that platform does show the dialog.
            if (platform != SHARE_MEDIA.MORE &&
                    platform != SHARE_MEDIA.SMS &&
                    platform != SHARE_MEDIA.EMAIL &&
                    platform != SHARE_MEDIA.FLICKR &&
                    platform != SHARE_MEDIA.FOURSQUARE &&
                    platform != SHARE_MEDIA.TUMBLR &&
                    platform != SHARE_MEDIA.POCKET &&
                    platform != SHARE_MEDIA.PINTEREST &&
                    platform != SHARE_MEDIA.LINKEDIN &&
                    platform != SHARE_MEDIA.INSTAGRAM &&
                    platform != SHARE_MEDIA.GOOGLEPLUS &&
                    platform != SHARE_MEDIA.YNOTE &&
                    platform != SHARE_MEDIA.EVERNOTE) {
                SDDialogManager.showNetworkDialog(3);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

    }
    /**
     * 登录的表示
     */
    public static final String LOGIN = "com.umeng.login";

    /**
     * 分享的标示
     */
    public static final String SHARE = "com.umeng.share";
    public static void initHandler() {
        // Binds the default listener to the activity ActivityUtils reports as on top. If that
        // activity is null, the previous default stays in place.
        initHandler(ActivityUtils.getTopActivity());
    }

    public static void initHandler(Activity activity) {
        // A null activity leaves mShareListener as it was rather than clearing it. A non-null
        // activity replaces it with a new listener bound to that activity.
        if (activity != null) {
            mShareListener = new UmengSocialManager.CustomShareListener(activity);
        }
    }
    /**
     * 分享打开分享界面
     */
    public static void openShare(String title, String content, String imageurl, String url, Activity activity, UMShareListener shareListener) {
        UMWeb web;
        UMImage image;
        // Rebinds the shared default listener to this activity before the panel opens, even when a
        // shareListener is passed.
        initHandler(activity);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the bundled
        // share_logo image.
        if (!TextUtils.isEmpty(imageurl)) {
            image = new UMImage(activity, imageurl);
        } else {
            image = new UMImage(activity, R.mipmap.share_logo);
        }
        // Without a title no web card is built and media is null, so only content reaches the
        // panel, as text.
        if (!TextUtils.isEmpty(title)) {
            web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(image);
            web.setDescription(content);
        } else {
            web = null;
        }
        // Delegates to the overload whose panel lists both WEIXIN and WEIXIN_CIRCLE.
        openShare(content, web, activity, shareListener);
    }

    /**
     * 分享打开分享界面
     */
    public static void openShareNoWx(String title, String content, String imageurl, String url, Activity activity, UMShareListener shareListener) {
        UMWeb web;
        UMImage image;
        // Follows the same steps as the title-based openShare above; only the final delegate
        // differs.
        initHandler(activity);
        if (!TextUtils.isEmpty(imageurl)) {
            image = new UMImage(activity, imageurl);
        } else {
            image = new UMImage(activity, R.mipmap.share_logo);
        }
        if (!TextUtils.isEmpty(title)) {
            web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(image);
            web.setDescription(content);
        } else {
            web = null;
        }
        // Delegates to the overload whose panel lists only WEIXIN_CIRCLE, leaving out the WEIXIN
        // target.
        openShareNoWx(content, web, activity, shareListener);
    }
    /**
     * 打开分享界面
     */
    public static void openShare(String content, UMWeb media, Activity activity,
                                         UMShareListener shareListener) {
        ShareAction mShareAction;
        // A caller's listener wins; otherwise the default set by initHandler is used.
        if (shareListener != null) {
            mShareAction = new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withText(content)
                    .withMedia(media)
                    .setCallback(shareListener);
        } else {
            mShareAction = new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withText(content)
                    .withMedia(media)
                    .setCallback(UmengSocialManager.mShareListener);
        }
        // open() shows the panel with the targets from setDisplayList. The outcome for the chosen
        // platform goes to the callback set above.
        mShareAction.open();
    }
    public static void openShareNoWx(String content, UMWeb media, Activity activity,
                                         UMShareListener shareListener) {
        ShareAction mShareAction;
        // Same as the content-and-media openShare, except that the display list holds only
        // WEIXIN_CIRCLE.
        if (shareListener != null) {
            mShareAction = new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withText(content)
                    .withMedia(media)
                    .setCallback(shareListener);
        } else {
            mShareAction = new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withText(content)
                    .withMedia(media)
                    .setCallback(UmengSocialManager.mShareListener);
        }
        mShareAction.open();
    }
    /**
     * Shares an image alone, with no text, to WEIXIN or WEIXIN_CIRCLE. It does not call
     * initHandler, so the fallback listener is whichever one was last set.
     */
    public static void openShareImage(UMImage media, Activity activity,
                                     UMShareListener shareListener) {
        ShareAction mShareAction;
        if (shareListener != null) {
            mShareAction = new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(media)
                    .setCallback(shareListener);
        } else {
            mShareAction = new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(media)
                    .setCallback(UmengSocialManager.mShareListener);
        }
        mShareAction.open();
    }

    public static void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Requests the user's info for the given platform through UMShareAPI.getPlatformInfo, with
        // results and failures going to listener.
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        mShareAPI.getPlatformInfo(activity, platform, listener);
    }

    public static void deleteoauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Removes the stored authorization for the given platform through deleteOauth, reporting
        // the outcome to listener.
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        mShareAPI.deleteOauth(activity, platform, listener);
    }
}

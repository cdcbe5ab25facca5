/*
 * Sets up process-wide state when the application is created. It stores itself in a static field,
 * then initialises local preferences, the utility library and the media manager with this context.
 * It then builds the WeChat API shared by login and payment, and installs the activity lifecycle
 * counter.
 */
package com.welnoren.wawaji.common.Base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import welnoren.com.commentlib.BuildConfig;
import welnoren.com.commentlib.utils.MediaManager;
import welnoren.com.commentlib.utils.SharedPrefUtils;

/**
 * Application：保存实例，初始化本地存储、工具库、背景音乐和微信 API，登记 Activity 生命周期。
 */
public class BaseApp extends Application {

    /**
     * Assigned only in onCreate, so getInstance returns null if it is called before the
     * application has been created.
     */
    private static BaseApp instance;

    /**
     * 微信登录、支付共用的 API
     */
    public static IWXAPI mWxApi;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library init calls below, so any of them that reaches back through
        // getInstance already gets this object.
        instance = this;
        SharedPrefUtils.init(this);
        Utils.init(this);
        MediaManager.init(this);
        mWxApi = WXAPIFactory.createWXAPI(this, BuildConfig.WEIXIN_ID, true);
        mWxApi.registerApp(BuildConfig.WEIXIN_ID);
        // Registered last; activities only start after onCreate returns, so no resume or pause is
        // missed.
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
    }
}

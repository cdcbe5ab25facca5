package com.welnoren.wawaji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import welnoren.com.commentlib.BuildConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat is absent: where it would answer the app, a test does its part and no more. The answer goes through
 * the real OpenSDK channel to `cn.dg.ww.wxapi.<entry>`, and the entry activity reads it with handleIntent.
 */
public class WeChatPart {

    public static <T extends Activity> ActivityController<T> answer(Context context, BaseResp resp, Class<T> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = context.getPackageName() + ".wxapi." + entry.getSimpleName();
        args.content = "weixin://sendresp?appid=" + BuildConfig.WEIXIN_ID;
        args.bundle = bundle;
        MMessageActV2.send(context, args);
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(entry, intent).setup();
    }
}

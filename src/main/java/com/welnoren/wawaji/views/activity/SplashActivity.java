/*
 * Shows a splash screen with a two-second skip countdown, fetches a remote config in the
 * background, and then sends the user either to a main screen or to login. onCreate starts the
 * countdown by posting message 1 to MyHandler, which lowers time once a second and, at zero, calls
 * goToMain or goToLogin. Tapping the image or the skip label calls goToMain at once. getCRMConfig
 * runs alongside and only writes tabs and status into SharedPrefUtils, so navigation never waits
 * on it. onDestroy clears the handler queue so a pending tick cannot start another screen once the
 * activity is destroyed.
 */
package com.welnoren.wawaji.views.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.CRMConfigRsp;
import com.welnoren.wawaji.utils.TagAliasBean;
import com.welnoren.wawaji.utils.TagAliasOperatorHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.MediaManager;
import welnoren.com.commentlib.utils.SharedPrefUtils;

public class SplashActivity extends Activity {
    private Context context;
    private ImageView iv;
    private TextView skipTv;
    /**
     * Seconds left on the countdown; MyHandler lowers it before showing it, so from a start of 2
     * the label reads 1 s and then 0 s.
     */
    private int time;
    /**
     * Holds only a weak reference back to this activity; it is created in onCreate and emptied in
     * onDestroy.
     */
    private MyHandler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_splash);

        context = this;
        iv = findViewById(R.id.iv);
        skipTv = findViewById(R.id.skip_tv);

        iv.setImageResource(R.mipmap.loading);
        // Tapping the splash image skips the countdown in the same way the skip label does.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
            }
        });

        // With a start of 2 and a first delay of 1000 ms, the first tick at 1 s sets time to 1 and
        // reposts. The tick at 2 s sets time to 0 and routes, so the splash lasts about two
        // seconds.
        time = 2;
        mHandler = new MyHandler(this);
        Message message = mHandler.obtainMessage(1);
        mHandler.sendMessageDelayed(message, 1000);

        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });

        // The config request does not block anything; its callback only caches values and never
        // touches navigation.
        getCRMConfig();

        MediaManager.getInstance().release();


    }

    private void getCRMConfig() {
        // The same timestamp string goes into the signed map and into the request, so the
        // signature covers exactly the value sent.
        String timestamp = "" + System.currentTimeMillis();
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/v2/config/config/1";
        // Extra request parameters, empty here; anything added is both signed (through putAll) and
        // sent, which keeps the two in step.
        Map<String, String> params = new HashMap<>();


        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.put("platform", "1");
        paramMap.putAll(params);

        // The sign is computed over the whole paramMap, so any change to these fields must reach
        // the request as well.
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_CRM_SIGN_KEY", paramMap);
        // The version passed here must match the appVersion that was signed.
        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, BuildConfig.VERSION_CODE + "", new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Any parse or null-access exception in this block is caught below, so a
                    // malformed response leaves the stored values unchanged.
                    CRMConfigRsp crmConfigRsp = JSONUtils.jsonString2Bean(response, CRMConfigRsp.class);
                    if (crmConfigRsp != null) {
                        // Status is saved only together with non-empty tabs; an empty or missing
                        // tabs value skips both writes.
                        if (!TextUtils.isEmpty(crmConfigRsp.getResult().getTabs())) {
                            SharedPrefUtils.getInstance().setTabs(crmConfigRsp.getResult().getTabs());
                            SharedPrefUtils.getInstance().setCheckStatus(crmConfigRsp.getResult().getStatus());
                        }
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the pending countdown message so handleMessage cannot start another screen after
        // this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Routes by login state: a non-null user with an API token goes to the main screen, and
     * anything else goes to login. Either way the splash finishes, so Back does not return to it.
     */
    private void goToMain() {
        UserInfoBean uBean = UserInfoManager.getInstance().getUserInfoBean();
        if (uBean != null && uBean.getApiToken() != null) {
            TagAliasBean tBean = new TagAliasBean();

            //设置别名属性
            tBean.action = TagAliasOperatorHelper.ACTION_SET;

            tBean.isAliasAction = true;
            tBean.alias = uBean.getId() + "";

            // The shared sequence is raised first so this request gets its own number, which is
            // then passed to handleAction.
            TagAliasOperatorHelper.sequence++;

            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tBean);
            // to main
            Intent mainIntent = new Intent();
            // The app_type string resource picks the main screen: exactly "zhuawawaji" opens
            // Main2Activity, and any other value opens HomeActivity.
            if ("zhuawawaji".equals(this.getResources().getString(R.string.app_type))) {
                mainIntent.setClass(SplashActivity.this, Main2Activity.class);
            } else {
                mainIntent.setClass(SplashActivity.this, HomeActivity.class);
            }

            startActivity(mainIntent);
        } else {
            goToLogin();
        }
        finish();
    }

    private void goToLogin() {

        Intent login_intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(login_intent);
        finish();
    }

    /**
     * Static, so it holds no hidden reference to the activity; the WeakReference lets a finished
     * activity be collected while a message is still queued.
     */
    static class MyHandler extends Handler {
        private WeakReference<SplashActivity> mOuter;

        public MyHandler(SplashActivity activity) {
            mOuter = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            SplashActivity outer = mOuter.get();
            // If the activity has already been collected, the tick is dropped.
            if (outer == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    mOuter.get().time--;
                    // The label is set after the decrement, so it shows the seconds that remain.
                    mOuter.get().skipTv.setText(mOuter.get().time + " s 跳过");

                    // While time stays positive, another tick is queued one second later; at zero
                    // the chain stops and routing happens.
                    if (mOuter.get().time > 0) {
                        Message message = mOuter.get().mHandler.obtainMessage(1);
                        mOuter.get().mHandler.sendMessageDelayed(message, 1000);
                    } else {
                        // Both branches finish the splash; the token check only picks the
                        // destination.
                        UserInfoBean uBean = UserInfoManager.getInstance().getUserInfoBean();
                        if (uBean != null && uBean.getApiToken() != null) {
                            mOuter.get().goToMain();
                        } else {
                            mOuter.get().goToLogin();
                        }
                    }
                    break;
            }
        }
    }
}

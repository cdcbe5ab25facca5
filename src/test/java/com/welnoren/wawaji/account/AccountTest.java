/*
 * Drives the account screens against the backend: splash routing and its config fetch, WeChat
 * login replies delivered to the entry activity, the token check on the main screens, logout, and
 * the settings and about pages. Each test starts with fresh singletons and seed data and logs in
 * only when it needs a user. Results are read from started intents, toasts, the stored user and
 * the calls the backend recorded. Network answers arrive on other threads, so tests use waitFor or
 * settle before checking what those answers change.
 */
package com.welnoren.wawaji.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welnoren.wawaji.AppTestBase;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.UserConfigConstant;
import com.welnoren.wawaji.views.Address.MineAddressListActivity;
import com.welnoren.wawaji.views.activity.AboutActivity;
import com.welnoren.wawaji.views.activity.AgentWebActivity;
import com.welnoren.wawaji.views.activity.HomeActivity;
import com.welnoren.wawaji.views.activity.LoginActivity;
import com.welnoren.wawaji.views.activity.Main2Activity;
import com.welnoren.wawaji.views.activity.MoreSettingActivity;
import com.welnoren.wawaji.views.activity.SplashActivity;
import com.welnoren.wawaji.WeChatPart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.dg.ww.wxapi.WXEntryActivity;
import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.utils.SharedPrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    @Test
    public void splashSavesTheTabsThenOpensTheMainScreenWithThePushAlias() {
        logIn();
        // The backend returns this tab string, which the splash screen must store as it is.
        backend.data.put("tabs", "全部:0,新品:5");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The config answer arrives on a network thread, so the test polls the stored tabs instead
        // of checking once.
        waitFor(() -> "全部:0,新品:5".equals(SharedPrefUtils.getInstance().getTabs()));
        // Nothing has started yet because the splash countdown is still running.
        assertNull(nextStarted());
        // Advancing the main looper's clock by two seconds ends the countdown and starts the
        // routed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = nextStarted();
        assertEquals(Main2Activity.class.getName(), target(main));
        Robolectric.buildActivity(Main2Activity.class, main).setup();
        // Building the main screen logs the push alias, and it ends with the logged-in user's id,
        // 1.
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").get(0).msg.endsWith(": 1"));
    }

    @Test
    public void skipRoutesAtOnceAndOnlyOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // With no logged-in user, skip routes to login right away and closes the splash screen.
        controller.get().findViewById(R.id.skip_tv).performClick();
        assertEquals(LoginActivity.class.getName(), target(nextStarted()));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // Three seconds of looper time is past the countdown; starting nothing shows that skip
        // cancelled it, so the route runs once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
    }

    @Test
    public void aFailedConfigFetchKeepsTheStoredTabs() {
        SharedPrefUtils.getInstance().setTabs("娃娃:1");
        String server = ServerConstant.SERVER_ZHUANPAN_URL;
        // Port 9 on localhost refuses the connection, so the config fetch fails quickly. The URL
        // is a static field, so it is put back in finally for later tests.
        ServerConstant.SERVER_ZHUANPAN_URL = "http://127.0.0.1:9";
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // settle waits until the failed call and anything it posted have finished before the
            // tabs are checked.
            settle();
        } finally {
            ServerConstant.SERVER_ZHUANPAN_URL = server;
        }
        assertEquals("娃娃:1", SharedPrefUtils.getInstance().getTabs());
    }

    @Test
    public void weChatLoginStoresTheUserOpensTheMainScreenAndClosesLogin() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_wx_tv).performClick();
        // WeChat is absent, so the real OpenSDK refuses the request and the screen says so.
        assertEquals("无法打开微信，请确认已安装微信", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-openid-1.first";
        // Delivers a successful auth reply with a code to the WeChat entry activity, which then
        // sends the login request.
        WeChatPart.answer(app, resp, WXEntryActivity.class);
        waitFor(() -> UserInfoManager.getInstance().getUserInfoBean().getApiToken() != null);

        String token = backend.user(1).getString("apiToken");
        // The app keeps the token with a "Bearer " prefix on the user, while the next check
        // expects the bare token in UserConfigConstant.
        assertEquals("Bearer " + token, UserInfoManager.getInstance().getUserInfoBean().getApiToken());
        assertEquals(1, UserInfoManager.getInstance().getUserInfoBean().getId());
        assertEquals(token, UserConfigConstant.getToken());
        assertEquals(Main2Activity.class.getName(), target(nextStarted()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aDeniedAuthOrAnEmptyCodeStaysLoggedOut() {
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // A denied auth closes the entry activity at once without calling the backend.
        assertTrue(WeChatPart.answer(app, denied, WXEntryActivity.class).get().isFinishing());

        SendAuth.Resp empty = new SendAuth.Resp();
        empty.errCode = BaseResp.ErrCode.ERR_OK;
        empty.code = "";
        WeChatPart.answer(app, empty, WXEntryActivity.class);
        // Only the looper is run here, because an empty code should start no HTTP call that needs
        // waiting for.
        shadowOf(Looper.getMainLooper()).idle();

        // Neither reply may reach the login endpoint, so the backend records no login call at all.
        assertTrue(calls("POST /user/login").isEmpty());
        assertNull(UserInfoManager.getInstance().getUserInfoBean().getApiToken());
    }

    @Test
    public void aLoginReplyWithoutResultStaysLoggedOut() {
        // Marking the code as used makes the backend answer this login without a result.
        backend.data.getJSONArray("usedCodes").add("wx-openid-1.old");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-openid-1.old";
        WeChatPart.answer(app, resp, WXEntryActivity.class);
        settle();
        // Exactly one call shows the app does not retry the failed login.
        assertEquals(1, calls("POST /user/login/YOUR_APP_ID/wx-openid-1.old").size());
        assertNull(UserInfoManager.getInstance().getUserInfoBean().getApiToken());
        assertNull(nextStarted());
    }

    @Test
    public void aUserWithoutTokenIsSentToLogin() {
        // Both home screens check for a token on creation and send a logged-out user to login.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), target(nextStarted()));
        Robolectric.buildActivity(Main2Activity.class).setup();
        assertEquals(LoginActivity.class.getName(), target(nextStarted()));

        logIn();
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        while (nextStarted() != null) ;
        UserInfoManager.getInstance().clearUserInfo();
        // Clearing the user while the screen exists and then restarting it shows that the token
        // check also runs on restart, not only on creation.
        main.pause().stop().restart();
        assertEquals(LoginActivity.class.getName(), target(nextStarted()));
    }

    @Test
    public void logoutClearsTheSessionAndTheNextStartGoesToLogin() {
        logIn();
        UserConfigConstant.setToken("seed-token-1");
        Activity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        settings.findViewById(R.id.logout_tv).performClick();

        assertNull(UserInfoManager.getInstance().getUserInfoBean().getApiToken());
        // Logout empties the bare token as well as the user's token.
        assertEquals("", UserConfigConstant.getToken());
        assertEquals(LoginActivity.class.getName(), target(nextStarted()));
        assertEquals("退出成功，快点回来噢", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The next launch's splash routes to login once its two-second countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), target(nextStarted()));
    }

    @Test
    public void settingsOpensTheAddressBookFeedbackAndAbout() {
        logIn();
        Activity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        settings.findViewById(R.id.mine_address_ll).performClick();
        assertEquals(MineAddressListActivity.class.getName(), target(nextStarted()));
        // Runs the main-looper work left by the previous click before the next click is made.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.mine_suggest_ll).performClick();
        assertEquals("意见反馈暂不可用", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.mine_about_ll).performClick();
        assertEquals(AboutActivity.class.getName(), target(nextStarted()));
    }

    @Test
    public void aboutShowsTheVersionTheUpdatePromptAndOpensTheAgreement() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version text comes from the app's version name.
        assertEquals("当前版本：1.3.3", ((android.widget.TextView) about.findViewById(R.id.version_tv)).getText().toString());
        about.findViewById(R.id.update_now_tv).performClick();
        assertEquals("立即更新", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.user_ll).performClick();
        Intent web = nextStarted();
        assertEquals(AgentWebActivity.class.getName(), target(web));
        // The agreement page opens in the web screen, with its address passed in this extra.
        assertEquals("http://app.example/H5/agreement.html", web.getStringExtra("intent_webview_url"));
    }
}

package com.welnoren.wawaji;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.Base.MyLifecycleHandler;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import standin.StandInBackend;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.SharedPrefUtils;
import welnoren.com.commentlib.utils.ViewClickUtil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric keeps the app's static singletons between tests of one run: each test starts them
 * afresh, as a new process would, and runs BaseApp's start again on the new application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BaseApp app;
    /** The stand-in backend, back at its seed data for each test. */
    protected StandInBackend backend;

    @Before
    public void freshProcess() throws Exception {
        backend = StandInBackend.shared();
        backend.reset();
        setStatic(SharedPrefUtils.class, "instance", null);
        setStatic(UserInfoManager.class, "instance", null);
        setStatic(ViewClickUtil.class, "lastClickTime", -1000L);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(MyLifecycleHandler.class, "resumed", 0);
        setStatic(MyLifecycleHandler.class, "paused", 0);
        app = (BaseApp) RuntimeEnvironment.getApplication();
        SharedPrefUtils.init(app);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the app has no HTTP call under way and the main looper has run what their answers posted:
     * for checks that something did not happen, and before a step that must not race an earlier answer.
     */
    protected static void settle() {
        waitFor(() -> {
            idle();
            return runningCalls() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    private static int runningCalls() {
        try {
            Field client = HttpManager.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Stores a logged-in user as WeChat login does: the seed's user 1 with its token. */
    protected void logIn() {
        UserInfoBean user = new UserInfoBean();
        user.setId(1);
        user.setNickname("小明");
        user.setCoin(200);
        user.setApiToken("seed-token-1");
        UserInfoManager.getInstance().setUserInfoBean(user);
    }

    /** The calls the backend received whose "METHOD path" starts with the given text. */
    protected List<String> calls(String start) {
        List<String> found = new ArrayList<>();
        synchronized (backend) {
            for (String c : backend.calls) if (c.startsWith(start)) found.add(c);
        }
        return found;
    }

    /** No answer of this test may reach the next one, whose backend starts afresh. */
    @After
    public void noCallUnderWay() {
        waitFor(() -> runningCalls() == 0);
    }

    protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on other threads).
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

package com.welnoren.wawaji;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.welnoren.wawaji.views.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's part: starts the manifest's MAIN/LAUNCHER activity, lets the splash count down and
 * prints the screen the app reached. Run it with: mvn -B -q test -Dtest=AppStart#start
 */
public class AppStart extends AppTestBase {

    /** Starts the launcher activity and returns the screen it opened after the countdown. */
    protected Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, main).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity reached = launch();
        System.out.println("The app reached: " + reached.getClass().getName());
        assertTrue(reached instanceof LoginActivity);
    }
}

/*
 * Counts activity resumes and pauses in two static counters shared by every instance, and treats
 * the app as in the foreground while resumes outnumber pauses. Only these two callbacks change
 * state; the rest do nothing.
 */
package com.welnoren.wawaji.common.Base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 统计 Activity 的 resume/pause 次数，判断应用是否在前台。
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static int resumed;
    private static int paused;

    /**
     * When going from activity A to B, A pauses before B resumes, so between those calls the
     * counts are equal and this returns false for a moment.
     */
    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

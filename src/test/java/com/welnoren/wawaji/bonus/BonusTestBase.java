package com.welnoren.wawaji.bonus;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.welnoren.wawaji.AppTestBase;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import welnoren.com.commentlib.utils.JSONUtils;


/**
 * Helpers of the bonus tests: what a screen shows, what it started, what the backend answers.
 */
abstract class BonusTestBase extends AppTestBase {

    /** The started screen of the given class, skipping others the opener started before. */
    Intent started(Class<?> screen) {
        for (Intent i; (i = nextStarted()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        return null;
    }

    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** A private field of a widget, for what it draws. */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The backend's answer to a GET, in the bean the app reads it into. */
    <T> T fetch(String path, Class<T> bean) throws Exception {
        try (InputStream in = new URL(backend.url() + path).openStream()) {
            return JSONUtils.jsonString2Bean(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), bean);
        }
    }
}

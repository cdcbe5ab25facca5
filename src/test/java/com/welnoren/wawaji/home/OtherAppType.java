package com.welnoren.wawaji.home;

import android.content.res.Resources;

import com.welnoren.wawaji.R;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The build of the other app_type (res/values has "zhuawawaji"): its main screen is HomeActivity, whose
 * first room list carries the HomeHeadLayout header.
 */
@Implements(Resources.class)
public class OtherAppType extends ShadowResources {

    @RealObject
    private Resources real;

    @Implementation
    protected String getString(int id) {
        return id == R.string.app_type ? "wawaji" : reflector(Real.class, real).getString(id);
    }

    @ForType(Resources.class)
    public interface Real {
        @Direct
        String getString(int id);
    }
}

// Stand-in for Umeng Share's image (com.umeng.socialize.media.UMImage): an app resource or a
// String source. Only a resource or a local file path can be turned into a bitmap here; a network
// URL gives none (this stand-in downloads nothing), so the share then goes without a thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {
    private final Context mContext;
    private final String mSource;
    private final int mResId;

    public UMImage(Context context, String source) {
        mContext = context.getApplicationContext();
        mSource = source;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mContext = context.getApplicationContext();
        mSource = null;
        mResId = resId;
    }

    /**
     * The decoded image, or null when it cannot be read locally (e.g. a network URL).
     */
    public Bitmap asBitmap() {
        if (mResId != 0) {
            return BitmapFactory.decodeResource(mContext.getResources(), mResId);
        }
        return mSource == null ? null : BitmapFactory.decodeFile(mSource);
    }
}

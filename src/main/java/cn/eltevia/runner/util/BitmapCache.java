package cn.eltevia.runner.util;

import android.graphics.Bitmap;

/**
 * Holds the last cropped picture for the screen that asked for it.
 */
public class BitmapCache {

    private static final BitmapCache sInstance = new BitmapCache();

    private Bitmap mBitmap;

    public static BitmapCache getInstance() {
        return sInstance;
    }

    public void put(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}

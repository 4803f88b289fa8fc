/*
 * Makes a new bitmap from a source bitmap by rotating, mirroring or cropping it, and leaves the
 * source as it was.
 */
package cn.eltevia.runner.common.navigation;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        // Rotates about the origin. createBitmap shifts the turned image back into view and, with
        // filtering on, smooths it.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Flipped left to right.
     */
    public static Bitmap mirror(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap crop(Bitmap bitmap, int x, int y, int width, int height) {
        // Throws if the rectangle reaches outside the bitmap.
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }
}

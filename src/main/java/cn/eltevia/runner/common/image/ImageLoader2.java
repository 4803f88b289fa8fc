package cn.eltevia.runner.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.log.DebugLog;
import cn.eltevia.vplayer.common.thread.ThreadPool;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads pictures: network images through Volley with a small memory cache, and local files.
 */
public class ImageLoader2 {

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private static ImageLoader sImageLoader;

    private static ImageLoader getImageLoader() {
        if (sImageLoader == null) {
            RequestQueue queue = Volley.newRequestQueue(AppContext.getContext());
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            sImageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return sImageLoader;
    }

    /**
     * Loads the url's image; the listener is called on the main thread.
     */
    public static void loadImage(String url, ImageLoader.ImageListener listener) {
        getImageLoader().get(url, listener);
    }

    /**
     * Decodes the file off the main thread, shrunk by powers of two to fit the size, and hands it
     * to the callback on the main thread.
     */
    public static void loadBitmap(final String path, final int maxWidth, final int maxHeight, final BitmapCallback callback) {
        ThreadPool.runOnWorker(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = 1;
                while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                        && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                ThreadPool.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapLoaded(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Writes the picture to the path as a JPEG.
     */
    public static void saveBitmap(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            DebugLog.d("ImageLoader2", "save failed : " + e);
        }
    }
}

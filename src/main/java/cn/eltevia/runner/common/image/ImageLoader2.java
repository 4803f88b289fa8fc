package cn.eltevia.runner.common.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import cn.eltevia.runner.common.AppContext;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Loads pictures: network images through Volley with a small memory cache.
 */
public class ImageLoader2 {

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
}

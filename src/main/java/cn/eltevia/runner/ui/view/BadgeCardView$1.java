package cn.eltevia.runner.ui.view;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Receives the badge icon for the card it was created with.
 */
class BadgeCardView$1 implements ImageLoader.ImageListener {
    final /* synthetic */ BadgeCardView this$0;

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley can report an immediate response before the bitmap is ready. A null bitmap is
        // skipped so the current image is kept.
        if (response == null || null == response.getBitmap()) {
            return;
        }
        this$0.mBadgeImage.setImageBitmap(response.getBitmap());
    }

    BadgeCardView$1(BadgeCardView this$0) {
        this.this$0 = this$0;
    }
}

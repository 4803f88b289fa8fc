/*
 * Puts a loaded badge icon bitmap into the card's badge image view.
 */
package cn.eltevia.runner.ui.view;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class BadgeIconListener implements ImageLoader.ImageListener {
    private BadgeCardView card;

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley can answer immediately with no bitmap before the real result arrives; such calls
        // are skipped, and so are errors.
        if (response == null || null == response.getBitmap()) {
            return;
        }
        card.mBadgeImage.setImageBitmap(response.getBitmap());
    }

    BadgeIconListener(BadgeCardView card) {
        this.card = card;
    }
}

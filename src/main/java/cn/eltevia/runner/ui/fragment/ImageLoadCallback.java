package cn.eltevia.runner.ui.fragment;

import android.graphics.Bitmap;

import cn.eltevia.runner.common.image.ImageLoader2;

/**
 * Puts the loaded picture in the crop screen's view and fits it to the frame.
 */
class ImageLoadCallback implements ImageLoader2.BitmapCallback {

    private PictureSelectFragment fragment;

    ImageLoadCallback(PictureSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        fragment.bitmap = bitmap;
        fragment.mImageView.setImageBitmap(bitmap);
        fragment.fitImage();
    }
}

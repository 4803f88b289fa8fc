/*
 * Lets the user rotate, mirror and zoom a picture behind a fixed crop frame, then returns the
 * cropped result. initView sizes the frame from the screen width and an optional "size" extra. It
 * also resolves the image path from the intent data and finishes the activity if the file does not
 * decode. onResume loads the bitmap within the size limits, and each rotate or mirror replaces the
 * shared bitmap field and refits the zoom. Done crops the framed area, saves it to the crop path,
 * caches it in BitmapCache and sets RESULT_OK.
 */
package cn.eltevia.runner.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.image.ImageLoader2;
import cn.eltevia.runner.common.navigation.BitmapUtils;
import cn.eltevia.runner.common.util.ToastUtils;
import cn.eltevia.runner.util.ActivityUtils;
import cn.eltevia.runner.util.Analytics;
import cn.eltevia.runner.util.BitmapCache;
import cn.eltevia.runner.logic.image.ImageUriResolver;
import cn.eltevia.runner.ui.view.RectangleView;
import cn.eltevia.runner.ui.view.imagezoom.ImageViewTouch;
import cn.eltevia.vplayer.common.util.DisplayUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class PictureSelectFragment extends BaseFragment implements View.OnClickListener {

    private String path;
    /**
     * Current image; rotate, mirror and a successful crop each replace it, and the button handlers
     * need it to be non-null.
     */
    Bitmap bitmap;
    private int screenWidth;
    private int screenHeight;

    @InjectView(R.id.edit_image)
    ImageViewTouch mImageView;
    @InjectView(R.id.cancel)
    ImageView mCancel;
    @InjectView(R.id.completed)
    ImageView mCompleted;
    @InjectView(R.id.rotate)
    ImageView mRotate;
    @InjectView(R.id.mirror)
    ImageView mMirror;
    @InjectView(R.id.rectangle_view)
    RectangleView mRectangleView;

    private int maxWidth = 720;
    private int maxHeight = 960;

    @Override
    public int getLayoutId() {
        return R.layout.pre_edit_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String size = getActivity().getIntent().getStringExtra("size");
        // Expects "W*H", so "600*800" gives 600 and 800; any failure, such as a missing extra or
        // "600*abc", resets both to 720 and 960.
        try{
            String[] sizes = size.split("\\*");
            maxWidth = Integer.parseInt(sizes[0]);
            maxHeight = Integer.parseInt(sizes[1]);
        } catch (Exception e) {
            // handle by default values.
            maxWidth = 720;
            maxHeight = 960;
        }

        screenWidth = DisplayUtils.getScreenWidth();
        // The default frame is 3:4 portrait in integer math, e.g. 1080 wide gives 1440 high.
        screenHeight = DisplayUtils.getScreenWidth()*4/3;
        mImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // Only a max height below 960 changes the frame's shape: "600*600" at 1080 wide gives
        // 600*1080/600 = 1080, a square frame.
        if(maxHeight<960){
            screenHeight = maxHeight*screenWidth/maxWidth;
        }
        ViewGroup.LayoutParams params1 = mImageView.getLayoutParams();
        params1.width = screenWidth;
        params1.height = screenHeight;
        mImageView.setLayoutParams(params1);

        // The overlay gets the same size as the image view, matching the screenWidth by
        // screenHeight area that cropAndSave cuts.
        ViewGroup.LayoutParams params2 = mRectangleView.getLayoutParams();
        params2.width = screenWidth;
        params2.height = screenHeight;
        mRectangleView.setLayoutParams(params2);
        mCancel.setOnClickListener(this);
        mCompleted.setOnClickListener(this);
        mMirror.setOnClickListener(this);
        mRotate.setOnClickListener(this);

        path = ImageUriResolver.getPath(getActivity(), getActivity().getIntent().getData());
        if (!isValidImage(path)) {
            ToastUtils.show(getActivity(), getString(R.string.crop_error));
            getActivity().finish();
        } else {
            Analytics.onEvent(getActivity(), "EnterPreEditPage");
        }
    }

    @Override
    public void registerBus() {

    }

    @Override
    public void unregisterBus() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first start, and throws if the path is empty.
        loadImage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rotate:
                bitmap = BitmapUtils.rotate(bitmap, -90);
                mImageView.setImageBitmap(bitmap);
                fitImage();
                Analytics.onEvent(AppContext.getContext(), "ICCropClickRotate");
                break;
            case R.id.cancel:
                getActivity().finish();
                break;
            case R.id.mirror:
                bitmap = BitmapUtils.mirror(bitmap);
                mImageView.setImageBitmap(bitmap);
                fitImage();
                Analytics.onEvent(AppContext.getContext(), "ICMirrorImg");
                break;
            case R.id.completed:
                // The result and the cache are set only when the crop succeeds; the analytics
                // event fires either way.
                if (cropAndSave()) {
                    Intent intent = new Intent();
                    BitmapCache.getInstance().put(bitmap);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
                Analytics.onEvent(AppContext.getContext(), "ICCropClickDone");
                break;
        }
    }

    /**
     * Maps the frame onto bitmap pixels: the displayed rect's offset and the frame size, each
     * divided by the displayed size and times the bitmap size. E.g. a 1000 px wide bitmap shown
     * 2000 px wide at left -500 in a 1080 frame gives x = 250 and width = 540, with a right edge
     * of 790, which fits.
     */
    private boolean cropAndSave() {
        float wFactor = mImageView.getBitmapRect().width();
        float hFactor = mImageView.getBitmapRect().height();

        float x = Math.abs(mImageView.getBitmapRect().left) / wFactor * bitmap.getWidth();
        float y = Math.abs(mImageView.getBitmapRect().top) / hFactor * bitmap.getHeight();
        float width = screenWidth / mImageView.getBitmapRect().width() * bitmap.getWidth();
        float height = screenHeight / mImageView.getBitmapRect().height() * bitmap.getHeight();
        int dx = (int) (x + width);
        int dy = (int) (y + height);
        // A frame reaching past the bitmap shows a toast and returns false, leaving bitmap
        // unchanged.
        if (dx > bitmap.getWidth() || dy > bitmap.getHeight()) {
            ToastUtils.show(AppContext.getContext(), "图片必须填满选择框");
            return false;
        }
        bitmap = BitmapUtils.crop(bitmap, (int) x, (int) y, (int) width, (int) height);
        ImageLoader2.saveBitmap(ActivityUtils.getCropImagePath(), bitmap);
        return true;
    }

    /**
     * Picks the factor that makes the size cover the frame: 1080x540 in a 1080x1440 frame is wider
     * than 0.75, so it returns 1440/540 ≈ 2.67.
     */
    private float computeScale(int width, int height) {
        double widthRatio = width * 1.0 / height;
        return widthRatio < screenWidth * 1.0 / screenHeight ? screenWidth / (float) width : screenHeight
                / (float) height;
    }

    /**
     * Fits the bitmap inside the frame while keeping its aspect, e.g. 2000x1000 in 1080x1440 gives
     * 1080x540.
     */
    private int[] computeImageSize() {
        int[] size = new int[2];
        double ratio = bitmap.getWidth() * 1.0 / bitmap.getHeight();
        if (ratio > screenWidth * 1.0 / screenHeight) {
            size[0] = screenWidth;
            size[1] = screenWidth * bitmap.getHeight() / bitmap.getWidth();
        } else {
            size[1] = screenHeight;
            size[0] = screenHeight * bitmap.getWidth() / bitmap.getHeight();
        }
        return size;
    }

    private void loadImage() {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException(" mPath is null !!!");
        }
        ImageLoader2.loadBitmap(path,maxWidth,maxHeight, new ImageLoadCallback(this));
    }

    /**
     * Fits the image, then sets the covering factor as the smallest zoom and animates to it over
     * 50 ms.
     */
    final void fitImage() {
        int[] imageSize = computeImageSize();
        float minScale = computeScale(imageSize[0], imageSize[1]);
        mImageView.setMinScale(minScale);
        mImageView.zoomTo(minScale, 50f);
    }

    private boolean isValidImage(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the header without allocating pixels; a positive width and height mean
            // the file decodes as an image.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            return options.outHeight > 0 && options.outWidth > 0;
        }
        return false;
    }
}

package cn.eltevia.runner.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import cn.eltevia.runner.Backend;
import cn.eltevia.runner.R;
import cn.eltevia.runner.ui.activity.PicturePicker;
import cn.eltevia.runner.util.ActivityUtils;
import cn.eltevia.vplayer.common.util.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** On a phone-shaped screen, tall enough for the 3:4 frame below the action bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PictureCropTest {

    private static File picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static PictureSelectFragment open(File file, String size) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePicker.class)
                .setData(Uri.fromFile(file)).putExtra("size", size);
        PicturePicker activity = Robolectric.buildActivity(PicturePicker.class, intent).setup().get();
        return (PictureSelectFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Waits for the picture, then lets the view lay it out and finish zooming. */
    private static void waitForPicture(final PictureSelectFragment fragment) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.bitmap != null;
            }
        });
        settle();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void aPictureIsRotatedCroppedAndSaved() throws Exception {
        PictureSelectFragment fragment = open(picture(400, 300), null);
        waitForPicture(fragment);
        fragment.getView().findViewById(R.id.rotate).performClick();
        assertEquals(300, fragment.bitmap.getWidth());
        settle();

        fragment.getView().findViewById(R.id.completed).performClick();
        Activity activity = fragment.getActivity();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // the framed region, 3:4 as the frame, within the rotated 300 x 400 picture
        Bitmap saved = BitmapFactory.decodeFile(ActivityUtils.getCropImagePath());
        assertEquals(300, saved.getWidth(), 1);
        assertEquals(400, saved.getHeight(), 1);
    }

    @Test
    public void framePastThePictureOrUnreadablePicture() throws Exception {
        PictureSelectFragment fragment = open(picture(300, 400), "600*450");
        int width = DisplayUtils.getScreenWidth();
        assertEquals(450 * width / 600, fragment.mRectangleView.getLayoutParams().height);
        waitForPicture(fragment);
        // zoomed out to the whole picture, narrower than the frame
        fragment.mImageView.zoomTo(1f, 0f);
        settle();
        fragment.getView().findViewById(R.id.completed).performClick();
        assertEquals("图片必须填满选择框", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.getActivity().isFinishing());

        // an image that can't be read, with a malformed size: the screen's 3:4 frame, a toast, the end
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePicker.class)
                .setData(Uri.parse("content://media/external/images/media/404")).putExtra("size", "abc");
        PicturePicker unreadable = Robolectric.buildActivity(PicturePicker.class, intent).create().start().get();
        fragment = (PictureSelectFragment) unreadable.getSupportFragmentManager().getFragments().get(0);
        assertEquals(width * 4 / 3, fragment.mRectangleView.getLayoutParams().height);
        assertEquals("无法读取这张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.getActivity().isFinishing());
    }
}

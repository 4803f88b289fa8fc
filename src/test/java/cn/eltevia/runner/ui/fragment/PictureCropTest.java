/*
 * Tests the picture crop screen with real decoding and drawing on a 360 by 640 dp screen. Each
 * test writes a PNG of four coloured quadrants and opens PicturePicker on that file with an
 * optional "size" extra. It waits for the fragment to decode the picture, taps done, and reads the
 * saved crop back from ActivityUtils.getCropImagePath. Results are checked by the saved size,
 * within one pixel, and for unrotated pictures by the colour at each corner. The tests also cover
 * rotation, a size extra that sets the frame's height, a frame wider than the shown picture, and a
 * uri that cannot be read.
 */
package cn.eltevia.runner.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** On a phone-shaped screen, tall enough for the 3:4 frame below the action bar; pictures really decoded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureCropTest {

    /**
     * Colours in drawing order: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, matching
     * the order in which assertCorners reads its corners.
     */
    private static final int[] QUADRANTS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    private static File picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // quadrants: red | green over blue | yellow
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < 4; i++) {
            Paint paint = new Paint();
            paint.setColor(QUADRANTS[i]);
            // i % 2 picks the column and i / 2 the row. For 400 x 300, i = 3 gives left 200 and
            // top 150, so yellow fills columns 200 to 400 and rows 150 to 300.
            int left = i % 2 * width / 2, top = i / 2 * height / 2;
            canvas.drawRect(left, top, left + width / 2, top + height / 2, paint);
        }
        // The file name is fixed, so each call overwrites the previous picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Only builds the controller; the caller chooses which lifecycle steps to run. A null size is
     * put as a null extra.
     */
    private static ActivityController<PicturePicker> build(File file, String size) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePicker.class)
                .setData(Uri.fromFile(file)).putExtra("size", size);
        return Robolectric.buildActivity(PicturePicker.class, intent);
    }

    private static PictureSelectFragment fragment(ActivityController<PicturePicker> controller) {
        return (PictureSelectFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    private static PictureSelectFragment open(File file, String size) {
        // setup runs the lifecycle through to visible, so layout happens as it would for a user.
        return fragment(build(file, size).setup());
    }

    /** Waits for the picture, then lets the view lay it out and finish zooming. */
    private static void waitForPicture(final PictureSelectFragment fragment) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment's bitmap field becomes non-null once decoding has finished.
                return fragment.bitmap != null;
            }
        });
        settle();
    }

    /**
     * Ten rounds of 50 ms of looper time, 500 ms in all, with short real sleeps between them. This
     * lets posted layout and zoom steps run, along with work handed back from other threads.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static void done(PictureSelectFragment fragment) {
        fragment.getView().findViewById(R.id.completed).performClick();
    }

    /**
     * Checks that the screen finished with RESULT_OK and left a file at the crop path. Its width
     * and height must each be within one pixel of the expected values, since the int arguments
     * widen to the double form of assertEquals with delta 1.
     */
    private static Bitmap assertSaved(PictureSelectFragment fragment, int width, int height) {
        Activity activity = fragment.getActivity();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(ActivityUtils.getCropImagePath());
        assertEquals(width, saved.getWidth(), 1);
        assertEquals(height, saved.getHeight(), 1);
        return saved;
    }

    /** The framed region of a centred quadrant picture keeps all four corners' colours. */
    private static void assertCorners(Bitmap saved) {
        int right = saved.getWidth() - 1, bottom = saved.getHeight() - 1;
        int[] colors = {saved.getPixel(0, 0), saved.getPixel(right, 0), saved.getPixel(0, bottom),
                saved.getPixel(right, bottom)};
        // saved as JPEG: each channel compared by its high bit
        for (int i = 0; i < 4; i++) {
            // The mask keeps alpha and the top bit of each channel, so red 0xFFFF0000 becomes
            // 0xFF800000. A JPEG shift that stays on the same side of 128 in every channel still
            // matches.
            assertEquals(QUADRANTS[i] & 0xFF808080, colors[i] & 0xFF808080);
        }
    }

    @Test
    public void aPictureCoversTheFrameWhenItArrivesBeforeOrAfterLayout() throws Exception {
        // opened in one go, as for a user: the picture arrives around the first layout
        PictureSelectFragment fragment = open(picture(400, 300), null);
        waitForPicture(fragment);
        done(fragment);
        // the 3:4 frame's region of the 400 x 300 picture shown at the height of the frame
        assertCorners(assertSaved(fragment, 225, 300));

        // Without visible the view is not laid out, so the picture arrives while the image view is
        // zero wide. Calling visible afterwards lays it out, and the crop must still cover the
        // frame.
        ActivityController<PicturePicker> controller = build(picture(400, 300), null).create().start().resume();
        fragment = fragment(controller);
        waitForPicture(fragment);
        assertEquals(0, fragment.mImageView.getWidth());
        controller.visible();
        settle();
        done(fragment);
        assertCorners(assertSaved(fragment, 225, 300));
    }

    @Test
    public void aPictureIsRotatedCroppedAndSaved() throws Exception {
        PictureSelectFragment fragment = open(picture(400, 300), null);
        waitForPicture(fragment);
        // Rotation turns the 400 x 300 bitmap into 300 x 400.
        fragment.getView().findViewById(R.id.rotate).performClick();
        assertEquals(300, fragment.bitmap.getWidth());
        settle();

        done(fragment);
        // the framed region, 3:4 as the frame, within the rotated 300 x 400 picture
        assertSaved(fragment, 300, 400);
    }

    @Test
    public void framePastThePictureOrUnreadablePicture() throws Exception {
        PictureSelectFragment fragment = open(picture(300, 400), "600*450");
        int width = DisplayUtils.getScreenWidth();
        // The "600*450" size sets the frame's height to 450/600 of the screen width, which is
        // three quarters of it.
        assertEquals(450 * width / 600, fragment.mRectangleView.getLayoutParams().height);
        waitForPicture(fragment);
        // zoomed out to the whole picture, narrower than the frame
        fragment.mImageView.zoomTo(1f, 0f);
        settle();
        done(fragment);
        // Done refuses while the frame is not covered and keeps the screen open.
        assertEquals("图片必须填满选择框", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.getActivity().isFinishing());
        // the fingers lift: back to the scale that covers the frame, which saves the frame's 300 x 225
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point with no move between them: a bare lift of the finger.
        fragment.mImageView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        fragment.mImageView.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
        done(fragment);
        // The 4:3 frame over the 300-wide picture saves 300 x 225.
        assertSaved(fragment, 300, 225);

        // an image that can't be read, with a malformed size: the screen's 3:4 frame, a toast, the end
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePicker.class)
                .setData(Uri.parse("content://media/external/images/media/404")).putExtra("size", "abc");
        // Only create and start are run; the failure is reported without resume.
        PicturePicker unreadable = Robolectric.buildActivity(PicturePicker.class, intent).create().start().get();
        fragment = (PictureSelectFragment) unreadable.getSupportFragmentManager().getFragments().get(0);
        // The malformed size falls back to the screen's 3:4 frame, whose height is width * 4 / 3.
        assertEquals(width * 4 / 3, fragment.mRectangleView.getLayoutParams().height);
        assertEquals("无法读取这张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.getActivity().isFinishing());
    }
}

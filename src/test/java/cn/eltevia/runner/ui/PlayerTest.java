/*
 * Tests the video player screen opened from the combo detail screen: in preview mode for a tapped
 * motion, and in training mode from the start button. Downloads the player asks for are completed
 * by the test through Backend.completeDownloads, and the video shown is identified by its download
 * path. The checks cover a preview closed before its background work ran, a failed download,
 * stepping to the next and previous motion, pausing and resuming, and the share of motions and the
 * seconds returned when the player finishes or is closed.
 */
package cn.eltevia.runner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import cn.eltevia.runner.Backend;
import cn.eltevia.runner.R;
import cn.eltevia.vplayer.common.util.DownloadUtils;
import cn.eltevia.vplayer.ui.activity.VPlayerActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public final Backend backend = new Backend();

    private static ShadowVideoView video(Activity player) {
        // The VideoView is the first child of the video_view container. Its shadow exposes the
        // path, the play state and the completion listener.
        return shadowOf((VideoView) ((ViewGroup) player.findViewById(R.id.video_view)).getChildAt(0));
    }

    private static void waitForVideo(final Activity player, final String videoUrl) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A match means the player is showing that URL's video from its download path on
                // disk.
                return DownloadUtils.convertUrlToDownloadPath(videoUrl).equals(video(player).getVideoPath());
            }
        });
    }

    /** The preview's own control, found by its label. */
    private static void tap(Activity player, String label) {
        // Only direct Button children of the preview controls are searched. After the click the
        // main looper is idled so posted work runs, and a missing label fails with the label as
        // the message.
        ViewGroup controls = (ViewGroup) player.findViewById(R.id.player_preview);
        for (int i = 0; i < controls.getChildCount(); i++) {
            if (controls.getChildAt(i) instanceof android.widget.Button
                    && label.equals(((android.widget.Button) controls.getChildAt(i)).getText().toString())) {
                controls.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(label);
    }

    /** Waits for the preview's download request and completes it. */
    private static void waitForDownload(final boolean succeed) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each poll completes whatever downloads are pending with the given outcome, and
                // it stops once a poll has completed exactly one.
                return Backend.completeDownloads(succeed) == 1;
            }
        });
    }

    private static String title(Activity player) {
        // The preview's title is the first child of the preview controls.
        return ((TextView) ((ViewGroup) player.findViewById(R.id.player_preview)).getChildAt(0)).getText().toString();
    }

    @Test
    public void aTappedMotionPlaysAfterItsDownload() throws Exception {
        Activity detail = ComboDetailTest.openFirstCombo();
        // a preview left before its motions are read: nothing runs for the closed screen
        ComboDetailTest.row(detail, 2).performClick();
        Intent second = shadowOf(detail).getNextStartedActivity();
        // A paused executor holds the screen's AsyncTask work until the screen is destroyed;
        // runAll then runs it afterwards. Resetting the executor to null lets later tasks run
        // normally.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        Robolectric.buildActivity(VPlayerActivity.class, second).setup().pause().stop().destroy();
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowPausedAsyncTask.overrideExecutor(null);

        // a failed download, the preview closed: the next download that completes is not its own
        ActivityController<VPlayerActivity> failed = Robolectric.buildActivity(VPlayerActivity.class, second).setup();
        waitForDownload(false);
        assertEquals(View.GONE, failed.get().findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.VISIBLE, failed.get().findViewById(R.id.portrait_root).getVisibility());
        assertEquals("训练视频下载失败", ShadowToast.getTextOfLatestToast());
        tap(failed.get(), "关闭");
        failed.pause().stop().destroy();

        ComboDetailTest.row(detail, 1).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        // The first motion row opens a preview for motion code m_jack, whose video is served under
        // /media/m_jack.mp4.
        assertEquals("m_jack", preview.getStringExtra("extra_motion_cod"));
        final Activity player = Robolectric.buildActivity(VPlayerActivity.class, preview).setup().get();
        String jack = backend.server.url() + "/media/m_jack.mp4";
        waitForDownload(true);
        waitForVideo(player, jack);
        assertEquals("开合跳", title(player));

        // next is not on disk either; previous is
        tap(player, "下一个");
        // Stepping to the next motion needs one download, m_knee. Stepping back needs none, since
        // m_jack is already on disk.
        assertEquals(1, Backend.completeDownloads(true));
        waitForVideo(player, backend.server.url() + "/media/m_knee.mp4");
        tap(player, "上一个");
        waitForVideo(player, jack);
        assertEquals(0, Backend.completeDownloads(true));

        tap(player, "关闭");
        // Tapping the close button finishes the player.
        assertTrue(player.isFinishing());
    }

    @Test
    public void thePlayerReturnsTheShareOfMotionsPlayedAndTheSecondsTrained() throws Exception {
        Activity detail = ComboDetailTest.openFirstCombo();
        detail.findViewById(R.id.tv_start).performClick();
        // A start on the detail screen downloads both motion videos, and the intent it starts the
        // player with is reused below.
        assertEquals(2, Backend.completeDownloads(true));
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;

        ActivityController<VPlayerActivity> controller = Robolectric.buildActivity(VPlayerActivity.class, intent).setup();
        Activity player = controller.get();
        waitForVideo(player, backend.server.url() + "/media/m_jack.mp4");
        // left and come back to: the video plays on
        controller.pause().stop();
        // Stopping the screen pauses the video, and resuming the screen starts it again.
        assertEquals(ShadowVideoView.PAUSE, video(player).getCurrentVideoState());
        controller.start().resume();
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        // The seconds trained follow the main looper's clock: 72 s pass here, and none while the
        // second video plays. Two completions, one per motion, finish the player with RESULT_OK, a
        // share of 2 / 2 = 1 and 72 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(72));
        video(player).getOnCompletionListener().onCompletion(null);
        waitForVideo(player, backend.server.url() + "/media/m_knee.mp4");
        video(player).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertEquals(1f, shadowOf(player).getResultIntent().getFloatExtra("extra_combo_progress", 0), 0);
        assertEquals(72, shadowOf(player).getResultIntent().getIntExtra("extra_combo_duration", 0));

        // closed after the first of two motions
        player = Robolectric.buildActivity(VPlayerActivity.class, intent).setup().get();
        // In a new player, 20 s pass and the first of two motions completes before close. The
        // result is then a share of 1 / 2 = 0.5 and 20 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        video(player).getOnCompletionListener().onCompletion(null);
        player.findViewById(R.id.btn_close).performClick();
        assertEquals(0.5f, shadowOf(player).getResultIntent().getFloatExtra("extra_combo_progress", 0), 0);
        assertEquals(20, shadowOf(player).getResultIntent().getIntExtra("extra_combo_duration", 0));
    }
}

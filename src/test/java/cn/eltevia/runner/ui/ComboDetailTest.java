/*
 * Exercises the combo detail screen against the rule's test server, starting from the first combo
 * on the list. It checks the header and motion rows, then starting a training, which downloads the
 * combo's videos before opening the player, and finally the result the player returns. The test
 * itself completes or fails downloads through Backend.completeDownloads, so the order of clicks
 * and completions decides what the screen sees. openFirstCombo and row are shared with PlayerTest.
 */
package cn.eltevia.runner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.eltevia.runner.Backend;
import cn.eltevia.runner.R;
import cn.eltevia.runner.ui.activity.ComboDetailActivity;
import cn.eltevia.runner.ui.activity.MainTabActivity;
import cn.eltevia.runner.ui.activity.PopActivity;
import cn.eltevia.runner.util.ComboCodeParser;
import cn.eltevia.vplayer.VPlayer;
import cn.eltevia.vplayer.ui.activity.VPlayerActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComboDetailTest {

    @Rule
    public final Backend backend = new Backend();

    @After
    public void cancelDownloads() {
        // Downloads left pending by a test are cancelled, so they cannot complete during a later
        // test.
        VPlayer.cancelAllDownloadTask();
    }

    /** Taps the list's first combo, as a user does, and opens the detail screen it asks for. */
    static Activity openFirstCombo() throws Exception {
        // Waits through ComboListTest.launch until the list is filled and laid out. The first row
        // can then be clicked, and the detail intent it starts is taken from the list activity.
        ActivityController<MainTabActivity> list = ComboListTest.launch();
        ComboListTest.list(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        list.pause().stop();
        Activity detail = Robolectric.buildActivity(ComboDetailActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // Without measure and layout the recycler has no view holders, and
        // findViewHolderForAdapterPosition would return null for the header and the motion rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 3000);
        return detail;
    }

    static View row(Activity detail, int position) {
        // Position 0 is the header; motion rows follow from position 1, in the combo's motion
        // order.
        return ((RecyclerView) detail.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }


    @Test
    public void detailShowsTheHeaderAndOneRowPerMotion() throws Exception {
        Activity detail = openFirstCombo();
        View header = row(detail, 0);
        assertEquals("初级", text(header, R.id.tv_intensity));
        // (6 x 72 s + 8 x 60 s) / 60
        assertEquals("15kCal", text(header, R.id.tv_calory));
        // The total is 72 s + 60 s = 132 s, shown as 02:12.
        assertEquals("02:12", text(header, R.id.tv_duration));
        assertEquals("2个动作", text(header, R.id.tv_motion_count));
        assertEquals("128人参加", text(header, R.id.tv_participant));
        assertEquals("唤醒全身肌肉", text(header, R.id.tv_expandable));
        assertEquals("开合跳", text(row(detail, 1), R.id.tv_title));
        // Each motion shows groups times count: 3 groups of 12 for the first motion, 2 groups of
        // 30 seconds for the second.
        assertEquals("3x12个", text(row(detail, 1), R.id.tv_group_count));
        assertEquals("高抬腿", text(row(detail, 2), R.id.tv_title));
        assertEquals("2x30秒", text(row(detail, 2), R.id.tv_group_count));

        try {
            // Without an intent that names a combo, setting up the screen throws
            // IllegalStateException.
            Robolectric.buildActivity(ComboDetailActivity.class).setup();
            fail("no combo");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void startDownloadsTheCombosVideosThenPlays() throws Exception {
        final Activity detail = openFirstCombo();
        final View progress = detail.findViewById(R.id.progress_view);
        ConnectivityManager cm = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();

        // With no active network, a tap on start shows a toast and downloads nothing, so the
        // progress view stays invisible. The saved network info is put back afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        detail.findViewById(R.id.tv_start).performClick();
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, progress.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(network);

        // one video arrives, the other fails
        detail.findViewById(R.id.tv_start).performClick();
        // The progress view becomes visible as soon as the downloads begin.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // no preview while the combo downloads
        row(detail, 1).performClick();
        assertEquals("正在下载训练视频，请稍候", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Completing one of the two pending downloads returns 1 and moves the bar to 50, one video
        // of two. Failing the other one hides the progress and shows the failure toast.
        assertEquals(1, Backend.completeDownloads(true, 1));
        assertEquals(50, ((ProgressBar) detail.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(1, Backend.completeDownloads(false));
        assertEquals("训练视频下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, progress.getVisibility());

        // again: the missing video, then one player
        detail.findViewById(R.id.tv_start).performClick();
        // Only the video that failed is fetched again, so one completion is enough to finish the
        // downloads and open the player.
        assertEquals(1, Backend.completeDownloads(true));
        assertEquals(View.INVISIBLE, progress.getVisibility());
        // The player is started for result, in training rather than preview mode. The same start
        // also appears once among the plain started activities, and nothing after it, so a single
        // player opened.
        ShadowActivity.IntentForResult player = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(VPlayerActivity.class.getName(), player.intent.getComponent().getClassName());
        assertFalse(player.intent.getBooleanExtra("extra_is_previewmode", true));
        assertEquals(player.intent, shadowOf(detail).getNextStartedActivity());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Opening the player after a download reports no completion to the server.
        assertEquals(0, backend.server.getCompletions("c_warmup"));

        // downloaded: the player opens at once and the server hears of it
        detail.findViewById(R.id.tv_start).performClick();
        player = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(VPlayerActivity.class.getName(), player.intent.getComponent().getClassName());
        // With both videos on disk, nothing is downloaded and the player opens at once. The
        // completion reaches the server asynchronously, so the test polls its count.
        assertEquals(0, Backend.completeDownloads(true));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server.getCompletions("c_warmup") == 1;
            }
        });
    }

    /** The player screen, opened for result as a start does, returns what it trained. */
    private static void returnFromPlayer(Activity detail, float progress, int seconds) {
        ((ComboDetailActivity) detail).getSupportFragmentManager().getFragments().get(0)
                .startActivityForResult(new Intent(detail, VPlayerActivity.class), VPlayer.REQUEST_PLAYER);
        // Starting for result from the screen's first fragment with REQUEST_PLAYER sends the
        // result back to that fragment. The for-result entry is taken so that its intent can be
        // answered.
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The same start is also recorded among the plain started activities, and it is taken off
        // here.
        shadowOf(detail).getNextStartedActivity();
        // The result carries the share of motions played and the seconds trained, as the player
        // returns them.
        shadowOf(detail).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("extra_combo_progress", progress).putExtra("extra_combo_duration", seconds));
    }

    @Test
    public void aTrainingOverThirtyPercentCountsAndPops() throws Exception {
        Activity detail = openFirstCombo();
        // Exactly 30% is counted as a completion, bringing the count to 1, but opens no pop
        // screen.
        returnFromPlayer(detail, 0.3f, 40);
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, ComboCodeParser.getCompletedNum("c_warmup", 1));

        // At 31% the count rises to 2 and a pop screen is started from the application.
        returnFromPlayer(detail, 0.31f, 66);
        assertEquals(2, ComboCodeParser.getCompletedNum("c_warmup", 1));
        Intent pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PopActivity.class.getName(), pop.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(PopActivity.class, pop).setup().get();
        assertEquals("跑前热身", text(shown.getWindow().getDecorView(), R.id.tv_combo_name));
        // 15 kCal for the whole 132 s, 66 s trained
        assertEquals("7kCal", text(shown.getWindow().getDecorView(), R.id.tv_calory_value));
        assertEquals("初级", text(shown.getWindow().getDecorView(), R.id.tv_difficulty_value));
        // The 66 s trained are shown as 01:06.
        assertEquals("01:06", text(shown.getWindow().getDecorView(), R.id.tv_duration_value));
        assertEquals("已完成1次", text(shown.getWindow().getDecorView(), R.id.tv_train_count));
    }
}

/*
 * Tests the countdown shown before a run. Because the choreographer is paused, frames advance only
 * as the test idles the main looper. The outside mode's end starts RecordActivity with the outside
 * type and finishes the screen. An inside end starts the inside type and keeps the activity.
 * Leaving in the middle of the countdown starts nothing and broadcasts a cancel action, which is
 * read back from the application's shadow.
 */
package cn.eltevia.runner.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.eltevia.runner.ui.activity.RecordActivity;
import cn.eltevia.runner.ui.activity.RunnerModeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class RunnerModeTest {

    /** Animation frames come only as the test lets time pass. */
    @Before
    public void pauseFrames() {
        // Runs before each activity is built, so no frame is drawn unless the test asks for it.
        ShadowChoreographer.setPaused(true);
    }

    /** Lets the animation frames of so many milliseconds pass. */
    private static void play(int millis) {
        // Steps of a whole 100 ms, so millis is rounded down: 4050 plays 4000, and anything under
        // 100 plays nothing.
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        // Every broadcast the application sent during this test, in the order sent.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void theCountdownEndsInAnOutsideRun() {
        ActivityController<RunnerModeActivity> controller = Robolectric.buildActivity(RunnerModeActivity.class).setup();
        play(4000);
        RunnerModeFragment fragment = (RunnerModeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // At 4000 ms the go image is fully opaque: view alpha 1 and image alpha 255.
        assertEquals(1f, fragment.mCountDownGo.getAlpha(), 0f);
        assertEquals(255, fragment.mCountDownGo.getImageAlpha());
        // One more second ends the countdown.
        play(1000);

        Intent record = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("outside_run_type", record.getStringExtra("runner_mode_type"));
        assertTrue(controller.get().isFinishing());
        assertTrue(broadcasts().contains("cn.eltevia.runner.TTS_COUNTDOWN_ACTION"));
    }

    @Test
    public void theInsideModeStartsAnInsideRunAndStays() {
        RunnerModeActivity activity = Robolectric.buildActivity(RunnerModeActivity.class).setup().get();
        RunnerModeFragment fragment = (RunnerModeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Calls the end listener directly with mode 2 and a null animation, skipping the
        // countdown.
        new CountDownEndListener(fragment, 2).onAnimationEnd(null);

        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals("inside_run_type", record.getStringExtra("runner_mode_type"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingDuringTheCountdownStartsNothing() {
        ActivityController<RunnerModeActivity> controller = Robolectric.buildActivity(RunnerModeActivity.class).setup();
        // One second into the countdown the screen is destroyed, then five more seconds let any
        // timers left behind fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Leaving must send the TTS cancel broadcast.
        assertTrue(broadcasts().contains("cn.eltevia.runner.TTS_CANCEL"));
    }
}

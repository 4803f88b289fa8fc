/*
 * Subscribes the test itself to the app event bus and calls each of the receiver's static send
 * methods. It checks that every broadcast comes back as the matching event, in sending order and
 * with its values. It then checks that pause, resume and stop are each announced by one broadcast
 * whose action starts with the TTS prefix and which is limited to the app's package.
 */
package cn.eltevia.runner.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.event.ActivityUpdateEvent;
import cn.eltevia.runner.event.LocationChangedEvent;
import cn.eltevia.runner.event.RunStateEvent;
import cn.eltevia.runner.event.StopEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UIActionReceiverTest {

    /**
     * Events reach the onEvent overloads below and are kept here in arrival order, which the
     * indexed assertions rely on.
     */
    public final List<Object> events = new ArrayList<>();

    public void onEvent(ActivityUpdateEvent event) {
        events.add(event);
    }

    public void onEvent(LocationChangedEvent event) {
        events.add(event);
    }

    public void onEvent(RunStateEvent event) {
        events.add(event);
    }

    public void onEvent(StopEvent event) {
        events.add(event);
    }

    /**
     * Registration is per test and is undone after it, so the instance from a finished test stops
     * collecting events.
     */
    @Before
    public void register() {
        AppContext.getEventBus().register(this);
    }

    @After
    public void unregister() {
        AppContext.getEventBus().unregister(this);
    }

    /**
     * Keeps only the recorded broadcasts whose action has the TTS prefix, and asserts that each of
     * them is addressed to the app's own package.
     */
    private List<String> ttsActions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (intent.getAction().startsWith("cn.eltevia.runner.TTS_")) {
                assertEquals("cn.eltevia.runner", intent.getPackage());
                actions.add(intent.getAction());
            }
        }
        return actions;
    }

    @Test
    public void eachBroadcastArrivesAsItsEvent() throws Exception {
        UIActionReceiver.sendActivityUpdate(1200.5, 59.9, 5.5, 88.0, 3.2);
        // Idling the main looper after each send delivers that broadcast and posts its event
        // before the next send, which keeps the events in sending order.
        shadowOf(Looper.getMainLooper()).idle();
        UIActionReceiver.sendLocationChanged(39.9, 116.4);
        shadowOf(Looper.getMainLooper()).idle();
        UIActionReceiver.sendAutoPause(61.7);
        shadowOf(Looper.getMainLooper()).idle();
        // the only send without a bundle
        UIActionReceiver.sendAutoResume();
        shadowOf(Looper.getMainLooper()).idle();
        UIActionReceiver.sendCallbackStop(42.0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, events.size());
        ActivityUpdateEvent update = (ActivityUpdateEvent) events.get(0);
        assertEquals(1200.5, update.getDistance(), 0);
        // The duration of 59.9 that was sent is read back as the int 59, so the fraction is
        // dropped rather than rounded up.
        assertEquals(59, update.getDuration());
        assertEquals(3.2, update.getVelocity(), 0);
        assertEquals(88.0, update.getCalorie(), 0);
        LocationChangedEvent location = (LocationChangedEvent) events.get(1);
        assertEquals(39.9, location.getLat(), 0);
        assertEquals(116.4, location.getLng(), 0);
        RunStateEvent pause = (RunStateEvent) events.get(2);
        // A pause arrives as state 2 and carries its duration, 61.7 read back as 61. The resume
        // that follows arrives as state 3.
        assertEquals(2, pause.getState());
        assertEquals(61, pause.getDuration());
        assertEquals(3, ((RunStateEvent) events.get(3)).getState());
        StopEvent stop = (StopEvent) events.get(4);
        // The stop event carries the 42.0 it was sent with and the default type.
        assertEquals(42.0, stop.getApproachRun(), 0);
        assertEquals(StopEvent.DEFAULT_TYPE, stop.getType());

        // the stop is announced from a background task
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The loop waits at most 50 × 20 ms, about one second, for eight broadcasts: the five
        // sends plus the three TTS announcements.
        for (int i = 0; i < 50 && sent.size() < 8; i++) {
            Thread.sleep(20);
        }
        List<String> tts = ttsActions();
        // Exactly three TTS broadcasts, one each for pause, resume and stop; the update and
        // location sends announce nothing.
        assertEquals(3, tts.size());
        assertTrue(tts.contains("cn.eltevia.runner.TTS_RUN_PAUSE_ACTION"));
        assertTrue(tts.contains("cn.eltevia.runner.TTS_RUN_RESUME_ACTION"));
        assertTrue(tts.contains("cn.eltevia.runner.TTS_RUN_STOP_ACTION"));
    }
}

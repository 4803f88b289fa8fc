/*
 * Creates the daemon service and checks that it runs in the foreground with a notification. While
 * the activity manager does not list RunnerService, a heartbeat must start RunnerService with the
 * heartbeat command. Once the activity manager lists RunnerService as running, the next heartbeat
 * must start nothing.
 */
package cn.eltevia.runner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {

    /** Wakes the heartbeat early and waits for what the next beat starts. */
    private Intent nextBeat(DaemonService service) throws Exception {
        // heartbeatThread is private, so it is read by reflection and interrupted to end its wait
        // early. The loop then polls started services up to 50 times, 20 ms apart, skips any not
        // aimed at RunnerService, and returns null after about a second.
        Field field = DaemonService.class.getDeclaredField("heartbeatThread");
        field.setAccessible(true);
        ((Thread) field.get(service)).interrupt();
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 50; i++) {
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent != null && RunnerService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void heartbeatStartsTheRunnerUnlessItRuns() throws Exception {
        ServiceController<DaemonService> controller = Robolectric.buildService(DaemonService.class).create();
        DaemonService service = controller.get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        try {
            Intent beat = nextBeat(service);
            assertNotNull(beat);
            assertEquals("heartbeat_cmd", beat.getAction());

            ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
            running.service = new ComponentName(service, RunnerService.class);
            ActivityManager am = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
            // From here on, the activity manager reports RunnerService among the running services.
            shadowOf(am).setServices(Collections.singletonList(running));
            assertNull(nextBeat(service));
        } finally {
            // The service is destroyed in finally, so the heartbeat thread's service is torn down
            // even when an assertion fails.
            controller.destroy();
        }
    }
}

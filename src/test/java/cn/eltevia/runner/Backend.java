package cn.eltevia.runner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StubServer;

import cn.eltevia.runner.data.UserSettings;
import cn.eltevia.runner.util.PrefKeys;
import cn.eltevia.runner.util.UrlBuilder;
import cn.eltevia.vplayer.domain.VUrlUtils;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Test helpers: the stub back end in-process with the app pointed at it, and waiting on the main
 * looper.
 */
public class Backend {

    public static StubServer start() throws Exception {
        StubServer server = new StubServer(new File("stubs/server")).start(0);
        UserSettings.getPreferences().edit().putString(PrefKeys.SERVER_URL, server.url()).commit();
        VUrlUtils.setBaseUrl(UrlBuilder.getBaseUrl());
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }
}

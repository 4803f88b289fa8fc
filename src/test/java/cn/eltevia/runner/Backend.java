package cn.eltevia.runner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import backend.StubServer;

import cn.eltevia.runner.data.UserSettings;
import cn.eltevia.runner.util.PrefKeys;
import cn.eltevia.runner.util.UrlBuilder;
import cn.eltevia.vplayer.domain.VUrlUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Test helpers: the stub back end in-process with the app pointed at it (as a rule, for the
 * length of a test), the host's part of downloads, and waiting on the main looper.
 */
public class Backend extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Exception {
        server = start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static StubServer start() throws Exception {
        StubServer server = new StubServer(new File("stubs/server")).start(0);
        pointAt(server.url());
        return server;
    }

    public static void pointAt(String url) {
        UserSettings.getPreferences().edit().putString(PrefKeys.SERVER_URL, url).commit();
        VUrlUtils.setBaseUrl(UrlBuilder.getBaseUrl());
    }

    /**
     * Points the app at a server that answers every request with this body and status 200, as a
     * broken back end or a proxy might. Stop it when done.
     */
    public static HttpServer answering(final String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
        pointAt("http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /**
     * The host's part of the system's DownloadManager: fetches each pending request into its
     * destination, or fails it, and broadcasts its completion. Returns how many it handled.
     */
    public static int completeDownloads(boolean succeed) throws Exception {
        return completeDownloads(succeed, Integer.MAX_VALUE);
    }

    /** The same for the first so many pending requests. */
    public static int completeDownloads(boolean succeed, int most) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        int handled = 0;
        for (long id = 0; id <= downloads.getRequestCount() + 1 && handled < most; id++) {
            DownloadManager.Request request = downloads.getRequest(id);
            if (request == null || shadowOf(request).getStatus() != 0) {
                continue;
            }
            if (succeed) {
                File file = new File(shadowOf(request).getDestination().getPath());
                file.getParentFile().mkdirs();
                try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            shadowOf(request).setStatus(succeed ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            shadowOf(Looper.getMainLooper()).idle();
            handled++;
        }
        return handled;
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

package cn.eltevia.vplayer.common.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for network answers, database work and the host app's tasks, and the way
 * back to the main thread.
 */
public class ThreadPool {

    private static final ExecutorService sWorkers = Executors.newCachedThreadPool();

    public static void runOnWorker(Runnable task) {
        sWorkers.execute(task);
    }

    public static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}

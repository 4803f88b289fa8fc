package cn.eltevia.vplayer.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for network answers, database work and the host app's tasks.
 */
public class ThreadPool {

    private static final ExecutorService sWorkers = Executors.newCachedThreadPool();

    public static void runOnWorker(Runnable task) {
        sWorkers.execute(task);
    }
}

package cn.eltevia.runner.common.task;

import cn.eltevia.vplayer.common.thread.ThreadPool;

/**
 * Runs the app's background work on the library's worker threads.
 */
public class TaskExecutor {

    public static void execute(Runnable task) {
        ThreadPool.runOnWorker(task);
    }
}

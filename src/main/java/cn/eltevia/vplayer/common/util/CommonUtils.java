/*
 * Starts an AsyncTask with the given arguments.
 */
package cn.eltevia.vplayer.common.util;

import android.os.AsyncTask;
import android.os.Build;

 public class CommonUtils {

    /**
     * 执行异步任务
     *
     * @param task 要执行的AsyncTask
     * @param args 要执行的AsyncTask的参数
     */
    public static <Params, Progress, Result> void executeAsyncTask(AsyncTask<Params, Progress, Result> task, Params... args) {
        // From Honeycomb on, plain execute runs tasks one at a time, so the thread pool is named
        // here to let tasks run in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
        } else {
            task.execute(args);
        }
    }
}

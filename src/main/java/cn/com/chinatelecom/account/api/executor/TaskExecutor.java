/*
 * Queues submitted Runnables on one static single-thread executor, so tasks run one after another,
 * in submission order, off the caller's thread.
 */
package cn.com.chinatelecom.account.api.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable command) {
        EXECUTOR.execute(command);
    }
}

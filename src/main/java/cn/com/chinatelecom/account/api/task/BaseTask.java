/*
 * Base for background jobs with an optional timeout: run() posts a delayed callback to the main
 * thread, which calls onTimeout() when the delay elapses, and then runs execute() on the current
 * thread. A subclass that finishes in time calls removeDelayedCallback(); otherwise onTimeout()
 * still fires.
 */
package cn.com.chinatelecom.account.api.task;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseTask implements Runnable {
    private DelayedCallback delayedCallback;
    private static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private long delayMillis;
    private volatile boolean cancelled = false;

    public BaseTask() {
    }

    public BaseTask(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public abstract void execute();

    public final void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
    }

    public void onTimeout() {

    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /**
     * 移除超时监听
     */
    public final void removeDelayedCallback() {
        try {
            if (delayedCallback != null) {
                MAIN_HANDLER.removeCallbacks(delayedCallback);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // A delay of zero or less arms no timeout, so onTimeout() is never triggered.
        if (delayMillis > 0) {
            delayedCallback = new DelayedCallback(this);
            MAIN_HANDLER.postDelayed(delayedCallback, delayMillis);
        }
        // execute() runs synchronously, after the timer is already counting.
        execute();
    }
}

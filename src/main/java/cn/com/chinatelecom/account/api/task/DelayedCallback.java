/*
 * Main-thread Runnable that BaseTask posts with a delay; when it fires, it forwards to that task's
 * onTimeout().
 */
package cn.com.chinatelecom.account.api.task;

final class DelayedCallback implements Runnable {
    private BaseTask task;

    public DelayedCallback(BaseTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task != null) {
            task.onTimeout();
        }
    }
}

/*
 * Makes the executor's threads in one shared group, named from the wrapped thread's name, and
 * always non-daemon.
 */
package com.net.wasync;

import java.util.concurrent.ThreadFactory;

public class WAsyncThreadFactory implements ThreadFactory {

    ThreadGroup thgroup = new ThreadGroup("WasyncExecThreadGroup");

    @Override
    public Thread newThread(Runnable r) {
        // A Runnable that is already a Thread is used as is; any other is wrapped so its default
        // name can be used.
        Thread origin = (r instanceof Thread) ? (Thread) r : new Thread(r);
        Thread out = new Thread(thgroup, origin, "WasyncExecThread#" + (origin.getName() == null ? "" : origin.getName()));
        // A new thread takes its daemon flag from the thread that creates it, so it is cleared
        // here.
        if (out.isDaemon()) {
            out.setDaemon(false);
        }
        return out;
    }
}

package app.executor;

import java.util.concurrent.ThreadFactory;

import threading.ManagedThread;

/** Default implementation to create threads for an Executor. */
public final class SimpleThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        // Every call returns a new ManagedThread; no naming or pooling is done here.
        return new ManagedThread(r, 1);
    }
}

/*
 * Builds ManagedThread instances whose body is a TaskRunnable of kind 0. Before running the
 * submitted work, that runnable may apply a network-detecting StrictMode policy. Each thread gets
 * a unique numbered name built from this factory's name.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import threading.ManagedThread;

public final class NamedThreadFactory implements ThreadFactory {
    public final SimpleThreadFactory factory;
    public final String name;
    public final ThreadConfig policy;
    public final boolean strictMode;
    public final AtomicInteger threadCount;

    public NamedThreadFactory(SimpleThreadFactory simpleThreadFactory, String str, boolean z) {
        this.threadCount = new AtomicInteger();
        this.factory = simpleThreadFactory;
        this.name = str;
        this.policy = ThreadConfig.DEFAULT;
        this.strictMode = z;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread managedThread = new ManagedThread(new TaskRunnable(this, runnable), 1);
        // getAndIncrement numbers threads atomically from 0 in creation order, so concurrent calls
        // never share a suffix; the third thread of a factory named "disk" ends in "-thread-2".
        managedThread.setName("glide-" + this.name + "-thread-" + this.threadCount.getAndIncrement());
        return managedThread;
    }
}

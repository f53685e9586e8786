// Stand-in for Glide: one instance whose loads run on a pool of the app's own glide executor classes.
package com.bumptech.glide;

import android.content.Context;

import app.executor.DelegatingExecutorService;
import app.executor.NamedThreadFactory;
import app.executor.SimpleThreadFactory;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Glide {
    private static Glide instance;
    public final RequestManagerRetriever q;

    private Glide() {
        // Glide's source pool size: one thread a processor, at most 4.
        int threads = Math.min(4, Runtime.getRuntime().availableProcessors());
        DelegatingExecutorService sourceExecutor = new DelegatingExecutorService(new ThreadPoolExecutor(threads, threads, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory(new SimpleThreadFactory(), "source", false)));
        q = new RequestManagerRetriever(new RequestManager(sourceExecutor));
    }

    /** The one instance (Glide.get); nothing in it depends on the context. */
    public static synchronized Glide a(Context context) {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }
}

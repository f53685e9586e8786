// Stand-in for Glide's RequestManager: starts a request for a URL.
package com.bumptech.glide;

import java.util.concurrent.Executor;

public final class RequestManager {
    private final Executor executor;

    RequestManager(Executor executor) {
        this.executor = executor;
    }

    public RequestBuilder k(String url) {
        return new RequestBuilder(executor, url);
    }
}

// Stand-in for Glide's RequestManagerRetriever. Loads here follow no lifecycle, so every context
// and activity gets the same request manager.
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.RequestManager;

public final class RequestManagerRetriever {
    private final RequestManager requestManager;

    public RequestManagerRetriever(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public RequestManager b(Context context) {
        return requestManager;
    }

    public RequestManager c(Activity activity) {
        return requestManager;
    }
}

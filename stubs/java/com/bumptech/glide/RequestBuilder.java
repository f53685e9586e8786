// Stand-in for Glide's RequestBuilder: fetches an image over HTTP and shows it in an ImageView.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

public final class RequestBuilder {
    private final Executor executor;
    private final String url;

    RequestBuilder(Executor executor, String url) {
        this.executor = executor;
        this.url = url;
    }

    /**
     * Loads on the pool and sets the bitmap on the main thread. A failed load throws into the
     * pool thread's TaskRunnable, which logs it, and the view keeps what it shows.
     */
    public void v(ImageView view) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            byte[] bytes;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    bytes = in.readAllBytes();
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Failed to load " + url, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IllegalStateException("Not an image: " + url);
            }
            mainHandler.post(() -> view.setImageBitmap(bitmap));
        });
    }
}

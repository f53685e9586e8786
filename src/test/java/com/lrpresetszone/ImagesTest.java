/*
 * Checks that item images in MaterialItemActivity are decoded from the files they point to, and
 * that Glide does the loading on its source threads. NATIVE graphics mode gives real bitmap
 * pixels. The test compares the pixel at (24, 24) of each displayed bitmap with the same pixel of
 * the matching file from the test classpath. It then scans every live thread's stack for a
 * "glide-source-thread-N" thread running app.executor.TaskRunnable.
 */
package com.lrpresetszone;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {
    @BeforeClass
    public static void startServer() {
        Screen.server();
    }

    @Test
    public void itemImagesLoadFromTheirUrlsOnGlideSourceThreads() {
        // The serial, Name, category and download_format extras are what the activity gets here.
        // The same set is used in PreviewTest.
        Intent material = new Intent().putExtra("serial", "1").putExtra("Name", "Sky Overlays")
                .putExtra("category", "Sunset,Soft Clouds,Stars").putExtra("download_format", ".png");
        MaterialItemActivity items = Robolectric.buildActivity(MaterialItemActivity.class, material).setup().get();
        Screen.waitFor(() -> items.recyclerView.getChildCount() > 0);
        ImageView cyan = image(items, 0);
        ImageView orange = image(items, 1);
        // Waits until both images hold bitmaps, since a placeholder drawable would make the pixel
        // read fail on the cast.
        Screen.waitFor(() -> cyan.getDrawable() instanceof BitmapDrawable && orange.getDrawable() instanceof BitmapDrawable);
        assertEquals(served("item_cyan.png"), shown(cyan));
        assertEquals(served("item_orange.png"), shown(orange));

        // The loads ran on the named pool, whose threads run their work through TaskRunnable.
        Screen.waitFor(() -> Thread.getAllStackTraces().entrySet().stream()
                .anyMatch(thread -> thread.getKey().getName().matches("glide-source-thread-\\d+")
                        && Arrays.stream(thread.getValue())
                                .anyMatch(frame -> frame.getClassName().equals("app.executor.TaskRunnable"))));
    }

    private static ImageView image(MaterialItemActivity items, int position) {
        // Items sit in rows of two: position 0 is row 0 column 0, position 1 is row 0 column 1,
        // and position 2 would be row 1 column 0.
        ViewGroup row = (ViewGroup) items.recyclerView.getChildAt(position / 2);
        return row.getChildAt(position % 2).findViewById(R.id.badgeView);
    }

    private static int shown(ImageView view) {
        // Compares one full ARGB pixel. Both the shown bitmap and the file must be at least 25
        // pixels in each dimension, or getPixel throws.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(24, 24);
    }

    private static int served(String name) {
        // Reads the expected image from the test classpath under /files, independently of what the
        // screen received.
        return BitmapFactory.decodeStream(ImagesTest.class.getResourceAsStream("/files/" + name)).getPixel(24, 24);
    }
}

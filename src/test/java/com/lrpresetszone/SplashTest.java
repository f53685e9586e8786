package com.lrpresetszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.preset.SplashLoadCallback;

import com.android.volley.VolleyError;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @BeforeClass
    public static void startServer() {
        Screen.server();
    }

    @Test
    public void serverOkOpensMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Peeking leaves the intent queued, so the next line can still take it.
        Screen.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherReplyStaysAndFailureShowsFallback() {
        // Only create() runs here, and the test drives the callback itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        SplashLoadCallback callback = new SplashLoadCallback(splash);
        callback.onResponse("Maintenance");
        assertNull(shadowOf(splash).getNextStartedActivity());
        callback.onErrorResponse(new VolleyError());
        assertEquals(View.GONE, splash.logoCard.getVisibility());
        assertEquals(View.VISIBLE, splash.contentScroll.getVisibility());
    }
}

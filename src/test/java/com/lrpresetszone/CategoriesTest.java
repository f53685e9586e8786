/*
 * Robolectric tests of MainActivity's categories tab, reached by clicking categroyMenu after
 * setup. The first test taps each tile and checks the VIEW or SEND intent it starts. The second
 * calls InfoResponseCallback directly with a bad reply and with an error, then checks the toasts.
 */
package com.lrpresetszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import app.preset.ActionClickListener;
import app.preset.InfoResponseCallback;
import app.preset.PresetCategoriesFragment;

import com.android.volley.VolleyError;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    @BeforeClass
    public static void startServer() {
        // Runs once for the class before any test, as DownloadTest also does.
        Screen.server();
    }

    static MainActivity categories() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.categroyMenu).performClick();
        return a;
    }

    @Test
    public void tilesOpenHelpLinksShareRateAndMoreApps() throws Exception {
        MainActivity a = categories();
        // These tiles open links from a server reply, so nextView waits for the intent instead of
        // reading it at once.
        a.findViewById(R.id.Mid_Layout).performClick();
        assertEquals("https://example.com/how-to-use", DownloadTest.nextView(a));
        a.findViewById(R.id.layout1).performClick();
        assertEquals("https://example.com/telegram", DownloadTest.nextView(a));

        a.findViewById(R.id.layout4).performClick();
        // With no app able to take ACTION_SEND text/plain, the first share tap starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        ComponentName sharer = new ComponentName("com.example.share", "com.example.share.Send");
        // Registers an activity with a SEND text/plain filter in the default category, so the
        // second tap finds a handler.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(sharer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(sharer, filter);
        a.findViewById(R.id.layout4).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Check out this amazing Lr Preset Zone app for photo editing: "
                + "https://play.google.com/store/apps/details?id=com.lrpresetszone", share.getStringExtra(Intent.EXTRA_TEXT));

        a.findViewById(R.id.layout3).performClick();
        assertEquals("market://details?id=com.lrpresetszone", DownloadTest.nextView(a));
        a.findViewById(R.id.layout2).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example Studio", DownloadTest.nextView(a));
    }

    @Test
    public void malformedOrFailedHelpReplyToastsAndOpensNothing() {
        MainActivity a = categories();
        PresetCategoriesFragment tab =
                ((ActionClickListener) shadowOf((View) a.findViewById(R.id.Mid_Layout)).getOnClickListener()).screen;
        // Kind 0 given "[]", a reply it cannot parse, toasts a parsing error. Kind 1 on a
        // VolleyError toasts a general failure.
        new InfoResponseCallback(tab, 0).onResponse("[]");
        assertEquals("JSON parsing error", ShadowToast.getTextOfLatestToast());
        new InfoResponseCallback(tab, 1).onErrorResponse(new VolleyError());
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}

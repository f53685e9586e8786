/*
 * Robolectric tests of DownloadPresetActivity. They cover a granted download through the ad step,
 * progress, share and back; the permission request and a cancelled download; and the help links
 * with failed replies. A custom DownloadManager shadow lets the app read byte counts with getInt.
 * Helpers open the screen from an intent built on the server base, wait for VIEW intents and run
 * the ad step.
 */
package com.lrpresetszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.preset.DownloadPresetListener;

import com.android.volley.VolleyError;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadTest.SizedDownloads.class)
public class DownloadTest {
    /**
     * Server base URL, set once before the tests; the image and link extras are built on it.
     */
    static String base;

    /**
     * Robolectric's download cursor answers getInt only for "status" (sizes only through getLong),
     * while the app reads the byte counts with getInt as a device's cursor allows.
     */
    @Implements(DownloadManager.class)
    public static class SizedDownloads extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    // Every other column goes through getLong and is cast to int, so a size of 400
                    // reads as 400.
                    return column == getColumnIndex("status") ? super.getInt(column) : (int) getLong(column);
                }
            };
        }
    }

    @BeforeClass
    public static void startServer() {
        base = Screen.server();
    }

    static DownloadPresetActivity open() {
        // is_premium "0" keeps the title plain.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadPresetActivity.class)
                .putExtra("image", base + "/files/cover_red.png").putExtra("title", "Golden Hour")
                .putExtra("link", base + "/files/golden_hour.xmp").putExtra("is_premium", "0");
        return Robolectric.buildActivity(DownloadPresetActivity.class, intent).setup().get();
    }

    /** Waits for the next started activity, a VIEW intent, and returns its link. */
    static String nextView(Activity a) {
        // peek leaves the intent in place while waiting; get then removes it, so the next call
        // sees the next intent.
        Screen.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    /** Runs the ad step: "Loading Ads..." for 2000 ms, then the rewarded ad, then the enqueue. */
    static DownloadManager.Request adStep(DownloadPresetActivity a) {
        ProgressDialog ads = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(ads.isShowing());
        assertEquals("Loading Ads...", shadowOf(ads).getMessage().toString());
        // Counted before the ad step, so the check below proves exactly one new enqueue.
        int enqueued = shadowOf(a.downloadManager).getRequestCount();
        // Advancing the main looper by 2000 ms runs the delayed ad step and the enqueue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(ads.isShowing());
        assertTrue(a.loadingDialog.isShowing());
        assertEquals(enqueued + 1, shadowOf(a.downloadManager).getRequestCount());
        return shadowOf(a.downloadManager).getRequest(a.downloadId);
    }

    @Test
    public void downloadRunsAdStepEnqueuesShowsProgressSharesAndGoesBack() {
        // With the permission granted up front, the first tap skips the request and goes straight
        // to the ad step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        DownloadPresetActivity a = open();
        a.findViewById(R.id.download).performClick();
        DownloadManager.Request request = adStep(a);
        assertEquals(base + "/files/golden_hour.xmp", shadowOf(request).getUri().toString());

        assertEquals(View.VISIBLE, a.loadingDialog.loadingLayout.getVisibility());
        // The poller thread reads the request under the shadow's lock.
        synchronized (ShadowDownloadManager.class) {
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            // Total and bytes both 400 with status successful, so the poller should show 100% and
            // switch to the done layout.
            shadowOf(request).setTotalSize(400);
            shadowOf(request).setBytesSoFar(400);
        }
        // The poller runs on its own thread, so the test waits for the layout to change.
        Screen.waitFor(() -> a.loadingDialog.doneLayout.getVisibility() == View.VISIBLE);
        assertEquals("100%", a.loadingDialog.percentText.getText().toString());
        assertEquals(100, a.loadingDialog.progressBar.getProgress());
        a.loadingDialog.closeButton.performClick();
        assertFalse(a.loadingDialog.isShowing());

        // Share wraps a SEND intent carrying the file Uri in a chooser; the Uri ends with the
        // download id.
        a.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(String.valueOf(a.downloadId), file.getLastPathSegment());

        // A second download starts from an empty bar and text, not the last percent.
        a.findViewById(R.id.download).performClick();
        adStep(a);
        assertEquals("", a.loadingDialog.percentText.getText().toString());
        assertEquals(0, a.loadingDialog.progressBar.getProgress());
        // Cancel removes the second download and dismisses the dialog, which ends its poller.
        a.loadingDialog.cancelButton.performClick();

        // Back must end with the activity finishing.
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void permissionIsRequestedFirstAndACancelledDownloadIsRemoved() {
        // No permission is granted here, so the tap requests it instead of starting the ad step.
        DownloadPresetActivity a = open();
        a.findViewById(R.id.download).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);
        // A denial must not start the ad step, so no ProgressDialog is made.
        a.onRequestPermissionsResult(100, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(a.progressDialog);

        // A grant through the callback runs the ad step at once, because
        // onStoragePermissionGranted clicks the button.
        a.onRequestPermissionsResult(100, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        adStep(a);
        assertEquals(1, shadowOf(a.downloadManager).getRequestCount());
        // Cancel removes the enqueued request and closes the dialog.
        a.loadingDialog.cancelButton.performClick();
        assertEquals(0, shadowOf(a.downloadManager).getRequestCount());
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void helpButtonsOpenLinksAndFailedRepliesToast() {
        DownloadPresetActivity a = open();
        a.findViewById(R.id.telegram).performClick();
        assertEquals("https://example.com/preset-telegram", nextView(a));
        a.findViewById(R.id.how_to).performClick();
        assertEquals("https://example.com/how-to-use", nextView(a));

        // Kind 1 given text that is not JSON toasts a parsing error. Kind 0 on a VolleyError
        // toasts a general failure, and neither starts an activity.
        new DownloadPresetListener(a, 1).onResponse("not json");
        assertEquals("JSON parsing error", ShadowToast.getTextOfLatestToast());
        new DownloadPresetListener(a, 0).onErrorResponse(new VolleyError());
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}

/*
 * Follows one material item from the items screen into PreviewMaterialItem. It covers the
 * download, the permission request, the download queue, the loading dialog, the interstitial ad
 * and the two link buttons. The first download needs the permission granted, finishes by driving
 * the shadow DownloadManager's status, and is stepped through the main looper by runUntilDone. A
 * second download is cancelled and must leave the queue. closeDialogs runs after the test and
 * dismisses every dialog so its progress poller ends. The test then waits until no thread is
 * running DownloadProgressTask.
 */
package com.lrpresetszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.preset.DownloadProgressTask;

import com.facebook.ads.InterstitialAd;

import dialog.LoadingDialog;

import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    @BeforeClass
    public static void startServer() {
        Screen.server();
    }

    /** Closing every loading dialog ends its progress poller, even after a failed check. */
    @After
    public void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    @Test
    public void previewDownloadsCancelsOpensLinksAndGoesBack() {
        // Gives the base used to check the download URI.
        String base = Screen.server();
        Intent material = new Intent().putExtra("serial", "1").putExtra("Name", "Sky Overlays")
                .putExtra("category", "Sunset,Soft Clouds,Stars").putExtra("download_format", ".png");
        MaterialItemActivity items = Robolectric.buildActivity(MaterialItemActivity.class, material).setup().get();
        Screen.waitFor(() -> items.recyclerView.getChildCount() > 0);
        // findViewById returns the first badgeView in the tree, which is the first item, "Sunset".
        items.recyclerView.findViewById(R.id.badgeView).performClick();
        Intent open = shadowOf(items).getNextStartedActivity();
        assertEquals(PreviewMaterialItem.class.getName(), open.getComponent().getClassName());

        PreviewMaterialItem preview = Robolectric.buildActivity(PreviewMaterialItem.class, open).setup().get();
        assertEquals("Sunset", ((TextView) preview.findViewById(R.id.title)).getText().toString());
        assertEquals("Ad|", Screen.texts(preview.findViewById(R.id.my_template)));

        // Download without the permission: it is asked for with code 100, nothing is enqueued yet.
        DownloadManager downloads = (DownloadManager) preview.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager queue = shadowOf(downloads);
        // Kept so the test can later check that a new interstitial replaced it.
        InterstitialAd firstAd = preview.interstitialAd;
        preview.findViewById(R.id.download).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(preview).getLastRequestedPermission();
        // Robolectric records the request with code 100 and the system's
        // ACTION_REQUEST_PERMISSIONS start, and nothing is queued before the grant.
        assertEquals(100, asked.requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(preview).getNextStartedActivity().getAction());
        assertEquals(0, queue.getRequestCount());
        // The permission is granted at the application shadow before the result callback, so any
        // permission check made while handling the result passes.
        shadowOf(preview.getApplication()).grantPermissions(asked.requestedPermissions);
        preview.onRequestPermissionsResult(100, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        // The grant must enqueue exactly one download of the first item's image.
        assertEquals(1, queue.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(queue.getRequest(0));
        assertEquals(base + "/files/item_cyan.png", request.getUri().toString());
        assertEquals("Sunset", request.getTitle().toString());
        // The file name is the title, an underscore, digits, and the download_format extension,
        // for example Sunset_123.png.
        assertTrue(request.getDestination().getLastPathSegment().matches("Sunset_\\d+\\.png"));
        // The interstitial was shown and closed, and a new one is loaded.
        assertNotSame(firstAd, preview.interstitialAd);
        assertTrue(preview.interstitialAd.isAdLoaded());

        LoadingDialog done = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // Marking the request successful is what the progress poller must see to show done.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        runUntilDone(done);
        assertEquals(View.GONE, done.loadingLayout.getVisibility());
        // On done the dialog hides loading and shows 100 in both the text and the bar.
        assertEquals("100", done.percentText.getText().toString());
        assertEquals(100, done.progressBar.getProgress());
        done.closeButton.performClick();
        assertFalse(done.isShowing());

        // A second download (permission held now) is cancelled: removed and closed.
        preview.findViewById(R.id.download).performClick();
        LoadingDialog cancelled = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertNotSame(done, cancelled);
        assertEquals(2, queue.getRequestCount());
        cancelled.cancelButton.performClick();
        assertFalse(cancelled.isShowing());
        assertEquals(View.GONE, cancelled.loadingLayout.getVisibility());
        // Cancel removes the second request, so index 1 is empty and the count is back to 1.
        assertNull(queue.getRequest(1));
        assertEquals(1, queue.getRequestCount());

        // Each link button's target is read through DownloadTest.nextView.
        assertEquals("https://example.com/how-to-use", opened(preview, R.id.how_to));
        assertEquals("https://example.com/preset-telegram", opened(preview, R.id.telegram));
        preview.findViewById(R.id.back).performClick();
        assertTrue(preview.isFinishing());
        // Both progress pollers have stopped.
        Screen.waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().equals(DownloadProgressTask.class.getName())));
    }

    /**
     * Runs main-looper tasks one by one until the download shows done. Screen.waitFor's idle()
     * would never return if the poller kept posting progress without ever reaching done.
     */
    private static void runUntilDone(LoadingDialog dialog) {
        // A wall-clock limit of five seconds, checked before every task.
        long end = System.currentTimeMillis() + 5000;
        while (dialog.doneLayout.getVisibility() != View.VISIBLE) {
            assertTrue("the download never showed done", System.currentTimeMillis() < end);
            // runOneTask runs exactly one posted task, so the done layout is rechecked after each
            // progress update.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static String opened(PreviewMaterialItem preview, int button) {
        // Clicks the button and returns what DownloadTest.nextView gives for the preview, which
        // the asserts compare with each button's link.
        preview.findViewById(button).performClick();
        return DownloadTest.nextView(preview);
    }
}

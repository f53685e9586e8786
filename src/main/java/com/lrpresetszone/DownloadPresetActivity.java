/*
 * Shows one preset's cover and title and runs its share, back, Telegram, how-to and download
 * actions through numbered DownloadClickListener kinds. A download passes the storage permission,
 * then an ad step behind a "Loading Ads..." ProgressDialog, then a DownloadManager enqueue. A
 * background DownloadProgressUpdater writes that download's progress into the one LoadingDialog
 * built in onCreate. Back runs DismissAdRunnable before leaving, and afterAdAttempt reloads both
 * ads.
 */
package com.lrpresetszone;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.preset.AdCloseListener;
import app.preset.DismissAdRunnable;
import app.preset.DismissClickListener;
import app.preset.DownloadClickListener;
import app.preset.DownloadPresetListener;
import app.preset.DownloadProgressUpdater;
import app.preset.InterstitialLoadCallback;
import app.preset.ItemClickListener;
import app.preset.NativeAdLoadCallback;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.Hb;
import com.google.android.gms.internal.ads.ed;

import dialog.LoadingDialog;

/**
 * The download screen of one preset. Download asks for the storage permission (DownloadClickListener
 * 4), then runs the ad step (DownloadClickListener 5); after the rewarded ad the file is enqueued and
 * its progress shown in loadingDialog. Back shows the interstitial first.
 */
public class DownloadPresetActivity extends Activity {
    /**
     * Public so that the poller and the listeners, which get this activity, can reach the download
     * queue.
     */
    public DownloadManager downloadManager;
    /**
     * Id of the latest enqueue, overwritten by each new download; the share action builds its file
     * Uri from it, and the tests check that the Uri ends with this id.
     */
    public long downloadId;
    /**
     * Stays null until the ad step opens its "Loading Ads..." dialog, so a denied permission
     * leaves it null.
     */
    public ProgressDialog progressDialog;
    /**
     * One dialog for the activity's lifetime, reused by every download; showProgress resets it
     * each time.
     */
    public LoadingDialog loadingDialog;
    public ed nativeAd;
    /**
     * Null until an interstitial is assigned; onBackPressed checks for null before wiring it.
     */
    public T1.a_2 interstitialAd;
    /**
     * Download URL from the "link" extra; its last path segment becomes the saved file name.
     */
    public String link;
    public String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_preset);
        Intent intent = getIntent();
        link = intent.getStringExtra("link");
        title = intent.getStringExtra("title");
        Glide.a(this).q.c(this).k(intent.getStringExtra("image")).v((ImageView) findViewById(R.id.image));
        // Only the exact string "1" counts as premium; null, "0" or any other value shows the
        // plain title.
        boolean premium = "1".equals(intent.getStringExtra("is_premium"));
        ((TextView) findViewById(R.id.title)).setText(premium ? title + " (Premium)" : title);
        // Kinds 0 to 4 pick the action: share, back, Telegram, how-to and download, which first
        // asks for the storage permission.
        findViewById(R.id.share).setOnClickListener(new DownloadClickListener(this, 0));
        findViewById(R.id.back).setOnClickListener(new DownloadClickListener(this, 1));
        findViewById(R.id.telegram).setOnClickListener(new DownloadClickListener(this, 2));
        findViewById(R.id.how_to).setOnClickListener(new DownloadClickListener(this, 3));
        findViewById(R.id.download).setOnClickListener(new DownloadClickListener(this, 4));

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        loadingDialog = new LoadingDialog(this);
        // Cancel removes the enqueued download and dismisses the dialog, as DownloadTest shows by
        // the request count dropping to zero.
        loadingDialog.cancelButton.setOnClickListener(new ItemClickListener(this, 0, loadingDialog));
        // Close dismisses the dialog, which hides the loading layout and so ends the poller.
        loadingDialog.closeButton.setOnClickListener(new DismissClickListener(loadingDialog, 0));
        loadAds();
        Hb.load(this, new DownloadPresetListener(this, 0));
    }

    private void loadAds() {
        ed.load(this, new NativeAdLoadCallback(this));
        T1.a_2.load(this, new InterstitialLoadCallback(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the code the download button requests with. An empty result array or a
        // denial does nothing, so the button keeps kind 4 and asks again on the next tap.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onStoragePermissionGranted();
        }
    }

    /** With the permission held, the download button goes straight to the ad step from now on. */
    public void onStoragePermissionGranted() {
        View download = findViewById(R.id.download);
        // Swapping in kind 5 before performClick makes this click, and every later one, skip the
        // permission request and go to the ad step.
        download.setOnClickListener(new DownloadClickListener(this, 5));
        download.performClick();
    }

    /** After the rewarded ad (or without one): enqueue the preset and follow its progress. */
    public void continueAfterRewarded() {
        // Example: the link ".../files/golden_hour.xmp" is saved as Downloads/golden_hour.xmp.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link))
                .setTitle(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(link).getLastPathSegment());
        // The id is stored before the poller starts, because the updater reads it through the
        // activity.
        downloadId = downloadManager.enqueue(request);
        // The bar and text are reset and the loading layout made visible before the thread starts.
        // Otherwise the poller could find the layout hidden, and a second download would begin at
        // the last percent.
        loadingDialog.showProgress();
        new Thread(new DownloadProgressUpdater(this, loadingDialog.loadingLayout, loadingDialog.progressBar,
                loadingDialog.percentText, loadingDialog.doneLayout)).start();
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            // The close listener goes on a loaded ad before DismissAdRunnable runs; with no ad the
            // runnable runs alone.
            interstitialAd.c = new AdCloseListener(this, 0);
        }
        new DismissAdRunnable(this, 1).run();
    }

    /** After the interstitial (or without one): leave the screen. */
    public void continueAfterInterstitial() {
        // Calls the superclass directly; calling onBackPressed here would rerun the override and
        // its ad step.
        super.onBackPressed();
    }

    /** Either ad was used or missing: load fresh ones for the next time. */
    public void afterAdAttempt() {
        loadAds();
    }
}

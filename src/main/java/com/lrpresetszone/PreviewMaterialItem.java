/*
 * Shows a material item's image and tag, wires back, Telegram, how-to and download to
 * PreviewClickListener kinds 0 to 3, and loads an interstitial. Once the storage permission is
 * granted under code 100, startDownload shows the interstitial if loaded and enqueues the file
 * without waiting for it. It then opens a fresh LoadingDialog whose progress a
 * DownloadProgressTask thread updates.
 */
package com.lrpresetszone;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import app.preset.DismissClickListener;
import app.preset.DownloadProgressTask;
import app.preset.DownloadRemoveListener;
import app.preset.InterstitialAdHandler;
import app.preset.PreviewCallback;
import app.preset.PreviewClickListener;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.internal.ads.Hb;

import dialog.LoadingDialog;

/**
 * Shows one material item with back, Telegram, how-to and download buttons; a download shows the
 * interstitial when one is loaded, then its progress in a LoadingDialog.
 */
public class PreviewMaterialItem extends Activity {
    public InterstitialAd interstitialAd;
    public String downloadLink;
    /**
     * Used as the title and as the start of the saved file name.
     */
    public String searchTag;
    /**
     * Appended right after the timestamp, so it has to carry its own dot, such as ".xmp".
     */
    public String downloadFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_material_item);
        Intent intent = getIntent();
        downloadLink = intent.getStringExtra("download_link");
        searchTag = intent.getStringExtra("search_tag");
        downloadFormat = intent.getStringExtra("download_format");
        Glide.a(this).q.c(this).k(intent.getStringExtra("image")).v((ImageView) findViewById(R.id.image));
        ((TextView) findViewById(R.id.title)).setText(searchTag);
        findViewById(R.id.back).setOnClickListener(new PreviewClickListener(this, 0));
        findViewById(R.id.telegram).setOnClickListener(new PreviewClickListener(this, 1));
        findViewById(R.id.how_to).setOnClickListener(new PreviewClickListener(this, 2));
        findViewById(R.id.download).setOnClickListener(new PreviewClickListener(this, 3));
        loadInterstitialAd();
        Hb.load(this, new PreviewCallback(this, 0));
    }

    public void loadInterstitialAd() {
        // Each call makes a new ad object, replacing the previous one.
        interstitialAd = new InterstitialAd(this, "preview_interstitial");
        interstitialAd.loadAd(new InterstitialAdHandler(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty result array starts no download.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        }
    }

    public void startDownload() {
        // Shown only when loaded; with no ad loaded the download still goes ahead.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // Example: tag "Golden Hour", time 123 and format ".xmp" give Downloads/Golden
        // Hour_123.xmp; the time keeps repeated downloads of one item from sharing a name.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadLink))
                .setTitle(searchTag)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        searchTag + "_" + System.currentTimeMillis() + downloadFormat);
        long downloadId = downloadManager.enqueue(request);

        // A new dialog for each download, unlike DownloadPresetActivity, which reuses one.
        LoadingDialog dialog = new LoadingDialog(this);
        // Cancel removes this download's own id from the queue.
        dialog.cancelButton.setOnClickListener(new DownloadRemoveListener(downloadManager, downloadId, dialog));
        dialog.closeButton.setOnClickListener(new DismissClickListener(dialog, 1));
        dialog.showProgress();
        // Manager and id are passed in directly because here they are locals, not fields.
        new Thread(new DownloadProgressTask(this, dialog.loadingLayout, downloadManager, downloadId,
                dialog.progressBar, dialog.percentText, dialog.doneLayout)).start();
    }
}

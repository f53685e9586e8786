/*
 * Handles the buttons of the preset download screen; each instance is bound to one action by its
 * type code. Type 0 shares the file that the activity's DownloadManager resolves for its
 * downloadId. Type 1 goes back with a custom transition. Types 2 and 3 fetch the same remote
 * string with Volley and pass success and failure to DownloadPresetListener with different type
 * pairs. Type 4 checks the storage permission that fits the running Android version. Any other
 * type shows a non-cancelable "Loading Ads..." dialog and posts DismissAdRunnable type 0 to run
 * two seconds later.
 */
package app.preset;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.internal.ads.ed;
import com.lrpresetszone.DownloadPresetActivity;

public final class DownloadClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 select the listed actions; any other value falls to the ad-loading branch.
     */
    public final int type;
    public final DownloadPresetActivity activity;

    public DownloadClickListener(DownloadPresetActivity downloadPresetActivity, int type) {
        this.type = type;
        this.activity = downloadPresetActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            default: {
                DownloadPresetActivity downloadPresetActivity = this.activity;

                // The dialog is stored on the activity so that DismissAdRunnable can dismiss it
                // later.
                downloadPresetActivity.progressDialog = new ProgressDialog(downloadPresetActivity);
                downloadPresetActivity.progressDialog.setMessage("Loading Ads...");
                downloadPresetActivity.progressDialog.setCancelable(false);
                downloadPresetActivity.progressDialog.show();
                // After 2000 ms the runnable closes the dialog and shows the native ad if one has
                // loaded by then; otherwise it continues without one.
                new Handler().postDelayed(new DismissAdRunnable(downloadPresetActivity, 0), 2000);
                ed nativeAd = downloadPresetActivity.nativeAd;
                if (nativeAd != null) {
                    // The close listener is attached only if the ad is already loaded at click
                    // time; an ad that finishes loading during the delay gets no listener from
                    // this click.
                    nativeAd.c.m = new AdCloseListener(downloadPresetActivity, 1);
                    return;
                }
                return;
            }
            case 0: {
                DownloadPresetActivity downloadPresetActivity = this.activity;

                // The URI is attached as EXTRA_STREAM to an ACTION_SEND intent, which is shown
                // through a chooser.
                Uri uri = downloadPresetActivity.downloadManager.getUriForDownloadedFile(downloadPresetActivity.downloadId);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                downloadPresetActivity.startActivity(Intent.createChooser(intent, "Share Image"));
                return;
            }
            case 1: {
                DownloadPresetActivity downloadPresetActivity = this.activity;

                downloadPresetActivity.onBackPressed();
                ((Activity) view.getContext()).overridePendingTransition(2130772015, 2130772016);
                return;
            }
            case 2: {
                DownloadPresetActivity downloadPresetActivity = this.activity;

                // A new request queue is created on every click.
                RequestQueue requestQueue = Volley.newRequestQueue(downloadPresetActivity);
                String string = AesUrlCipher.loadHowtoDev();
                // Success goes to DownloadPresetListener type 1 and errors to type 2; type 3 below
                // uses types 4 and 0 for the same URL.
                requestQueue.add(new StringRequest(string, new DownloadPresetListener(downloadPresetActivity, 1), new DownloadPresetListener(downloadPresetActivity, 2)));
                return;
            }
            case 3: {
                DownloadPresetActivity downloadPresetActivity = this.activity;

                RequestQueue requestQueue = Volley.newRequestQueue(downloadPresetActivity);
                String string = AesUrlCipher.loadHowtoDev();
                requestQueue.add(new StringRequest(string, new DownloadPresetListener(downloadPresetActivity, 4), new DownloadPresetListener(downloadPresetActivity, 0)));
                return;
            }
            case 4: {
                DownloadPresetActivity downloadPresetActivity = this.activity;

                int sdkInt = Build.VERSION.SDK_INT;
                // API 33 and above uses READ_MEDIA_IMAGES, API 30 to 32 uses
                // READ_EXTERNAL_STORAGE, and older versions use WRITE_EXTERNAL_STORAGE; on API 31,
                // for example, the middle branch is chosen.
                String string = (sdkInt >= 33) ? "android.permission.READ_MEDIA_IMAGES" : (sdkInt >= 30) ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.WRITE_EXTERNAL_STORAGE";
                if (downloadPresetActivity.checkSelfPermission(string) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 100. The result arrives in the activity's permission callback,
                    // and this click does nothing more.
                    downloadPresetActivity.requestPermissions(new String[]{string}, 100);
                    return;
                } else {
                    downloadPresetActivity.onStoragePermissionGranted();
                    return;
                }
            }
        }
    }
}

/*
 * Closes the "Loading Ads..." progress dialog and then shows whichever ad the activity holds, or
 * continues straight away when that ad field is still null. Type 0, the one DownloadClickListener
 * posts after its delay, uses the native ad and continueAfterRewarded(). Any other type uses the
 * interstitial and continueAfterInterstitial(). afterAdAttempt() runs in every case once the ad is
 * shown or the fallback has run.
 */
package app.preset;

import android.app.Dialog;

import com.google.android.gms.internal.ads.ed;
import com.lrpresetszone.DownloadPresetActivity;

public final class DismissAdRunnable implements Runnable {
    public final int type;
    public final DownloadPresetActivity activity;

    public DismissAdRunnable(DownloadPresetActivity downloadPresetActivity, int type) {
        this.type = type;
        this.activity = downloadPresetActivity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                DownloadPresetActivity downloadPresetActivity = this.activity;

                Dialog dialog = downloadPresetActivity.progressDialog;
                // The dialog is dismissed only while it is still showing. An
                // IllegalArgumentException from dismiss() is printed and ignored, so the ad step
                // still runs.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        downloadPresetActivity.progressDialog.dismiss();
                    } catch (IllegalArgumentException illegalArgumentException) {
                        illegalArgumentException.printStackTrace();
                    }
                }
                ed nativeAd = downloadPresetActivity.nativeAd;
                if (nativeAd != null) {
                    // Continuation after this ad depends on the AdCloseListener that the click
                    // handler attached to it, which calls continueAfterRewarded() when the loading
                    // dialog exists.
                    nativeAd.b(downloadPresetActivity, new M.g(3));
                } else {
                    downloadPresetActivity.continueAfterRewarded();
                }
                // Runs right after the show call or the fallback, without waiting for the ad to
                // close.
                downloadPresetActivity.afterAdAttempt();
                return;
            }
            default: {
                DownloadPresetActivity downloadPresetActivity = this.activity;

                Dialog dialog = downloadPresetActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    try {
                        downloadPresetActivity.progressDialog.dismiss();
                    } catch (IllegalArgumentException illegalArgumentException) {
                        illegalArgumentException.printStackTrace();
                    }
                }
                T1.a_2 interstitialAd = downloadPresetActivity.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.b(downloadPresetActivity);
                } else {
                    downloadPresetActivity.continueAfterInterstitial();
                }
                downloadPresetActivity.afterAdAttempt();
                return;
            }
        }
    }
}

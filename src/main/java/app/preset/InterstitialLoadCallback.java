/*
 * Stores the interstitial loaded for DownloadPresetActivity, or nulls it on error.
 * DismissAdRunnable then either shows it or continues without an ad.
 */
package app.preset;

import com.lrpresetszone.DownloadPresetActivity;

public final class InterstitialLoadCallback extends T1.b_2 {
    public final DownloadPresetActivity activity;

    public InterstitialLoadCallback(DownloadPresetActivity downloadPresetActivity) {
        this.activity = downloadPresetActivity;
    }

    @Override
    public final void b(I1.k_2 adError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public final void d(Object obj) {
        T1.a_2 interstitialAd = (T1.a_2) obj;
        this.activity.interstitialAd = interstitialAd;
    }
}

/*
 * Stores the native ad loaded for DownloadPresetActivity, or nulls it on error.
 * DownloadClickListener and DismissAdRunnable read that field to attach a close listener and to
 * show the ad or skip it.
 */
package app.preset;

import com.google.android.gms.internal.ads.ed;
import com.lrpresetszone.DownloadPresetActivity;

public final class NativeAdLoadCallback extends T1.b_2 {
    public final DownloadPresetActivity activity;

    public NativeAdLoadCallback(DownloadPresetActivity downloadPresetActivity) {
        this.activity = downloadPresetActivity;
    }

    @Override
    public final void b(I1.k_2 adError) {
        this.activity.nativeAd = null;
    }

    @Override
    public final void d(Object obj) {
        ed nativeAd = (ed) obj;
        this.activity.nativeAd = nativeAd;
    }
}

/*
 * Reacts to interstitial ad events for a PreviewMaterialItem screen. A load error clears the
 * activity's interstitialAd reference, and dismissal asks the activity to load another ad, so a
 * new one is requested after each showing. Clicks, loads, displays and impressions are ignored.
 */
package app.preset;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.lrpresetszone.PreviewMaterialItem;

public final class InterstitialAdHandler implements InterstitialAdListener {
    public final PreviewMaterialItem activity;

    public InterstitialAdHandler(PreviewMaterialItem previewMaterialItem) {
        this.activity = previewMaterialItem;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        this.activity.loadInterstitialAd();
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}

// Stand-in for the Google Mobile Ads native-ad-loaded listener.
package ads;

import com.google.android.gms.internal.ads.Hb;

public interface NativeAdLoadedListener {
    void onNativeAdLoaded(Hb ad);
}

// Stand-in for the Google Mobile Ads native ad: not rebuilt; a load hands back a blank ad at once.
package com.google.android.gms.internal.ads;

import ads.NativeAdLoadedListener;
import android.content.Context;

public class Hb {
    public static void load(Context ctx, NativeAdLoadedListener listener) {
        listener.onNativeAdLoaded(new Hb());
    }
}

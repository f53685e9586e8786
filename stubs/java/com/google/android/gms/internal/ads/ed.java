// Stand-in for the Google Mobile Ads rewarded ad: not rebuilt; loads hand back a blank ad, showing reports shown then closed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

public class ed {
    public final RewardedCallbackHolder c = new RewardedCallbackHolder();

    public static void load(Context ctx, T1.b_2 callback) {
        callback.d(new ed());
    }

    public void b(Activity activity, M.g rewardListener) {
        I1.t_2 m = c.m;
        if (m != null) {
            m.e();
            m.a();
        }
    }
}

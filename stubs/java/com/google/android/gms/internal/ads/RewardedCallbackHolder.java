// Stand-in for the rewarded ad's callback holder: field m is the callback the app sets.
package com.google.android.gms.internal.ads;

public class RewardedCallbackHolder {
    public I1.t_2 m;
}

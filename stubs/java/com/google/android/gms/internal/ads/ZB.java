// Stand-in for the Google Mobile Ads string helper: l(a, b) concatenates.
package com.google.android.gms.internal.ads;

public class ZB {
    public static String l(String a, String b) {
        return a + b;
    }
}

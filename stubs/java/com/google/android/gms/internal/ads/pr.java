// Stand-in for the Google Mobile Ads mediation listener wrapper: n holds the forwarding target.
package com.google.android.gms.internal.ads;

public class pr implements U1.j_2 {
    public Object n;
}

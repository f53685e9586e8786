// Stand-in for the Google Mobile Ads mediation forwarding target: events are only logged.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class Ta {
    public void c() throws RemoteException {
        S1.h.d("onAdClosed forwarded");
    }

    public void p() throws RemoteException {
        S1.h.d("onAdOpened forwarded");
    }
}

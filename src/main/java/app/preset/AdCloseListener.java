/*
 * Routes ad callbacks either to the download screen or to a wrapped adapter target, with the
 * behaviour chosen by the type code set at construction. For types 0 and 1 the target is a
 * DownloadPresetActivity. Then a() resumes the download flow, while c() and e() null the matching
 * ad field on the activity, so DismissAdRunnable continues without an ad on the next attempt. Any
 * other type treats the target as a pr and forwards a() and e() to its remote object, logging any
 * RemoteException and swallowing it.
 */
package app.preset;

import dialog.LoadingDialog;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Ta;
import com.google.android.gms.internal.ads.pr;
import com.lrpresetszone.DownloadPresetActivity;

public final class AdCloseListener extends I1.t_2 {
    /**
     * 0 selects the interstitial path and 1 the native-ad path; every other value, including the 2
     * set by the adapter constructor, takes the forwarding branch.
     */
    public final int type;
    public final Object target;

    public AdCloseListener(DownloadPresetActivity downloadPresetActivity, int type) {
        super();
        this.type = type;
        this.target = downloadPresetActivity;
    }

    /**
     * The adapter argument is not stored: only the listener becomes the target, and the type is
     * fixed at 2.
     */
    public AdCloseListener(AbstractAdViewAdapter adapter, U1.j_2 listener) {
        super();
        this.type = 2;
        this.target = listener;
    }

    @Override
    public final void a() {
        switch (this.type) {
            case 0: {
                DownloadPresetActivity downloadPresetActivity = (DownloadPresetActivity) this.target;
                downloadPresetActivity.continueAfterInterstitial();
                return;
            }
            case 1: {
                DownloadPresetActivity downloadPresetActivity = (DownloadPresetActivity) this.target;
                // If the loading dialog was never created, nothing happens, and the download flow
                // is not resumed from here.
                LoadingDialog loadingDialog = downloadPresetActivity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    downloadPresetActivity.continueAfterRewarded();
                    return;
                }
                return;
            }
            default: {
                pr adWrapper = (pr) this.target;
                // getClass() on the wrapper throws NullPointerException if the target is null,
                // before the thread assertion and the remote call.
                adWrapper.getClass();
                k2.v_2.b("#008 Must be called on the main UI thread.");
                S1.h.d("Adapter called onAdClosed.");
                try {
                    ((Ta) adWrapper.n).c();
                    return;
                } catch (RemoteException remoteException) {
                    S1.h.k("#007 Could not call remote method.", remoteException);
                    return;
                }
            }
        }
    }

    @Override
    public void c() {
        switch (this.type) {
            case 0: {
                ((DownloadPresetActivity) this.target).interstitialAd = null;
                return;
            }
            case 1: {
                ((DownloadPresetActivity) this.target).nativeAd = null;
                return;
            }
            // The forwarding type has no action for this callback.
            default: {
                return;
            }
        }
    }

    @Override
    public final void e() {
        switch (this.type) {
            case 0: {
                ((DownloadPresetActivity) this.target).interstitialAd = null;
                return;
            }
            case 1: {
                ((DownloadPresetActivity) this.target).nativeAd = null;
                return;
            }
            default: {
                pr adWrapper = (pr) this.target;
                adWrapper.getClass();
                k2.v_2.b("#008 Must be called on the main UI thread.");
                S1.h.d("Adapter called onAdOpened.");
                try {
                    ((Ta) adWrapper.n).p();
                    return;
                } catch (RemoteException remoteException) {
                    S1.h.k("#007 Could not call remote method.", remoteException);
                    return;
                }
            }
        }
    }
}

/*
 * Logs any consent error, then starts ad initialization once the activity's consent state allows
 * ads to be requested.
 */
package app.preset;

import vendor.AdManager;

import android.util.Log;

import com.lrpresetszone.MainActivity;

import consent.ErrorInfo;

public final class AdInitCallback {
    public final MainActivity activity;

    public AdInitCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void showAdsIfReady(ErrorInfo errorInfo) {
        MainActivity mainActivity = this.activity;
        if (errorInfo != null) {
            Log.w("ContentValues", errorInfo.errorCode + ": " + errorInfo.message);
        }
        // Because && short-circuits, the flag is set only when ads may be requested, so a later
        // call can still initialize. Once the flag is set, initialize is never reached again.
        if (mainActivity.isMobileAdsInitializeCalled.canRequestAds() && !mainActivity.updateDialogShown.getAndSet(true)) {
            AdManager.getInstance().initialize(mainActivity, null);
        }
    }
}

/*
 * Handles the splash screen's Volley server check. A response containing "Server Ok" opens
 * MainActivity and finishes the splash; an error hides the logo and shows the content scroll view
 * instead.
 */
package app.preset;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Intent;
import android.view.View;

import com.lrpresetszone.MainActivity;
import com.lrpresetszone.SplashActivity;

public final class SplashLoadCallback implements Response.Listener, Response.ErrorListener {
    public final SplashActivity splash;

    public SplashLoadCallback(SplashActivity splashActivity) {
        this.splash = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.splash.logoCard.setVisibility(View.GONE);
        this.splash.contentScroll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Object o) {
        String result = (String) o;
        // This is a substring test, so surrounding text still passes. Any other reply does nothing
        // and leaves the splash as it is.
        if (result.contains("Server Ok")) {
            this.splash.startActivity(new Intent(this.splash, MainActivity.class));
            this.splash.finish();
            this.splash.overridePendingTransition(2130772015, 2130772016);
        }
    }
}

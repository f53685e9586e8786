package app.preset;

import android.content.Intent;
import android.view.View;

import com.lrpresetszone.MainActivity;
import com.lrpresetszone.SplashActivity;

public final class SplashLoadCallback implements f1.i_2, f1.h {
    public final SplashActivity splash;

    public SplashLoadCallback(SplashActivity splashActivity) {
        this.splash = splashActivity;
    }

    /**
     * On a failed request the logo is hidden and the scrollable content is shown instead.
     */
    @Override
    public void a(f1.j_2 error) {
        this.splash.logoCard.setVisibility(View.GONE);
        this.splash.contentScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Only a response containing "Server Ok" leaves the splash; any other reply keeps it on
     * screen.
     */
    @Override
    public void b(Object o) {
        String result = (String) o;
        if (result.contains("Server Ok")) {
            this.splash.startActivity(new Intent(this.splash, MainActivity.class));
            this.splash.finish();
            this.splash.overridePendingTransition(2130772015, 2130772016);
        }
    }
}

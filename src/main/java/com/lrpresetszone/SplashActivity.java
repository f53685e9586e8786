package com.lrpresetszone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.preset.AesUrlCipher;
import app.preset.SplashAnimationListener;
import app.preset.SplashLoadCallback;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Launcher: animates the logo and asks the server whether it is up; SplashLoadCallback opens the
 * main screen or shows the fallback content.
 */
public class SplashActivity extends Activity {
    public View logoCard;
    public View contentScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        logoCard = findViewById(R.id.logo_card);
        contentScroll = findViewById(R.id.content_scroll);

        // The logo grows in, then SplashAnimationListener starts the second, pulsing scale.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(400);
        ScaleAnimation grow = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(600);
        grow.setAnimationListener(new SplashAnimationListener(this, pulse));
        logoCard.startAnimation(grow);

        SplashLoadCallback callback = new SplashLoadCallback(this);
        String url = AesUrlCipher.decrypt(AesUrlCipher.serverUrl, AesUrlCipher.sessionKey);
        Volley.newRequestQueue(this).add(new StringRequest(url, callback, callback));
    }
}

/*
 * Chains splash animations: when the watched animation ends, the stored scale animation starts on
 * the splash activity's logoCard. Start and repeat events are ignored, and the follow-up animation
 * is fixed at construction.
 */
package app.preset;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.lrpresetszone.SplashActivity;

/*
 * Animation Listener
 */
public final class SplashAnimationListener implements Animation.AnimationListener {
    public final ScaleAnimation scaleAnimation;
    public final SplashActivity splash;

    public SplashAnimationListener(SplashActivity splashActivity, ScaleAnimation scaleAnimation) {
        this.splash = splashActivity;
        this.scaleAnimation = scaleAnimation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.splash.logoCard.startAnimation(scaleAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

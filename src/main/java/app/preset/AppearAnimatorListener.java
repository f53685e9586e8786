package app.preset;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the grow-in animation that PresetAdapter starts on every bind; kind is the adapter
 * mode that started it.
 */
public final class AppearAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;

    public AppearAnimatorListener(int kind) {
        this.kind = kind;
    }
}

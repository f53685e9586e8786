// Stand-in for Play in-app update's main-thread check.
package support;

import android.os.Looper;

public class Checks {
    public static void check() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}

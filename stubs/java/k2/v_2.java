// Stand-in for the Google Mobile Ads main-thread check.
package k2;

import android.os.Looper;

public class v_2 {
    public static void b(String message) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException(message);
        }
    }
}

// Stand-in for the Google Mobile Ads logger: writes to android.util.Log.
package S1;

import android.util.Log;

public class h {
    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void k(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}

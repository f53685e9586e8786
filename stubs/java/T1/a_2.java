// Stand-in for the Google Mobile Ads interstitial: not rebuilt; loads hand back a blank ad, showing reports shown then closed.
package T1;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    public I1.t_2 c;

    public static void load(Context ctx, b_2 callback) {
        callback.d(new a_2());
    }

    public void b(Activity activity) {
        if (c != null) {
            c.e();
            c.a();
        }
    }
}

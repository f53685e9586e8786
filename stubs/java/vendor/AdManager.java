// Stand-in for the Mobile Ads initializer: only logs that it ran.
package vendor;

import android.content.Context;
import android.util.Log;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Object listener) {
        Log.i("AdManager", "Mobile ads initialized");
    }
}

// Stand-in for the consent SDK: consent is gathered at once; ads are allowed unless a test clears `allowed`.
package consent;

import android.app.Activity;
import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;

    public boolean allowed = true;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public boolean canRequestAds() {
        return allowed;
    }

    public void gather(Activity activity, ConsentListener listener) {
        listener.onConsentGathered(null);
    }
}

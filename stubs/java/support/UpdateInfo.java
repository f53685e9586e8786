// Stand-in for Play in-app update's AppUpdateInfo: status 2 means an update is available.
package support;

import android.app.PendingIntent;

public class UpdateInfo {
    public int status;
    public PendingIntent pendingIntent;
    public boolean consumed;

    public UpdateInfo(int status, PendingIntent pendingIntent) {
        this.status = status;
        this.pendingIntent = pendingIntent;
    }
}

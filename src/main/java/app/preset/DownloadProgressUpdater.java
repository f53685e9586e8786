/*
 * Polls DownloadManager for the activity's current download and pushes percentage updates to the
 * screen until the progress layout stops being visible. Each pass builds a query filtered by the
 * activity's downloadId, reads status and byte counters from the cursor, and turns them into a
 * percentage, or -1 when no update should be shown. Only non-negative values are posted, through
 * runOnUiThread, as a ProgressUpdateRunnable carrying the same views. The activity's
 * downloadManager and downloadId are read on every pass, so later changes to them are picked up.
 */
package app.preset;

import android.app.DownloadManager;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lrpresetszone.DownloadPresetActivity;

public final class DownloadProgressUpdater implements Runnable {
    public final DownloadPresetActivity activity;
    public final TextView statusText;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final LinearLayout layout;

    public DownloadProgressUpdater(DownloadPresetActivity activity, LinearLayout layout, ProgressBar progressBar, TextView statusText, LinearLayout container) {
        this.activity = activity;
        this.layout = layout;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.container = container;

    }

    @Override
    public final void run() {
        int progress;

        while (true) {
            // The only exit from the loop; whoever sets this layout to anything but VISIBLE stops
            // the polling.
            int visibility = this.layout.getVisibility();
            if (visibility != View.VISIBLE) {
                return;
            }
            DownloadManager manager = this.activity.downloadManager;
            DownloadManager.Query query = new DownloadManager.Query();
            long downloadId = this.activity.downloadId;
            query.setFilterById(downloadId);
            // A null cursor leaves progress at -1, so that pass posts nothing.
            Cursor cursor = manager.query(query);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // These are DownloadManager's column names for status, bytes downloaded so far
                    // and total size.
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    int bytesDownloaded = cursor.getInt(cursor.getColumnIndex("bytes_so_far"));
                    int bytesTotal = cursor.getInt(cursor.getColumnIndex("total_size"));
                    // Closed right after the reads so each pass releases its cursor before the
                    // next query.
                    cursor.close();
                    // An unknown or zero total gives -1, which also avoids dividing by zero below.
                    if (bytesTotal > 0) {
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // A finished download reports 100 whatever the byte counters say.
                            progress = 100;
                        } else if (status != DownloadManager.STATUS_FAILED && status != DownloadManager.STATUS_PAUSED && status != DownloadManager.STATUS_PENDING) {
                            // Widening to long before multiplying keeps bytesDownloaded * 100 from
                            // overflowing int; for example 30,000,000 of 60,000,000 bytes gives
                            // 3,000,000,000 / 60,000,000 = 50.
                            progress = (int) ((long) bytesDownloaded * 100L / (long) bytesTotal);
                        } else {
                            // Failed, paused and pending downloads post nothing, so the bar keeps
                            // its last value.
                            progress = -1;
                        }
                    } else {
                        progress = -1;
                    }
                } else {
                    cursor.close();
                    progress = -1;
                }
            } else {
                progress = -1;
            }
            if (progress >= 0) {
                // Passes mode 0 along with the same views the updater was built with.
                this.activity.runOnUiThread(new ProgressUpdateRunnable(this.progressBar, progress, this.statusText, this.layout, this.container, 0));
            }
        }
    }
}

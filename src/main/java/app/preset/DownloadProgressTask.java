/*
 * Polls the download manager for one download and pushes its percentage to the UI thread until the
 * watched layout stops being visible. Each pass queries the row by id. It turns running progress
 * into a whole percent, or 100 on success, and posts a ProgressUpdateRunnable in mode 1 with the
 * bar, the label and both layouts. It must run off the UI thread, since the loop has no wait
 * between queries and only ends through a visibility change.
 */
package app.preset;

import android.app.DownloadManager;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lrpresetszone.PreviewMaterialItem;

public final class DownloadProgressTask implements Runnable {
    public final PreviewMaterialItem item;
    public final LinearLayout layout;
    public final DownloadManager downloadManager;
    public final long downloadId;
    public final ProgressBar progressBar;
    public final TextView percentView;
    public final LinearLayout statusLayout;

    public DownloadProgressTask(PreviewMaterialItem item, LinearLayout layout, DownloadManager downloadManager,
            long downloadId, ProgressBar progressBar, TextView percentView, LinearLayout statusLayout) {
        this.item = item;
        this.layout = layout;
        this.downloadManager = downloadManager;
        this.downloadId = downloadId;
        this.progressBar = progressBar;
        this.percentView = percentView;
        this.statusLayout = statusLayout;
    }

    @Override
    public final void run() {
        // The activity is only used to post updates back to the main thread.
        final PreviewMaterialItem activity = item;
        // Visibility is read from this worker thread on every pass; querying continues for as long
        // as it reads VISIBLE.
        while (layout.getVisibility() == View.VISIBLE) {
            DownloadManager.Query q = new DownloadManager.Query().setFilterById(
                downloadId
            );
            // -1 means no update this pass: the row is missing, the download is failed, paused or
            // pending, or its total size is still 0.
            int percent = -1;
            try (Cursor cur = downloadManager.query(
                q
            )) {
                if (cur != null && cur.moveToFirst()) {
                    int status = cur.getInt(
                        cur.getColumnIndex(
                            "status"
                        )
                    );
                    // 8: successful; 16, 4, 1: failed, paused, pending
                    if (status != DownloadManager.STATUS_SUCCESSFUL) {
                        if (status != DownloadManager.STATUS_FAILED && status != DownloadManager.STATUS_PAUSED && status != DownloadManager.STATUS_PENDING) {
                            int downloaded = cur.getInt(
                                cur.getColumnIndex(
                                    "bytes_so_far"
                                )
                            );
                            int total = cur.getInt(
                                cur.getColumnIndex(
                                    "total_size"
                                )
                            );
                            if (total != 0) {
                                // Both values are widened to long before multiplying so large
                                // files don't overflow; e.g. 30,000,000 of 60,000,000 bytes gives
                                // 3,000,000,000 / 60,000,000 = 50, where int math would wrap.
                                percent = (int) ((long) downloaded * 100 / (long) total);
                            }
                        }
                    } else {
                        percent = 100;
                    }
                }
            }
            // ProgressUpdateRunnable mode 1 receives both layouts, so a success at 100 can update the
            // layout whose visibility ends this loop.
            if (percent >= 0) {
                activity.runOnUiThread(
                    new ProgressUpdateRunnable(
                        progressBar,
                        percent,
                        percentView,
                        layout,
                        statusLayout,
                        1
                    )
                );
            }
        }
    }
}

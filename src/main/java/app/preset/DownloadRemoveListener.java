/*
 * Click handler that removes one DownloadManager download by its id and then dismisses the loading
 * dialog. All three values are fixed at construction, so each instance serves a single download.
 */
package app.preset;

import dialog.LoadingDialog;
import android.app.DownloadManager;
import android.view.View;

public final class DownloadRemoveListener implements View.OnClickListener {

    public final LoadingDialog dialog;
    public final DownloadManager downloadManager;
    public final long downloadId;

    public DownloadRemoveListener(DownloadManager downloadManager, long downloadId, LoadingDialog dialog) {
        this.downloadManager = downloadManager;
        this.downloadId = downloadId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.downloadManager.remove(this.downloadId);
        this.dialog.dismiss();
    }
}

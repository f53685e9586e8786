package app.preset;

import android.view.View;

import com.lrpresetszone.DownloadPresetActivity;
import com.lrpresetszone.PreviewMaterialItem;

import dialog.LoadingDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final LoadingDialog dialog;
    public final int mode;

    public DismissClickListener(LoadingDialog loadingDialog, int mode) {
        this.mode = mode;
        this.dialog = loadingDialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LoadingDialog loadingDialog = this.dialog;

        // The mode only reads a static value, so every click ends the same way, by dismissing the
        // dialog.
        switch (mode) {
            case 0:
                int activityCount = DownloadPresetActivity.activityCount;
                break;
            default:
                int defaultTab = PreviewMaterialItem.DEFAULT_TAB;
                break;
        }

        loadingDialog.dismiss();
    }
}

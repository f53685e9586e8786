/*
 * Closes the LoadingDialog it was built with on every click of its view; the stored mode is kept
 * but not read by onClick.
 */
package app.preset;

import android.view.View;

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
        this.dialog.dismiss();
    }
}

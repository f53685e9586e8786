/*
 * Applies one fixed progress value to a bar and its label, and swaps the loading layout for the
 * done layout when the value is exactly 100. Type 0 adds a percent sign, so 42 shows as "42%";
 * other types show the bare "42". Each instance carries a single value, so every update needs a
 * new runnable.
 */
package app.preset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressUpdateRunnable implements Runnable {
    public final int type;
    public final LinearLayout loadingLayout;
    public final LinearLayout doneLayout;
    public final ProgressBar progressBar;
    public final int progress;
    public final TextView progressText;

    public ProgressUpdateRunnable(ProgressBar progressBar, int progress, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, int type) {
        this.type = type;
        this.progressBar = progressBar;
        this.progress = progress;
        this.progressText = textView;
        this.loadingLayout = linearLayout;
        this.doneLayout = linearLayout2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                this.progressBar.setProgress(this.progress);
                this.progressText.setText(this.progress + "%");
                // Only exactly 100 switches the layouts; a sequence that stops at 99 or jumps past
                // 100 leaves the loading layout visible.
                if (this.progress == 100) {
                    this.loadingLayout.setVisibility(View.GONE);
                    this.doneLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            default: {
                this.progressBar.setProgress(this.progress);
                this.progressText.setText("" + this.progress);
                if (this.progress == 100) {
                    this.loadingLayout.setVisibility(View.GONE);
                    this.doneLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
        }
    }
}

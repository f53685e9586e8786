package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lrpresetszone.R;

/**
 * The download progress dialog: a loading layout with bar, percent and cancel, and a done layout
 * with close. The progress pollers run while the loading layout is visible, so closing the dialog
 * hides it and ends them.
 */
public class LoadingDialog extends Dialog {
    public final LinearLayout loadingLayout;
    public final LinearLayout doneLayout;
    public final ProgressBar progressBar;
    public final TextView percentText;
    public final View cancelButton;
    public final View closeButton;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.loading_dialog);
        setCancelable(false);
        loadingLayout = findViewById(R.id.loading_layout);
        doneLayout = findViewById(R.id.done_layout);
        progressBar = findViewById(R.id.progress);
        percentText = findViewById(R.id.percent);
        cancelButton = findViewById(R.id.cancel);
        closeButton = findViewById(R.id.close);
    }

    /** Shows the dialog for a new download, starting from the loading layout. */
    public void showProgress() {
        progressBar.setProgress(0);
        percentText.setText("");
        doneLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        show();
    }

    @Override
    public void dismiss() {
        loadingLayout.setVisibility(View.GONE);
        super.dismiss();
    }
}

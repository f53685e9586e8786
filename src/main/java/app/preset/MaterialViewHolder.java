/*
 * Holds the views of a material list row. The fields start null, and nothing here assigns them.
 */
package app.preset;

import recycler.ViewHolderBase;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MaterialViewHolder extends ViewHolderBase {
    public RelativeLayout layout;
    public ImageView imageView;
    public TextView titleView;

    public MaterialViewHolder(View view) {
        super(view);
    }
}

/*
 * Row holder whose icon view is assigned by its creator after construction.
 */
package app.preset;

import android.view.View;
import android.widget.ImageView;

import recycler.ViewHolderBase;

public final class ImageViewHolder extends ViewHolderBase {
    public ImageView icon;

    public ImageViewHolder(View view) {
        super(view);
    }
}

/*
 * Holds a favorites grid cell's image views plus a selected flag, which PresetItemClickListener2
 * sets when it tints the favorite icon.
 */
package app.preset;

import recycler.ViewHolderBase;
import android.view.View;
import android.widget.ImageView;

public final class PresetViewHolder3 extends ViewHolderBase {
    public ImageView thumbnail;
    public ImageView favoriteIcon;
    public ImageView shareIcon;
    public boolean selected;

    public PresetViewHolder3(View view) {
        super(view);
    }
}

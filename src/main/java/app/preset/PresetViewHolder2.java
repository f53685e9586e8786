package app.preset;

import recycler.ViewHolderBase;
import android.view.View;
import android.widget.ImageView;

/**
 * isFavorite decides whether a favorite click adds the item directly or asks to remove it.
 */
public final class PresetViewHolder2 extends ViewHolderBase {
    /**
     * Image views of the item; {@code favoriteIcon} is tinted when the favorite state changes
     */
    public ImageView badgeView, favoriteIcon, shareIcon;

    /**
     * Initialize view
     * 
     * @param view item view
     */
    public PresetViewHolder2(View view) {
        super(view);
    }

    /**
     * is Favorite
     */
    public boolean isFavorite;
}

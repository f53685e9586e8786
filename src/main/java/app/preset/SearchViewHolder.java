/*
 * Holder for a search-result card; SearchItemClickListener reads and sets isFavorite to choose
 * between saving and removing.
 */
package app.preset;

import android.view.View;
import android.widget.ImageView;

import recycler.ViewHolderBase;

public final class SearchViewHolder extends ViewHolderBase {
    public ImageView thumbnail;
    public ImageView shareIcon;

    public boolean isFavorite;
    public ImageView favoriteIcon;

    public SearchViewHolder(View itemView) {
        super(itemView);
    }
}

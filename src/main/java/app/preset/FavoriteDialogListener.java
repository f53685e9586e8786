/*
 * Carries out a confirmed favorite removal for one cell. It tints the favorite icon with
 * colorFalse, records that color through the adapter method matching the host screen, clears the
 * holder's isFavorite flag and deletes the image's entry from the Favorites_Preset preferences.
 * The adapter and holder arrive as base types and are cast by mode, so callers must pass a
 * PresetAdapter together with the matching holder class: PresetViewHolder2, PresetViewHolder or
 * SearchViewHolder. The branches differ only in those casts, the save method and where the Context
 * comes from.
 */
package app.preset;

import compat.ColorUtil;
import recycler.ViewHolderBase;
import recycler.PresetAdapterBase;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.lrpresetszone.PresetSearchActivity;
import com.lrpresetszone.R;

/**
 * Positive-button handler that un-favorites an item; mode chooses the host: 0 a
 * PresetListFragment, 1 a PresetsFragment (the Home grid), any other a PresetSearchActivity.
 */
public final class FavoriteDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PresetAdapterBase adapter;
    public final ViewHolderBase holder;
    /**
     * Preference key to delete. FavoriteClickListener passes the preset's image value, the same
     * key it writes under.
     */
    public final String imageName;

    public FavoriteDialogListener(PresetAdapterBase adapterBase, ViewHolderBase holderBase, String str, int mode) {
        this.mode = mode;
        this.adapter = adapterBase;
        this.holder = holderBase;
        this.imageName = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                PresetAdapter adapter = (PresetAdapter) this.adapter;
                // A holder of the wrong class for this mode throws ClassCastException here, before
                // anything is changed.
                PresetViewHolder2 holder = (PresetViewHolder2) this.holder;
                ImageView favoriteIcon = holder.favoriteIcon;
                PresetListFragment fragment = (PresetListFragment) adapter.owner;
                favoriteIcon.setColorFilter(ColorUtil.getColor(fragment.D(), R.color.colorFalse));
                adapter.saveFavoriteColor(holder.getAdapterPosition(), R.color.colorFalse);
                holder.isFavorite = false;
                adapter.saveFavoriteColor(holder.getAdapterPosition(), R.color.colorFalse);
                SharedPreferences.Editor editor = fragment.D().getSharedPreferences("Favorites_Preset", Context.MODE_PRIVATE).edit();
                // Removing a key that is absent leaves the preferences unchanged, so confirming
                // twice has no further effect.
                editor.remove(this.imageName);
                // apply writes to disk asynchronously, but the in-memory preferences reflect the
                // removal immediately.
                editor.apply();
                return;
            }
            case 1: {
                PresetAdapter adapter = (PresetAdapter) this.adapter;
                PresetViewHolder holder = (PresetViewHolder) this.holder;
                ImageView favoriteIcon = holder.favoriteIcon;
                PresetsFragment fragment = (PresetsFragment) adapter.owner;
                favoriteIcon.setColorFilter(ColorUtil.getColor(fragment.D(), R.color.colorFalse));
                adapter.saveFavoriteColorFromHome(holder.getAdapterPosition(), R.color.colorFalse);
                holder.isFavorite = false;
                adapter.saveFavoriteColorFromHome(holder.getAdapterPosition(), R.color.colorFalse);
                SharedPreferences.Editor editor = fragment.D().getSharedPreferences("Favorites_Preset", Context.MODE_PRIVATE).edit();
                editor.remove(this.imageName);
                editor.apply();
                return;
            }
            default: {
                PresetAdapter adapter = (PresetAdapter) this.adapter;
                SearchViewHolder holder = (SearchViewHolder) this.holder;
                ImageView favoriteIcon = holder.favoriteIcon;
                PresetSearchActivity activity = (PresetSearchActivity) adapter.owner;
                // The activity itself is the Context here, whereas the fragment branches pass
                // fragment.D().
                favoriteIcon.setColorFilter(ColorUtil.getColor(activity, R.color.colorFalse));
                adapter.saveFavoriteColorFromSearch(holder.getAdapterPosition(), R.color.colorFalse);
                holder.isFavorite = false;
                adapter.saveFavoriteColorFromSearch(holder.getAdapterPosition(), R.color.colorFalse);
                SharedPreferences.Editor editor = activity.getSharedPreferences("Favorites_Preset", Context.MODE_PRIVATE).edit();
                editor.remove(this.imageName);
                editor.apply();
                return;
            }
        }
    }
}

package app.preset;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.lrpresetszone.PresetSearchActivity;

/**
 * Positive-button handler that un-favorites an item; mode chooses the host: 0 a
 * PresetListFragment, 1 a FavoritesFragment, any other a PresetSearchActivity.
 */
public final class FavoriteDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final n0.w_2 adapter;
    public final n0.T_2 holder;
    public final String imageName;

    public FavoriteDialogListener(n0.w_2 adapterBase, n0.T_2 holderBase, String str, int mode) {
        this.mode = mode;
        this.adapter = adapterBase;
        this.holder = holderBase;
        this.imageName = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                // The adapter and holder passed in must match the mode's types, or these casts
                // throw ClassCastException.
                PresetAdapter adapter = (PresetAdapter) this.adapter;
                PresetViewHolder2 holder = (PresetViewHolder2) this.holder;
                ImageView favoriteIcon = holder.favoriteIcon;
                PresetListFragment fragment = (PresetListFragment) adapter.host;
                // This tint id differs from the one used when adding, so the two states look
                // different.
                favoriteIcon.setColorFilter(C.b_2.a(fragment.D(), 2131034235));
                adapter.updatePresetItem(holder.b(), 2131034235);
                holder.isFavorite = false;
                adapter.updatePresetItem(holder.b(), 2131034235);
                // Removes the entry keyed by imageName, the same key FavoriteClickListener writes
                // under; a missing key is ignored.
                SharedPreferences.Editor editor = fragment.D().getSharedPreferences("Favorites_Preset", 0).edit();
                editor.remove(this.imageName);
                editor.apply();
                return;
            }
            case 1: {
                PresetAdapter adapter = (PresetAdapter) this.adapter;
                PresetViewHolderBase holder = (PresetViewHolderBase) this.holder;
                ImageView favoriteIcon = holder.favoriteIcon;
                FavoritesFragment fragment = (FavoritesFragment) adapter.host;
                favoriteIcon.setColorFilter(C.b_2.a(fragment.D(), 2131034235));
                adapter.updateFavoriteItem(holder.b(), 2131034235);
                holder.isFavorite = false;
                adapter.updateFavoriteItem(holder.b(), 2131034235);
                SharedPreferences.Editor editor = fragment.D().getSharedPreferences("Favorites_Preset", 0).edit();
                editor.remove(this.imageName);
                editor.apply();
                return;
            }
            default: {
                PresetAdapter adapter = (PresetAdapter) this.adapter;
                SearchViewHolder holder = (SearchViewHolder) this.holder;
                ImageView favoriteIcon = holder.favoriteIcon;
                PresetSearchActivity activity = (PresetSearchActivity) adapter.host;
                // The search host is itself the Activity, so it serves as the Context for color
                // and preferences.
                favoriteIcon.setColorFilter(C.b_2.a(activity, 2131034235));
                adapter.updateSearchItem(holder.b(), 2131034235);
                holder.isFavorite = false;
                adapter.updateSearchItem(holder.b(), 2131034235);
                SharedPreferences.Editor editor = activity.getSharedPreferences("Favorites_Preset", 0).edit();
                editor.remove(this.imageName);
                editor.apply();
                return;
            }
        }
    }
}

/*
 * Handles clicks on a favorites grid cell. Type 0 opens DownloadPresetActivity for the tapped
 * preset, passing the image, link, title and is_premium values from the FavoritesFragment list at
 * the holder's position. Any other type tints the favorite icon, marks the holder selected and
 * asks PresetAdapter to confirm removal. It picks one of two confirmation methods by whether the
 * fragment's tag contains "lr".
 */
package app.preset;

import compat.ColorUtil;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lrpresetszone.DownloadPresetActivity;
import com.lrpresetszone.R;

import java.util.HashMap;

public final class PresetItemClickListener2 implements View.OnClickListener {
    public final int type;
    public final PresetAdapter adapter;
    public final PresetViewHolder3 holder;

    public PresetItemClickListener2(PresetAdapter multiTypeAdapter, PresetViewHolder3 presetViewHolder3, int type) {
        this.type = type;
        this.adapter = multiTypeAdapter;
        this.holder = presetViewHolder3;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            default: {
                PresetAdapter multiTypeAdapter = this.adapter;
                FavoritesFragment favoritesFragment = (FavoritesFragment) multiTypeAdapter.owner;

                PresetViewHolder3 holder = this.holder;
                // With the fragment's tag fixed at "lmc" this test is false, so the
                // confirmRemoveFavorite branch below is the one reached.
                if (!favoritesFragment.tag.isEmpty() && favoritesFragment.tag.contains("lr")) {
                    // An already selected holder skips the tint; otherwise the icon is tinted with
                    // colorTrue and marked selected first. Both paths then request the same
                    // confirmation.
                    if (holder.selected) {
                        multiTypeAdapter.confirmRemoveFavoriteFromPreset(holder);
                        return;
                    }
                    holder.favoriteIcon.setColorFilter(ColorUtil.getColor(favoritesFragment.D(), R.color.colorTrue));
                    holder.selected = true;
                    multiTypeAdapter.confirmRemoveFavoriteFromPreset(holder);
                    return;
                }
                if (holder.selected) {
                    multiTypeAdapter.confirmRemoveFavorite(holder);
                    return;
                }
                holder.favoriteIcon.setColorFilter(ColorUtil.getColor(favoritesFragment.D(), R.color.colorTrue));
                holder.selected = true;
                multiTypeAdapter.confirmRemoveFavorite(holder);
                return;
            }
            case 0: {
                PresetAdapter multiTypeAdapter = this.adapter;
                int position = this.holder.getAdapterPosition();
                // Reads by adapter position, so the fragment's list must match the order the grid
                // shows.
                HashMap hashMap = (HashMap) ((FavoritesFragment) multiTypeAdapter.owner).presets.get(position);
                String img = (String) hashMap.get("image");
                String link = (String) hashMap.get("link");
                String title = (String) hashMap.get("title");
                String isPremium = (String) hashMap.get("is_premium");

                Intent intent = new Intent(view.getContext(), DownloadPresetActivity.class);
                intent.putExtra("image", img);
                intent.putExtra("link", link);
                intent.putExtra("title", title);
                intent.putExtra("is_premium", isPremium);
                view.getContext().startActivity(intent);

                ((Activity) view.getContext()).overridePendingTransition(2130772015, 2130772016);
                return;
            }
        }
    }
}

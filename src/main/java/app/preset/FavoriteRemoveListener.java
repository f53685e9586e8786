/*
 * Handles the confirm button for removing a favorite. It deletes the preset's image key from
 * SharedPreferences, drops the row from FavoritesFragment.presets, updates the count label and
 * notifies the grid adapter that the item was removed. Type 0 edits the "Favorites_LMC" store; any
 * other type edits "Favorites_Preset", the store FavoritesFragment loads from. The two branches
 * are otherwise identical.
 */
package app.preset;

import recycler.PresetAdapterBase;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Objects;

public final class FavoriteRemoveListener implements DialogInterface.OnClickListener {
    public final int type;
    public final PresetAdapter adapter;
    public final PresetViewHolder3 holder;

    public FavoriteRemoveListener(PresetAdapter multiTypeAdapter, PresetViewHolder3 presetViewHolder3, int type) {
        this.type = type;
        this.adapter = multiTypeAdapter;
        this.holder = presetViewHolder3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0: {
                PresetAdapter multiTypeAdapter = this.adapter;
                // The same position drives the lookup, the list removal and notifyItemRemoved, so
                // presets must be in the order the grid shows.
                int position = this.holder.getAdapterPosition();
                FavoritesFragment favoritesFragment = (FavoritesFragment) multiTypeAdapter.owner;
                String removeKey = (String) ((HashMap) favoritesFragment.presets.get(position)).get("image");

                SharedPreferences sharedPref = favoritesFragment.D().getSharedPreferences("Favorites_LMC", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                // Entries are keyed by image link, the same key FavoritesFragment reads; apply()
                // writes in the background.
                editor.remove(removeKey);
                editor.apply();

                favoritesFragment.presets.remove(position);
                // For example, removing one of 3 favorites sets the label to "2 Preset".
                favoritesFragment.countView.setText(favoritesFragment.presets.size() + " Preset");

                PresetAdapterBase presetAdapter = favoritesFragment.recyclerView.getAdapter();
                // Throws NullPointerException if the RecyclerView has no adapter, before any
                // notification is sent.
                Objects.requireNonNull(presetAdapter);
                // This must come after the list removal, so the adapter already reports the
                // smaller count when the row is removed.
                presetAdapter.observable.notifyItemRemoved(position);
                return;
            }
            default: {
                PresetAdapter multiTypeAdapter = this.adapter;
                int position = this.holder.getAdapterPosition();
                FavoritesFragment favoritesFragment = (FavoritesFragment) multiTypeAdapter.owner;
                String removeKey = (String) ((HashMap) favoritesFragment.presets.get(position)).get("image");

                SharedPreferences sharedPref = favoritesFragment.D().getSharedPreferences("Favorites_Preset", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.remove(removeKey);
                editor.apply();

                favoritesFragment.presets.remove(position);
                favoritesFragment.countView.setText(favoritesFragment.presets.size() + " Preset");

                PresetAdapterBase presetAdapter = favoritesFragment.recyclerView.getAdapter();
                Objects.requireNonNull(presetAdapter);
                presetAdapter.observable.notifyItemRemoved(position);
                return;
            }
        }
    }
}

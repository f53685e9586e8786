/*
 * Handles taps on a preset grid cell in two ways. One opens DownloadPresetActivity with the
 * preset's image, premium flag, title and link as extras; the other toggles its favorite state.
 * Preset data is read from the fragment's presets list at the holder's current adapter position.
 * Adding a favorite happens at once: it tints the icon, records the color in the adapter and
 * stores a JSON record in the Favorites_Preset preferences keyed by image. Removing first asks for
 * confirmation, and FavoriteDialogListener with mode 0 then undoes those same changes.
 */
package app.preset;

import compat.ColorUtil;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.lrpresetszone.DownloadPresetActivity;
import com.lrpresetszone.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handler for a preset cell; adapter.owner must be a PresetListFragment, since both branches
 * cast to it.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final int mode;
    public final PresetViewHolder2 holder;
    public final PresetAdapter adapter;

    /**
     * @param adapter {@code PresetAdapter}
     * @param holder  {@code PresetViewHolder2}
     * @param mode    0 opens the preset, any other value toggles the favorite
     */
    public FavoriteClickListener(PresetAdapter adapter, PresetViewHolder2 holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The holder must still be bound when tapped, since its position indexes presets
                // directly.
                int position = this.holder.getAdapterPosition();
                // The index from holder.getAdapterPosition() selects the entry in presets; the map keys match those
                // written by PresetListCallback2.
                HashMap map = (HashMap) ((PresetListFragment) this.adapter.owner).presets.get(position);
                String image = (String) map.get("image");
                String isPremium = (String) map.get("is_premium");
                String title = (String) map.get("title");
                String link = (String) map.get("link");
                Intent intent = new Intent(view.getContext(), DownloadPresetActivity.class);
                intent.putExtra("image", image);
                intent.putExtra("is_premium", isPremium);
                intent.putExtra("title", title);
                intent.putExtra("link", link);
                view.getContext().startActivity(intent);
                ((Activity) view.getContext()).overridePendingTransition(2130772015, 2130772016);
                return;
            }
            default: {
                PresetViewHolder2 holder = this.holder;
                // The holder's isFavorite flag alone decides the branch. It is set here when
                // adding and cleared by FavoriteDialogListener when removal is confirmed.
                boolean isFavorite = holder.isFavorite;
                PresetListFragment fragment = (PresetListFragment) this.adapter.owner;
                if (isFavorite) {
                    int position = holder.getAdapterPosition();
                    String image = (String) ((HashMap) fragment.presets.get(position)).get("image");
                    // Removal waits for the Yes button, which receives the image value as the
                    // preference key to delete; No leaves everything unchanged.
                    new AlertDialog.Builder(fragment.g()).setTitle("Remove Favorite")
                            .setMessage("Do you want to remove this item from Favorites_Preset?")
                            .setPositiveButton("Yes", new FavoriteDialogListener(this.adapter, holder, image, 0))
                            .setNegativeButton("No", null).show();
                } else {
                    int position = holder.getAdapterPosition();
                    HashMap map = (HashMap) fragment.presets.get(position);
                    String image = (String) map.get("image");
                    String title = (String) map.get("title");
                    String link = (String) map.get("link");
                    String isPremium = (String) map.get("is_premium");
                    int color = ColorUtil.getColor(fragment.D(), R.color.colorTrue);
                    holder.favoriteIcon.setColorFilter(color);
                    this.adapter.saveFavoriteColor(holder.getAdapterPosition(), R.color.colorTrue);
                    // Each favorite is one preference entry: the key is the image value and the
                    // value is JSON such as {"imgTitle":…,"link":…,"is_premium":…}. The title is
                    // stored as imgTitle, and adding the same image again overwrites the entry
                    // instead of duplicating it.
                    SharedPreferences.Editor editor = fragment.D().getSharedPreferences("Favorites_Preset", Context.MODE_PRIVATE).edit();
                    JSONObject object = new JSONObject();
                    try {
                        object.put("imgTitle", title);
                        object.put("link", link);
                        object.put("is_premium", isPremium);
                        editor.putString(image, object.toString());
                        editor.apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Set last so the next tap on this cell takes the removal branch.
                    holder.isFavorite = true;
                }
                return;
            }
        }
    }
}

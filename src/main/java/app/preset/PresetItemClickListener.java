/*
 * Handles taps on a home-grid preset card, with index 0 for the card itself and any other index
 * for its favorite icon. Both read the row from the owning PresetsFragment's presets list at the
 * holder's current adapter position, so the adapter's owner must be that fragment and the holder
 * must be bound. A card tap forwards the image, link, title and premium flag to
 * DownloadPresetActivity. A favorite tap either saves the item into the Favorites_Preset
 * preferences or, when the holder is already marked, asks before handing removal to
 * FavoriteDialogListener in mode 1.
 */
package app.preset;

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

import compat.ColorUtil;

public final class PresetItemClickListener implements View.OnClickListener {
    public final int index;
    public final PresetAdapter adapter;
    public final PresetViewHolder holder;

    public PresetItemClickListener(PresetAdapter adapter, PresetViewHolder holder, int index) {
        this.index = index;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // The position is read at click time rather than stored, so it follows rows that
                // moved since binding.
                int position = holder.getAdapterPosition();
                HashMap<String, String> currentItemMap =
                    ((PresetsFragment) adapter.owner).presets.get(position);
                String imageUrl = currentItemMap.get("image");
                String link = currentItemMap.get("link");
                String imgTitle = currentItemMap.get("title");
                String isPremium = currentItemMap.get("is_premium");
                // Extras reuse the map's own key names, e.g. the map's image value goes out under
                // "image".
                Intent intent = new Intent(
                    view.getContext(),
                    DownloadPresetActivity.class
                );
                intent.putExtra(
                    "image",
                    imageUrl
                );
                intent.putExtra(
                    "link",
                    link
                );
                intent.putExtra(
                    "title",
                    imgTitle
                );
                intent.putExtra(
                    "is_premium",
                    isPremium
                );
                view.getContext().startActivity(
                    intent
                );
                ((Activity) view.getContext()).overridePendingTransition(
                    R.anim.slide_in_left,
                    R.anim.slide_out_left
                );
                break;
            }
            default: {
                PresetsFragment fragment = (PresetsFragment) adapter.owner;
                // The holder's isFavorite flag decides the branch, so the first tap saves and
                // later taps go to the removal dialog until the flag is cleared.
                if (!holder.isFavorite) {
                    int position = holder.getAdapterPosition();
                    HashMap<String, String> currentItemMap = fragment.presets.get(position);
                    // Extract data from the current item
                    String thumbnailUrl = currentItemMap.get("image");
                    String imgTitle = currentItemMap.get("title");
                    String linksOne = currentItemMap.get("link");
                    String isPremium = currentItemMap.get("is_premium");
                    // Tint the favorite icon
                    int tintColor = ColorUtil.getColor(
                        fragment.D(),
                        R.color.colorTrue
                    );
                    this.holder.favoriteIcon.setColorFilter(
                        tintColor
                    );
                    // Save the favorite color
                    int position2 = holder.getAdapterPosition();
                    // The adapter receives the row position and the colorTrue resource id, not the
                    // resolved color.
                    adapter.saveFavoriteColorFromHome(
                        position2,
                        R.color.colorTrue
                    );
                    // Save the item to SharedPreferences
                    SharedPreferences prefs = fragment.D().getSharedPreferences("Favorites_Preset", Context.MODE_PRIVATE);
                    // Entries live in the private Favorites_Preset file keyed by thumbnail URL, so
                    // saving the same preset again overwrites its entry instead of adding a
                    // second.
                    SharedPreferences.Editor editor = prefs.edit();
                    // Create a JSON object to hold the item details
                    JSONObject jsonObject = new JSONObject();
                    // Add the item details to the JSON object
                    try {
                        // The stored title key is imgTitle, not title as in the row map; an entry
                        // looks like {"imgTitle":..., "link":..., "is_premium":...}.
                        jsonObject.put(
                            "imgTitle",
                            imgTitle
                        );
                        jsonObject.put(
                            "link",
                            linksOne
                        );
                        jsonObject.put(
                            "is_premium",
                            isPremium
                        );
                        // Save the JSON string with the thumbnail URL as the key
                        editor.putString(
                            thumbnailUrl,
                            jsonObject.toString()
                        );
                        // apply writes the change in the background and returns at once, with no
                        // result to check.
                        editor.apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Mark this item as a favorite
                    holder.isFavorite = true;
                } else {
                    int position = holder.getAdapterPosition();
                    HashMap<String, String> currentItemMap = fragment.presets.get(position);
                    String thumbnailUrl = currentItemMap.get("image");
                    // Choosing No only closes the dialog; Yes hands the adapter, holder, thumbnail
                    // URL key and mode 1 to FavoriteDialogListener.
                    new AlertDialog.Builder(fragment.g()).setTitle("Remove Favorite").setMessage("Do you want to remove this item from Favorites_Preset?").setPositiveButton(
                        "Yes",
                        new FavoriteDialogListener(
                            adapter,
                            holder,
                            thumbnailUrl,
                            1
                        )
                    ).setNegativeButton(
                        "No",
                        null
                    ).show();
                }
                break;
            }
        }
    }
}

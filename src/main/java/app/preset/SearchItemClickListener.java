/*
 * Handles taps on a search-result card, with index 0 for the card and any other index for its
 * favorite icon. Both read the row from the owning PresetSearchActivity's results list at the
 * holder's current adapter position, so the adapter must be owned by that activity and the holder
 * must be bound. A card tap opens DownloadPresetActivity with the row's image, link, title and
 * premium flag. A favorite tap saves the item, or, if it is already marked, offers removal through
 * FavoriteDialogListener in mode 2. Favorites go to the same Favorites_Preset file as the home
 * grid, so a preset saved from either screen has the same thumbnail URL key.
 */
package app.preset;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.lrpresetszone.DownloadPresetActivity;
import com.lrpresetszone.PresetSearchActivity;
import com.lrpresetszone.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import compat.ColorUtil;

public final class SearchItemClickListener implements View.OnClickListener {
    public final int index;
    public final PresetAdapter adapter;
    public final SearchViewHolder holder;

    public SearchItemClickListener(PresetAdapter adapter, SearchViewHolder holder, int index) {
        this.index = index;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        switch (index) {
            case 0: {
                // The position is read at click time, so it reflects any change since the row was
                // bound.
                int position = holder.getAdapterPosition();
                HashMap<String, String> currentItemMap =
                    ((PresetSearchActivity) adapter.owner).results.get(position);
                String imageUrl = currentItemMap.get("image");
                String link = currentItemMap.get("link");
                String imgTitle = currentItemMap.get("title");
                String isPremium = currentItemMap.get("is_premium");
                Intent intent = new Intent(
                    view.getContext(),
                    DownloadPresetActivity.class
                );
                // Extras reuse the row map's key names, so e.g. the title value goes out under
                // "title".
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
                PresetSearchActivity activity = (PresetSearchActivity) adapter.owner;
                // The holder's isFavorite flag picks the branch: unset means save, set means ask
                // to remove.
                if (!holder.isFavorite) {
                    int position = holder.getAdapterPosition();
                    HashMap<String, String> currentItemMap = activity.results.get(position);
                    String thumbnailUrl = currentItemMap.get("image");
                    String linkString = currentItemMap.get("link");
                    String isPremiumString = currentItemMap.get("is_premium");
                    String imgTitle = currentItemMap.get("title");
                    // Tint the favorite icon
                    int tintColor = ColorUtil.getColor(
                        activity,
                        R.color.colorTrue
                    );
                    // The tint shows immediately, whenever the background preference write
                    // finishes.
                    holder.favoriteIcon.setColorFilter(
                        tintColor
                    );
                    // Save the favorite color
                    int position2 = holder.getAdapterPosition();
                    // The adapter gets the row position and the colorTrue resource id rather than
                    // the resolved color.
                    adapter.saveFavoriteColorFromSearch(
                        position2,
                        R.color.colorTrue
                    );
                    // Save the item to SharedPreferences
                    SharedPreferences prefs = activity.getSharedPreferences("Favorites_Preset", Context.MODE_PRIVATE);
                    // Keying by thumbnail URL means a second save of the same preset overwrites
                    // the first entry.
                    SharedPreferences.Editor editor = prefs.edit();
                    // Create a JSON object to hold the item details
                    JSONObject jsonObject = new JSONObject();
                    // Add the item details to the JSON object
                    try {
                        // The keys are put in a different order than in the home listener, but the
                        // stored object has the same three keys, link, is_premium and imgTitle, so
                        // entries from both screens read alike.
                        jsonObject.put(
                            "link",
                            linkString
                        );
                        jsonObject.put(
                            "is_premium",
                            isPremiumString
                        );
                        jsonObject.put(
                            "imgTitle",
                            imgTitle
                        );
                        // Save the JSON string with the thumbnail URL as the key
                        editor.putString(
                            thumbnailUrl,
                            jsonObject.toString()
                        );
                        // apply queues the write and returns immediately without reporting
                        // failure.
                        editor.apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Mark this item as a favorite
                    this.holder.isFavorite = true;
                } else {
                    int position = holder.getAdapterPosition();
                    HashMap<String, String> currentItemMap = activity.results.get(position);
                    String thumbnailUrl = currentItemMap.get("image");
                    // No closes the dialog without change; Yes hands the adapter, holder,
                    // thumbnail URL and mode 2 to FavoriteDialogListener.
                    new AlertDialog.Builder(activity).setTitle("Remove Favorite").setMessage("Do you want to remove this item from Favorites_Preset?").setPositiveButton(
                        "Yes",
                        new FavoriteDialogListener(
                            adapter,
                            holder,
                            thumbnailUrl,
                            2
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

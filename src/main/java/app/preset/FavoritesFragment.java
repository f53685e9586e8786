/*
 * Shows the user's favorite presets in a two-column grid and rebuilds the list each time the view
 * is created. Each entry in the "Favorites_Preset" SharedPreferences maps an image link to a JSON
 * string. Each entry becomes a map with image, title, is_premium and link keys, which
 * PresetAdapter type 2, PresetItemClickListener2 and FavoriteRemoveListener read by position.
 */
package app.preset;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lrpresetszone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesFragment extends androidx.fragment.app.Fragment {
    /**
     * Filled in the iteration order of getAll(), which has no guaranteed order, so the grid order
     * can differ between visits.
     */
    public ArrayList presets;
    public RecyclerView recyclerView;
    public TextView countView;
    public HashMap unusedMap;
    public TextView emptyView;
    /**
     * PresetItemClickListener2 tests this value; "lmc" does not contain "lr", so that listener
     * always takes the confirmRemoveFavorite path.
     */
    public final String tag = "lmc";

    public FavoritesFragment() {
        this.presets = new ArrayList();
    }

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        View inflatedView = inflater.inflate(R.layout.fragment_favorites, container, false);

        // Removes any views already in the container before the new layout is returned.
        if (container != null) {
            container.removeAllViews();
        }

        recyclerView = (RecyclerView) inflatedView.findViewById(R.id.list);
        emptyView = (TextView) inflatedView.findViewById(R.id.f_favorite_empty);
        countView = (TextView) inflatedView.findViewById(R.id.count);

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Replaces the list on every view creation, so reopening the screen does not duplicate
        // entries.
        this.presets = new ArrayList();
        SharedPreferences sharedPreferences = D().getSharedPreferences("Favorites_Preset", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry: sharedPreferences.getAll().entrySet()) {
            String imgLink = entry.getKey();
            // Values are converted with toString(). An entry that does not parse, or that lacks
            // any of the three fields, is skipped after its stack trace is printed.
            String infoString = entry.getValue().toString();
            try {
                JSONObject infoJsonObj = new JSONObject(infoString);
                String title = infoJsonObj.getString("imgTitle");
                String link = infoJsonObj.getString("link");
                String isPremium = infoJsonObj.getString("is_premium");

                HashMap detailsMap = new HashMap();
                detailsMap.put("image", imgLink);
                detailsMap.put("title", title);
                detailsMap.put("is_premium", isPremium);
                detailsMap.put("link", link);

                presets.add(detailsMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // An empty list hides the grid and shows the empty-state text, and no adapter is attached.
        if (!presets.isEmpty()) {
            PresetAdapter multiTypeAdapter = new PresetAdapter(this, 2);
            recyclerView.setAdapter(multiTypeAdapter);
            GridLayoutManager layoutManager = new GridLayoutManager(2);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        return inflatedView;
    }
}

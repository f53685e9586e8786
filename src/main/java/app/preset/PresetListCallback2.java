/*
 * Receives a Volley preset-list result for a PresetListFragment. On success it hides and stops the
 * loading animation, rebuilds the fragment's presets list from the JSON array and installs a new
 * two-column grid adapter. On error it only hides the loading view and prints the trace.
 */
package app.preset;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PresetListCallback2 implements Response.Listener, Response.ErrorListener {
    public final PresetListFragment fragment;

    public PresetListCallback2(PresetListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.loadingView.setVisibility(View.GONE);
        error.printStackTrace();
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray array = (JSONArray) obj;
        this.fragment.loadingView.setVisibility(View.GONE);
        this.fragment.loadingView.cancelAnimation();
        try {
            // Cleared first so a repeated response replaces the list instead of appending to it.
            // The entries use the keys FavoriteClickListener reads, with name stored as title and
            // cover as image.
            this.fragment.presets.clear();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // getString throws if any of the four fields is missing, which ends the loop:
                // entries parsed so far stay in presets, but no adapter is set.
                JSONObject item = array.getJSONObject(i);
                String name = item.getString("name");
                String cover = item.getString("cover");
                String link = item.getString("link");
                String isPremium = item.getString("is_premium");
                HashMap<String, String> map = new HashMap<>();
                map.put("title", name);
                map.put("image", cover);
                map.put("link", link);
                map.put("is_premium", isPremium);
                this.fragment.presets.add(map);
            }
            // An empty array installs no adapter.
            if (!this.fragment.presets.isEmpty()) {
                PresetAdapter presetAdapter = new PresetAdapter(this.fragment, 0);
                this.fragment.recyclerView.setAdapter(presetAdapter);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(2);
                this.fragment.recyclerView.setHasFixedSize(true);
                this.fragment.recyclerView.setLayoutManager(gridLayoutManager);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

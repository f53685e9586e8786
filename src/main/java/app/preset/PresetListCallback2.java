package app.preset;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the fragment's preset list from a JSON array and binds it to a two-column grid.
 */
public final class PresetListCallback2 implements Response.Listener, Response.ErrorListener {
    public final PresetListFragment presetActivity;

    public PresetListCallback2(PresetListFragment fragment) {
        this.presetActivity = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.presetActivity.loadingView.setVisibility(View.GONE);
        error.printStackTrace();
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray array = (JSONArray) obj;
        this.presetActivity.loadingView.setVisibility(View.GONE);
        this.presetActivity.loadingView.cancelAnimation();
        try {
            // Cleared first so a repeated load replaces the list rather than appending to it.
            this.presetActivity.presets.clear();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.getJSONObject(i);
                // getString throws on a missing key; the catch then stops parsing, keeping the
                // items read so far and binding no adapter.
                String name = item.getString("name");
                String cover = item.getString("cover");
                String link = item.getString("link");
                String isPremium = item.getString("is_premium");
                HashMap<String, String> map = new HashMap<>();
                // Keys "name" and "cover" are stored as "title" and "image", the names
                // FavoriteClickListener reads.
                map.put("title", name);
                map.put("image", cover);
                map.put("link", link);
                map.put("is_premium", isPremium);
                this.presetActivity.presets.add(map);
            }
            // An empty array leaves the adapter untouched.
            if (!this.presetActivity.presets.isEmpty()) {
                PresetAdapter presetAdapter = new PresetAdapter(this.presetActivity, 0);
                this.presetActivity.recyclerView.setAdapter(presetAdapter);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(2);
                this.presetActivity.recyclerView.setHasFixedSize(true);
                this.presetActivity.recyclerView.setLayoutManager(gridLayoutManager);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

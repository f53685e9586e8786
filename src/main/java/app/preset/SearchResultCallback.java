/*
 * Receives the answer to a search request for PresetSearchActivity and serves as both its success
 * and error listener. A response hides the loader and rebuilds the activity's results list from
 * each object's name, cover, link and is_premium. It then either installs a new two-column
 * PresetAdapter with index 5 or shows the empty message.
 */
package app.preset;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lrpresetszone.PresetSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResultCallback implements Response.Listener, Response.ErrorListener {
    public final PresetSearchActivity activity;

    public SearchResultCallback(PresetSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because SearchClickListener attaches this callback to a JsonArrayRequest.
        this.onResponse((JSONArray) response, activity);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.onErrorResponse(error, activity);
    }

    private void onResponse(JSONArray response, PresetSearchActivity activity) {
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.loadingAnimation.cancelAnimation();
        ArrayList<HashMap<String, String>> results = activity.results;
        try {
            // The list is cleared in place. If an object lacks a key, getString throws, the list
            // keeps what was parsed before it, and neither the grid nor emptyText is updated.
            results.clear();
            for (int i = 0; i < response.length(); i++) {
                JSONObject obj = response.getJSONObject(i);
                String name = obj.getString("name");
                String cover = obj.getString("cover");
                String link = obj.getString("link");
                String isPremium = obj.getString("is_premium");
                HashMap<String, String> map = new HashMap<>();
                map.put("title", name);
                map.put("image", cover);
                map.put("link", link);
                map.put("is_premium", isPremium);
                results.add(map);
            }
            if (!results.isEmpty()) {
                GridLayoutManager glm = new GridLayoutManager(2);
                activity.resultsList.setLayoutManager(glm);
                PresetAdapter adapter = new PresetAdapter(
                    activity,
                    5);
                activity.resultsList.setAdapter(adapter);
            } else {
                activity.emptyText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onErrorResponse(VolleyError error, PresetSearchActivity activity) {
        // Only the loader is hidden; emptyText stays hidden as SearchClickListener left it.
        activity.loadingAnimation.setVisibility(View.GONE);
        error.printStackTrace();
    }
}

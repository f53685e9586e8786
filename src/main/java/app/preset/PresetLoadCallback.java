/*
 * Routes Volley results for PresetsFragment by index: 0 and 1 feed presets into the grid, 2
 * refills the category names, and 3 reports a category error with a toast. PresetsFragment builds
 * the pair 0 and 1 for presets and the pair 2 and 3 for categories. Each object implements both
 * interfaces, so the switches also define the success path of 1 and 3 and the error path of 0 and
 * 2. Each preset object's name, cover, link and is_premium become title, image, link and
 * is_premium entries in the fragment's presets list, which the click listeners read by position.
 */
package app.preset;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PresetLoadCallback implements Response.Listener, Response.ErrorListener {
    public final int index;
    public final PresetsFragment fragment;

    public PresetLoadCallback(PresetsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because every request built with this callback in PresetsFragment is a
        // JsonArrayRequest.
        JSONArray array = (JSONArray) response;
        switch (index) {
            case 0: this.onPresetsResponse(array, fragment); break;
            case 2: this.onCategoriesResponse(array, fragment); break;
            default: this.onPresetListResponse(array, fragment); break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (index) {
            case 1: this.onErrorResponse(error, fragment); break;
            case 3: this.onCategoriesError(error, fragment); break;
            default: this.onErrorResponse(error, fragment); break;
        }
    }

    // Sets the adapter before the layout manager
    private void onPresetsResponse(JSONArray array, PresetsFragment outerRef) {
        // The loader is hidden before parsing, so it stops even if parsing fails.
        outerRef.loadingAnimation.setVisibility(View.GONE);
        outerRef.loadingAnimation.cancelAnimation();
        try {
            // Clearing first makes a repeat response replace the list. If any object lacks one of
            // the four keys, getString throws, the list keeps only the items parsed so far, and
            // the grid is not touched.
            outerRef.presets.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String name = obj.getString("name");
                String cover = obj.getString("cover");
                String link = obj.getString("link");
                String isPremium = obj.getString("is_premium");
                HashMap<String, String> map = new HashMap<>();
                map.put("title", name);
                map.put("image", cover);
                map.put("link", link);
                map.put("is_premium", isPremium);
                outerRef.presets.add(map);
            }
            // An empty array leaves the grid's adapter and layout manager as they were.
            if (!outerRef.presets.isEmpty()) {
                PresetAdapter presetAdapter = new PresetAdapter(
                    outerRef,
                    4);
                outerRef.presetGrid.setAdapter(presetAdapter);
                GridLayoutManager glm = new GridLayoutManager(2);
                outerRef.presetGrid.setHasFixedSize(true);
                outerRef.presetGrid.setLayoutManager(glm);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onCategoriesResponse(JSONArray response, PresetsFragment cat) {
        try {
            // Names are collected into a separate list first, so a bad element leaves
            // categoryNames exactly as it was.
            ArrayList<String> parsedList = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                String category = response.getString(i);
                parsedList.add(category);
            }
            cat.categoryNames.clear();
            // " Home " always comes first, so the list holds one more item than the server sent,
            // e.g. four names give five entries.
            cat.categoryNames.add(" Home ");
            cat.categoryNames.addAll(parsedList);
            // The adapter's observable is notified directly, so the category list redraws from the
            // refilled names.
            cat.categoryAdapter.observable.notifyChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onPresetListResponse(JSONArray array, PresetsFragment frag) {
        frag.loadingAnimation.setVisibility(View.GONE);
        frag.loadingAnimation.cancelAnimation();
        try {
            frag.presets.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String name = obj.getString("name");
                String cover = obj.getString("cover");
                String link = obj.getString("link");
                String isPremium = obj.getString("is_premium");
                HashMap<String, String> map = new HashMap<>();
                map.put("title", name);
                map.put("image", cover);
                map.put("link", link);
                map.put("is_premium", isPremium);
                frag.presets.add(map);
            }
            if (!frag.presets.isEmpty()) {
                // Unlike index 0, this path sets the layout manager before the adapter; the result
                // is the same two-column grid.
                GridLayoutManager glm = new GridLayoutManager(2);
                frag.presetGrid.setHasFixedSize(true);
                frag.presetGrid.setLayoutManager(glm);
                PresetAdapter presetAdapter = new PresetAdapter(
                    frag,
                    4);
                frag.presetGrid.setAdapter(presetAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onErrorResponse(VolleyError error, PresetsFragment frag) {
        frag.loadingAnimation.setVisibility(View.GONE);
        error.printStackTrace();
    }

    private void onCategoriesError(VolleyError error, PresetsFragment cat) {
        // Only the category error shows a toast; preset errors just hide the loader and log.
        cat.loadingAnimation.setVisibility(View.GONE);
        Toast.makeText(cat.D(), "Error loading categories", Toast.LENGTH_SHORT).show();
        error.printStackTrace();
    }
}

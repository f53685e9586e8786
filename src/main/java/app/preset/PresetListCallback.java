/*
 * Handles the JSON-array responses to MaterialItemActivity's preset requests, for both success and
 * failure. On success it hides and stops the loading animation and rebuilds the activity's presets
 * list as maps of "image", "download_link" and "search_tag". If anything was read, it installs a
 * new PresetAdapter and grid layout on the activity's RecyclerView. Kinds differ only in the order
 * they set the adapter and the layout manager. On failure, every kind hides the animation and
 * prints the error.
 */
package app.preset;

import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lrpresetszone.MaterialItemActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PresetListCallback implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final MaterialItemActivity activity;

    public PresetListCallback(MaterialItemActivity materialItemActivity, int i) {
        this.kind = i;
        this.activity = materialItemActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 1:
                // Only hides the animation view: cancelAnimation is not called, and the presets
                // list is left as it was.
                this.activity.loadingAnimation.setVisibility(View.GONE);
                error.printStackTrace();
                return;
            default:
                this.activity.loadingAnimation.setVisibility(View.GONE);
                error.printStackTrace();
                return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        int i = this.kind;
        MaterialItemActivity materialItemActivity = this.activity;
        // JsonArrayRequest delivers a parsed JSONArray, so the cast holds for the requests made in
        // CategoryClickListener.
        JSONArray jSONArray = (JSONArray) obj;
        switch (i) {
            case 0:
                // The animation is stopped before parsing, so it ends even when parsing fails.
                materialItemActivity.loadingAnimation.setVisibility(View.GONE);
                materialItemActivity.loadingAnimation.cancelAnimation();
                try {
                    // Clearing first leaves only this response's entries, each a new HashMap of
                    // three strings.
                    materialItemActivity.presets.clear();
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i2);
                        // getString throws JSONException on a missing key. The loop then stops,
                        // entries read so far stay in presets, and no adapter is installed.
                        String string = jSONObject.getString("image");
                        String string2 = jSONObject.getString("download_link");
                        String string3 = jSONObject.getString("search_tag");
                        HashMap hashMap = new HashMap();
                        hashMap.put("image", string);
                        hashMap.put("download_link", string2);
                        hashMap.put("search_tag", string3);
                        materialItemActivity.presets.add(hashMap);
                    }
                    // An empty response installs nothing, so the RecyclerView keeps its current
                    // adapter and layout manager; "[]" leaves presets empty and the screen
                    // unchanged.
                    if (!materialItemActivity.presets.isEmpty()) {
                        PresetAdapter multiTypeAdapter = new PresetAdapter(materialItemActivity, 3);
                        materialItemActivity.recyclerView.setAdapter(multiTypeAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(2);
                        // setHasFixedSize(true) tells the RecyclerView that content changes don't
                        // change its own size.
                        materialItemActivity.recyclerView.setHasFixedSize(true);
                        materialItemActivity.recyclerView.setLayoutManager(gridLayoutManager);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                materialItemActivity.loadingAnimation.setVisibility(View.GONE);
                materialItemActivity.loadingAnimation.cancelAnimation();
                try {
                    materialItemActivity.presets.clear();
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i3);
                        String string4 = jSONObject2.getString("image");
                        String string5 = jSONObject2.getString("download_link");
                        String string6 = jSONObject2.getString("search_tag");
                        HashMap hashMap2 = new HashMap();
                        hashMap2.put("image", string4);
                        hashMap2.put("download_link", string5);
                        hashMap2.put("search_tag", string6);
                        materialItemActivity.presets.add(hashMap2);
                    }
                    if (!materialItemActivity.presets.isEmpty()) {
                        // Same steps as kind 0 in the other order: the layout manager first, then
                        // the adapter.
                        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(2);
                        materialItemActivity.recyclerView.setHasFixedSize(true);
                        materialItemActivity.recyclerView.setLayoutManager(gridLayoutManager2);
                        PresetAdapter multiTypeAdapter2 = new PresetAdapter(materialItemActivity, 3);
                        materialItemActivity.recyclerView.setAdapter(multiTypeAdapter2);
                        return;
                    }
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}

/*
 * Receives a Volley JSON array of materials for EditingMaterialActivity, hides and stops the
 * loading animation, and rebuilds the activity's materials list. Each element becomes a map of its
 * serial, Name, download_format, icon and category strings, which PresetAdapter type 1 shows in a
 * single-column grid. On error the loading view is only hidden and the stack trace printed.
 */
package app.preset;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lrpresetszone.EditingMaterialActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResultsHandler implements Response.Listener, Response.ErrorListener {
    public final EditingMaterialActivity activity;

    public SearchResultsHandler(EditingMaterialActivity editingMaterialActivity) {
        this.activity = editingMaterialActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On error the previous materials list and adapter are left as they were.
        this.activity.loadingView.setVisibility(View.GONE);
        error.printStackTrace();
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jSONArray = (JSONArray) obj;
        EditingMaterialActivity editingMaterialActivity = this.activity;
        editingMaterialActivity.loadingView.setVisibility(View.GONE);
        editingMaterialActivity.loadingView.cancelAnimation();
        try {
            // The list is cleared before parsing, so a JSON error midway leaves only the elements
            // read so far, and no new adapter is set.
            editingMaterialActivity.materials.clear();
            for (int i = 0; i < jSONArray.length(); i++) {
                // getString throws JSONException when a key is missing, which ends the whole loop
                // rather than skipping that one element.
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("serial");
                String string2 = jSONObject.getString("Name");
                String string3 = jSONObject.getString("download_format");
                String string4 = jSONObject.getString("icon");
                String string5 = jSONObject.getString("category");
                HashMap hashMap = new HashMap();
                hashMap.put("serial", string);
                hashMap.put("Name", string2);
                hashMap.put("download_format", string3);
                hashMap.put("icon", string4);
                hashMap.put("category", string5);
                editingMaterialActivity.materials.add(hashMap);
            }
            // A new adapter is set only for a non-empty result; an empty array leaves whatever
            // adapter was attached before.
            if (!editingMaterialActivity.materials.isEmpty()) {
                PresetAdapter multiTypeAdapter = new PresetAdapter(editingMaterialActivity, 1);
                editingMaterialActivity.recyclerView.setAdapter(multiTypeAdapter);
                // A span count of 1 gives a single-column list.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(1);
                editingMaterialActivity.recyclerView.setHasFixedSize(true);
                editingMaterialActivity.recyclerView.setLayoutManager(gridLayoutManager);
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }
}

/*
 * Handles a tap on a category row. It stores the tapped position on the adapter's host and redraws
 * the list so the highlight moves. It then either reloads the host's home presets, or clears the
 * host's list, shows its loading animation and requests that category's presets as a JSON array.
 * Kind 0 works with a MaterialItemActivity and PresetListCallback; any other kind works with a
 * PresetsFragment and PresetLoadCallback.
 */
package app.preset;

import com.android.volley.RequestQueue;

import android.net.Uri;
import android.view.View;

import com.lrpresetszone.MaterialItemActivity;

import com.android.volley.toolbox.Volley;

import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import recycler.PresetAdapterBase;

public final class CategoryClickListener implements View.OnClickListener {
    public final int kind;
    public final PresetAdapterBase holder;
    public final int position;

    public CategoryClickListener(PresetAdapterBase presetAdapterBase, int i, int i2) {
        this.kind = i2;
        this.holder = presetAdapterBase;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.holder;
                MaterialItemActivity materialItemActivity = (MaterialItemActivity) categoryAdapter.host;
                int i = this.position;
                materialItemActivity.selectedPosition = i;
                // notifyChanged rebinds every row, which is how the previous selection loses its
                // highlight.
                categoryAdapter.observable.notifyChanged();
                String str = (String) categoryAdapter.items.get(i);
                // Any title containing "Home" counts as home here. The other kind needs " Home "
                // with spaces around it, so a bare "Home" title matches only this branch.
                if (str.contains("Home")) {
                    materialItemActivity.loadPresets();
                    return;
                }
                // Replaced before the request goes out; when the response arrives, the callback
                // clears and refills this list.
                materialItemActivity.presets = new ArrayList();
                materialItemActivity.loadingAnimation.setVisibility(View.VISIBLE);
                materialItemActivity.loadingAnimation.playAnimation();
                RequestQueue requestQueue = Volley.newRequestQueue(materialItemActivity);
                // The query is the decrypted base followed by materialId, "&search_tag=" and the
                // URL-encoded category title.
                String str2 = AesUrlCipher.decrypt(AesUrlCipher.edMatQueryUrl, AesUrlCipher.sessionKey) + materialItemActivity.materialId + "&search_tag=" + Uri.encode(str);
                // Success goes to PresetListCallback kind 2 and failure to kind 3; both hide the
                // loading animation.
                requestQueue.add(new JsonArrayRequest(str2, new PresetListCallback(materialItemActivity, 2), new PresetListCallback(materialItemActivity, 3)));
                return;
            default:
                CategoryAdapter categoryAdapter2 = (CategoryAdapter) this.holder;
                PresetsFragment presetsFragment = (PresetsFragment) categoryAdapter2.host;
                int i2 = this.position;
                presetsFragment.selectedPosition = i2;
                categoryAdapter2.observable.notifyChanged();
                String str3 = (String) categoryAdapter2.items.get(i2);
                if (str3.contains(" Home ")) {
                    presetsFragment.loadPresets();
                    return;
                }
                presetsFragment.presets = new ArrayList();
                presetsFragment.loadingAnimation.setVisibility(View.VISIBLE);
                presetsFragment.loadingAnimation.playAnimation();
                RequestQueue requestQueue2 = Volley.newRequestQueue(presetsFragment.D());
                // The category title is URL-encoded and appended to the decrypted base.
                String concat = AesUrlCipher.decrypt(AesUrlCipher.presetCatQueryUrl, AesUrlCipher.sessionKey).concat(Uri.encode(str3));
                // PresetLoadCallback kinds 4 and 5 handle success and failure.
                requestQueue2.add(new JsonArrayRequest(concat, new PresetLoadCallback(presetsFragment, 4), new PresetLoadCallback(presetsFragment, 5)));
                return;
        }
    }
}

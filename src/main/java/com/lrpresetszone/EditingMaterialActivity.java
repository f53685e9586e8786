/*
 * Fetches the editing materials as a JSON array with Volley from a URL decrypted at request time,
 * handing both reply and failure to one SearchResultsHandler that gets this activity and so its
 * list and views.
 */
package com.lrpresetszone;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.preset.AesUrlCipher;
import app.preset.SearchResultsHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/** Lists the editing materials, each opening its items. */
public class EditingMaterialActivity extends Activity {
    public ArrayList materials = new ArrayList();
    public RecyclerView recyclerView;
    public LottieAnimationView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing_material);
        recyclerView = findViewById(R.id.list);
        loadingView = findViewById(R.id.loading);
        loadingView.playAnimation();

        // The same object serves as the success listener and the error listener of the request.
        SearchResultsHandler handler = new SearchResultsHandler(this);
        // Per CipherTest, a malformed stored value would decrypt to "" rather than throw.
        String url = AesUrlCipher.decrypt(AesUrlCipher.editingMaterialUrl, AesUrlCipher.sessionKey);
        Volley.newRequestQueue(this).add(new JsonArrayRequest(url, handler, handler));
    }
}

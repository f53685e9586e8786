/*
 * Reads the material's serial, format, name and category from the intent, builds the tag chips and
 * requests the material's items as a JSON array. The reply goes to PresetListCallback kind 0 and a
 * failure to kind 1. loadPresets is public so it can be run again, and each call first shows and
 * starts the loading animation.
 */
package com.lrpresetszone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.preset.AesUrlCipher;
import app.preset.CategoryAdapter;
import app.preset.PresetListCallback;
import app.preset.ToolbarClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * One material's items in a grid, with a strip of tag chips ("Home" first) taken from the
 * material's comma-separated category.
 */
public class MaterialItemActivity extends Activity {
    public ArrayList presets = new ArrayList();
    /**
     * Index into the chip list; 0 is the "Home" chip that is always added first.
     */
    public int selectedPosition = 0;
    public RecyclerView recyclerView;
    public LottieAnimationView loadingAnimation;
    /**
     * From the "serial" extra; appended unchanged to the items URL.
     */
    public String materialId;
    public String downloadFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_item);
        Intent intent = getIntent();
        materialId = intent.getStringExtra("serial");
        downloadFormat = intent.getStringExtra("download_format");
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("Name"));
        findViewById(R.id.back).setOnClickListener(new ToolbarClickListener(this, 0));
        findViewById(R.id.search).setOnClickListener(new ToolbarClickListener(this, 1));
        recyclerView = findViewById(R.id.list);
        loadingAnimation = findViewById(R.id.loading);

        ArrayList<String> tags = new ArrayList<>();
        tags.add("Home");
        // Example: category "Portrait, Travel" gives chips Home, Portrait and Travel, with trim
        // dropping the space after the comma. An empty category gives Home plus one empty chip,
        // since splitting "" yields one empty string.
        for (String tag : intent.getStringExtra("category").split(",")) {
            tags.add(tag.trim());
        }
        RecyclerView tagList = findViewById(R.id.category_list);
        tagList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
        tagList.setAdapter(new CategoryAdapter(tags, this, 0));
        loadPresets();
    }

    public void loadPresets() {
        loadingAnimation.setVisibility(View.VISIBLE);
        loadingAnimation.playAnimation();
        // Example: materialId "12" makes the URL the decrypted base followed directly by "12",
        // with no separator added.
        String url = AesUrlCipher.decrypt(AesUrlCipher.editingMaterialItemUrl, AesUrlCipher.sessionKey) + materialId;
        Volley.newRequestQueue(this).add(new JsonArrayRequest(url, new PresetListCallback(this, 0), new PresetListCallback(this, 1)));
    }
}

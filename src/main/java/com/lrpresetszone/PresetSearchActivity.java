/*
 * Sets up the search screen's result list, empty-state text, hidden loading animation and input
 * field. Back and search taps go to SearchClickListener kinds 0 and 1, which get the activity and
 * reach these public fields.
 */
package com.lrpresetszone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.preset.SearchClickListener;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.HashMap;

/** Searches presets by name; SearchClickListener runs the search and goes back. */
public class PresetSearchActivity extends Activity {
    /**
     * Each result is one map from field name to string value.
     */
    public ArrayList<HashMap<String, String>> results = new ArrayList<>();
    public RecyclerView resultsList;
    public TextView emptyText;
    public LottieAnimationView loadingAnimation;
    public EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preset_search);
        resultsList = findViewById(R.id.list);
        emptyText = findViewById(R.id.empty_text);
        loadingAnimation = findViewById(R.id.loading);
        // Hidden at start, since nothing loads until a search is run.
        loadingAnimation.setVisibility(View.GONE);
        searchInput = findViewById(R.id.search_input);
        findViewById(R.id.back).setOnClickListener(new SearchClickListener(this, 0));
        findViewById(R.id.search).setOnClickListener(new SearchClickListener(this, 1));
    }
}

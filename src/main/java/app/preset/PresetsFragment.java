/*
 * Builds the presets screen: a horizontal category strip, a preset grid, a search button and an
 * entry to the editing screen. View setup starts network loads through Volley, and the results
 * come back through PresetLoadCallback, which writes into the public presets and categoryNames
 * lists and the views held here. Volley delivers those callbacks on the main thread after setup
 * returns, so fields assigned later in setup, such as categoryAdapter, are already set when they
 * are touched.
 */
package app.preset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lrpresetszone.R;

import java.util.ArrayList;
import java.util.HashMap;

import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;

public class PresetsFragment extends Fragment {

    public int selectedPosition = 0;
    public RecyclerView presetGrid;
    /**
     * This list is replaced with a new one by each loadPresets call and then refilled by the
     * response callback.
     */
    public ArrayList<HashMap<String, String>> presets = new ArrayList<>();
    public RecyclerView categoryList;
    public CategoryAdapter categoryAdapter;
    public ArrayList<String> categoryNames;
    public LottieAnimationView loadingAnimation;
    public ImageView searchButton;

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.preset_recycler_layout, container, false);
        // Clear existing views
        if (container != null) container.removeAllViews();

        // Initialize views
        presetGrid = view.findViewById(R.id.preset_grid);
        categoryList = view.findViewById(R.id.category_list);
        searchButton = (ImageView) view.findViewById(R.id.search_button);
        loadingAnimation = view.findViewById(R.id.loading);
        // The category button uses index 0 of OpenActivityListener, which opens
        // EditingMaterialActivity.
        LinearLayout categoryButton = (LinearLayout) view.findViewById(R.id.preset_button_category);
        categoryButton.setOnClickListener(new OpenActivityListener(
            this, 0));

        // Show loading
        loadingAnimation.setVisibility(View.VISIBLE);
        loadingAnimation.playAnimation();
        // This first call finds categoryNames null and creates it; the list is replaced just below
        // and requested again. Each response clears and refills whatever list the field holds when
        // it arrives, so both requests end in the same contents.
        loadCategories();

        // Set up category RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        // This vertical manager is replaced below by a horizontal one, which is what the strip
        // ends up using.
        categoryList.setLayoutManager(layoutManager);

        // Initialize lists and adapters
        categoryNames = new ArrayList<>();
        loadCategories();

        categoryAdapter = new CategoryAdapter(
            categoryNames,
            this,
            1);
        LinearLayoutManager horizontalManager = new LinearLayoutManager(
            LinearLayoutManager.HORIZONTAL);
        categoryList.setLayoutManager(horizontalManager);
        categoryList.setAdapter(categoryAdapter);

        //  load preset Data
        loadPresets();

        // Start search activity on button click
        searchButton.setOnClickListener(new OpenActivityListener(
            this, 1));
        return view;
    }

    public final void loadPresets() {
        presets = new ArrayList<>();

        RequestQueue queue = Volley.newRequestQueue(D());
        // The URL and key come from AesUrlCipher, and the URL is only used after decrypt with that
        // key; each call builds a new request queue.
        String encryptedUrl = AesUrlCipher.presetUrl;

        String sessionKey = AesUrlCipher.sessionKey;
        String siteUrl = AesUrlCipher.decrypt(encryptedUrl, sessionKey);

        // Index 0 handles the preset array and index 1 the error.
        JsonArrayRequest request = new JsonArrayRequest(
            siteUrl,
            new PresetLoadCallback(
            this, 0),
            new PresetLoadCallback(
            this, 1));

        // Add the request to the RequestQueue.
        queue.add(request);
    }

    public final void loadCategories() {
        if (categoryNames == null) {
            categoryNames = new ArrayList<>();
        }

        // This follows the same pattern as loadPresets, with indices 2 and 3, so responses refill
        // the category names and errors show a toast.
        String encryptedUrl = AesUrlCipher.presetCategoryUrl;

        String sessionKey = AesUrlCipher.sessionKey;
        String siteUrl = AesUrlCipher.decrypt(encryptedUrl, sessionKey);

        // Request the category names
        JsonArrayRequest request = new JsonArrayRequest(
            siteUrl,
            new PresetLoadCallback(
            this, 2),
            new PresetLoadCallback(
            this, 3));

        // Add the request to the RequestQueue.
        Volley.newRequestQueue(D())
            .add(request);
    }
}

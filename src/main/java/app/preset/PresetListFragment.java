/*
 * Builds the preset list screen: u inflates the layout, starts the Lottie loading animation,
 * empties presets and queues one Volley JsonArrayRequest to the URL built by UrlConfig. A
 * PresetListCallback2 for this fragment receives the outcome, with one instance as response
 * listener and another as error listener. PresetAdapter in mode 0 reads this fragment's presets
 * field.
 */
package app.preset;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.JsonArrayRequest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lrpresetszone.R;

import java.util.ArrayList;

public class PresetListFragment extends androidx.fragment.app.Fragment {
    public RecyclerView recyclerView;
    public LottieAnimationView loadingView;
    public ArrayList presets = new ArrayList<>();

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_preset_list, container, false);

        if (container != null) {
            // Removes all existing children from the container, so nothing left in it shows
            // alongside the new layout.
            container.removeAllViews();
        }
        recyclerView = view.findViewById(R.id.recyclerView);

        loadingView = view.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.playAnimation();

        // Replaced on every call, so each request starts from an empty list instead of adding to
        // old rows.
        presets = new ArrayList<>();

        // A new request queue is created on each call to u.
        RequestQueue queue = Volley.newRequestQueue(D());

        String url = UrlConfig.build(UrlConfig.path, UrlConfig.base);
        PresetListCallback2 callback = new PresetListCallback2(this);
        // A second instance of the same callback class serves as the error listener, so success
        // and failure are handled by one type.
        PresetListCallback2 errorCallback = new PresetListCallback2(this);
        JsonArrayRequest request = new JsonArrayRequest(url, callback, errorCallback);

        queue.add(request);

        return view;
    }
}

/*
 * Click handler for the search screen: index 0 goes back with the slide animation, and any other
 * index runs a search. The search resets the result list, shows the loader, and sends one
 * JsonArrayRequest. Its success and error both go to SearchResultCallback, which fills
 * activity.results and the grid or reveals emptyText.
 */
package app.preset;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.lrpresetszone.PresetSearchActivity;
import com.lrpresetszone.R;

import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;

public final class SearchClickListener implements View.OnClickListener {
    public final int index;
    public final PresetSearchActivity activity;

    public SearchClickListener(PresetSearchActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.onBackPressed();
                ((Activity) view.getContext()).overridePendingTransition(
                    R.anim.slide_in_left,
                    R.anim.slide_out_left
                );
                break;
            default:
                // The query is taken as typed; a blank-looking string such as a single space is
                // not empty and is sent.
                String query = activity.searchInput.getText().toString();
                if (!query.isEmpty()) {
                    // The message is set now but the view is hidden below; SearchResultCallback
                    // makes it visible only when the answer is an empty array.
                    activity.emptyText.setText("No Preset Found!");
                    // Old results and their grid are cleared before the request, so an error or
                    // an empty answer leaves nothing to show or tap.
                    activity.results.clear();
                    activity.resultsList.setAdapter(null);
                    activity.loadingAnimation.setVisibility(View.VISIBLE);
                    activity.loadingAnimation.playAnimation();
                    activity.emptyText.setVisibility(View.GONE);
                    // Each search builds its own request queue.
                    RequestQueue queue = Volley.newRequestQueue(activity);
                    String encryptedUrl = AesUrlCipher.presetImgQueryUrl;
                    String sessionKey = AesUrlCipher.sessionKey;
                    String liveUrl = AesUrlCipher.decrypt(encryptedUrl, sessionKey);
                    // The query is URL-encoded and appended to the decrypted base URL, for example
                    // base + "sunset".
                    String searchUrl = liveUrl.concat(Uri.encode(query));
                    // Send request and on response, update RecyclerView
                    JsonArrayRequest request = new JsonArrayRequest(
                        searchUrl,
                        new SearchResultCallback(
                        activity), new SearchResultCallback(
                        activity));
                    queue.add(request);
                } else {
                    // An empty query sends nothing and flags the input field instead.
                    activity.searchInput.setError("Input Something");
                }
                break;
        }
    }
}

/*
 * Handles results for the preview screen: each string response opens a link taken from the
 * server's JSON, and the ad callback fills the template view. The response body must be a JSON
 * array whose first object holds the wanted key. Index 0 reads how_to_use, while any other index,
 * including the 3 passed by PreviewClickListener, reads preset_tel_url. Whatever the index, an
 * error logs and shows the same toast.
 */
package app.preset;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import ads.NativeAdLoadedListener;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.Hb;
import com.lrpresetszone.PreviewMaterialItem;
import com.lrpresetszone.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PreviewCallback implements Response.Listener, Response.ErrorListener, NativeAdLoadedListener {
    public final int index;
    public final PreviewMaterialItem item;

    public PreviewCallback(PreviewMaterialItem item, int index) {
        this.index = index;
        this.item = item;
    }

    @Override
    public void onResponse(Object result) {
        // The cast holds because PreviewClickListener pairs this callback with a StringRequest.
        String response = (String) result;
        switch (index) {
            case 0:
                try {
                    // An unparsable body, an empty array or a missing key all throw JSONException
                    // and end in the parsing toast, with nothing opened.
                    JSONArray jsonArray = new JSONArray(
                        response
                    );
                    JSONObject firstObject = jsonArray.getJSONObject(
                        0
                    );
                    String howToUseUrl = firstObject.getString(
                        "how_to_use"
                    );
                    // The URL is opened with a plain VIEW intent, so the system picks the app that
                    // handles it.
                    item.startActivity(
                        new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(
                                howToUseUrl
                            )
                        )
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(
                        item,
                        "JSON parsing error",
                        Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            // The index 3 passed by PreviewClickListener's second button lands here.
            default:
                try {
                    JSONArray jsonArray = new JSONArray(
                        response
                    );
                    JSONObject firstObject = jsonArray.getJSONObject(
                        0
                    );
                    String telegramUrl = firstObject.getString(
                        "preset_tel_url"
                    );
                    item.startActivity(
                        new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(
                                telegramUrl
                            )
                        )
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(
                        item,
                        "JSON parsing error",
                        Toast.LENGTH_SHORT
                    ).show();
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both branches do the same thing; the error indices 1 and 4 given by PreviewClickListener
        // reach case 1 and the default respectively.
        switch (index) {
            case 1:
                error.printStackTrace();
                Toast.makeText(
                    item,
                    "Something went wrong!",
                    Toast.LENGTH_SHORT
                ).show();
                break;
            default:
                error.printStackTrace();
                Toast.makeText(
                    item,
                    "Something went wrong!",
                    Toast.LENGTH_SHORT
                ).show();
                break;
        }
    }

    @Override
    public void onNativeAdLoaded(Hb ad) {
        // Precondition: the activity's current layout contains a TemplateView with id my_template.
        TemplateView template = item.findViewById(R.id.my_template);
        template.setNativeAd(ad);
    }
}

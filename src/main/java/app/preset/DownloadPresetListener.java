/*
 * Acts as Volley response and error listener and as native-ad listener for a
 * DownloadPresetActivity. On success it treats the response as a JSON array string, takes the
 * first object and opens the URL under a key chosen by mode: "preset_tel_url" for mode 1,
 * "how_to_use" for any other mode. JSON errors and Volley errors both end in a printed stack trace
 * and a short toast. When a native ad arrives it is handed to the activity's templateView.
 */
package app.preset;

import ads.NativeAdLoadedListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.Hb;
import com.lrpresetszone.DownloadPresetActivity;
import com.lrpresetszone.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadPresetListener implements Response.ErrorListener, Response.Listener, NativeAdLoadedListener {
    public final DownloadPresetActivity activity;
    public final int mode;

    public DownloadPresetListener(DownloadPresetActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(Hb hb) {
        DownloadPresetActivity currentActivity = this.activity;
        // The layout must hold a view with id templateView that is a TemplateView, or the cast
        // below throws ClassCastException.
        View view = currentActivity.findViewById(R.id.templateView);
        ((TemplateView) view).setNativeAd(hb);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DownloadPresetActivity context = this.activity;
        int mode = this.mode;

        // Both branches do the same thing, so mode has no effect on error handling.
        switch (mode) {
            case 0:
                error.printStackTrace();
                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
                return;

            default:
                error.printStackTrace();
                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public void onResponse(final Object rsp) {
        Context context = this.activity;
        int mode = this.mode;

        switch (mode) {
            default:
                // The request must deliver a String; any other response type throws
                // ClassCastException before the try block is reached.
                String response = (String) rsp;
                try {
                    JSONArray array = new JSONArray(response);
                    // An empty array such as "[]" makes getJSONObject(0) throw JSONException,
                    // which ends in the "JSON parsing error" toast rather than a crash.
                    JSONObject first = array.getJSONObject(0);
                    // A missing "how_to_use" key also throws JSONException and takes the same
                    // toast path.
                    String url = first.getString("how_to_use");
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(viewIntent);
                } catch (JSONException jse) {
                    jse.printStackTrace();
                    Toast.makeText(context, "JSON parsing error", Toast.LENGTH_SHORT).show();
                }
                return;
            // Placed after default, but switch order does not matter: only mode 1 lands here and
            // reads "preset_tel_url" instead.
            case 1:
                response = (String) rsp;
                try {
                    JSONArray array = new JSONArray(response);
                    JSONObject first = array.getJSONObject(0);
                    String url = first.getString("preset_tel_url");
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(viewIntent);
                } catch (JSONException jse) {
                    jse.printStackTrace();
                    Toast.makeText(context, "JSON parsing error", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}

/*
 * Acts as both the success and the error listener for the info requests started by
 * ActionClickListener. On success it parses the response string as a JSON array and opens a link
 * from its first object. The link comes from "tel_url" for kind 0 and from "how_to_use" for every
 * other kind. Any failure shows a toast on the fragment.
 */
package app.preset;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class InfoResponseCallback implements Response.Listener, Response.ErrorListener {
    public final PresetCategoriesFragment fragment;
    public final int kind;

    public InfoResponseCallback(PresetCategoriesFragment categoriesFragment, int i) {
        this.kind = i;
        this.fragment = categoriesFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Fragment screen;
        // Every kind handles errors the same way: it prints the stack trace and shows a short
        // toast.
        switch (this.kind) {
            case 1:
                screen = this.fragment;
                error.printStackTrace();
                Toast.makeText(screen.g(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                return;
            default:
                screen = this.fragment;
                error.printStackTrace();
                Toast.makeText(screen.g(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        Fragment toastHost;
        int i = this.kind;
        Fragment screen = this.fragment;
        String str = (String) obj;
        switch (i) {
            case 0:
                try {
                    // Only element 0 is read. An empty array, a non-object first element or a
                    // missing key throws JSONException and ends in the parsing toast.
                    screen.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new JSONArray(str).getJSONObject(0).getString("tel_url"))));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    toastHost = this.fragment;
                    Toast.makeText(toastHost.g(), "JSON parsing error", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                try {
                    // Kinds 1, 2 and 3 all land here, although only kind 2 is registered as a
                    // success listener.
                    screen.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new JSONArray(str).getJSONObject(0).getString("how_to_use"))));
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    toastHost = this.fragment;
                    Toast.makeText(toastHost.g(), "JSON parsing error", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}

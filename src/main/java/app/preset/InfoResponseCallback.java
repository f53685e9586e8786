package app.preset;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.p_2;

import org.json.JSONArray;
import org.json.JSONException;

import api.ApiCallback;
import api.ApiError;
import api.ErrorListener;

/**
 * kind 0 builds a VIEW intent from tel_url of the first array element, and every other kind uses
 * its how_to_use. Errors show the same toast for all kinds.
 */
public final class InfoResponseCallback implements ApiCallback, ErrorListener {
    public final FavoritesFragment fragment;
    public final int kind;

    public InfoResponseCallback(FavoritesFragment favoritesFragment, int i) {
        this.kind = i;
        this.fragment = favoritesFragment;
    }

    @Override
    public void onError(ApiError error) {
        p_2 screen;
        switch (this.kind) {
            case 1:
                screen = this.fragment;
                screen.getClass();
                error.printStackTrace();
                Toast.makeText(screen.g(), "Something went wrong!", 0).show();
                return;
            default:
                screen = this.fragment;
                screen.getClass();
                error.printStackTrace();
                Toast.makeText(screen.g(), "Something went wrong!", 0).show();
                return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        p_2 toastHost;
        int i = this.kind;
        p_2 screen = this.fragment;
        String str = (String) obj;
        switch (i) {
            case 0:
                screen.getClass();
                // Malformed JSON, an empty array or a missing key all throw JSONException and end
                // in a short toast instead.
                try {
                    screen.I(new Intent("android.intent.action.VIEW", Uri.parse(new JSONArray(str).getJSONObject(0).getString("tel_url"))));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    toastHost = this.fragment;
                    Toast.makeText(toastHost.g(), "JSON parsing error", 0).show();
                    return;
                }
            default:
                screen.getClass();
                try {
                    screen.I(new Intent("android.intent.action.VIEW", Uri.parse(new JSONArray(str).getJSONObject(0).getString("how_to_use"))));
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    toastHost = this.fragment;
                    Toast.makeText(toastHost.g(), "JSON parsing error", 0).show();
                    return;
                }
        }
    }
}

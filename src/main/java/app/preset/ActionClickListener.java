/*
 * Handles the buttons of a PresetCategoriesFragment, with kind choosing the action. Two kinds
 * fetch the same remote info and open a link from it through InfoResponseCallback. One shares the
 * app's store link, one opens the app's store page and one opens the developer's store page. Both
 * store-page actions try the market: scheme first and fall back to a web URL.
 */
package app.preset;

import com.android.volley.RequestQueue;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.Volley;

import com.android.volley.toolbox.StringRequest;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public final PresetCategoriesFragment screen;

    public ActionClickListener(PresetCategoriesFragment categoriesFragment, int i) {
        this.kind = i;
        this.screen = categoriesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PresetCategoriesFragment categoriesFragment = this.screen;
                // Each click builds a new Volley queue. Success goes to InfoResponseCallback kind
                // 2, which opens the "how_to_use" link, and errors go to kind 3, which shows a
                // toast.
                RequestQueue requestQueue = Volley.newRequestQueue(categoriesFragment.D());
                requestQueue.add(new StringRequest(AesUrlCipher.loadHowtoDev(), new InfoResponseCallback(categoriesFragment, 2), new InfoResponseCallback(categoriesFragment, 3)));
                return;
            case 1:
                PresetCategoriesFragment categoriesFragment2 = this.screen;
                RequestQueue requestQueue2 = Volley.newRequestQueue(categoriesFragment2.D());
                // Same request, but success goes to kind 0, which opens the "tel_url" link
                // instead; kind 1 handles errors.
                requestQueue2.add(new StringRequest(AesUrlCipher.loadHowtoDev(), new InfoResponseCallback(categoriesFragment2, 0), new InfoResponseCallback(categoriesFragment2, 1)));
                return;
            case 2:
                Fragment fragment = this.screen;
                String str = "https://play.google.com/store/apps/details?id=" + fragment.D().getPackageName();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "Check out this amazing Lr Preset Zone app for photo editing: " + str);
                // The share sheet opens only if some activity accepts the intent; otherwise the
                // click does nothing.
                if (intent.resolveActivity(fragment.D().getPackageManager()) != null) {
                    fragment.startActivity(intent);
                    return;
                }
                return;
            case 3:
                Fragment fragment2 = this.screen;
                String packageName = fragment2.D().getPackageName();
                Toast.makeText(fragment2.D(), packageName, Toast.LENGTH_LONG).show();
                // If no app handles market: links, the web page opens instead; a failure on that
                // second attempt is not caught.
                try {
                    fragment2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException unused) {
                    fragment2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            default:
                Fragment fragment3 = this.screen;
                Uri parse = Uri.parse("market://developer?id=Example Studio");
                Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                // Unlike the share case, the fallback below starts the web URL without checking
                // that anything can handle it.
                if (intent2.resolveActivity(fragment3.D().getPackageManager()) != null) {
                    fragment3.startActivity(intent2);
                    return;
                } else {
                    intent2.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example Studio"));
                    fragment3.startActivity(intent2);
                    return;
                }
        }
    }
}

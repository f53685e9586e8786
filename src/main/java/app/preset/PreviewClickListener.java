/*
 * Click handler for the preview screen's buttons, picked by index. Index 0 goes back; 1 and 2
 * fetch the same server link list with different callbacks; any other index checks the storage
 * permission before starting the download.
 */
package app.preset;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.lrpresetszone.PreviewMaterialItem;
import com.lrpresetszone.R;

import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

public final class PreviewClickListener implements View.OnClickListener {
    public final int index;
    public final PreviewMaterialItem item;

    public PreviewClickListener(PreviewMaterialItem item, int index) {
        this.index = index;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 2:
                // Callbacks 0 and 1 make the response open the how_to_use link.
                RequestQueue queue1 = Volley.newRequestQueue(item);
                String tutorialUrl = AesUrlCipher.loadHowtoDev();
                queue1.add(new StringRequest(
                    tutorialUrl,
                    new PreviewCallback(
                    item, 0), new PreviewCallback(
                    item, 1)));
                break;
            case 0:
                item.onBackPressed();
                ((Activity) view.getContext()).overridePendingTransition(
                    R.anim.slide_in_left,
                    R.anim.slide_out_left
                );
                break;
            case 1:
                // Callbacks 3 and 4 make PreviewCallback read preset_tel_url instead, from the
                // same URL as case 2.
                RequestQueue queue2 = Volley.newRequestQueue(item);
                String tutorial = AesUrlCipher.loadHowtoDev();
                queue2.add(new StringRequest(
                    tutorial,
                    new PreviewCallback(
                    item, 3), new PreviewCallback(
                    item, 4)));
                break;
            default:
                String permission;
                // The permission follows the API level: 33 and up need READ_MEDIA_IMAGES, 30 to 32
                // READ_EXTERNAL_STORAGE, and older versions WRITE_EXTERNAL_STORAGE; e.g. API 31
                // asks for READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    permission = Manifest.permission.READ_MEDIA_IMAGES;
                } else if (Build.VERSION.SDK_INT >= 30) {
                    permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                } else {
                    permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }
                if (item.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    // When the permission is not granted, the download does not start here; the
                    // system reports the answer to the activity under request code 100.
                    item.requestPermissions(new String[] { permission }, 100);
                } else {
                    item.startDownload();
                }
                break;
        }
    }
}

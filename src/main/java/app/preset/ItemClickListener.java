/*
 * Handles clicks for three screens, choosing the action by mode and casting the untyped owner and
 * holder to what that mode needs. Mode 0 expects a DownloadPresetActivity and a LoadingDialog: it
 * removes the activity's current download from DownloadManager and closes the dialog. Mode 1
 * expects a PresetAdapter owned by an EditingMaterialActivity and a MaterialViewHolder, and opens
 * MaterialItemActivity for the clicked material. Any other mode expects a PresetAdapter owned by a
 * MaterialItemActivity and an ImageViewHolder, and opens PreviewMaterialItem for the clicked
 * preset. Both navigation paths add a slide-in-from-right transition.
 */
package app.preset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lrpresetszone.DownloadPresetActivity;
import com.lrpresetszone.EditingMaterialActivity;
import com.lrpresetszone.MaterialItemActivity;
import com.lrpresetszone.PreviewMaterialItem;
import com.lrpresetszone.R;

import dialog.LoadingDialog;

import java.util.HashMap;

public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object holder;
    public final int mode;

    /**
     * Argument order is owner, mode, holder, which differs from the field order; callers in
     * PresetAdapter pass (this, mode, holder).
     */
    public ItemClickListener(Object object, int mode, Object holder) {
        this.mode = mode;
        this.owner = object;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Object holder = this.holder;
        Object owner = this.owner;

        HashMap<String, String> material;

        switch (mode) {
            case 0:
                LoadingDialog loadingDialog = (LoadingDialog) holder;
                DownloadPresetActivity downloadPresetActivity = (DownloadPresetActivity) owner;

                // DownloadManager.remove cancels the download and drops it from the manager,
                // deleting any file written so far; the dialog is closed only after that call
                // returns.
                downloadPresetActivity.downloadManager.remove(downloadPresetActivity.downloadId);
                loadingDialog.dismiss();
                break;
            case 1:
                // The position is read at click time, so it points at the row the holder shows now
                // rather than where it was first bound.
                int position = ((MaterialViewHolder) holder).getAdapterPosition();
                material = (HashMap<String, String>) ((EditingMaterialActivity) ((PresetAdapter) owner).owner).materials.get(position);

                // Every extra is copied from the material's map as a String; a key missing from
                // the map is passed on as null.
                Intent intent = new Intent(view.getContext(), MaterialItemActivity.class);
                intent.putExtra("serial", material.get("serial"));
                intent.putExtra("Name", material.get("Name"));
                intent.putExtra("category", material.get("category"));
                intent.putExtra("download_format", material.get("download_format"));

                view.getContext().startActivity(intent);
                Context context = view.getContext();

                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                // Same click-time lookup as mode 1, but against the MaterialItemActivity's presets
                // list.
                int pos = ((ImageViewHolder) holder).getAdapterPosition();
                MaterialItemActivity activity = (MaterialItemActivity) ((PresetAdapter) owner).owner;
                material = (HashMap<String, String>) activity.presets.get(pos);

                String imageUrl = (String) material.get("image");
                String downloadLink = (String) material.get("download_link");
                String searchTag = (String) material.get("search_tag");

                Intent previewIntent = new Intent(view.getContext(), PreviewMaterialItem.class);
                previewIntent.putExtra("image", imageUrl);
                previewIntent.putExtra("download_link", downloadLink);
                previewIntent.putExtra("search_tag", searchTag);
                // The format comes from the activity, not the item map, so every preset on that
                // screen is opened with the same download format.
                previewIntent.putExtra("download_format", activity.downloadFormat);
                view.getContext().startActivity(previewIntent);
                Context previewContext = view.getContext();
                ((Activity) previewContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}

/*
 * Handles two toolbar buttons of a MaterialItemActivity: action 0 goes back with custom
 * animations, and any other action opens PresetSearchActivity.
 */
package app.preset;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lrpresetszone.MaterialItemActivity;
import com.lrpresetszone.PresetSearchActivity;
import com.lrpresetszone.R;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final MaterialItemActivity activity;

    public ToolbarClickListener(MaterialItemActivity materialItemActivity, int i) {
        this.action = i;
        this.activity = materialItemActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MaterialItemActivity materialItemActivity = this.activity;
        switch (this.action) {
            case 0:
                materialItemActivity.onBackPressed();
                ((Activity) view.getContext()).overridePendingTransition(R.anim.open, R.anim.close);
                return;
            default:
                materialItemActivity.startActivity(new Intent(materialItemActivity, PresetSearchActivity.class));
                return;
        }
    }
}

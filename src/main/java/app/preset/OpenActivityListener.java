/*
 * Click handler for the presets screen: index 0 opens EditingMaterialActivity and any other index
 * opens PresetSearchActivity, both started from the fragment and followed by the same slide
 * animation.
 */
package app.preset;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lrpresetszone.EditingMaterialActivity;
import com.lrpresetszone.PresetSearchActivity;
import com.lrpresetszone.R;

public final class OpenActivityListener implements View.OnClickListener {
    public final int index;
    public final PresetsFragment fragment;

    public OpenActivityListener(PresetsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                PresetsFragment frag = fragment;
                // The transition is set on the clicked view's context right after starting, so
                // that context must be an Activity or the cast throws.
                frag.startActivity(new Intent(
                        frag.D(),
                        EditingMaterialActivity.class));
                ((Activity) view.getContext()).overridePendingTransition(
                        R.anim.slide_in_left,
                        R.anim.slide_out_left);
                break;
            default:
                // The search button in PresetsFragment passes index 1, which lands here.
                PresetsFragment frag2 = fragment;
                frag2.startActivity(new Intent(
                        frag2.D(),
                        PresetSearchActivity.class));
                ((Activity) view.getContext()).overridePendingTransition(
                        R.anim.slide_in_left,
                        R.anim.slide_out_left);
                break;
        }
    }
}

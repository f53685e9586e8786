/*
 * Builds the category screen from R.layout.categories and wires its five tappable layouts to
 * ActionClickListener with indices 0 to 4, so the index alone decides which action a tap runs.
 */
package app.preset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.lrpresetszone.R;

public class PresetCategoriesFragment extends Fragment {
    public LinearLayout editingLayout;
    public LinearLayout layoutTwo;
    public LinearLayout layoutThree;
    public LinearLayout layoutFour;
    public LinearLayout layoutOne;

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.categories, container, false);
        // The container is emptied before the new view is returned, so anything it already showed
        // is dropped.
        if (container != null) container.removeAllViews();
        layoutTwo = v.findViewById(R.id.layout2);
        layoutThree = v.findViewById(R.id.layout3);
        layoutFour = v.findViewById(R.id.layout4);
        editingLayout = v.findViewById(R.id.Mid_Layout);
        layoutOne = v.findViewById(R.id.layout1);
        // The index pairs are fixed here: Mid_Layout 0, layout1 1, layout4 2, layout3 3, layout2
        // 4.
        editingLayout.setOnClickListener(new ActionClickListener(
            this, 0));
        layoutOne.setOnClickListener(new ActionClickListener(
            this, 1));
        layoutFour.setOnClickListener(new ActionClickListener(
            this, 2));
        layoutThree.setOnClickListener(new ActionClickListener(
            this, 3));
        layoutTwo.setOnClickListener(new ActionClickListener(
            this, 4));
        return v;
    }
}

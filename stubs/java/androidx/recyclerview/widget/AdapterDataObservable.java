// Stand-in for AndroidX RecyclerView.AdapterDataObservable: tells attached RecyclerViews to rebuild.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public final class AdapterDataObservable {
    final ArrayList<RecyclerView> views = new ArrayList<>();

    public void notifyChanged() {
        for (RecyclerView view : new ArrayList<>(views)) {
            view.rebuild();
        }
    }

    /** Every later item moves up one position, so all rows are rebuilt. */
    public void notifyItemRemoved(int position) {
        notifyChanged();
    }
}

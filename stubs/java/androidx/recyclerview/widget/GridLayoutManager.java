// Stand-in for AndroidX GridLayoutManager: rows of spanCount equal-width columns.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(int spanCount) {
        super(VERTICAL, spanCount);
    }
}

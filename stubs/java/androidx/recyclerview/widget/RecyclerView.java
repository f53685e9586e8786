// Stand-in for AndroidX RecyclerView: a LinearLayout that creates and binds one holder per item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import recycler.PresetAdapterBase;

/**
 * AndroidX binds and recycles holders only for the items in view; this stub instead adds a newly
 * bound view for every item on each rebuild.
 */
public class RecyclerView extends LinearLayout {
    private PresetAdapterBase adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(PresetAdapterBase adapter) {
        if (this.adapter != null) {
            this.adapter.observable.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.views.add(this);
        }
        rebuild();
    }

    public PresetAdapterBase getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    /** Only a hint for AndroidX's measuring; every change here rebuilds all rows anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Drops all item views and lays out a fresh bound holder for each item. */
    void rebuild() {
        removeAllViews();
        boolean horizontal = layoutManager != null && layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
        int span = layoutManager == null || horizontal ? 1 : layoutManager.spanCount;
        setOrientation(horizontal ? HORIZONTAL : VERTICAL);
        if (adapter == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            LinearLayout parent = this;
            // Grid cells go into extra horizontal row layouts, one for each span of items, whereas
            // AndroidX's GridLayoutManager places them directly in the RecyclerView.
            if (span > 1) {
                if (i % span == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(span);
                    addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                parent = row;
            }
            View item = adapter.createAndBind(parent, i).itemView;
            ViewGroup.LayoutParams own = item.getLayoutParams();
            LayoutParams params = own instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) own)
                    : own != null ? new LayoutParams(own) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (span > 1) {
                params.width = 0;
                params.weight = 1;
            } else if (horizontal && params.width == LayoutParams.MATCH_PARENT) {
                params.width = LayoutParams.WRAP_CONTENT;
            } else if (!horizontal && params.height == LayoutParams.MATCH_PARENT) {
                params.height = LayoutParams.WRAP_CONTENT;
            }
            parent.addView(item, params);
        }
    }
}

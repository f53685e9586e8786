/*
 * Feeds a RecyclerView a list of category titles for one of two hosts chosen by kind. Kind 0
 * serves a MaterialItemActivity with TextViewHolder rows, and any other kind serves a
 * PresetsFragment with CategoryViewHolder rows. Each row shows its title, is highlighted when it
 * matches the host's selectedPosition, and gets a CategoryClickListener of the matching kind.
 */
package app.preset;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lrpresetszone.MaterialItemActivity;
import com.lrpresetszone.R;

import compat.ContextResources;

import java.util.ArrayList;

import recycler.PresetAdapterBase;
import recycler.ViewHolderBase;

public final class CategoryAdapter extends PresetAdapterBase {
    public final Object host;
    public final ArrayList items;
    public final int kind;

    /**
     * The list is stored by reference, not copied. host must match kind, because binding casts it
     * to that kind's type.
     */
    public CategoryAdapter(ArrayList arrayList, Object obj, int i) {
        this.kind = i;
        this.items = arrayList;
        this.host = obj;
    }

    @Override
    public int getItemCount() {
        // Both kinds count rows the same way, from the shared list's current size.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolderBase viewHolderBase, int i) {
        switch (this.kind) {
            case 0:
                TextViewHolder textViewHolder = (TextViewHolder) viewHolderBase;
                // items must hold CharSequence values, since each one is cast when bound.
                textViewHolder.title.setText((CharSequence) this.items.get(i));
                MaterialItemActivity materialItemActivity = (MaterialItemActivity) this.host;
                int i2 = materialItemActivity.selectedPosition;
                TextView textView = textViewHolder.title;
                // Both branches set the background, so a recycled row never keeps the highlight of
                // the position it showed before. With selectedPosition 2, only row 2 gets
                // round_item1.
                if (i2 == i) {
                    textView.setBackground(ContextResources.getDrawable(materialItemActivity, R.drawable.round_item1));
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    textView.setBackground(ContextResources.getDrawable(materialItemActivity, R.drawable.round_item2));
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                }
                // A new listener is made on each bind and captures this row's position at bind
                // time.
                textView.setOnClickListener(new CategoryClickListener(this, i, 0));
                return;
            default:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolderBase;
                categoryViewHolder.titleView.setText((CharSequence) this.items.get(i));
                PresetsFragment presetsFragment = (PresetsFragment) this.host;
                int i3 = presetsFragment.selectedPosition;
                TextView textView2 = categoryViewHolder.titleView;
                if (i3 == i) {
                    textView2.setBackground(ContextResources.getDrawable(presetsFragment.E(), R.drawable.round_item1));
                    textView2.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    textView2.setBackground(ContextResources.getDrawable(presetsFragment.E(), R.drawable.round_item2));
                    textView2.setTextColor(Color.parseColor("#FFFFFF"));
                }
                textView2.setOnClickListener(new CategoryClickListener(this, i, 1));
                return;
        }
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup viewGroup) {
        switch (this.kind) {
            case 0:
                // Inflated with attachToRoot false so the RecyclerView adds the row itself. Both
                // kinds share this layout and its title view.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_menu_category, viewGroup, false);
                TextViewHolder textViewHolder = new TextViewHolder(view);
                textViewHolder.title = (TextView) view.findViewById(R.id.title);
                return textViewHolder;
            default:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_menu_category, viewGroup, false);
                CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view2);
                categoryViewHolder.titleView = (TextView) view2.findViewById(R.id.title);
                return categoryViewHolder;
        }
    }
}

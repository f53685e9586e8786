/*
 * Holder for a category row; the constructor only passes the view up, leaving titleView null.
 */
package app.preset;

import android.view.View;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class CategoryViewHolder extends ViewHolderBase {
    public TextView titleView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
    }
}

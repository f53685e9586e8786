/*
 * Row holder whose title view is assigned by CategoryAdapter after construction.
 */
package app.preset;

import android.view.View;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class TextViewHolder extends ViewHolderBase {
    public TextView title;

    public TextViewHolder(View view) {
        super(view);
    }
}

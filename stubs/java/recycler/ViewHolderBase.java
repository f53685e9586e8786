// Stand-in for AndroidX RecyclerView.ViewHolder: one item view and the position it is bound at.
package recycler;

import android.view.View;

public class ViewHolderBase {
    public final View itemView;
    int position = -1;

    public ViewHolderBase(View itemView) {
        this.itemView = itemView;
    }

    public int getAdapterPosition() {
        return position;
    }
}

// Stand-in for AndroidX RecyclerView.Adapter: makes and binds the holders a RecyclerView shows.
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterDataObservable;

public abstract class PresetAdapterBase {
    public final AdapterDataObservable observable = new AdapterDataObservable();

    public abstract int getItemCount();

    public abstract ViewHolderBase onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ViewHolderBase holder, int position);

    /** Creates a holder in parent and binds it at position. */
    public final ViewHolderBase createAndBind(ViewGroup parent, int position) {
        ViewHolderBase holder = onCreateViewHolder(parent);
        holder.position = position;
        onBindViewHolder(holder, position);
        return holder;
    }
}

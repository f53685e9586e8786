// Stand-in for AndroidX Fragment: a fragment that a committed transaction attaches to its activity.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** The cached inflater (AndroidX mLayoutInflater). */
    public LayoutInflater V;
    FragmentActivity host;

    /** Creates the fragment's view (onCreateView); none by default. */
    public View u(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The inflater for this fragment's views (onGetLayoutInflater). */
    public LayoutInflater x(Bundle savedState) {
        return D().getLayoutInflater();
    }

    /** The host activity (requireActivity). */
    public final FragmentActivity D() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** The host as a context (requireContext). */
    public final Context E() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    /** The host activity, or null before attachment (getActivity). */
    public final FragmentActivity g() {
        return host;
    }

    public void startActivity(Intent intent) {
        D().startActivity(intent);
    }
}

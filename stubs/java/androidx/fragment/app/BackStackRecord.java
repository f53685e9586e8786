// Stand-in for AndroidX BackStackRecord: a fragment transaction, run at once when committed.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class BackStackRecord {
    private final FragmentManager manager;
    private final ArrayList<Integer> containerIds = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Queues an add; the app only uses op 1 (add) and no tags, so both are not kept. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        containerIds.add(containerId);
        fragments.add(fragment);
    }

    /**
     * Attaches each queued fragment to the activity and puts its view into its container. Nothing
     * goes on a back stack, so this returns -1 as AndroidX does then.
     */
    public int commitInternal(boolean allowStateLoss) {
        FragmentActivity activity = manager.activity;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            ViewGroup container = activity.findViewById(containerIds.get(i));
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerIds.get(i)) + " for fragment " + fragment);
            }
            fragment.host = activity;
            if (fragment.V == null) {
                fragment.V = fragment.x(null);
            }
            View view = fragment.u(fragment.V, container);
            if (view != null) {
                container.addView(view);
            }
        }
        fragments.clear();
        containerIds.clear();
        return -1;
    }
}

// Stand-in for AndroidX FragmentManager: knows the activity its transactions attach fragments to.
package androidx.fragment.app;

public class FragmentManager {
    final FragmentActivity activity;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }
}

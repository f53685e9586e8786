/*
 * Handles two MainActivity events. Bottom navigation adds a fresh fragment for the chosen screen
 * to the activity's fragment container. A successful update lookup launches the update flow once,
 * when the result reports status 2.
 */
package app.preset;

import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.lrpresetszone.MainActivity;
import com.lrpresetszone.R;

import listeners.SuccessListener;
import navigation.NavigationListener;
import support.Checks;
import support.UpdateInfo;
import support.UpdateRequest;

public final class MainActivityCallbacks implements SuccessListener, NavigationListener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onNavigationItemSelected(int i) {
        MainActivity host = this.activity;
        // Each of the four menu ids builds its own transaction with a new fragment instance and no
        // tag; an id that matches none of them changes nothing.
        if (i == R.id.homeMenu) {
            FragmentManager manager = host.getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.doAddOp(R.id.activity_fragment_container, new PresetsFragment(), null, 1);
            transaction.commitInternal(false);
            return;
        }
        if (i == R.id.categroyMenu) {
            FragmentManager manager = host.getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.doAddOp(R.id.activity_fragment_container, new PresetCategoriesFragment(), null, 1);
            transaction.commitInternal(false);
            return;
        }
        if (i == R.id.featuredMenu) {
            FragmentManager manager = host.getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.doAddOp(R.id.activity_fragment_container, new PresetListFragment(), null, 1);
            transaction.commitInternal(false);
            return;
        }
        if (i == R.id.favoritesMenu) {
            FragmentManager manager = host.getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.doAddOp(R.id.activity_fragment_container, new FavoritesFragment(), null, 1);
            transaction.commitInternal(false);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        UpdateInfo updateInfo = (UpdateInfo) obj;
        MainActivity mainActivity = this.activity;
        // Any other status leaves the update flow unstarted.
        if (updateInfo.status == 2) {
            Checks.check();
            PendingIntent pendingIntent = updateInfo.pendingIntent;
            if (pendingIntent != null) {
                try {
                    Checks.check();
                    // Setting consumed before launching means one UpdateInfo starts the flow at
                    // most once, even if this success arrives again; the null check repeats the
                    // outer one.
                    if (pendingIntent != null && !updateInfo.consumed) {
                        updateInfo.consumed = true;
                        // Request code 1 is what the activity receives back in its result callback
                        // for this flow.
                        mainActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1, null, 0, 0, 0, null);
                    }
                } catch (IntentSender.SendIntentException e) {
                    // A failed launch is rethrown unchecked, so it propagates out of onSuccess.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * The update request is accepted but not stored, so this behaves like the one-argument
     * constructor.
     */
    public MainActivityCallbacks(MainActivity mainActivity, UpdateRequest updateRequest) {
        this.activity = mainActivity;
    }
}

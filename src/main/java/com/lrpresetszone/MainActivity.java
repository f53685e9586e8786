/*
 * Wires the four menu views to one MainActivityCallbacks that switches tabs by view id, and
 * selects Home at once. It then starts an UpdateRequest whose success goes to a second
 * MainActivityCallbacks built with that request. Last it gathers ads consent, calling
 * AdInitCallback.showAdsIfReady when gathering ends.
 */
package com.lrpresetszone;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.preset.AdInitCallback;
import app.preset.MainActivityCallbacks;

import consent.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

import support.UpdateRequest;

/**
 * Hosts the four tabs in activity_fragment_container, opening on Home, and runs the update check
 * and the ads consent step.
 */
public class MainActivity extends FragmentActivity {
    public static final int DEFAULT_TAB = R.id.homeMenu;
    public ConsentInformation isMobileAdsInitializeCalled;
    /**
     * Starts false; being atomic, it can be tested and set in one step.
     */
    public final AtomicBoolean updateDialogShown = new AtomicBoolean(false);
    public UpdateRequest updateRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MainActivityCallbacks navigation = new MainActivityCallbacks(this);
        for (int id : new int[] {R.id.homeMenu, R.id.categroyMenu, R.id.featuredMenu, R.id.favoritesMenu}) {
            // The clicked view's id is what is passed, so each id in this array must be one the
            // callbacks handle.
            findViewById(id).setOnClickListener(view -> navigation.onNavigationItemSelected(view.getId()));
        }
        // Called directly rather than by a click, so the Home tab shows before any input.
        navigation.onNavigationItemSelected(DEFAULT_TAB);

        updateRequest = new UpdateRequest(this);
        updateRequest.addOnSuccessListener(new MainActivityCallbacks(this, updateRequest));

        isMobileAdsInitializeCalled = ConsentInformation.getInstance(this);
        isMobileAdsInitializeCalled.gather(this, new AdInitCallback(this)::showAdsIfReady);
    }
}

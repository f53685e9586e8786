/*
 * Calls two of MainActivity's startup callbacks directly. MainActivityCallbacks must launch an
 * update flow only for an UpdateInfo whose first value is 2, with request code 1, and only once.
 * AdInitCallback must log a consent error as a warning, and start ads only once after the allowed
 * flag is set. ConsentInformation.allowed is reset after each test.
 */
package com.lrpresetszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import app.preset.AdInitCallback;
import app.preset.MainActivityCallbacks;

import consent.ConsentInformation;
import consent.ErrorInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import support.UpdateInfo;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void startServer() {
        Screen.server();
    }

    @After
    public void allowAds() {
        // The tests expect getInstance(null) to return the instance the activity reads. Resetting
        // it to true stops the false set in the second test from reaching later tests.
        ConsentInformation.getInstance(null).allowed = true;
    }

    @Test
    public void availableUpdateLaunchesOnceWithRequestCodeOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // Setup alone must not start any intent-sender request.
        assertNull(shadow.getLastIntentSenderRequest());
        Intent update = new Intent(main, SplashActivity.class);
        // The PendingIntent targets SplashActivity, so a launch also shows up as a started
        // SplashActivity.
        PendingIntent pending = PendingIntent.getActivity(main, 0, update, PendingIntent.FLAG_IMMUTABLE);
        MainActivityCallbacks callbacks = new MainActivityCallbacks(main, main.updateRequest);

        // An UpdateInfo whose first value is 3 launches nothing.
        callbacks.onSuccess(new UpdateInfo(3, pending));
        assertNull(shadow.getLastIntentSenderRequest());

        UpdateInfo available = new UpdateInfo(2, pending);
        callbacks.onSuccess(available);
        ShadowActivity.IntentSenderRequest launched = shadow.getLastIntentSenderRequest();
        // The value 2 launches once with request code 1.
        assertEquals(1, launched.requestCode);
        assertEquals(SplashActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // A repeat success keeps the same last request and starts nothing more, so the launch
        // happens only once per callbacks object.
        callbacks.onSuccess(available);
        assertSame(launched, shadow.getLastIntentSenderRequest());
        assertNull(shadow.peekNextStartedActivity());
    }

    @Test
    public void adsStartOnceOnlyWhenAllowedAndConsentErrorsAreLogged() {
        ConsentInformation.getInstance(null).allowed = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While allowed is false at build time, nothing is logged under "AdManager".
        assertEquals(0, ShadowLog.getLogsForTag("AdManager").size());

        main.isMobileAdsInitializeCalled.allowed = true;
        AdInitCallback callback = new AdInitCallback(main);
        // One call with an ErrorInfo and one with null must together log "Mobile ads initialized"
        // exactly once.
        callback.showAdsIfReady(new ErrorInfo(3, "Form unavailable"));
        callback.showAdsIfReady(null);
        assertEquals(1, ShadowLog.getLogsForTag("AdManager").size());
        assertEquals("Mobile ads initialized", ShadowLog.getLogsForTag("AdManager").get(0).msg);
        // The consent error is logged under the tag "ContentValues" as a warning in the form
        // "code: message".
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag("ContentValues").get(0);
        assertEquals(Log.WARN, warning.type);
        assertEquals("3: Form unavailable", warning.msg);
    }
}

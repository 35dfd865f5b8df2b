/*
 * Robolectric tests of what MainActivity does at launch. When the fake store offers an update, the
 * immediate update flow is shown, and the activity finishes once a result for it comes back.
 * Without the shadow factory, nothing is started and the activity stays open.
 */
package com.oplus.colorx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    @Config(shadows = ShadowAppUpdateManagerFactory.class)
    public void launchWithUpdateStartsTheFlowAndFinishesOnItsResult() {
        FakeAppUpdateManager store = ShadowAppUpdateManagerFactory.storeWithUpdate(20);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the store's asynchronous update check finish and start the flow.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isImmediateFlowVisible());
        assertFalse(activity.isFinishing());
        // A cancelled result with request code 123 is delivered by hand, since the fake flow never
        // returns one.
        activity.onActivityResult(123, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchWithoutTheStoreStartsNothing() {
        // No shadow is configured here, so the real AppUpdateManagerFactory is used.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the activity started no other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}

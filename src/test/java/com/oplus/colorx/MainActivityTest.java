package com.oplus.colorx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import appupdate.AppUpdateManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void emptyStore() {
        AppUpdateManager.setStoreVersionCode(0);
    }

    @Test
    public void launchWithUpdateStartsTheFlowAndFinishesOnItsResult() {
        AppUpdateManager.setStoreVersionCode(20);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(123, flow.requestCode);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchWithoutUpdateStartsNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}

package com.oplus.colorx;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** In place of the Play Store, hands the app the Play library's own fake store, as a test sets it. */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    /**
     * create hands back whatever the last storeWithUpdate set, or null if none has run.
     */
    private static FakeAppUpdateManager store;

    static FakeAppUpdateManager storeWithUpdate(int versionCode) {
        // A new fake each time, so no earlier flow state leaks into the test.
        store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        store.setUpdateAvailable(versionCode);
        return store;
    }

    @Implementation
    protected static AppUpdateManager create(Context context) {
        return store;
    }
}

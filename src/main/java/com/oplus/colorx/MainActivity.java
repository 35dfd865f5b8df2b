/*
 * Checks the store for a newer version when the activity is created and, if one is available,
 * starts the immediate in-app update flow under request code 123. When that flow returns, the
 * activity logs any non-OK result and closes either way. If no update is available, nothing
 * further happens and the activity stays open.
 */
package com.oplus.colorx;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        // The check is asynchronous; startUpdate runs only if the lookup succeeds, and it receives
        // the same manager that produced the info.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener((appUpdateInfo -> startUpdate(appUpdateManager, appUpdateInfo)));
    }

    private void startUpdate(AppUpdateManager manager, AppUpdateInfo appUpdateInfo) {
        Log.d("ColorxMain", "appUpdateInfo:" + appUpdateInfo.availableVersionCode() + ", "
                + appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) + ", "
                + appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) + ", "
                + appUpdateInfo.updateAvailability());
        // a newer version is in the store
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            Log.d("ColorxMain", "start update colorx.");
            try {
                // Request code 123 must match the case in onActivityResult, or the activity will
                // not finish when the flow ends.
                manager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 123);
            } catch (IntentSender.SendIntentException e) {
                // A failure to launch the flow is rethrown unchecked out of the success listener.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 123:
                if (resultCode != RESULT_OK) {
                    Log.e("ColorxMain", "Update failed: " + resultCode);
                }
                // Finishes whether the update succeeded, was cancelled or failed.
                finish();
                break;
        }
    }
}

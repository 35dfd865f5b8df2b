// Stand-in for Google Play's in-app update client (the Play Store is not on these machines).
// The store has no version of the app unless a test sets one with setStoreVersionCode.
package appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;

import tasks.Task;

public class AppUpdateManager {
    private static int storeVersionCode;
    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    public static void setStoreVersionCode(int versionCode) {
        storeVersionCode = versionCode;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        long installed;
        try {
            installed = this.context.getPackageManager()
                    .getPackageInfo(this.context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        return new Task<>(new AppUpdateInfo(storeVersionCode, storeVersionCode > installed ? 2 : 1));
    }

    /** Opens the app's page in the store; its result comes back for requestCode. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity,
            int requestCode) throws IntentSender.SendIntentException {
        if (!info.isUpdateTypeAllowed(type)) {
            return false;
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}

// Stand-in for Google Play's in-app update client (the Play Store is not on these machines).
package appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context);
    }
}

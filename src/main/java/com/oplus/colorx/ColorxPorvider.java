/*
 * A content provider whose only working entry point is call. It accepts a request only through one
 * authority and from one calling package. It then asks the Play in-app update service for this
 * app's update info and answers later through a binder callback passed in the extras. Both
 * supported methods use isImportantUpdate, which counts an available store version as important
 * only when its version code ends in 1. checkUpdate also reports the installed and available
 * version codes, while checkExit reports only the flag.
 */
package com.oplus.colorx;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class ColorxPorvider extends ContentProvider {

    private static final String TAG = ColorxPorvider.class.getSimpleName();
    private int callCount = 0;

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public Bundle call(String authority, String method, String arg, Bundle extras) {

        // The calling package is read before any check so it can be logged and then compared.
        String caller = getCallingPackage();
        Log.d(TAG, "[m]:" + method + ", self:" + getContext().getPackageName() + " call:" + caller);

        if (!TextUtils.equals(authority, "com.oneplus.colorx.provider")) {
            Log.e(TAG, "Unauthorized access: Invalid authority.");
            return null;
        }

        if (!TextUtils.equals(caller, "com.oplus.games")) {
            Log.e(TAG, caller + " is not allowed by me.");
            return null;
        }

        Bundle bundle = new Bundle();
        // extras must carry a binder under "callback". The listeners below capture it and use it
        // after this method has returned.
        IBinder callbackBinder = extras.getBinder("callback");
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getContext());
        // The lookup starts before the method name is examined, so it runs even for an
        // unrecognized method. Only the two known names attach a listener.
        Task<AppUpdateInfo> updateTask = appUpdateManager.getAppUpdateInfo();
        switch (method) {
            case "checkUpdate":
                updateTask.addOnSuccessListener(appUpdateInfo -> notifyUpdateCheck(callbackBinder, appUpdateInfo));
                break;
            case "checkExit":
                // There is no break here, so control falls into default, which only breaks; the
                // listener is still added just once.
                updateTask.addOnSuccessListener(appUpdateInfo -> notifyExitCheck(callbackBinder, appUpdateInfo));
            default:
                break;
        }
        // The returned bundle is always empty. Results arrive later through the callback, and only
        // when the lookup succeeds, since no failure listener is attached.
        return bundle;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues,
            @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }

    private void notifyUpdateCheck(IBinder callback, AppUpdateInfo appUpdateInfo) {
        boolean isImportant = isImportantUpdate(appUpdateInfo);
        int oldVersion = getVersionCode();
        // Reports 0 as the new version when the update is not important; for example, an available
        // code of 40512 gives false and 0.
        int newVersion = isImportant ? appUpdateInfo.availableVersionCode() : 0;
        Log.d(TAG, "needUpdate:" + isImportant + ", O_:" + oldVersion + ", N_:" + newVersion);
        ColorxCallBack callBack = ColorxCallBack.Stub.asInterface(callback);
        try {
            callBack.onUpdateChecked(isImportant, oldVersion, newVersion);
        } catch (RemoteException e) {
            Log.e(TAG, "The caller is gone: " + e);
        }
    }

    private int getVersionCode() {
        PackageManager packageManager = getContext().getPackageManager();
        try {
            long version = packageManager.getPackageInfo(getContext().getPackageName(), 0)
                    .getLongVersionCode();
            // Narrowing to int keeps only the low 32 bits of the long version code.
            return (int) version;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        // Falls back to 0 when the package info cannot be found.
        return 0;
    }

    private boolean isImportantUpdate(AppUpdateInfo appUpdateInfo) {
        Log.d(TAG, "isImportantUpdate (" + appUpdateInfo.availableVersionCode() + ", " + appUpdateInfo.isUpdateTypeAllowed(
                AppUpdateType.IMMEDIATE) + ", " + appUpdateInfo.updateAvailability() + ")");
        boolean isImportantUpdate = false;
        // a newer version is in the store
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            int newVersion = appUpdateInfo.availableVersionCode();
            // Codes of 0 or below never count. For example, 40511 % 10 is 1, so it is important,
            // while 40510 gives 0 and is not.
            if (newVersion > 0) {
                // a version code whose last digit is 1 marks an important update
                isImportantUpdate = ((newVersion % 10) == 1);
            }
            Log.d(TAG, "A newer version is available in the store, isImpUpdate: "
                    + isImportantUpdate);
        }

        return isImportantUpdate;
    }

    private void notifyExitCheck(IBinder callback, AppUpdateInfo appUpdateInfo) {
        boolean isImportant = isImportantUpdate(appUpdateInfo);
        ColorxCallBack callBack = ColorxCallBack.Stub.asInterface(callback);
        try {
            callBack.onExitChecked(isImportant);
        } catch (RemoteException e) {
            Log.e(TAG, "The caller is gone: " + e);
        }
    }
}

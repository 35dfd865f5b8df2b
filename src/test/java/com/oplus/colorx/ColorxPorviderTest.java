/*
 * Robolectric tests for the content provider registered under AUTHORITY. Each test runs its call()
 * as a chosen package, with a Binder callback in the extras, and records the transactions that
 * reach the callback. ShadowAppUpdateManagerFactory makes the provider see a fake store offering a
 * version the test sets. The tests cover checkUpdate and checkExit, refusal of a wrong authority
 * or another package, and a callback whose process has died.
 */
package com.oplus.colorx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.AttributionSource;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppUpdateManagerFactory.class)
public class ColorxPorviderTest {
    /**
     * Used both to look up the provider and as the authority argument of accepted calls.
     */
    private static final String AUTHORITY = "com.oneplus.colorx.provider";

    /** Plays the games app's callback: records each transaction and the ints it carries. */
    private final List<int[]> received = new ArrayList<>();
    /**
     * When set, the callback throws before recording anything, as a binder of a gone process
     * would.
     */
    private boolean callerDied;
    private final Binder callback = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            if (callerDied) {
                throw new DeadObjectException();
            }
            // This checks the interface token that starts the parcel and reads past it, so only
            // the ints remain; a different token throws a SecurityException.
            data.enforceInterface("com.oplus.colorx.IColorxCallBack");
            // Each int takes 4 bytes and slot 0 holds the code. For example, 12 bytes left gives
            // length 4: the code plus three ints, as in {2, 1, 10, 21}.
            int[] call = new int[data.dataAvail() / 4 + 1];
            call[0] = code;
            for (int i = 1; i < call.length; i++) {
                call[i] = data.readInt();
            }
            received.add(call);
            // This marks the reply as successful for the side that reads it.
            reply.writeNoException();
            return true;
        }
    };

    /**
     * Runs the provider's call() as the given package and returns its bundle. The main looper is
     * idled afterwards, so anything posted there has run before the test reads received.
     */
    private Bundle call(String caller, String authority, String method) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentProvider provider = context.getContentResolver()
                .acquireContentProviderClient(AUTHORITY).getLocalContentProvider();
        PackageInfo info = new PackageInfo();
        info.packageName = caller;
        // Installing the package gives it a uid, so getPackageUid can resolve it.
        shadowOf(context.getPackageManager()).installPackage(info);
        int uid = context.getPackageManager().getPackageUid(caller, 0);
        // Binder.getCallingUid() inside the provider now reports this package's uid.
        ShadowBinder.setCallingUid(uid);
        Bundle extras = new Bundle();
        extras.putBinder("callback", callback);
        // Going through getIContentProvider() hands over the AttributionSource with the call, as a
        // caller from another process would.
        Bundle answer = provider.getIContentProvider().call(new AttributionSource.Builder(uid)
                .setPackageName(caller).build(), authority, method, null, extras);
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void checkUpdateReportsAnImportantUpdate() throws Exception {
        // The fake store offers version 21, which the test name treats as an important update.
        ShadowAppUpdateManagerFactory.storeWithUpdate(21);
        assertNotNull(call("com.oplus.games", AUTHORITY, "checkUpdate"));
        // One transaction is expected: code 2 carrying the ints 1, 10 and 21.
        assertArrayEquals(new int[] {2, 1, 10, 21}, received.get(0));
    }

    @Test
    public void checkUpdateReportsNoVersionForAnUpdateThatIsNotImportant() throws Exception {
        ShadowAppUpdateManagerFactory.storeWithUpdate(20);
        call("com.oplus.games", AUTHORITY, "checkUpdate");
        // At version 20 the same code arrives, but the second and last ints are 0.
        assertArrayEquals(new int[] {2, 0, 10, 0}, received.get(0));
    }

    @Test
    public void checkExitReportsWhetherTheUpdateIsImportant() throws Exception {
        ShadowAppUpdateManagerFactory.storeWithUpdate(31);
        call("com.oplus.games", AUTHORITY, "checkExit");
        // checkExit sends code 1 with a single int, here 1.
        assertArrayEquals(new int[] {1, 1}, received.get(0));
    }

    @Test
    public void callsWithAnotherAuthorityOrFromAnotherPackageAreRefused() throws Exception {
        // the framework takes a user's prefix; the provider wants its authority alone
        assertNull(call("com.oplus.games", "0@" + AUTHORITY, "checkExit"));
        // A package other than com.oplus.games is also refused, with a null answer.
        assertNull(call("com.example.other", AUTHORITY, "checkExit"));
        // Neither refused call reached the callback.
        assertTrue(received.isEmpty());
    }

    @Test
    public void aCallerThatDiedBeforeTheAnswerDoesNotCrashTheProvider() throws Exception {
        ShadowAppUpdateManagerFactory.storeWithUpdate(21);
        // The callback now throws DeadObjectException back into the provider, and nothing is
        // recorded.
        callerDied = true;
        assertNotNull(call("com.oplus.games", AUTHORITY, "checkUpdate"));
        // Both calls must still return a bundle, so the exception from the callback may not escape
        // call().
        assertNotNull(call("com.oplus.games", AUTHORITY, "checkExit"));
    }
}

/*
 * Defines a binder callback with two reports, an update-check result and an exit-check result, and
 * a client proxy that turns each call into a parcel transaction. asInterface chooses between an
 * object in the same process and a proxy over a remote binder. The proxy writes the interface
 * token and then the arguments in a fixed order, and the receiving side must read them in that
 * same order.
 */
package com.oplus.colorx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IColorxCallBack
 */
public interface ColorxCallBack extends IInterface {

    /**
     * Sent as transaction code 2 with three ints: the flag as 1 or 0, then oldVersion, then
     * newVersion.
     */
    void onUpdateChecked(boolean needUpdate, int oldVersion, int newVersion)
            throws RemoteException;

    /**
     * Sent as transaction code 1 with a single int, 1 for true and 0 for false.
     */
    void onExitChecked(boolean isImportant) throws RemoteException;

    public abstract class Stub extends Binder implements ColorxCallBack {
        public static ColorxCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // When the binder lives in this process under the same descriptor, the local object is
            // returned and calls skip parceling.
            IInterface iin = obj.queryLocalInterface("com.oplus.colorx.IColorxCallBack");
            if (((iin != null) && (iin instanceof ColorxCallBack))) {
                return (ColorxCallBack) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements ColorxCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onUpdateChecked(boolean needUpdate, int oldVersion, int newVersion)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.colorx.IColorxCallBack");
                    data.writeInt((needUpdate ? 1 : 0));
                    data.writeInt(oldVersion);
                    data.writeInt(newVersion);
                    // Flags 0 make this a two-way call, so the thread blocks until the other side
                    // replies.
                    mRemote.transact(2, data, reply, 0);
                    // Rethrows any exception that the receiving side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels come from a pool and are returned in the finally block, so a
                    // failed transact does not leak them.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onExitChecked(boolean isImportant) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.colorx.IColorxCallBack");
                    data.writeInt((isImportant ? 1 : 0));
                    mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

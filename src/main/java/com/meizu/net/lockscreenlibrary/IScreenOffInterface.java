/*
 * Defines a one-method Binder interface through which another process reports that the screen has
 * started turning off. Callers get an implementation from Stub.asInterface, which returns the
 * local object when the binder is in the same process and otherwise wraps it in Proxy. Proxy packs
 * the call into transaction code 1, and Stub.onTransact unpacks it on the receiving side and calls
 * the subclass's onStartedGoingToSleep. Both sides must use the same descriptor string, which
 * Proxy writes as the interface token and Stub checks on receipt.
 */
package com.meizu.net.lockscreenlibrary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IScreenOffInterface extends IInterface {
    public static final String DESCRIPTOR = "com.meizu.net.lockscreenlibrary.IScreenOffInterface";

    public void onStartedGoingToSleep() throws RemoteException;

    public static abstract class Stub extends Binder implements IScreenOffInterface {
        static final int TRANSACTION_onStartedGoingToSleep = 1;

        private static class Proxy implements IScreenOffInterface {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onStartedGoingToSleep() throws RemoteException {
                // Parcels come from a pool and are given back in the finally block even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.meizu.net.lockscreenlibrary.IScreenOffInterface");
                    // Flags 0 makes the call synchronous, so the caller waits until the remote
                    // onTransact has written its reply.
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows here an exception the remote side recorded in the reply; a reply
                    // written with writeNoException passes silently.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.meizu.net.lockscreenlibrary.IScreenOffInterface";
            }
        }

        public Stub() {
            attachInterface(this, "com.meizu.net.lockscreenlibrary.IScreenOffInterface");
        }

        public static IScreenOffInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface local = iBinder.queryLocalInterface("com.meizu.net.lockscreenlibrary.IScreenOffInterface");
            // A null binder gives null, and a local IScreenOffInterface is returned directly so
            // in-process calls skip parceling.
            return (local == null || !(local instanceof IScreenOffInterface)) ? new Proxy(iBinder) : (IScreenOffInterface) local;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 through 16777215 must begin with this interface's token, or enforceInterface
            // throws; codes outside that range skip the check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.meizu.net.lockscreenlibrary.IScreenOffInterface");
            }
            // This code is answered with the descriptor string alone, and no interface method is
            // called.
            if (code == 1598968902) {
                reply.writeString("com.meizu.net.lockscreenlibrary.IScreenOffInterface");
                return true;
            }
            if (code == 1) {
                onStartedGoingToSleep();
                reply.writeNoException();
                return true;
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Implementation whose callback does nothing and whose asBinder returns null.
     */
    public static class Default implements IScreenOffInterface {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onStartedGoingToSleep() throws RemoteException {
        }
    }
}

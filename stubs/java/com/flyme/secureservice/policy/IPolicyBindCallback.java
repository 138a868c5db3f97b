// Stand-in for the secure service's AIDL callback com.flyme.secureservice.policy.IPolicyBindCallback, written out as
// the Java the AIDL compiler gives: the bound ids of a service with the key that protects them, or an error.
package com.flyme.secureservice.policy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IPolicyBindCallback extends IInterface {

    void onGet(List<IPolicyBindResult> results, String keyId, int keyVersion, int keyLevel, String extra)
            throws RemoteException;

    void onErrored(String msg) throws RemoteException;

    abstract class Stub extends Binder implements IPolicyBindCallback {
        private static final String DESCRIPTOR = "com.flyme.secureservice.policy.IPolicyBindCallback";
        static final int TRANSACTION_onGet = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onErrored = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPolicyBindCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPolicyBindCallback) {
                return (IPolicyBindCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onGet:
                    data.enforceInterface(DESCRIPTOR);
                    onGet(data.createTypedArrayList(IPolicyBindResult.CREATOR), data.readString(), data.readInt(),
                            data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onErrored:
                    data.enforceInterface(DESCRIPTOR);
                    onErrored(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPolicyBindCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onGet(List<IPolicyBindResult> results, String keyId, int keyVersion, int keyLevel,
                              String extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(results);
                    data.writeString(keyId);
                    data.writeInt(keyVersion);
                    data.writeInt(keyLevel);
                    data.writeString(extra);
                    mRemote.transact(TRANSACTION_onGet, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onErrored(String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(msg);
                    mRemote.transact(TRANSACTION_onErrored, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

// Stand-in for the secure service's AIDL callback com.flyme.secureservice.certification.IEncryptMultiCallback, written out as the
// Java the AIDL compiler gives: the ciphertexts of a list of values, in order, with the key that made it, or an error.
package com.flyme.secureservice.certification;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IEncryptMultiCallback extends IInterface {

    void onGet(List<String> encrypted, String keyId, int keyVersion, int keyLevel, String extra) throws RemoteException;

    void onErrored(String msg) throws RemoteException;

    abstract class Stub extends Binder implements IEncryptMultiCallback {
        private static final String DESCRIPTOR = "com.flyme.secureservice.certification.IEncryptMultiCallback";
        static final int TRANSACTION_onGet = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onErrored = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEncryptMultiCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IEncryptMultiCallback) {
                return (IEncryptMultiCallback) local;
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
                    onGet(data.createStringArrayList(), data.readString(), data.readInt(), data.readInt(), data.readString());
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

        private static class Proxy implements IEncryptMultiCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onGet(List<String> encrypted, String keyId, int keyVersion, int keyLevel, String extra)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(encrypted);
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

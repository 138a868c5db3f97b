// Stand-in for the secure service's AIDL interface com.flyme.secureservice.certification.ISafeCertService, written
// out as the Java the AIDL compiler gives: encrypts one value or a list of values, answering through a callback.
package com.flyme.secureservice.certification;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ISafeCertService extends IInterface {

    void encrypt(byte[] value, IEncryptCallback callback) throws RemoteException;

    void encryptMulti(List<String> values, IEncryptMultiCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ISafeCertService {
        private static final String DESCRIPTOR = "com.flyme.secureservice.certification.ISafeCertService";
        static final int TRANSACTION_encrypt = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_encryptMulti = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISafeCertService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISafeCertService) {
                return (ISafeCertService) local;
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
                case TRANSACTION_encrypt:
                    data.enforceInterface(DESCRIPTOR);
                    encrypt(data.createByteArray(), IEncryptCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_encryptMulti:
                    data.enforceInterface(DESCRIPTOR);
                    encryptMulti(data.createStringArrayList(),
                            IEncryptMultiCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISafeCertService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void encrypt(byte[] value, IEncryptCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(value);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_encrypt, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void encryptMulti(List<String> values, IEncryptMultiCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(values);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_encryptMulti, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

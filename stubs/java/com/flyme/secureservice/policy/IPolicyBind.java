// Stand-in for the secure service's AIDL interface com.flyme.secureservice.policy.IPolicyBind (bound with action
// com.flyme.secureservice.PolicyBind), written out as the Java the AIDL compiler gives: asks for the ids bound to a
// service, answered through IPolicyBindCallback.
package com.flyme.secureservice.policy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPolicyBind extends IInterface {

    void getPrivateBindByServiceId(String businessType, int deleteType, String appId, IPolicyBindCallback callback)
            throws RemoteException;

    void getBindByServiceId(String businessType, int deleteType, IPolicyBindCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPolicyBind {
        private static final String DESCRIPTOR = "com.flyme.secureservice.policy.IPolicyBind";
        static final int TRANSACTION_getPrivateBindByServiceId = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getBindByServiceId = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPolicyBind asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPolicyBind) {
                return (IPolicyBind) local;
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
                case TRANSACTION_getPrivateBindByServiceId:
                    data.enforceInterface(DESCRIPTOR);
                    getPrivateBindByServiceId(data.readString(), data.readInt(), data.readString(),
                            IPolicyBindCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getBindByServiceId:
                    data.enforceInterface(DESCRIPTOR);
                    getBindByServiceId(data.readString(), data.readInt(),
                            IPolicyBindCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPolicyBind {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void getPrivateBindByServiceId(String businessType, int deleteType, String appId,
                                                  IPolicyBindCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(businessType);
                    data.writeInt(deleteType);
                    data.writeString(appId);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getPrivateBindByServiceId, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getBindByServiceId(String businessType, int deleteType, IPolicyBindCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(businessType);
                    data.writeInt(deleteType);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getBindByServiceId, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

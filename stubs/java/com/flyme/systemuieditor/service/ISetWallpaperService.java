// Stand-in for the SystemUiEditor system app's AIDL interface com.flyme.systemuieditor.service.ISetWallpaperService,
// written out as the Java the AIDL compiler gives (Stub and Proxy), so the app binds and calls it; with no such
// app installed the bind fails and the app's own fallback runs.
package com.flyme.systemuieditor.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISetWallpaperService extends IInterface {

    void setWallpaper(Intent intent) throws RemoteException;

    void resetWallpaper(Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements ISetWallpaperService {
        private static final String DESCRIPTOR = "com.flyme.systemuieditor.service.ISetWallpaperService";
        static final int TRANSACTION_setWallpaper = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_resetWallpaper = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISetWallpaperService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISetWallpaperService) {
                return (ISetWallpaperService) local;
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
                case TRANSACTION_setWallpaper:
                case TRANSACTION_resetWallpaper: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    if (code == TRANSACTION_setWallpaper) {
                        setWallpaper(intent);
                    } else {
                        resetWallpaper(intent);
                    }
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISetWallpaperService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private void call(int code, Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setWallpaper(Intent intent) throws RemoteException {
                call(TRANSACTION_setWallpaper, intent);
            }

            @Override
            public void resetWallpaper(Intent intent) throws RemoteException {
                call(TRANSACTION_resetWallpaper, intent);
            }
        }
    }
}

package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The current network for pages (NetworkEvent): its type (ConnectivityManager.TYPE_*, -1 when
 * there is none), name ("WIFI", "MOBILE", ...), mode (the mobile subtype, e.g. "LTE") and short
 * mode ("wifi", "4g", ...). Listeners are told on each change while any is registered.
 */
public class SdkNetworkManager {
    public static final int TYPE_NONE = -1;

    public interface INetworkChangeListener {
        void onChange(int type, String name, String mode);
    }

    private final Context mContext;
    private final List<INetworkChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = getNetworkType();
            String name = getNetworkName();
            String mode = getNetworkMode();
            for (INetworkChangeListener listener : mListeners) {
                listener.onChange(type, name, mode);
            }
        }
    };
    private boolean mRegistered;

    private SdkNetworkManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static SdkNetworkManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final SdkNetworkManager INSTANCE = new SdkNetworkManager(LockScreenApplicationInit.getAppContext());
    }

    private NetworkInfo getConnectedInfo() {
        NetworkInfo info = NetworkUtil.getActiveNetworkInfo(mContext);
        return info != null && info.isConnected() ? info : null;
    }

    public boolean isNetworkAvailable() {
        return getConnectedInfo() != null;
    }

    public boolean isWlanNetwork() {
        NetworkInfo info = getConnectedInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isMobileNetwork() {
        NetworkInfo info = getConnectedInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public int getNetworkType() {
        NetworkInfo info = getConnectedInfo();
        return info != null ? info.getType() : TYPE_NONE;
    }

    /**
     * "" when there is no network.
     */
    public String getNetworkName() {
        NetworkInfo info = getConnectedInfo();
        return info != null && info.getTypeName() != null ? info.getTypeName() : "";
    }

    /**
     * The mobile subtype name; "" for Wi-Fi and when there is no network.
     */
    public String getNetworkMode() {
        NetworkInfo info = getConnectedInfo();
        return info != null && info.getSubtypeName() != null ? info.getSubtypeName() : "";
    }

    public String getShortNetworkMode() {
        return NetworkUtil.getNetWorkType(mContext);
    }

    public synchronized void addListener(INetworkChangeListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        if (!mRegistered) {
            mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mRegistered = true;
        }
    }

    public synchronized void removeListener(INetworkChangeListener listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty() && mRegistered) {
            mContext.unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }
}

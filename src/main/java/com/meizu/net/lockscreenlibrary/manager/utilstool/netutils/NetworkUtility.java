/*
 * Answers connectivity questions for the app and keeps a static snapshot of the current link.
 * isNetworkAvailable, isWiFiWorking and isMobileNet ask ConnectivityManager afresh on each call.
 * init registers ConnectionChangeReceiver for connectivity broadcasts, and each broadcast runs
 * onlineType, which reads the active network's transports and writes sIsWifi, sIsMobileNet and
 * sIsNetworkAvailable through setConnectionType. getStateFromConnectivityManager is a second
 * writer that fills the same three fields from the per-network NetworkInfo list. getNetworkType
 * sorts the active network into "wifi", "2g", "3g" or "none", and getConnectTimeOut turns that
 * into a timeout value.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.utils.BroadcastReceiverCompat;

public class NetworkUtility {


    public static final String TAG = "NetworkUtility";
    /**
     * -1 : 未连接 1 : 已连接
     */
    private static final int NETWORK_DISABLED = -1;
    private static final int NETWORK_AVAILABLE = 1;
    private static boolean sIsMobileNet = false;
    private static boolean sIsWifi = false;
    /**
     * Holds NETWORK_AVAILABLE or NETWORK_DISABLED once written; before any update it is 0, which
     * is neither.
     */
    private static int sIsNetworkAvailable;


    private static class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each connectivity broadcast refreshes the static snapshot from the current active
            // network; the intent's contents are not read.
            onlineType(context);
        }


    }

    public static int getConnectTimeOut(Context context) {
        // Any type other than "wifi", "none" included, keeps 50000; only Wi-Fi gets 30000.
        int timeOut = 50000;
        String networkType = getNetworkType(context);
        if ("wifi".equals(networkType)) {
            timeOut = 30000;
        } else {
            timeOut = 50000;
        }
        return timeOut;
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    public static String getNetworkType(Context context) throws SecurityException {
        String netType = "none";
        try {
            ConnectivityManager cm = getConnectivityManager(context);
            if (cm != null) {
                NetworkInfo networkinfo = cm.getActiveNetworkInfo();
                // Without an available active network the result stays "none".
                if (networkinfo != null && networkinfo.isAvailable()) {
                    // WIFI
                    if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        netType = "wifi";
                    } else {
                        // Any non-Wi-Fi network is classified by the telephony network type: GPRS
                        // or EDGE give "2g" and every other value, LTE included, gives "3g".
                        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                        // 2G/3G
                        if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS
                                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE) {
                            netType = "2g";
                        } else {
                            netType = "3g";
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception is printed and the value set so far is returned, so a failure before
            // classification yields "none".
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * 保存网络目前信息
     *
     * @param connManager
     */
    private static void getStateFromConnectivityManager(ConnectivityManager connManager) {
        NetworkInfo[] networkInfos = connManager.getAllNetworkInfo();
        // A null or empty list marks everything disconnected.
        if (networkInfos == null || networkInfos.length == 0) {
            sIsNetworkAvailable = NETWORK_DISABLED;
            sIsWifi = false;
            sIsMobileNet = false;
        } else {
            int flag = 0;
            // Every CONNECTED entry counts toward availability whatever its type, but each Wi-Fi
            // or mobile flag is decided by the last entry of that type in the array: a connected
            // Wi-Fi entry followed by a disconnected one leaves sIsWifi false while flag is 1.
            for (NetworkInfo networkInfo : networkInfos) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    flag++;
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        sIsWifi = true;
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        sIsMobileNet = true;
                    }
                } else {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        sIsWifi = false;
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        sIsMobileNet = false;
                    }
                }
            }
            sIsNetworkAvailable = (flag != 0 ? NETWORK_AVAILABLE : NETWORK_DISABLED);
        }
    }

    public static void init(Context ctx) {
        // Each call registers a new receiver on the application context, so calling init twice
        // delivers every broadcast twice.
        IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ConnectionChangeReceiver mReceiver = new ConnectionChangeReceiver();
        // The true argument goes to BroadcastReceiverCompat as its exported setting.
        BroadcastReceiverCompat.registerReceiverWithExported(ctx.getApplicationContext(), mReceiver, mFilter, true);
    }

    /**
     * 是否是移动网络
     *
     * @param context context
     * @return
     */
    public static boolean isMobileNet(Context context) {
        boolean mobileStatus = false;
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        if (null == connectivityManager)
            return false;
        Network activeNetwork = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

        // Only the active network's transport is checked, so with Wi-Fi active the result is false
        // even if cellular is also up; the false case is logged through Log2FileUtil.
        if (null != networkCapabilities && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            mobileStatus = true;
        } else {
            Log2FileUtil.appendLog(TAG, "mobile_status :" + mobileStatus, false);
            mobileStatus = false;
        }
        return mobileStatus;
    }

    /**
     * 是否有网络
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null)
            return false;

        ConnectivityManager connectivityManager = getConnectivityManager(context);
        if (null == connectivityManager)
            return false;

        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (null == activeNetwork)
            return false;

        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

        // VALIDATED means the system confirmed internet access, so a connected network without
        // working upstream access reports false.
        if (null != networkCapabilities && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return true;
        }
        return false;
    }

    /**
     * 是否使用CMWAP代理上网
     *
     * @param context
     * @return
     */
    public static boolean isUsingCMWAP(Context context) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        // Only an active mobile network whose extra info is exactly the lowercase string "cmwap"
        // counts.
        String extraInfo = networkInfo.getExtraInfo();
        if (TextUtils.isEmpty(extraInfo)) {
            return false;
        }
        return extraInfo.equals("cmwap");
    }

    /**
     * wifi是否连接
     *
     * @param context
     * @return
     */
    public static boolean isWiFiWorking(Context context) {
        boolean wifiStatus = false;
        // Unlike the other queries, this one asks the given context, not its application context,
        // for the service.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (null == connectivityManager)
            return false;
        Network activeNetwork = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

        if (null != networkCapabilities && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            wifiStatus = true;
        } else {
            Log2FileUtil.appendLog(TAG, "wifi_status :" + wifiStatus, false);
            wifiStatus = false;
        }
        return wifiStatus;
    }

    private static void onlineType(Context context) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        boolean wifiStatus = false;
        boolean mobileStatus = false;
        if (null != connectivityManager) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            // No active network records both transports false and the snapshot as disabled.
            if (null == activeNetwork) {
                setConnectionType(false, false);
                return;
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (null != networkCapabilities) {
                // The two transports are read independently; an active network with neither, such
                // as Ethernet alone, is recorded as disabled.
                wifiStatus = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                mobileStatus = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                setConnectionType(wifiStatus, mobileStatus);
                return;
            }
        }
        // Reached when the manager or the capabilities are null, recording both flags false.
        setConnectionType(wifiStatus, mobileStatus);
    }


    private static void saveNetworkAvailable(Context context) {
        ConnectivityManager connManager = null;
        // A null context or a missing ConnectivityManager marks the snapshot disabled but leaves
        // the Wi-Fi and mobile flags as they were.
        if (context == null) {
            sIsNetworkAvailable = NETWORK_DISABLED;
        }
        if (context != null)
            connManager = getConnectivityManager(context);
        if (connManager == null) {
            sIsNetworkAvailable = NETWORK_DISABLED;
            return;
        }
        getStateFromConnectivityManager(connManager);
    }


    private static void setConnectionType(boolean isWifi, boolean isMobile_net) {
        sIsWifi = isWifi;
        sIsMobileNet = isMobile_net;
        // Available exactly when at least one of the two flags is true.
        sIsNetworkAvailable = (isMobile_net || isWifi ? NETWORK_AVAILABLE : NETWORK_DISABLED);
    }


}

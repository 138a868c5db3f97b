/*
 * Classifies failures from the Retrofit calls: getMessage turns a throwable into a localized
 * message, isNetworkProblem decides whether it counts as a connectivity issue, and isServerUnOauth
 * picks out 401 and 403 replies carried by NetRetrofitException. The connectivity check falls back
 * to the device's active-network state for throwables the type tests do not settle.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetworkUtility;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class NetRetrofitErrorHelper {

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int NOT_REPONSE = 422;

    /**
     * NetRetrofitException is tested before the RuntimeException branch because it extends
     * RuntimeException; in the other order it would never reach its own branch.
     */
    public static String getMessage(Throwable e, Context context) {
        if (e instanceof NetRetrofitException) {
            int errorCode = ((NetRetrofitException) e).getErrorCode();
            String result;
            
            // Every error code, 401 and 403 included, yields server_request_error.
            switch (errorCode) {
                case FORBIDDEN:
                case UNAUTHORIZED: {
                    result = context.getResources().getString(R.string.server_request_error);
                    break;
                }
                default: {
                    result = context.getResources().getString(R.string.server_request_error);
                }
            }
            
            return result;
            
        } else if (e instanceof SocketTimeoutException) {
            return context.getResources().getString(R.string.socket_timeout);

        }else if (e instanceof ConnectException) {
            return context.getResources().getString(R.string.no_internet_error);

        }else if (e instanceof RuntimeException) {
            return context.getResources().getString(R.string.server_request_error);
            
        } else {//其他错误
            // Checked exceptions other than the two socket ones land here, and the string comes
            // from the application context rather than the context argument.
            return LockScreenApplicationInit.getAppContext().getResources().getString(R.string.unknown_error);
        }
    }

    /**
     * true：网络未连接 false：网络已连接
     */
    private static boolean isNetworkNotAvailable(Context context) {
        // Returns true when there is no ConnectivityManager, no active network, or an active
        // network that reports itself unavailable.
        ConnectivityManager cm = NetworkUtility.getConnectivityManager(context);
        if (null == cm || null == cm.getActiveNetworkInfo()) {
            return true;
        }

        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        return !(null != activeNetInfo && activeNetInfo.isAvailable());
    }

    public static boolean isNetworkProblem(Throwable e) {
        
        boolean result = false;
        
        if (e instanceof NetRetrofitException) {
            int errorCode = ((NetRetrofitException) e).getErrorCode();
            // Any code except 401 and 403 counts as a network problem: 500 gives true, 403 gives
            // false, and a code left at 0 gives true.
            result = errorCode != UNAUTHORIZED && errorCode != FORBIDDEN;
        }else if (e instanceof ConnectException) {
            result = true;
        }else if(NetRetrofitErrorHelper.isNetworkNotAvailable(LockScreenApplicationInit.getAppContext())){
            result = true;
        }
        
        return result;
    }

    public static boolean isServerUnOauth(Throwable e) {

        boolean result = false;

        // Anything but a NetRetrofitException is never treated as an authorization failure.
        if (e instanceof NetRetrofitException) {
            int errorCode = ((NetRetrofitException) e).getErrorCode();
            result = errorCode == UNAUTHORIZED || errorCode == FORBIDDEN;
        }

        return result;
    }

}

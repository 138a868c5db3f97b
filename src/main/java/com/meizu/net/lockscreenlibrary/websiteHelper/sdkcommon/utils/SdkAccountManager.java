/*
 * Wraps Android's AccountManager for one account type and answers login checks and token requests,
 * either blocking or through ResultCallback. Every token request goes through safeGetAuthToken,
 * which wraps the caller's callback in ResolveLeakAccountManagerCallback; that wrapper launches a
 * required sign-in intent from the given activity and drops its references once it completes.
 * Asynchronous results arrive on a handler bound to one shared HandlerThread. Login state is
 * derived from token requests, where a non-empty token means logged in, and the public-token path
 * chains the account token into a network exchange.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.NetworkRequester;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data.OpenAuthorizeBean;

import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;

/**
 * 账户管理
 */
public final class SdkAccountManager {
    public static final String TAG = "SdkAccountManager";
    private static final String MEIZU_TYPE = "com.meizu.account";

    private AccountManager accountManager = null;
    private Handler theadHandler = null;

    /**
     * A public static looper thread shared by all token callbacks; the constructor starts it only
     * if it is not yet alive, because starting a thread twice throws.
     */
    public static final HandlerThread sHandlerThread = new HandlerThread("SdkAccountManager");

    public static SdkAccountManager getInstance() {
        return SingletonContainer.instance;
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and JVM class
     * initialization ensures it is created once even across threads.
     */
    private static class SingletonContainer {
        private static SdkAccountManager instance = new SdkAccountManager();
    }

    private SdkAccountManager() {
        accountManager = AccountManager.get(LockScreenApplicationInit.getAppContext());

        if (!sHandlerThread.isAlive()) {
            sHandlerThread.start();
        }

        theadHandler = new Handler(sHandlerThread.getLooper());
    }

    /**
     * Returns the first registered account of the type, or null when none exist; any further
     * accounts are ignored.
     */
    private Account getMeizuAccount() {
        Account meizuAccount = null;
        Account[] accounts = accountManager.getAccountsByType(MEIZU_TYPE);
        if (accounts != null && accounts.length > 0) {
            meizuAccount = accounts[0];
        }
        return meizuAccount;
    }


    public void isLoginAsync(final ResultCallback<Boolean> callback) {
        Account meizuAccount = getMeizuAccount();

        // Having no account short-circuits to false without contacting the authenticator.
        // Otherwise a token is requested with no activity, so no sign-in screen is started, and an
        // empty or null token counts as logged out.
        if (meizuAccount == null) {
            if (callback != null) {
                callback.postResult(false);
            }
        } else {
            requestTokenAsync(null, false, new ResultCallback<String>(null) {
                @Override
                public void onResult(String result) {
                    if (callback != null) {
                        callback.postResult(!TextUtils.isEmpty(result));
                    }
                }
            });
        }
    }

    public boolean isLoginSync() {
        Account meizuAccount = getMeizuAccount();
        if (meizuAccount == null) {
            return false;
        } else {
            String token = requestTokenSync(null, false);
            return !TextUtils.isEmpty(token);
        }
    }

    public void requestTokenAsync(final Activity activity, boolean invalidateToken, final ResultCallback<String> callback) {
        Account meizuAccount = getMeizuAccount();
        // A placeholder account named "unknown" is used when none is registered, so the
        // authenticator is still asked and can return a sign-in intent for the supplied activity.
        if (meizuAccount == null) {
            meizuAccount = new Account("unknown", MEIZU_TYPE);
        }

        Bundle options = new Bundle();
        if (invalidateToken) {
            options.putBoolean("invalidateToken", invalidateToken);
        }

        safeGetAuthToken(accountManager, meizuAccount, "basic", options, activity,
                new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> future) {
                        String token = null;

                        try {
                            Bundle bundle = future.getResult();
                            if (bundle != null) {
                                token = bundle.getString(AccountManager.KEY_AUTHTOKEN);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This runs on theadHandler's thread. The token stays null if getResult
                        // throws or no bundle arrives, and callback must be non-null because it is
                        // not checked here.
                        callback.postResult(token);
                    }
                }, theadHandler);
    }

    public String requestTokenSync(final Activity activity, boolean invalidateToken) {
        Account meizuAccount = getMeizuAccount();
        if (meizuAccount == null) {
            meizuAccount = new Account("unknown", MEIZU_TYPE);
        }

        Bundle options = new Bundle();
        if (invalidateToken) {
            options.putBoolean("invalidateToken", invalidateToken);
        }

        // No callback or handler is passed, so the result is read by blocking on
        // future.getResult(); any exception is printed and yields null.
        AccountManagerFuture<Bundle> future = safeGetAuthToken(accountManager, meizuAccount, "basic", options, activity,
                null, null);
        String token = null;

        try {
            Bundle bundle = future.getResult();
            if (bundle != null) {
                token = bundle.getString(AccountManager.KEY_AUTHTOKEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return token;
    }

    public void requestPublicTokenAsync(final Activity activity, final String clientId, final String redirectUri,
                                        final ResultCallback<OpenAuthorizeBean> callback) {
        requestTokenAsync(activity, false, new ResultCallback<String>(null) {
            @Override
            protected void onResult(String result) {
                // Only null stops the chain; an empty token is still sent to getPublicToken
                // together with clientId and redirectUri.
                if (result != null) {
                    NetworkRequester.getInstance().getPublicToken(result, clientId, redirectUri, new ResultCallback<OpenAuthorizeBean>(null) {
                        @Override
                        protected void onResult(OpenAuthorizeBean result) {
                            callback.postResult(result);
                        }
                    });
                } else {
                    callback.postResult(null);
                }
            }
        });
    }

    /**
     * Intercepts the AccountManager result before the caller's callback sees it. If the bundle
     * carries a KEY_INTENT and an activity was given, the intent is started and the caller's
     * callback is left pending; otherwise the callback runs once and both references are released.
     */
    public static class ResolveLeakAccountManagerCallback implements AccountManagerCallback<Bundle> {

        private AccountManagerCallback<Bundle> originalCallback = null;
        private Activity originalActivity = null;

        public ResolveLeakAccountManagerCallback(AccountManagerCallback<Bundle> originalCallback, Activity originalActivity) {
            this.originalCallback = originalCallback;
            this.originalActivity = originalActivity;
        }

        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            Bundle result = null;
            try {
                result = future.getResult();
            } catch (Exception e) {
                //ignore
            }

            // A null result covers both a getResult that threw and an empty answer; in either case
            // the caller's callback still runs and reads the same future itself.
            if (result == null) {
                // 调用出错
                callAndClear(future);
            } else {
                Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
                if (intent != null) {
                    // 需要认证
                    if (originalActivity != null) {
                        try {
                            // 将 FutureTask 的状态重置为初始值
                            Field state = ReflectionUtility.getDeclaredField(FutureTask.class, "state");
                            // Sets the future's state field back to 0 by reflection before the
                            // intent is started; a reflection failure is swallowed, and the intent
                            // is launched anyway.
                            state.set(future, 0);
                        } catch (Exception e) {
                            //ignore
                        }
                        originalActivity.startActivity(intent);
                    } else {
                        // callback 关联了 activity, 但是 activity == null
                        callAndClear(future);
                    }
                } else {
                    // 不需要认证
                    callAndClear(future);
                }
            }
        }

        /**
         * Runs the wrapped callback at most once by nulling it afterwards, and drops the activity
         * so that neither is held after completion.
         */
        private void callAndClear(AccountManagerFuture<Bundle> future) {
            if (originalCallback != null) {
                originalCallback.run(future);
                originalCallback = null;
            }
            originalActivity = null;
        }
    }

    public static AccountManagerFuture<Bundle> safeGetAuthToken(AccountManager accountManager,
                                                                Account account, String authTokenType, Bundle options, Activity activity,
                                                                AccountManagerCallback<Bundle> callback, Handler handler) {

        // The activity goes to the wrapper instead of to AccountManager, so AccountManager returns
        // any sign-in intent inside the result bundle and the wrapper decides whether to start it.
        return accountManager.getAuthToken(account, authTokenType, options, null,
                new ResolveLeakAccountManagerCallback(callback, activity), handler);

    }
}

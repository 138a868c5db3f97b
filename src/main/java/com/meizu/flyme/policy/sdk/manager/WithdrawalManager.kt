/*
 * Binds to an external secure-service package over AIDL to fetch deletion binding records or to
 * encrypt caller-supplied binding values, and hands results back through caller lambdas. Each
 * public method builds an explicit Intent and a dedicated ServiceConnection that holds the request
 * arguments and the callback. It binds with BIND_AUTO_CREATE and then passes the connection to
 * activityLifecycleCallbacks. Once connected, the connection calls the remote interface, and a
 * Stub callback turns the reply into DeleteInfoBean objects carrying a Gson-serialized KeyInfo.
 * Unbinding happens through a connection's release lambda after a reply, or through the destroy
 * hook for an Activity on Android 10 and later.
 */
package com.meizu.flyme.policy.sdk.manager

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.RequiresApi
import com.flyme.secureservice.certification.IEncryptCallback
import com.flyme.secureservice.certification.IEncryptMultiCallback
import com.flyme.secureservice.certification.ISafeCertService
import com.flyme.secureservice.policy.IPolicyBind
import com.flyme.secureservice.policy.IPolicyBindCallback
import com.flyme.secureservice.policy.IPolicyBindResult
import com.meizu.flyme.policy.sdk.bean.CustomDeleteInfoBean
import com.meizu.flyme.policy.sdk.bean.DeleteInfoBean
import com.meizu.flyme.policy.sdk.bean.DeleteInfoEncryptMultiBean
import com.meizu.flyme.policy.sdk.bean.KeyInfo
import com.meizu.flyme.policy.sdk.impl.WithdrawalImpl
import com.meizu.flyme.policy.sdk.util.PolicySdkLogUtils
import java.util.Base64
import com.google.gson.Gson

/**
 * Singleton with no fields of its own, so all per-request state lives in the connection object
 * created by each call, and concurrent requests do not share data.
 */
object WithdrawalManager : WithdrawalImpl {
    /**
     * Asynchronous: the result reaches callBackPolicyResult later, on the binder callback, as a
     * list of beans or null when the remote call errors or binding throws.
     */
    override fun getPrivateDeleteInfoListBySecure(
        context: Context, appId: String,
        businessType: String, deleteType: Int, callBackPolicyResult: (
            deleteInfoList: ArrayList<DeleteInfoBean?>?,
        ) -> Unit
    ) {
        try {
            PolicySdkLogUtils.d("getPrivateDeleteInfoList")
            // Captured before binding so the reply can log how long the bind plus the remote
            // lookup took, in milliseconds.
            val startTime = System.currentTimeMillis()
            val intent = Intent()
            // An explicit component is set because the service lives in another package; the
            // action must also match what that service expects.
            intent.component = ComponentName(
                "com.flyme.secureservice",
                "com.flyme.secureservice.policy.PolicyBindService"
            )
            intent.action = "com.flyme.secureservice.PolicyBind"
            val privateBindService =
                PrivateBindService(
                    businessType,
                    deleteType,
                    appId,
                    startTime,
                    callBackPolicyResult
                )
            // The release lambda is set unless the context is an Activity on API 29+. For example,
            // an Application context on API 33 or an Activity on API 28 gets release, while an
            // Activity on API 30 gets none. In that last case unbinding is left to the destroy
            // hook registered below, so the connection is not unbound twice.
            if (!((context is Activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                privateBindService.release = { context.unbindService(privateBindService) }
            }
            // bindService only starts the connection; the real work happens later in
            // onServiceConnected, and its boolean result is not checked.
            context.bindService(
                intent,
                privateBindService,
                Context.BIND_AUTO_CREATE
            )
            activityLifecycleCallbacks(context, privateBindService)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            PolicySdkLogUtils.e("getPrivateDeleteInfoList", " exception : $e")
            // Reports failure the same way as a remote error, so callers see null for both.
            callBackPolicyResult.invoke(null)
        }
    }

    /**
     * Same flow as the private lookup, but without an appId, and the list is delivered as a JSON
     * string rather than as objects.
     */
    override fun getCommonDeleteInfoListBySecure(
        context: Context,
        businessType: String,
        deleteType: Int,
        callBackPolicyResult: (
            deleteInfoList: String?,
        ) -> Unit
    ) {
        try {
            PolicySdkLogUtils.d("getCommonDeleteInfoList")
            val startTime = System.currentTimeMillis()
            val intent = Intent()
            intent.component = ComponentName(
                "com.flyme.secureservice",
                "com.flyme.secureservice.policy.PolicyBindService"
            )
            intent.action = "com.flyme.secureservice.PolicyBind"
            val commonBindService =
                CommonBindService(
                    businessType,
                    deleteType,
                    startTime,
                    callBackPolicyResult
                )
            // Same rule as in the private lookup: release only when the destroy hook will not be
            // registered.
            if (!((context is Activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                commonBindService.release = { context.unbindService(commonBindService) }
            }
            context.bindService(
                intent,
                commonBindService,
                Context.BIND_AUTO_CREATE
            )
            activityLifecycleCallbacks(context, commonBindService)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            PolicySdkLogUtils.e("getCommonDeleteInfoList", " exception : $e")
            // Failure is reported as a null string, matching the remote error path.
            callBackPolicyResult.invoke(null)
        }
    }


    /**
     * Issues one remote encrypt per list entry, so the callback can fire several times, once per
     * entry that comes back with data. No release lambda exists here, so unbinding relies on the
     * Activity destroy hook.
     */
    override fun encryptCustomDeleteInfoListBySecure(
        context: Context,
        customDeleteInfoList: ArrayList<CustomDeleteInfoBean>,
        callBackPolicyResult: (deleteInfoBean: DeleteInfoBean?) -> Unit
    ) {
        try {
            PolicySdkLogUtils.d("getCustomDeleteInfoList $customDeleteInfoList")
            val startTime = System.currentTimeMillis()
            val intent = Intent()
            intent.component = ComponentName(
                "com.flyme.secureservice",
                "com.flyme.secureservice.certification.SafeCertService"
            )
            intent.action = "com.flyme.secureservice.SafeCertification"
            val encryptCustomBindService =
                EncryptCustomBindService(
                    customDeleteInfoList,
                    startTime,
                    callBackPolicyResult
                )
            context.bindService(
                intent,
                encryptCustomBindService,
                Context.BIND_AUTO_CREATE
            )
            activityLifecycleCallbacks(context, encryptCustomBindService)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            // Only logs; the callback is not invoked on this path.
            PolicySdkLogUtils.e("getCommonDeleteInfoList", " exception : $e")
        }
    }

    /**
     * Sends one encryptMulti request per bean, each covering all values in that bean's bindMap,
     * and calls back once per successful bean.
     */
    override fun encryptMultiCustomDeleteInfoListBySecure(
        context: Context,
        customDeleteInfoList: ArrayList<DeleteInfoEncryptMultiBean>,
        callBackPolicyResult: (deleteInfoBean: DeleteInfoBean?) -> Unit,
    ) {
        try {
            PolicySdkLogUtils.d("encryptMultiCustomDeleteInfoListBySecure $customDeleteInfoList")
            val startTime = System.currentTimeMillis()
            val intent = Intent()
            intent.component = ComponentName(
                "com.flyme.secureservice",
                "com.flyme.secureservice.certification.SafeCertService"
            )
            intent.action = "com.flyme.secureservice.SafeCertification"
            val encryptMultiBindService =
                EncryptMultiBindService(
                    customDeleteInfoList,
                    startTime,
                    callBackPolicyResult
                )
            context.bindService(
                intent,
                encryptMultiBindService,
                Context.BIND_AUTO_CREATE
            )
            activityLifecycleCallbacks(context, encryptMultiBindService)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            // Only logs; the callback is not invoked on this path.
            PolicySdkLogUtils.e(
                "encryptMultiCustomDeleteInfoListBySecure",
                " exception : $e"
            )
        }
    }


    /**
     * Connection for the private lookup; it keeps the request arguments until the service connects
     * and then forwards them in one remote call.
     */
    private class PrivateBindService(
        private var businessType: String,
        private var deleteType: Int,
        private var appId: String,
        private var startTime: Long,
        private var callBackPolicyResult: (deleteInfoList: ArrayList<DeleteInfoBean?>?) -> Unit?
    ) : ServiceConnection {
        /**
         * Set by the caller before binding when the Activity hook does not handle unbinding; it is
         * invoked after either outcome of the remote call.
         */
        var release: (() -> Unit)? = null

        override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
            // Wraps the raw binder in the generated proxy, so the following call crosses into the
            // service process.
            val iPolicyBind: IPolicyBind = IPolicyBind.Stub.asInterface(service)
            // The reply arrives on a binder thread via onGet or onErrored, not on the main thread.
            iPolicyBind.getPrivateBindByServiceId(
                businessType,
                deleteType,
                appId,
                object : IPolicyBindCallback.Stub() {
                    override fun onGet(
                        results: List<IPolicyBindResult>,
                        keyId: String,
                        keyVersion: Int,
                        keyLevel: Int,
                        extra: String?
                    ) {
                        val endTime = System.currentTimeMillis()
                        PolicySdkLogUtils.d(
                            "getPrivateDeleteInfoList",
                            "耗时 ${endTime - startTime} | results = $results  | keyId = $keyId keyVersion =$keyVersion keyLevel=$keyLevel | extra = $extra"
                        )
                        val json = Gson()
                        val deleteInfoList = ArrayList<DeleteInfoBean?>()
                        // One KeyInfo JSON is built per reply and shared by every entry. Numbers
                        // become strings, for example keyVersion 3 becomes "3", and a null extra
                        // becomes the text "null" because toString is applied to a nullable
                        // String.
                        val keyInfoJson = json.toJson(
                            KeyInfo(
                                keyId,
                                keyVersion.toString(),
                                keyLevel.toString(),
                                extra.toString()
                            )
                        )
                        // serverId is turned into text; an empty results list yields an empty list
                        // rather than null, so callers can tell "no records" from an error.
                        results.forEach { policyBindResult ->
                            deleteInfoList.add(
                                DeleteInfoBean(
                                    policyBindResult.serverId.toString(),
                                    policyBindResult.bindId,
                                    keyInfoJson
                                )
                            )
                        }
                        // The callback runs before release, so the binding stays alive while the
                        // caller handles the result.
                        callBackPolicyResult.invoke(deleteInfoList)
                        release?.invoke()
                    }

                    // The error message is dropped; the caller only receives null.
                    override fun onErrored(msg: String?) {
                        callBackPolicyResult.invoke(null)
                        release?.invoke()
                    }
                })
        }

        /**
         * Nothing is retried or reported if the service process dies mid-request.
         */
        override fun onServiceDisconnected(componentName: ComponentName?) {
        }
    }

    /**
     * Connection for the common lookup; it converts the reply exactly as the private one does, but
     * serializes the final list to JSON.
     */
    private class CommonBindService(
        private var businessType: String,
        private var deleteType: Int,
        private var startTime: Long,
        private var callBackPolicyResult: (deleteInfoList: String?) -> Unit?
    ) : ServiceConnection {
        var release: (() -> Unit)? = null

        override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
            val iPolicyBind: IPolicyBind = IPolicyBind.Stub.asInterface(service)
            // getBindByServiceId takes no appId, unlike the private variant.
            iPolicyBind.getBindByServiceId(businessType, deleteType, object : IPolicyBindCallback.Stub() {
                override fun onGet(
                    results: List<IPolicyBindResult>,
                    keyId: String,
                    keyVersion: Int,
                    keyLevel: Int,
                    extra: String?
                ) {
                    val endTime = System.currentTimeMillis()
                    PolicySdkLogUtils.d(
                        "getCommonDeleteInfoList",
                        "耗时 ${endTime - startTime} | results = $results \n | keyId = $keyId keyVersion =$keyVersion keyLevel=$keyLevel | extra = $extra"
                    )
                    val json = Gson()
                    val deleteInfoList = ArrayList<DeleteInfoBean?>()
                    val keyInfoJson = json.toJson(
                        KeyInfo(
                            keyId,
                            keyVersion.toString(),
                            keyLevel.toString(),
                            extra.toString()
                        )
                    )
                    results.forEach { policyBindResult ->
                        deleteInfoList.add(
                            DeleteInfoBean(
                                policyBindResult.serverId.toString(),
                                policyBindResult.bindId,
                                keyInfoJson
                            )
                        )
                    }
                    // Gson turns an empty list into "[]", so an empty reply still yields a
                    // non-null string.
                    val deleteInfoListJson = json.toJson(deleteInfoList)
                    callBackPolicyResult.invoke(deleteInfoListJson)
                    release?.invoke()
                }

                override fun onErrored(msg: String?) {
                    callBackPolicyResult.invoke(null)
                    release?.invoke()
                }
            })
        }

        /**
         * A disconnect is not reported to the caller.
         */
        override fun onServiceDisconnected(componentName: ComponentName?) {

        }
    }

    /**
     * Connection for single-value encryption; each entry gets its own callback object that
     * remembers which entry it belongs to.
     */
    private class EncryptCustomBindService(
        private var customDeleteInfoList: ArrayList<CustomDeleteInfoBean>,
        private var startTime: Long,
        private var callBackPolicyResult: (deleteInfoBean: DeleteInfoBean?) -> Unit?
    ) : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, service: IBinder) {
            val safeCertService: ISafeCertService = ISafeCertService.Stub.asInterface(service)
            // bindIdValue is encoded with Kotlin's default UTF-8 before encryption, and every
            // entry is sent as a separate remote call.
            customDeleteInfoList.forEach(
                action = {
                    val gson = Gson()
                    val bindIdValueByteArray = it.bindIdValue.toByteArray()
                    safeCertService.encrypt(bindIdValueByteArray, EncryptCustomCallback(
                        startTime, it, gson, callBackPolicyResult
                    ))
                }
            )
        }

        /**
         * A disconnect is not reported to the caller.
         */
        override fun onServiceDisconnected(componentName: ComponentName?) {

        }
    }

    /**
     * Connection for batch encryption; each bean's map values are sent as one ordered list.
     */
    private class EncryptMultiBindService(
        private var customDeleteInfoList: ArrayList<DeleteInfoEncryptMultiBean>,
        private var startTime: Long,
        private var callBackPolicyResult: (deleteInfoBean: DeleteInfoBean?) -> Unit?
    ) : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, service: IBinder) {
            val safeCertService: ISafeCertService = ISafeCertService.Stub.asInterface(service)
            // Holds the values sent for the current bean; their order must match bindMap's key
            // order for EncryptMultiCallback to pair them back.
            var bindIdValueList : List<String?> = listOf<String?>()
            customDeleteInfoList.forEach(
                action = {
                    it.bindMap?.values?.let { values ->
                        values.toList()?.let {
                            // values.toList() follows the map's iteration order, which the
                            // write-back step relies on.
                            bindIdValueList = it
                        }
                    }

                    val gson = Gson()
                    safeCertService.encryptMulti(bindIdValueList,EncryptMultiCallback(
                        startTime, it, gson, callBackPolicyResult
                    ))
                }
            )
        }

        /**
         * A disconnect is not reported to the caller.
         */
        override fun onServiceDisconnected(componentName: ComponentName?) {

        }
    }

    /**
     * Receives one encrypted value and wraps it as a DeleteInfoBean whose bind field is a
     * one-entry JSON object. Errors produce no callback.
     */
    private class EncryptCustomCallback(
        private var startTime: Long,
        private var cusDeleteInfoBean: CustomDeleteInfoBean,
        private var gson: Gson,
        private var callBackPolicyResult: (deleteInfoBean: DeleteInfoBean?) -> Unit?
    ) : IEncryptCallback.Stub() {
        override fun onErrored(msg: String?) {
        }

        /**
         * java.util.Base64 needs API 26, which is what the annotation records.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        override fun onGet(encrypted: ByteArray?, keyId: String?, keyVersion: Int, keyLevel: Int, extra: String?) {
            val endTime = System.currentTimeMillis()
            PolicySdkLogUtils.d(
                "getCustomDeleteInfoList",
                "耗时 ${endTime - startTime} | serviceId = ${cusDeleteInfoBean.serviceId}  | keyId = $keyId keyVersion =$keyVersion keyLevel=$keyLevel | extra = $extra"
            )
            // Both keyId and the ciphertext are required; otherwise the reply is ignored and the
            // callback never runs.
            if (keyId != null && encrypted != null) {
                val keyInfoJson = gson.toJson(
                    KeyInfo(
                        keyId,
                        keyVersion.toString(),
                        keyLevel.toString(),
                        extra.toString()
                    )
                )
                // URL-safe Base64 with padding uses '-' and '_' instead of '+' and '/', so 3
                // encrypted bytes become 4 characters.
                val encrypted = Base64.getUrlEncoder().encodeToString(encrypted)
                // Keyed by the entry's bindIdKey, so the JSON comes out as a single
                // key-to-ciphertext object.
                val mapOf: Map<String, String> = mapOf(
                    Pair(cusDeleteInfoBean.bindIdKey, encrypted)
                )
                val customDeleteInfoBean = DeleteInfoBean(
                    cusDeleteInfoBean.serviceId,
                    gson.toJson(
                        mapOf
                    ),
                    keyInfoJson
                )

                // Fires once for this entry, independently of the others in the same request.
                callBackPolicyResult.invoke(customDeleteInfoBean)

            }
        }
    }

    /**
     * Receives the encrypted list for one bean and writes it back into that bean's bindMap before
     * serializing it.
     */
    private class EncryptMultiCallback(
        private var startTime: Long,
        private var mCusDelInfoList: DeleteInfoEncryptMultiBean,
        private var gson: Gson,
        private var callBackPolicyResult: (deleteInfoBean: DeleteInfoBean?) -> Unit?
    ) : IEncryptMultiCallback.Stub() {
        override fun onErrored(msg: String?) {
        }

        /**
         * Errors produce no callback here either.
         */
        override fun onGet(encrypted: List<String>?, keyId: String?, keyVersion: Int, keyLevel: Int, extra: String?) {
            val endTime = System.currentTimeMillis()
            PolicySdkLogUtils.d(
                "encryptMultiCustomDeleteInfoListBySecure",
                "耗时 ${endTime - startTime} | encrypted = $encrypted  | keyId = $keyId keyVersion =$keyVersion keyLevel=$keyLevel | extra = $extra"
            )
            // If either value is null, nothing is written back and no callback runs.
            if (keyId != null && encrypted != null) {

                // The write-back is positional: key i receives encrypted[i]. With keys [a, b, c]
                // and two results, a and b are replaced and c keeps its original value. This
                // mutates the caller's bean in place.
                mCusDelInfoList.bindMap?.let {
                    var index = 0
                    it.keys?.forEach { key ->
                        if (index < encrypted.size) {
                            // Replacing values of existing keys does not change the key set during
                            // iteration.
                            it.put(key,encrypted.get(index))
                        }
                        index++
                    }
                }

                // Logs the map after the write-back, so it shows ciphertext in place of the
                // original values.
                PolicySdkLogUtils.d(
                    "encryptMultiCustomDeleteInfoListBySecure",
                    "  encrypted groupBy= ${mCusDelInfoList.bindMap} "
                )

                val keyInfoJson = gson.toJson(
                    KeyInfo(
                        keyId,
                        keyVersion.toString(),
                        keyLevel.toString(),
                        extra.toString()
                    )
                )

                // The whole updated map is serialized as the bind field, and it shares the reply's
                // single KeyInfo.
                val customDeleteInfoBean = DeleteInfoBean(
                    mCusDelInfoList.serviceId,
                    gson.toJson(
                        mCusDelInfoList.bindMap
                    ),
                    keyInfoJson
                )

                // Fires once per bean that received a non-null reply.
                callBackPolicyResult.invoke(customDeleteInfoBean)

            }
        }
    }

    /**
     * 为 Activity 注册生命周期回调，在其销毁时解绑服务
     * @param context Context
     * @param connection ServiceConnection
     */
    private fun activityLifecycleCallbacks(
        context: Context,
        connection: ServiceConnection
    ) {
        // Any failure while registering is only logged, so the bind request itself still proceeds.
        try {
            // Activity.registerActivityLifecycleCallbacks exists only from API 29, and the callers
            // skip release under exactly this condition.
            if ((context is Activity) and (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    }

                    override fun onActivityStarted(activity: Activity) {
                    }

                    override fun onActivityResumed(activity: Activity) {
                    }

                    override fun onActivityPaused(activity: Activity) {
                    }

                    override fun onActivityStopped(activity: Activity) {
                    }

                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    }

                    // Registered on the Activity itself, so this fires for that Activity's
                    // destruction and ends the binding it owns.
                    override fun onActivityDestroyed(activity: Activity) {
                        context.unbindService(connection)
                    }
                }
                (context as Activity).registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            }
        } catch (e: Exception) {
            // If registration failed for an Activity on API 29+, no release lambda was set either,
            // so nothing unbinds this connection.
            e.printStackTrace()
            e.message
            PolicySdkLogUtils.e("activityLifecycleCallbacks", " exception : $e")
        }
    }


}

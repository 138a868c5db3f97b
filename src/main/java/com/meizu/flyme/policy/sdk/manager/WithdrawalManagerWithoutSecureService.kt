/*
 * Encrypts the bound values of each delete request with a certificate shipped in the app assets
 * and packs the result into DeleteInfoBean objects. For each input entry, the bindMap values are
 * encrypted and Base64 encoded one by one, written back over the same keys, and the map is
 * serialized to JSON. The key data returned with the encryptor is wrapped in a KeyInfo JSON
 * string. Entries are produced only on API 26 and above, and any exception ends the loop, leaving
 * only the entries built so far.
 */
package com.meizu.flyme.policy.sdk.manager

import android.content.Context
import android.os.Build
import com.meizu.flyme.policy.sdk.bean.DeleteInfoBean
import com.meizu.flyme.policy.sdk.bean.DeleteInfoEncryptMultiBean
import com.meizu.flyme.policy.sdk.bean.KeyInfo
import com.meizu.flyme.policy.sdk.util.PolicySdkLogUtils
import com.meizu.flyme.policy.sdk.util.PolicySdkSafeCertEncryptor
import com.google.gson.Gson
import java.util.Base64

object WithdrawalManagerWithoutSecureService {

  //证书，用于加密数据
  const val CRT_FILE = "policysdk_certificate.crt"
  /**
   * Sent as the text "3" in the key level field of every KeyInfo this object builds.
   */
  const val KEY_LEVEL_CRT = 3

  fun getEncryptByDeleteInfoList(
      context: Context,
      customDeleteInfoList: ArrayList<DeleteInfoEncryptMultiBean>): ArrayList<DeleteInfoBean> {
    val deleteInfoList = ArrayList<DeleteInfoBean>()
    try {
      var groupRawData: List<String> = emptyList()
      for (delete in customDeleteInfoList){
        if(delete.bindMap?.values != null){
          groupRawData = delete.bindMap!!.values.toList()
        }
        val jsonParser = Gson()
        // java.util.Base64 needs API 26, so on older devices no entry is added and the returned
        // list stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // The certificate is reopened for each entry and closed by use; the result pairs the
          // encryptor's key data (first) with the encrypted values (second).
          val encryptedInfoPair = context.assets.open(CRT_FILE).use {
            val publicKey =
                PolicySdkSafeCertEncryptor.encryptorByPublicKey(
                    it)
            val groupList = groupRawData.map {
              // Each raw value's bytes go through doFinal on the second element, and the output is
              // URL-safe Base64 text.
              Base64.getUrlEncoder().encodeToString(publicKey.second.doFinal(
                  it.toByteArray()))
            }.toMutableList()
            publicKey.first to groupList
          }
          val raw_encrypt = encryptedInfoPair.second
          val sessionKey = encryptedInfoPair.first.first
          val encryptData = encryptedInfoPair.first.second
          val deepExtra = Gson()
          val deepHash: MutableMap<String, Any> = HashMap()
          deepHash["provider"] = context.packageName
          val extra = deepExtra.toJson(deepHash)
          if (encryptData != null && raw_encrypt != null) {
            // Values and keys are matched by position, e.g. {a:"x", b:"y"} gives values [x, y],
            // then [e1, e2], and the map becomes {a:e1, b:e2}.
            delete.bindMap?.let { map ->
              map.keys.forEachIndexed { index, key ->
                if (index < raw_encrypt.size) {
                  map.put(key, raw_encrypt[index])
                }
              }
            }

            PolicySdkLogUtils.d("encryptMultiCustomDeleteInfoListBySecure"," "+" encrypted groupBy= "+delete.bindMap+" ")
            val keyInfo = KeyInfo(encryptData,
                sessionKey.toString(),
                KEY_LEVEL_CRT.toString(), extra.toString())

            val mapStr = jsonParser.toJson(keyInfo)

            val bindMap = jsonParser.toJson(delete.bindMap)
            deleteInfoList.add(DeleteInfoBean(delete.serviceId, bindMap, mapStr))


          }
        }
      }
    } catch (e: Exception) {
      // Entries already added before the failure are still returned.
      PolicySdkLogUtils.e("getEncryptByDeleteInfoList","error ="+e+" ")
    }
    return deleteInfoList
  }
}

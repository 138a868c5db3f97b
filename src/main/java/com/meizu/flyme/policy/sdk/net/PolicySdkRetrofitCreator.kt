/*
 * Builds one shared Retrofit instance on first use and hands out service proxies from it. The base
 * URL is picked from PolicyManager.companyCode when the instance is first created, so later
 * changes to that code have no effect. Every request uses a 500 ms connect, read and write timeout
 * and logs full request and response bodies.
 */
package com.meizu.flyme.policy.sdk.net

import okhttp3.logging.HttpLoggingInterceptor
import com.meizu.flyme.policy.sdk.PolicyManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal object PolicySdkRetrofitCreator {

  /**
   * This lazily created builder is configured and built only once, inside the retrofit
   * initializer.
   */
  private val okHttpClient: OkHttpClient.Builder by lazy {
      OkHttpClient().newBuilder()
    }

  private val retrofit: Retrofit by lazy {
      val logInterceptor = HttpLoggingInterceptor()
      logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
      val baseUrl = if(PolicyManager.companyCode == "MLINK") "https://policy.partner.example/" else "https://policy.vendor.example/"
      Retrofit.Builder()
          .baseUrl(baseUrl)
          .addConverterFactory(GsonConverterFactory.create())
          .client(
              okHttpClient.connectTimeout(500, TimeUnit.MILLISECONDS)
                  .readTimeout(500, TimeUnit.MILLISECONDS)
                  .writeTimeout(500, TimeUnit.MILLISECONDS)
                  .addInterceptor(logInterceptor)
                  .build()
          ).build()
    }

  fun <T> create(clazz: Class<T>): T{
    return retrofit.create(clazz)
  }

  /**
   * Same result as create.
   */
  fun <T> createService(clazz: Class<T>): T {
    return create<T>(clazz)
  }
}

/*
 * Builds the CloserApi instance from three pieces: a Moshi that handles Date as RFC 3339 and
 * Kotlin classes by reflection, an OkHttp client that adds the access token header to each
 * request, and a Retrofit instance tying both to the base URL. Both arguments are required; if
 * either is null, it is logged and thrown as a RuntimeException before any client exists.
 */
package com.garnoro.close.api

import android.os.Handler
import android.os.Looper

import com.squareup.moshi.Moshi

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import java.util.Date

import retrofit2.Retrofit

import retrofit2.converter.moshi.MoshiConverterFactory

import app.util.AppLog

object CloserApiCreator {

    private const val TAG = "CloserApiCreator"

    private fun getConfiguredMoshi(): Moshi {
        // nullSafe lets a null Date pass as JSON null; Moshi consults added adapters in the order
        // they were added, so the Date adapter is tried before the reflective Kotlin factory.
        return Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(KotlinJsonAdapterFactory()).build()
    }

    fun createApi(baseUrl: String?, apiAccessToken: String?): CloserApi {
        val moshi = getConfiguredMoshi()

        val retrofitBuilder = Retrofit.Builder()

        if (baseUrl == null) {
            val runtimeException =
                RuntimeException("api_base_url property was not found. There should be a property called api_base_url and it should be filled with the url of the api of the Close SDK. Please consult Close documentation for more details.")
            AppLog.logError("Can not create api - No base url", runtimeException)
            throw runtimeException
        }

        // Each createApi call builds a separate OkHttpClient with its own connection pool and
        // threads.
        val okHttpClient = if (apiAccessToken != null) {
            val apiAccessTokenInterceptor = object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    return chain.proceed(request.newBuilder().apply {
                        addHeader("Api-Access-Token", apiAccessToken)
                    }.build())
                }
            }

            OkHttpClient.Builder().addInterceptor(apiAccessTokenInterceptor).build()
        } else {
            val runtimeException =
                RuntimeException("api_access_token property was not found. There should be a property called api_access_token and it should be filled access token of the Close SDK. Please consult Close documentation for more details.")
            AppLog.logError("Can not create api - No api access token", runtimeException)
            throw runtimeException
        }

        // Replies reach the callbacks on the main thread, as Retrofit does on a device (it only
        // detects Android on the Dalvik/ART VM, not on a JVM host).
        retrofitBuilder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }

        // Retrofit rejects a base URL with a path that does not end in "/" by throwing
        // IllegalArgumentException; a base path of /api/ works and sends requests to /api/v1/.
        return retrofitBuilder.client(okHttpClient).baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(CloserApi::class.java)
    }
}

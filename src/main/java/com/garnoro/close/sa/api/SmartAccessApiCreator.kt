/*
 * Builds the SmartAccessApi implementation from three parts: a Moshi instance for JSON, an OkHttp
 * client whose interceptor logs full request and response bodies to the given logger, and a
 * Retrofit instance that joins them under the configured base URL.
 */
package com.garnoro.close.sa.api

import app.tasks.CloseConfig

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.OkHttpClient

import java.util.Date

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object SmartAccessApiCreator {
    private fun getConfiguredMoshi(): Moshi {
        val moshi = Moshi.Builder()
        // Moshi tries adapters in the order they were added, so adding this one before the Kotlin
        // reflection factory makes Dates use RFC 3339. nullSafe maps JSON null to a null Date
        // instead of failing.
        moshi.add(
            Date::class.java,
            Rfc3339DateJsonAdapter().nullSafe())
        moshi.add(KotlinJsonAdapterFactory())
        return moshi.build()
    }

    fun createApi(logger: HttpLoggingInterceptor.Logger): SmartAccessApi {
        val configuredMoshi = getConfiguredMoshi()
        val loggingInterceptor = HttpLoggingInterceptor(logger)
        // logging level of the interceptor
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val clientBuilder = OkHttpClient().newBuilder()
        clientBuilder.interceptors().add(loggingInterceptor)
        val client: OkHttpClient = clientBuilder.build()

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.client(client)
        // Retrofit's baseUrl throws unless this URL ends in a slash.
        retrofitBuilder.baseUrl(CloseConfig().smartAccessBaseUrl)
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(configuredMoshi))
        val retrofit: Retrofit = retrofitBuilder.build()

        return retrofit.create(SmartAccessApi::class.java)
    }
}

package com.garnoro.close.sa.api

import fd.g0_2
import fd.s_2

import gd.c_2

import id.b_2

import ii.v_2

import java.util.Date

import vi.a_2

import xj.a0

object SmartAccessApiCreator {
    private fun getConfiguredMoshi(): g0_2 {
        val moshi = g0_2.a_2()
        // Registers a dedicated adapter for Date before the general one, so dates use it.
        moshi.b(
            Date::class.java,
            s_2(c_2()))
        moshi.a(b_2())
        return g0_2(moshi)
    }

    fun createApi(logger: a_2.a_3): SmartAccessApi {
        val configuredMoshi = getConfiguredMoshi()
        // The interceptor writes through the shared logger, which the callback then reads and
        // clears.
        val loggingInterceptor = a_2(logger)
        // logging level of the interceptor
        loggingInterceptor.c = 4
        val clientBuilder = v_2().b()
        clientBuilder.c.add(loggingInterceptor)
        val client: v_2 = v_2(clientBuilder)

        val retrofitBuilder = a0.b_2()
        // The base URL ends in a slash so the relative endpoint paths add onto it.
        retrofitBuilder.b = client
        retrofitBuilder.a("https://smartaccess.example/api/closeapp/")
        retrofitBuilder.d.add(yj.a_2(configuredMoshi))
        val retrofit: a0 = retrofitBuilder.b()

        return retrofit.b(SmartAccessApi::class.java)
    }
}

/*
 * Declares the Retrofit endpoints of the smart access service. Each one POSTs its request object,
 * converted by the creator's Moshi converter, as the body to a path relative to the base URL, and
 * returns a Call that has not yet run.
 */
package com.garnoro.close.sa.api

import com.garnoro.close.sa.api.request.GetStatusRequest
import com.garnoro.close.sa.api.request.RegisterUserRequest
import com.garnoro.close.sa.api.response.GetStatusResponse
import com.garnoro.close.sa.api.response.RegisterUserResponse

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

interface SmartAccessApi {
    @POST("v1/status/get")
    fun getStatus(@Body request: GetStatusRequest): Call<GetStatusResponse>

    @POST("v1/user/register")
    fun registerUser(@Body request: RegisterUserRequest): Call<RegisterUserResponse>
}

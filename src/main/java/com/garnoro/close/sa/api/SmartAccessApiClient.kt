/*
 * Issues asynchronous smart access calls. Each method builds a Call from the Retrofit API and
 * enqueues it with a SmartAccessApiCallback, which forwards the outcome to the caller's lambdas.
 */
package com.garnoro.close.sa.api

import com.garnoro.close.api.base.ApiFailure
import com.garnoro.close.sa.api.request.GetStatusRequest
import com.garnoro.close.sa.api.request.RegisterUserRequest
import com.garnoro.close.sa.api.response.GetStatusResponse
import com.garnoro.close.sa.api.response.RegisterUserResponse

import logging.ApiLogger

import retrofit2.Call

class SmartAccessApiClient {
    /**
     * One logger is shared by the HTTP logging interceptor and every callback this client creates.
     * A callback therefore reads and clears whatever lines the logger currently holds.
     */
    private val logger = ApiLogger()
    private val smartAccessApi: SmartAccessApi = SmartAccessApiCreator.createApi(logger)

    fun getStatus(
        request: GetStatusRequest,
        successCallback: (response: GetStatusResponse) -> Unit,
        failureCallback: (failure: ApiFailure) -> Unit
    ) {
        val call: Call<GetStatusResponse> = smartAccessApi.getStatus(request)
        // enqueue returns at once, and on Android Retrofit delivers the callback on the main
        // thread.
        call.enqueue(
            SmartAccessApiCallback(
                successCallback = successCallback,
                failureCallback = failureCallback,
                logger = logger
            )
        )
    }

    fun registerUser(
        request: RegisterUserRequest,
        successCallback: (response: RegisterUserResponse) -> Unit,
        failureCallback: (failure: ApiFailure) -> Unit
    ) {
        val call: Call<RegisterUserResponse> = smartAccessApi.registerUser(
            request
        )
        call.enqueue(
            SmartAccessApiCallback(
                successCallback = successCallback,
                failureCallback = failureCallback,
                logger = logger
            )
        )
    }
}

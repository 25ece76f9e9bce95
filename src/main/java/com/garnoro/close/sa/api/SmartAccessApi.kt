package com.garnoro.close.sa.api

import com.garnoro.close.sa.api.request.GetStatusRequest
import com.garnoro.close.sa.api.request.RegisterUserRequest
import com.garnoro.close.sa.api.response.GetStatusResponse
import com.garnoro.close.sa.api.response.RegisterUserResponse

import xj.b_2

import zj.a_2
import zj.o_2

/**
 * Both endpoints are paths relative to the base URL set when the API is created, and each sends
 * its request object as the body.
 */
interface SmartAccessApi {
    @o_2("v1/status/get")
    fun getStatus(@a_2 request: GetStatusRequest): b_2<GetStatusResponse>

    @o_2("v1/user/register")
    fun registerUser(@a_2 request: RegisterUserRequest): b_2<RegisterUserResponse>
}

/*
 * Turns a Retrofit result into a success or failure callback. A 2xx response with a body goes to
 * the success lambda, while empty bodies, HTTP errors and thrown errors become ApiFailure values.
 * Each failure is logged with the shared logger's text before the failure lambda runs.
 */
package com.garnoro.close.sa.api

import androidx.activity.h_2

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.garnoro.close.api.base.ApiFailure
import com.garnoro.close.api.base.ApiFailureType

import logging.ApiLogger
import app.util.AppLog

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SmartAccessApiCallback<T>(
    val successCallback: (response: T) -> Unit,
    val failureCallback: (failure: ApiFailure) -> Unit,
    private val logger: ApiLogger
) : Callback<T> {

    companion object {
        private const val TAG = "SmartAccessApiCallback"
    }

    /**
     * Joins logger.getLog() with the failure into one text block, then routes it by the failure
     * type's log level: 5 and 6 go to h_2.w and any other level goes to AppLog.
     */
    private fun handleFailure(failure: ApiFailure) {
        val log = "SmartAccess API Failure - Log:" +
                "\n${logger.getLog()}" +
                "\nFailure:" +
                "\n${failure}" +
                "\n"
        when(failure.failureType.logLevel) {
            5 -> {
                h_2.w(log, null)
            }
            6 -> {
                h_2.w(log, null)
            }
            else -> {
                AppLog.log(log)
            }
        }
        failureCallback.invoke(failure)
    }

    private fun handleSuccess(response: T) {
        logger.getLog()
        successCallback.invoke(response)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // isSuccessful covers any 2xx status, so a 2xx with a null body, such as a 204, takes the
        // EMPTY_RESPONSE branch.
        if(response.isSuccessful && response.body() != null) {
            handleSuccess(response.body()!!)
        }
        else if(response.isSuccessful && response.body() == null) {
            handleFailure(ApiFailure(
                ApiFailureType.EMPTY_RESPONSE,
                "HTTP 200 and no body",
                call
            ))
        }
        else {
            // A 404 lands here as HTTP_ERROR carrying code 404 and the reason text.
            handleFailure(ApiFailure(
                ApiFailureType.HTTP_ERROR,
                response.code().toLong(),
                response.message(),
                call
            ))
        }
        // Runs after whichever branch above was taken, so later reads of this logger start without
        // this response's lines.
        logger.clear()
    }

    override fun onFailure(
        call: Call<T>,
        t: Throwable
    ) {
        // Moshi's JsonEncodingException extends IOException, so it must be matched before the
        // IOException branch. Otherwise malformed JSON would be reported as INTERNET_OFFLINE.
        when
        {
            t is JsonDataException -> {
                handleFailure(ApiFailure(
                    ApiFailureType.DESERIALIZATION_FAILURE,
                    t.message,
                    call
                ))
            }
            t is JsonEncodingException -> {
                handleFailure(ApiFailure(
                    ApiFailureType.DESERIALIZATION_FAILURE,
                    t.message,
                    call
                ))
            }
            t is IOException -> {
                handleFailure(ApiFailure(
                    ApiFailureType.INTERNET_OFFLINE,
                    t.message,
                    call
                ))
            }
            else -> {
                handleFailure(ApiFailure(
                    ApiFailureType.UNKNOWN,
                    t.message,
                    call
                ))
            }
        }
    }
}

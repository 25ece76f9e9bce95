/*
 * Adapts Retrofit's Callback to two lambdas: the unwrapped data of a good reply goes to
 * successCallback, and any other outcome becomes an ApiFailure that is logged and then passed to
 * failureCallback. onResponse checks in turn the HTTP status, the presence of a body, the API code
 * 1000 and the presence of data, while onFailure sorts thrown exceptions into failure types. Every
 * branch ends in one of the two lambdas.
 */
package com.garnoro.close.api

import android.util.Log

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.garnoro.close.api.base.ApiFailure
import com.garnoro.close.api.base.ApiFailureType
import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.utils.LogForCrashlyticsException

import app.util.AppLog

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CloserApiCallback<T : BaseApiResponse<D>, D : BaseApiResponseDto>(
    val successCallback: (D) -> Unit, val failureCallback: (ApiFailure) -> Unit
) : Callback<T> {

    companion object {
        private const val TAG = "CloserApiCallback"
    }

    /**
     * ERROR and WARN levels are both reported as a LogForCrashlyticsException with no cause, and
     * any other level becomes a plain log line; logging always happens before failureCallback
     * runs.
     */
    private fun handleFailure(failure: ApiFailure) {
        if (failure.failureType.logLevel == Log.ERROR) {
            AppLog.logException(LogForCrashlyticsException("Close API Failure: $failure", null))
        } else if (failure.failureType.logLevel == Log.WARN) {
            AppLog.logException(LogForCrashlyticsException("Close API Failure: $failure", null))
        } else {
            AppLog.log("Close API Failure: $failure")
        }
        failureCallback.invoke(failure)
    }

    private fun handleSuccess(responseDto: D) {
        successCallback.invoke(responseDto)
    }

    /**
     * JsonEncodingException is a subclass of IOException, so its branch must stay above the
     * IOException one, or malformed JSON would be reported as INTERNET_OFFLINE; JsonDataException
     * is unchecked and falls under neither.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (t) {
            is JsonDataException -> {
                handleFailure(
                    ApiFailure(
                        ApiFailureType.DESERIALIZATION_FAILURE, t.message, call
                    )
                )
            }
            is JsonEncodingException -> {
                handleFailure(
                    ApiFailure(
                        ApiFailureType.DESERIALIZATION_FAILURE, t.message, call
                    )
                )
            }
            is IOException -> {
                handleFailure(ApiFailure(ApiFailureType.INTERNET_OFFLINE, t.message, call))
            }
            else -> {
                handleFailure(ApiFailure(ApiFailureType.UNKNOWN, t.message, call))
            }
        }
    }

    /**
     * Example: HTTP 200 with context.code 1000 and data present calls successCallback; HTTP 200
     * with code 2001 becomes API_ERROR carrying 2001 and the server's message; HTTP 500 becomes
     * HTTP_ERROR carrying 500, and the body is never looked at.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // 1000 is the API's success code
                if (body.context.code == 1000L) {
                    val data = body.data
                    if (data != null) {
                        handleSuccess(data)
                    } else {
                        handleFailure(
                            ApiFailure(
                                ApiFailureType.EMPTY_RESPONSE,
                                "HTTP 1000 and no data", call
                            )
                        )
                    }
                } else {
                    handleFailure(
                        ApiFailure(
                            ApiFailureType.API_ERROR,
                            body.context.code,
                            body.context.message,
                            call
                        )
                    )
                }
            } else {
                handleFailure(
                    ApiFailure(
                        ApiFailureType.EMPTY_RESPONSE, "HTTP 200 and no body", call
                    )
                )
            }
        } else {
            handleFailure(
                ApiFailure(
                    ApiFailureType.HTTP_ERROR,
                    response.code().toLong(),
                    response.message(),
                    call
                )
            )
        }
    }
}

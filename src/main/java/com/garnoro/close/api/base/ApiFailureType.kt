package com.garnoro.close.api.base

import android.util.Log

/**
 * Why an API call failed; logLevel (an android.util.Log level) decides how the callbacks log it.
 */
enum class ApiFailureType(val logLevel: Int) {
    INTERNET_OFFLINE(Log.INFO),
    API_OFFLINE(Log.WARN),
    DESERIALIZATION_FAILURE(Log.ERROR),
    API_ERROR(Log.WARN),
    HTTP_ERROR(Log.ERROR),
    EMPTY_RESPONSE(Log.ERROR),
    UNKNOWN(Log.ERROR),
}

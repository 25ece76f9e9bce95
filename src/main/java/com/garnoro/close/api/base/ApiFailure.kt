/*
 * Describes a failed API call by a fixed failure type plus optional, mutable code, message and
 * Retrofit call. The four wider constructors each chain to the one-argument constructor and then
 * fill only the fields they receive, leaving the rest null. toString lists all four fields,
 * showing the call as the text of its request body.
 */
package com.garnoro.close.api.base

import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Call
import app.util.AppLog

class ApiFailure {
    val failureType: ApiFailureType
    var code: Long? = null
    var message: String? = null
    var call: Call<*>? = null

    constructor(failureType: ApiFailureType, code: Long?, message: String?, call: Call<*>) : this(failureType) {
        this.code = code
        this.message = message
        this.call = call
    }

    constructor(failureType: ApiFailureType, code: Long?, message: String?) : this(failureType) {
        this.code = code
        this.message = message
    }

    constructor(failureType: ApiFailureType, message: String?, call: Call<*>) : this(failureType) {
        this.message = message
        this.call = call
    }

    constructor(failureType: ApiFailureType, message: String?) : this(failureType) {
        this.message = message
    }

    /**
     * Base constructor that every other overload chains to; it alone sets the read-only
     * failureType.
     */
    constructor(failureType: ApiFailureType) {
        this.failureType = failureType
    }

    // Renders the request body of the call as text; empty when there is none or it cannot be read.
    private fun callToString(call: Call<*>?): String {
        // Catching Throwable keeps toString from failing when the body cannot be written or
        // decoded.
        try {
            val buffer = Buffer()
            if (call?.request()?.body != null) {
                (call.request().body as RequestBody).writeTo(buffer)
                return AppLog.redactSecrets(buffer.readUtf8())
            }
        } catch (e: Throwable) {
        }
        return ""
    }

    override fun toString(): String {
        return "ApiFailure(failureType=${failureType}" +
                ", code=${code}" +
                ", message=${message}" +
                ", call=${callToString(call)}" +
                ")"
    }
}

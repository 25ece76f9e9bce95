package com.garnoro.close.api.base

import com.garnoro.close.api.converter.FailureConverter
import androidx.activity.h_2
import failure.Failure
import failure.Other

/**
 * Base for API facades: adapts callers' Failure callbacks to the ApiFailure callbacks used
 * internally.
 */
open class BaseApiFacade {

    /**
     * Returns a wrapper that converts each ApiFailure through FailureConverter before passing it
     * on.
     */
    fun baseFailureCallback(failureCallback: (Failure) -> Unit): (apiFailure: ApiFailure) -> Unit = { apiFailure ->
        failureCallback(FailureConverter.convertApiFailureToFailure(apiFailure))
    }

    /** The receiver form of [baseFailureCallback]. */
    @JvmName("baseFailureCallbackOfReceiver")
    fun ((Failure) -> Unit).baseFailureCallback(): (apiFailure: ApiFailure) -> Unit =
        baseFailureCallback(this)

    /** Logs a success response that lacks what the call is for (the app's crash log). */
    fun logCrash(message: String) = h_2.w(message, null)

    /** A success response without the expected payload: Other(EMPTY_RETURN_OBJECT). */
    fun emptyResponseFailureCallback(failureCallback: (Failure) -> Unit) = failureCallback(Other(2))

    /** A success response of a kind the app does not know: Other(UNKNOWN_RETURN_TYPE). */
    fun unknownFailureCallback(failureCallback: (Failure) -> Unit) = failureCallback(Other(5))
}

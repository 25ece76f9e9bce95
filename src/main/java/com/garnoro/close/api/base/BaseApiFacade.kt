package com.garnoro.close.api.base

import com.garnoro.close.api.converter.FailureConverter
import failure.Failure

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
}

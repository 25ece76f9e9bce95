package com.garnoro.close.application

import com.garnoro.close.utils.LogForCrashlyticsException
import failure.Failure
import failure.Offline
import app.util.AppLog

/**
 * Routes failures to the log: Offline is logged plainly, every other failure is reported as an
 * exception.
 */
class FailureLogger : (Failure) -> Unit {

    override fun invoke(error: Failure) {

        if (error is Offline) {
            AppLog.log("Failure found: $error")
        } else {
            AppLog.logException(LogForCrashlyticsException("Failure found: $error", null))
        }
    }
}

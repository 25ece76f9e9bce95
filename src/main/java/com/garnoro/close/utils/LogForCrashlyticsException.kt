/*
 * Unchecked exception with a message and optional cause; the one-argument constructor passes null.
 */
package com.garnoro.close.utils

@Suppress("unused")
class LogForCrashlyticsException: RuntimeException {

    constructor(message: String) : this(message, null)

    constructor(message: String, cause: Throwable?) : super(message, cause)
}

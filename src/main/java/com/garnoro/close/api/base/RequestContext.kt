/*
 * Value pair of the request's method name and nullable token.
 */
package com.garnoro.close.api.base

data class RequestContext(
    val method: String,
    val token: String?
)

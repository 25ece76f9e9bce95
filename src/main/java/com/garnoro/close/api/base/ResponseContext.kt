/*
 * Response metadata of numeric code, message and timestamp, with data-class equality.
 */
package com.garnoro.close.api.base

data class ResponseContext(
    val code: Long,
    val message: String,
    val timestamp: Long
)

/*
 * Wraps a single Long user id in a data class.
 */
package com.garnoro.close.model.transfer

data class UserId(
    val userId: Long
)

/*
 * Wraps a single code string, which is allowed to be null.
 */
package com.garnoro.close.model.transfer

data class SmartAccessUserData(
    val code: String?
)

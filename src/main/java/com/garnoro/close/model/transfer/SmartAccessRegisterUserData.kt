/*
 * Carries two optional strings, crypted and payload, either of which may be null.
 */
package com.garnoro.close.model.transfer

data class SmartAccessRegisterUserData(
    val crypted: String?,
    val payload: String?
)

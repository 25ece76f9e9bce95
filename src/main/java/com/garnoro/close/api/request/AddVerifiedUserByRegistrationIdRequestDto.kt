/*
 * Identifies the user by a registration id string, with a nickname that may be null.
 */
package com.garnoro.close.api.request

data class AddVerifiedUserByRegistrationIdRequestDto(
    val registrationId: String,
    val nickname: String?
)

/*
 * Holds the reason given for deleting the user, as a required, non-null string.
 */
package com.garnoro.close.api.request

data class DeleteUserRequestDto(
    val reason: String
)

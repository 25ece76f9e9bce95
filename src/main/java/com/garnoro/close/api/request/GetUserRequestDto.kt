/*
 * Payload that identifies a user by numeric id for GetUserRequest.
 */
package com.garnoro.close.api.request

data class GetUserRequestDto(
    val userId: Long,
)

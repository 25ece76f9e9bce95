/*
 * Payload holding the new nickname as a single string.
 */
package com.garnoro.close.api.request

data class SetUserNicknameRequestDto(
    val nickname: String
)

/*
 * Carries the one show identifier that AddChatAndJoinRequest sends as its data.
 */
package com.garnoro.close.api.request

data class AddChatAndJoinRequestDto(
    val showId: Long
)

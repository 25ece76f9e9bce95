/*
 * Carries the one show identifier that AddChatAndPrepareRequest sends as its data.
 */
package com.garnoro.close.api.request

data class AddChatAndPrepareRequestDto(
    val showId: Long
)

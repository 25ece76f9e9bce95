/*
 * Payload carrying one chat message UUID, used as GetTimetableRequest's data.
 */
package com.garnoro.close.api.request

data class GetTimetableRequestDto(
    val chatMessageUuid: String,
)

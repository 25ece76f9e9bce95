/*
 * Payload carrying one chat message UUID, used as GetSurveyRequest's data.
 */
package com.garnoro.close.api.request

data class GetSurveyRequestDto(
    val chatMessageUuid: String,
)

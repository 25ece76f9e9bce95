/*
 * Identifies a chat and a show by id, with the key-value pairs to store for them.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.KeyValuePairDto

data class SetShowFlowStorageValuesRequestDto(
    val chatId: Long,
    val showId: Long,
    val keyValuePairDtos: List<KeyValuePairDto>
)

/*
 * Holds the chat id that a getActivePhotoFilters request carries as data.
 */
package com.garnoro.close.api.request

data class GetActivePhotoFiltersRequestDto(
    val chatId: Long,
)

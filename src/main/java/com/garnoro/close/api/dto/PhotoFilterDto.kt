/*
 * Holds a show's photo filter for a chat: an active flag, optional start and end times, and its
 * images.
 */
package com.garnoro.close.api.dto

import java.util.Date

data class PhotoFilterDto (
    val id: Long,
    val showId: Long,
    val name: String,
    val chatId: Long,
    val active: Boolean,
    val startDateTime: Date?,
    val endDateTime: Date?,
    val images: List<PublicImageDto>
) {
}

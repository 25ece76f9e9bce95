/*
 * Holds one geofence tied to a chat: a centre point and radius, an ENTER or EXIT type, a
 * push-notification flag, and an optional message and time window whose ends may each be null.
 */
package com.garnoro.close.api.dto

import java.util.Date

data class GeofenceDto (
    val id: Long,
    val chatId: Long,
    val name: String,
    val city: String,
    val country: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Double,
    val type: GeofenceTypeEnumDto,
    val showPushNotification: Boolean,
    val message: String?,
    val startDateTime: Date?,
    val endDateTime: Date?
)
{
    enum class GeofenceTypeEnumDto {
        ENTER, EXIT
    }
}

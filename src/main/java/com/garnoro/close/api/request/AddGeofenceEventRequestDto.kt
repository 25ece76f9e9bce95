/*
 * Pairs a geofence identifier with an event, which is either ENTER or EXIT.
 */
package com.garnoro.close.api.request

data class AddGeofenceEventRequestDto(
    val geofenceId: Long,
    val event: EventEnum
) {
    enum class EventEnum {
        ENTER,
        EXIT
    }
}

/*
 * Request body giving the app user's position as latitude, longitude and height, all as doubles.
 */
package com.garnoro.close.api.request

data class SetAppUserLocationRequestDto(
    val latitude: Double,
    val longitude: Double,
    val height: Double
)

package com.garnoro.close.api.request

/**
 * The data of a "getGeofences" request; it has no fields.
 */
class GetGeofencesRequestDto

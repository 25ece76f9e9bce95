/*
 * Sends geofence passage events and fetches geofence definitions through the injected
 * CloserApiClient. Each method builds a request DTO, wraps the caller's success callback, and
 * forwards failures through baseFailureCallback. closerApiClient is injected in init, before
 * either method can be called.
 */
package com.garnoro.close.api.facade

import app.model.GeofenceEntity
import app.triggers.PassageDirection
import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.GeofenceConverter
import com.garnoro.close.api.request.AddGeofenceEventRequestDto
import com.garnoro.close.api.request.GetGeofencesRequestDto
import com.garnoro.close.api.response.AddGeofenceEventResponseDto
import com.garnoro.close.api.response.GetGeofencesResponseDto
import failure.Failure
import javax.inject.Inject

class GeofenceApiFacade : BaseApiFacade() {
    @Inject
    lateinit var closerApiClient: CloserApiClient

    init {
        CloseApplication.graph.inject(this)
    }

    fun addGeofenceEvent(geofenceId: Long, geofenceEventType: PassageDirection, successCallback: () -> Unit, failureCallback: (Failure) -> Unit) {
        // The when covers both PassageDirection values with no else branch, so adding a direction
        // stops compilation until that direction is mapped to an EventEnum.
        val requestDto = AddGeofenceEventRequestDto(geofenceId, when (geofenceEventType) {
            PassageDirection.ENTER -> AddGeofenceEventRequestDto.EventEnum.ENTER
            PassageDirection.EXIT -> AddGeofenceEventRequestDto.EventEnum.EXIT
        })

        // Only the outcome matters here; the response DTO is discarded.
        val successFacadeCallback = { _: AddGeofenceEventResponseDto ->
            successCallback.invoke()
        }

        closerApiClient.addGeofenceEvent(
            requestDto,
            successFacadeCallback,
            baseFailureCallback(failureCallback)
        )
    }

    fun getGeofences(successCallback: (List<GeofenceEntity>) -> Unit, failureCallback: (Failure) -> Unit) {
        val requestDto = GetGeofencesRequestDto()

        // Conversion and the success callback run only when the response carries a geofence list.
        val successFacadeCallback = { responseDto: GetGeofencesResponseDto ->
            if (responseDto.geofenceDtos != null) {
                val geofenceEntities = GeofenceConverter.convertDtoToModel(responseDto.geofenceDtos)
                successCallback(geofenceEntities)
            }
        }

        closerApiClient.getGeofences(
            requestDto,
            successFacadeCallback,
            baseFailureCallback(failureCallback)
        )
    }

    companion object {
        private const val TAG = "GeofenceApiFacade"
    }
}

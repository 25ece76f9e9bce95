/*
 * Fetches the timetable attached to one chat message through the injected CloserApiClient and
 * hands the caller either a converted TimetableFull or a Failure. The init block fills
 * closerApiClient from CloseApplication.graph, so the client is ready as soon as the object is
 * constructed.
 */
package com.garnoro.close.api.facade

import androidx.activity.h_2
import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.TimetableConverter
import com.garnoro.close.api.request.GetTimetableRequestDto
import failure.Failure
import failure.Other
import javax.inject.Inject
import app.model.full.TimetableFull

class TimetableApiFacade : BaseApiFacade() {

    companion object {
        private const val TAG = "TimetableApiFacade"
    }

    @Inject
    lateinit var closerApiClient: CloserApiClient

    init {
        CloseApplication.graph.inject(this)
    }

    fun getTimetable(chatMessageUuid: String, successCallback: (TimetableFull) -> Unit, failureCallback: (Failure) -> Unit) {
        val request = GetTimetableRequestDto(chatMessageUuid)
        closerApiClient.getTimetable(request, { response ->
            if (response.timetableDto != null) {
                val timetable = TimetableConverter.convertDtoToModel(response.timetableDto)
                successCallback(timetable)
            } else {
                h_2.w("Success getTimetable with empty timetableDto", null)
                failureCallback(Other(2))
            }
        }, baseFailureCallback(failureCallback))
    }

}

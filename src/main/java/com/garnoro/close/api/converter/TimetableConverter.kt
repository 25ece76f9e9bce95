/*
 * Converts a timetable DTO into a TimetableFull. The Timetable carries the colours and display
 * flags, and the time slots are converted by TimetableTimeSlotConverter and stored beside it on
 * the wrapper.
 */
package com.garnoro.close.api.converter

import app.model.Timetable
import app.model.full.TimetableFull
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.TimetableDto

object TimetableConverter: DtoToModelConverter<TimetableFull, TimetableDto>()  {

    override fun convertDtoToModel(dto: TimetableDto): TimetableFull {
        val theFull = TimetableFull()
        // Every colour value, the displayEndTimes and displayDates flags, and hideWidgetAt are
        // passed through unchanged.
        val theTimetable = Timetable(
            uuid = dto.uuid,

            beginTimeColor = dto.beginTimeColor,
            endTimeColor = dto.endTimeColor,
            nameColor = dto.nameColor,
            backgroundColor = dto.backgroundColor,
            separatorColor = dto.separatorColor,
            arrowColor = dto.arrowColor,

            countdownTimeColor = dto.countdownTimeColor,
            countdownNameColor = dto.countdownNameColor,

            displayEndTimes = dto.displayEndTimes,
            displayDates = dto.displayDates,

            hideWidgetAt = dto.hideWidgetAt
        )
        theFull.timetable = theTimetable

        // The slots are converted in one call from the whole dto.timeSlots collection.
        val theEventModels = TimetableTimeSlotConverter.convertDtoToModel(dto.timeSlots)
        theFull.timeSlots = theEventModels

        return theFull
    }

}

/*
 * Copies a timetable time slot DTO into a TimetableTimeSlot, keeping its timetable uuid, begin and
 * end times, name, description, countdown target and sort order.
 */
package com.garnoro.close.api.converter

import app.model.TimetableTimeSlot
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.TimetableTimeSlotDto

object TimetableTimeSlotConverter: DtoToModelConverter<TimetableTimeSlot, TimetableTimeSlotDto>()  {

    override fun convertDtoToModel(dto: TimetableTimeSlotDto): TimetableTimeSlot {
        // beginTime and endTime are copied as given. Nothing here checks that the begin time comes
        // before the end time.
        val theEvent = TimetableTimeSlot(
            uuid = dto.uuid,
            timetableUuid = dto.timetableUuid,

            beginTime = dto.beginTime,
            endTime = dto.endTime,
            name = dto.name,
            description = dto.description,

            countdownTo = dto.countdownTo,
            sortOrder = dto.sortOrder
        )

        return theEvent
    }

}

package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.TimetableDto

/**
 * The data of a "getTimetable" reply.
 */
class GetTimetableResponseDto(
    val timetableDto: TimetableDto?,
) : BaseApiResponseDto()

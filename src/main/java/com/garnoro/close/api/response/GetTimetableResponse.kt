package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "getTimetable"; the data may be null.
 */
class GetTimetableResponse(
    context: ResponseContext,
    data: GetTimetableResponseDto?
): BaseApiResponse<GetTimetableResponseDto>(context, data)

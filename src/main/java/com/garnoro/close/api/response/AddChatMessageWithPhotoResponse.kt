/*
 * Hands a ResponseContext and a nullable AddChatMessageWithPhotoResponseDto unchanged to
 * BaseApiResponse, so readers must handle a missing payload.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class AddChatMessageWithPhotoResponse(
    context: ResponseContext,
    data: AddChatMessageWithPhotoResponseDto?
): BaseApiResponse<AddChatMessageWithPhotoResponseDto>(context, data)

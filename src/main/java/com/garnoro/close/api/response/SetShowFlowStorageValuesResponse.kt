package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "setShowFlowStorageValues"; the data may be null.
 */
class SetShowFlowStorageValuesResponse(
    context: ResponseContext,
    data: SetShowFlowStorageValuesResponseDto?
): BaseApiResponse<SetShowFlowStorageValuesResponseDto>(context, data)

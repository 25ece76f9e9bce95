package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "getShopProduct"; the data may be null.
 */
class GetShopProductResponse(
    context: ResponseContext,
    data: GetShopProductResponseDto?
): BaseApiResponse<GetShopProductResponseDto>(context, data)

package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "getPurchasedItemCollection"; the data may be null.
 */
class GetPurchasedItemCollectionResponse(
    context: ResponseContext,
    data: GetPurchasedItemCollectionResponseDto?
): BaseApiResponse<GetPurchasedItemCollectionResponseDto>(context, data)

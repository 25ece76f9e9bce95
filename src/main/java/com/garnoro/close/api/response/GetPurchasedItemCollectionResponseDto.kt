package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.PurchasedItemCollectionDto

/**
 * The data of a "getPurchasedItemCollection" reply.
 */
class GetPurchasedItemCollectionResponseDto(
    val purchasedItemCollectionDto: PurchasedItemCollectionDto?,
) : BaseApiResponseDto()

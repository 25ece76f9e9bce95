package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.ShopProductDto

/**
 * The data of a "getShopProduct" reply.
 */
class GetShopProductResponseDto(
    val shopProductDto: ShopProductDto?,
) : BaseApiResponseDto()

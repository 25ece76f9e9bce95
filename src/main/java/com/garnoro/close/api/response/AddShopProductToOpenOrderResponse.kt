/*
 * Hands a ResponseContext and a nullable AddShopProductToOpenOrderResponseDto unchanged to
 * BaseApiResponse, so the payload may be absent.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class AddShopProductToOpenOrderResponse(
    context: ResponseContext,
    data: AddShopProductToOpenOrderResponseDto?
): BaseApiResponse<AddShopProductToOpenOrderResponseDto>(context, data)

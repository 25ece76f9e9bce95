/*
 * Wraps the add-to-open-order payload in a request whose context names the
 * addShopProductToOpenOrder method.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

/**
 * Token defaults to null and is used only to build the RequestContext.
 */
class AddShopProductToOpenOrderRequest(
    token: String? = null,
    val data: AddShopProductToOpenOrderRequestDto
) : BaseApiRequest(context = RequestContext(method = "addShopProductToOpenOrder", token = token))

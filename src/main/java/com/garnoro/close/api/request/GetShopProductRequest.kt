/*
 * Pairs a GetShopProductRequestDto payload with a base context that names method "getShopProduct"
 * and takes an optional token, null by default.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetShopProductRequest(
    token: String? = null,
    val data: GetShopProductRequestDto,
) : BaseApiRequest(
    context = RequestContext(method = "getShopProduct", token = token)
)

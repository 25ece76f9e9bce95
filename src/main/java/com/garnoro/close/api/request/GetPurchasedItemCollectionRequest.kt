/*
 * Wraps a chat-message uuid payload in a request context named getPurchasedItemCollection and
 * forwards the optional token unchanged.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetPurchasedItemCollectionRequest(
    token: String? = null,
    val data: GetPurchasedItemCollectionRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getPurchasedItemCollection", token))

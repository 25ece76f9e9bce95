/*
 * Pairs a DeleteTestDataRequestDto payload with a context naming deleteTestData and an optional
 * token.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class DeleteTestDataRequest(
    token: String? = null,
    val data: DeleteTestDataRequestDto
) : BaseApiRequest(context = RequestContext(method = "deleteTestData", token = token))

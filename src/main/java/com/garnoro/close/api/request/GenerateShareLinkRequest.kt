/*
 * Pairs a GenerateShareLinkRequestDto payload with a context naming generateShareLink and a token
 * that defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GenerateShareLinkRequest(
    token: String? = null,
    val data: GenerateShareLinkRequestDto
) : BaseApiRequest(context = RequestContext(method = "generateShareLink", token = token))

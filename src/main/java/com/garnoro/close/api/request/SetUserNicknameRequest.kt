/*
 * Pairs a nickname payload with an optional token, naming the operation setUserNickname in its
 * RequestContext.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class SetUserNicknameRequest(
    token: String? = null,
    val data: SetUserNicknameRequestDto
) : BaseApiRequest(RequestContext("setUserNickname", token))

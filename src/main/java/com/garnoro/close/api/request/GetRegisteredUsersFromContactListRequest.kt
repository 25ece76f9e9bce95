/*
 * Pairs a list of phone contacts with a context naming getRegisteredUsersFromContactList, plus an
 * optional token that defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetRegisteredUsersFromContactListRequest(
    token: String? = null,
    val data: GetRegisteredUsersFromContactListRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getRegisteredUsersFromContactList", token))

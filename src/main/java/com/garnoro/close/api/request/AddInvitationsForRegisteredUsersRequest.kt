/*
 * Wraps an AddInvitationsForRegisteredUsersRequestDto with a RequestContext named
 * "addInvitationsForRegisteredUsers". The token is optional and defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class AddInvitationsForRegisteredUsersRequest(
    token: String? = null,
    val data: AddInvitationsForRegisteredUsersRequestDto
) : BaseApiRequest(
    context = RequestContext("addInvitationsForRegisteredUsers", token)
)

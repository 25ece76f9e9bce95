/*
 * Carries a chat id together with the list of user id DTOs to invite into that chat.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.UserIdDto

data class AddInvitationsForRegisteredUsersRequestDto(
    val chatId: Long,
    val userIdDtos: List<UserIdDto>
)

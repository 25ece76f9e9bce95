/*
 * Has the same fields as AddInvitationsForPhoneNumbersRequestDto: a chat identifier and a
 * PhoneContactDto list.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.PhoneContactDto

data class AddInvitationsForPhoneNumbersWithoutSmsRequestDto(
    val chatId: Long,
    val phoneContactDtos: List<PhoneContactDto>
)

/*
 * Carries the phone contact list for a getRegisteredUsersFromContactList request; the list type
 * allows it to be empty.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.PhoneContactDto

data class GetRegisteredUsersFromContactListRequestDto(
    val phoneContactDtos: List<PhoneContactDto>,
)

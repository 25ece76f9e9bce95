/*
 * Holds only the Long id of the invitation to delete.
 */
package com.garnoro.close.api.request

data class DeleteInvitationRequestDto(
    val invitationId: Long
)

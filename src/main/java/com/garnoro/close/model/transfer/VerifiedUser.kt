/*
 * Pairs a transferred app user with the API token issued for them.
 */
package com.garnoro.close.model.transfer

data class VerifiedUser(
    val appUser: AppUserTransfer,
    val apiToken: String
)

/*
 * Holds a contact's user id, identifier, phone number and nickname together.
 */
package com.garnoro.close.model.transfer

data class Contact(
    val userId: Long,
    val identifier: String,
    val phoneNumber: String,
    val nickname: String
)

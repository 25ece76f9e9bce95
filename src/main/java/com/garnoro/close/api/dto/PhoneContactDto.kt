/*
 * Holds a single phone number as a non-null string.
 */
package com.garnoro.close.api.dto

data class PhoneContactDto (
    val phoneNumber: String
) { }

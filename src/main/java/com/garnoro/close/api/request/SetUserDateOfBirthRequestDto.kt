/*
 * Payload holding the date of birth as a string, not a date type.
 */
package com.garnoro.close.api.request

data class SetUserDateOfBirthRequestDto(
    val dateOfBirth: String
)

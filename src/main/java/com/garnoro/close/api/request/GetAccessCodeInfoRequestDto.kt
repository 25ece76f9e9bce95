/*
 * Holds the single access code string that a getAccessCodeInfo request carries as data.
 */
package com.garnoro.close.api.request

data class GetAccessCodeInfoRequestDto(
    val code: String,
)

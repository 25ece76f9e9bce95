/*
 * Payload carrying a single closer code for GetShowsByCloserCodeRequest.
 */
package com.garnoro.close.api.request

data class GetShowsByCloserCodeRequestDto(
    val closerCode: String,
)

/*
 * Payload carrying the whole profile photo in one string field, jpegBase64.
 */
package com.garnoro.close.api.request

data class SetUserProfilePhotoRequestDto(
    val jpegBase64: String
)

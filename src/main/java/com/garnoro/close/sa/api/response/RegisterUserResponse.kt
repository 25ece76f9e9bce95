package com.garnoro.close.sa.api.response

/**
 * Reply of v1/user/register: the AES key RSA-OAEP-encrypted to the user's public key (crypted)
 * and the AES-encrypted user data (payload).
 */
class RegisterUserResponse(
    val crypted: String?,
    val payload: String?,
)

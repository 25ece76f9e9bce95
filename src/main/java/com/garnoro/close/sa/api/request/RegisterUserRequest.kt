package com.garnoro.close.sa.api.request

import com.squareup.moshi.Json

/**
 * Body of v1/user/register: the three public ids and the app user's RSA public key (Base64).
 */
class RegisterUserRequest(
    val clus: String,
    val showHash: String,
    val token: String,
    @Json(name = "pub_key") val pubKey: String,
)

package com.garnoro.close.sa.api.request

/**
 * Body of v1/status/get: the user's public id, the show's public id and the chat's public id.
 */
class GetStatusRequest(
    val clus: String,
    val showHash: String,
    val token: String,
)

package com.garnoro.close.sa.api.response

/**
 * Reply of v1/status/get: the status, AES-encrypted with the SmartAccess key.
 */
class GetStatusResponse(
    val payload: String?,
)

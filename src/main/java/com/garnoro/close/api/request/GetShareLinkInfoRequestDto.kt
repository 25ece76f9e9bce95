/*
 * Carries a share-link code as the only field of a request payload.
 */
package com.garnoro.close.api.request

data class GetShareLinkInfoRequestDto(
    val code: String,
)

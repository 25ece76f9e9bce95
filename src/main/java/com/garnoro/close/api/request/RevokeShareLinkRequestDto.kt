/*
 * Request body for revokeShareLink, carrying the share link code as a string.
 */
package com.garnoro.close.api.request

data class RevokeShareLinkRequestDto(val code: String)

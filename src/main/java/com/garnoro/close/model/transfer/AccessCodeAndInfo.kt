/*
 * Pairs an access code string with the AccessInfo resolved for it.
 */
package com.garnoro.close.model.transfer

data class AccessCodeAndInfo(
    val accessCode: String,
    val accessInfo: AccessInfo
)

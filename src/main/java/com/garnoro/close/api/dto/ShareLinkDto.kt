/*
 * Immutable record tying a share code and link to one user and one chat, with a creation time.
 */
package com.garnoro.close.api.dto

import java.util.Date

data class ShareLinkDto(

    val uuid: String,
    val userId: Long,
    val chatId: Long,

    val userUuid: String,
    val chatUuid: String,

    val code: String,
    val link: String,

    val createdAt: Date
)

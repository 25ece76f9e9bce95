/*
 * Holds a publisher's ids, name and an optional privacy URL, which may be null.
 */
package com.garnoro.close.api.dto

data class PublisherDto(
    val id: Long,
    val uuid: String,
    val name: String,
    val privacyUrl: String?
)

/*
 * Pairs a type string with its list of TranslationDto entries.
 */
package com.garnoro.close.api.dto

data class EventTypeTranslationDto(
    val type: String,
    val translations: List<TranslationDto>
)

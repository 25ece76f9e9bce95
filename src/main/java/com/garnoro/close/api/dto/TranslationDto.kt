/*
 * Pairs a label with its translated text, both non-null strings.
 */
package com.garnoro.close.api.dto

data class TranslationDto(val label: String, val translation: String)

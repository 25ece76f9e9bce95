/*
 * Pairs an event type with a label, where only the label can be reassigned.
 */
package com.garnoro.close.model.transfer

data class EventTypeTranslationKey(
    val eventType: String,
    var label: String
)

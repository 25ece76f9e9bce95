/*
 * Holds one string key paired with one string value; neither may be null.
 */
package com.garnoro.close.api.dto

data class KeyValuePairDto (
        val key: String,
        val value: String
)

/*
 * Holds one key and value pair of strings, neither of which may be null.
 */
package com.garnoro.close.model.transfer

data class SmartAccessKeyValue(
    val key: String,
    val value: String
)

/*
 * Holds a status as an ordered list of key and value pairs; nothing prevents duplicate keys.
 */
package com.garnoro.close.model.transfer

data class SmartAccessStatusData(
    val status: List<SmartAccessKeyValue>
)

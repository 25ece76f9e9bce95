package com.garnoro.close.model.transfer

import app.triggers.PhoneType

/**
 * Two contacts with equal constructor fields compare equal even when their isInCurrentChat values
 * differ.
 */
data class PhoneContact(
        val idOnDevice: String,
        val displayName: String,
        val phoneNumber: String,
        val phoneNumberOnDevice: String,
        val phoneType: PhoneType
){
    // Declared outside the constructor, so not part of equals, hashCode, toString or copy
    var isInCurrentChat: Boolean? = null
}

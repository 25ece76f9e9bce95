/*
 * AccessInfo variant carrying a show and its publisher, with no chat.
 */
package com.garnoro.close.model.transfer

import app.model.Publisher
import app.model.Show

data class AccessNewShowInfo(
    val show: Show,
    val publisher: Publisher
): AccessInfo

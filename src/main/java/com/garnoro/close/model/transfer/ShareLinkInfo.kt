/*
 * Groups a nullable chat, show and publisher; as a plain class, instances compare by identity.
 */
package com.garnoro.close.model.transfer

import app.model.Chat
import app.model.Publisher
import app.model.Show

class ShareLinkInfo(
    val chat: Chat?,
    val show: Show?,
    val publisher: Publisher?
)

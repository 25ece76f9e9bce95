/*
 * AccessInfo variant carrying a chat together with its show and publisher.
 */
package com.garnoro.close.model.transfer

import app.model.Chat
import app.model.Publisher
import app.model.Show

data class AccessJoinChatInfo(
    val chat: Chat,
    val show: Show,
    val publisher: Publisher
): AccessInfo

/*
 * Extension that writes a changed chat message through chatMessageDao.
 */
package app.sync

import app.model.ChatMessage

fun ChatMessageService.updateChatMessage(
    it: ChatMessage
) {
    chatMessageDao.update(it)
}

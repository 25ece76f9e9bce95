package com.garnoro.close.ui.chat.viewer

import app.di.AppComponentImpl
import com.garnoro.close.CloseApplication
import support.StandIn
import support.onWorker
import support.waitFor

/**
 * Signs a user in and joins the show's chat as the chat screen's tests do; [post] adds messages on the
 * stand-in server (their uuids), which the app then fetches and stores as the chat does. The chat id.
 */
fun joinTheShowsChat(standIn: StandIn, phone: String, nickname: String, post: (Long) -> List<String>): Long {
    standIn.signInOnTheApp(phone, nickname)
    val chatId = ((standIn.call("addChatAndJoin", mapOf("showId" to 1))["chatDto"] as Map<*, *>)["id"] as Number).toLong()
    standIn.fetchChat(chatId)
    val posted = post(chatId)
    val messages = (CloseApplication.graph as AppComponentImpl).chatSession.get()
    messages.retrieveChatMessages(chatId, { })
    waitFor { onWorker { posted.all { messages.chatMessageDao.findByUuid(it) != null } } }
    return chatId
}

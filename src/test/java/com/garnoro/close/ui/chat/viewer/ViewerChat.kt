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
    val (userId, token) = standIn.signIn(phone, nickname)
    val chatId = ((standIn.call("addChatAndJoin", mapOf("showId" to 1))["chatDto"] as Map<*, *>)["id"] as Number).toLong()
    val graph = CloseApplication.graph as AppComponentImpl
    val appUserService = graph.coreService.get()
    waitFor { appUserService.appUser != null }
    var saved = false
    appUserService.update(appUserService.appUser!!.apply { this.userId = userId; apiToken = token; this.nickname = nickname }) { saved = true }
    waitFor { saved }
    appUserService.fetchHomeSpace { }
    waitFor { onWorker { graph.chatDao.get().findById(chatId) } != null }
    val posted = post(chatId)
    val messages = graph.chatSession.get()
    messages.retrieveChatMessages(chatId, { })
    waitFor { onWorker { posted.all { messages.chatMessageDao.findByUuid(it) != null } } }
    return chatId
}

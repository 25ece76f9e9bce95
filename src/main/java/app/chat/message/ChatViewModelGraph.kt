package app.chat.message

import android.app.Application
import app.dao.AccountDao
import app.di.AppComponentImpl
import app.sync.ChatStorageService
import app.sync.ChatSyncManager
import javax.inject.Provider

// The graph's members under the names ChatViewModel's wiring uses.

/** The chat messages' DAO (the graph's messageDao). */
internal val AppComponentImpl.chatMessageRepositoryProvider: Provider<AccountDao>
    get() = messageDao

internal val AppComponentImpl.applicationProvider: Provider<Application>
    get() = application

internal fun AppComponentImpl.chatService(): ChatSyncManager = chatSyncManager()

/** The chat storage values service over the graph's ProfileDao. */
internal val AppComponentImpl.chatStorageDaoProvider: Provider<ChatStorageService>
    get() = Provider { ChatStorageService(showDao.get()) }

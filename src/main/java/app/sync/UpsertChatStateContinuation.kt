package app.sync

import app.model.LocalChatState

internal fun ChatService.upsertChatState(chatLocalState: LocalChatState) {
    // Upsert replaces a stored state with the same key instead of failing.
    localChatStateDao.upsert(chatLocalState)
}

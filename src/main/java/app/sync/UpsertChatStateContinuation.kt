/*
 * Writes the given local chat state with a single DAO insert.
 */
package app.sync

import app.model.LocalChatState

internal fun ChatSyncManager.upsertChatState(chatLocalState: LocalChatState) {
    localChatStateDao.insert(chatLocalState)
}

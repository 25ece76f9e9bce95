package app.repository

import app.dao.HabitDao
import app.sync.ChatSyncManager
import app.sync.InvitationRepository
import javax.inject.Provider

/** The graph's InvitationRepository factory (kind 1 is the one the graph builds). */
class ChatRepositoryProvider(
    private val invitationDao: Provider<HabitDao>,
    private val chatSyncManager: Provider<ChatSyncManager>,
    private val kind: Int,
) : Provider<InvitationRepository> {
    override fun get(): InvitationRepository = InvitationRepository(invitationDao.get(), chatSyncManager.get())
}

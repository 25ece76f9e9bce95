package app.sync

import app.dao.HabitDao

/**
 * Holds a HabitDao, while chatService is a plain constructor parameter and is not kept.
 */
class InvitationRepository(
    private val invitationDao: HabitDao,
    chatService: ChatSyncManager,
)

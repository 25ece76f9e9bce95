/*
 * Holds the invitation DAO and starts background updates of the stored invitations. updateListAs
 * returns at once and runs InvitationListUpdateTask on the IO dispatcher.
 */
package app.sync

import app.dao.HabitDao
import app.model.Invitation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InvitationRepository(
    val invitationDao: HabitDao,
    chatService: ChatSyncManager,
) {
    /** Syncs the stored invitations with [invitations] in the background (InvitationListUpdateTask). */
    fun updateListAs(invitations: List<Invitation>) {
        // GlobalScope ties this work to no lifecycle, so it keeps running after the caller goes
        // away.
        GlobalScope.launch(Dispatchers.IO) {
            InvitationListUpdateTask(this@InvitationRepository, invitations).run()
        }
    }
}

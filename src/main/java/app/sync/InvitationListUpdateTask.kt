/*
 * Reconciles stored invitations with a new list. Invitations with matching ids are updated only
 * when they differ, unknown ids are inserted, and stored invitations missing from the list are
 * deleted.
 */
package app.sync

import app.model.Invitation

class InvitationListUpdateTask(
    private val invitationService: InvitationRepository,
    private val invitations: List<Invitation>
) {

    suspend fun run() {
        // Keyed by id, so removing each matched id leaves only the stale entries. For example,
        // stored {1,2} and new [2,3]: 2 is compared, 3 is inserted and 1 is deleted.
        val invitationMap = invitationService.invitationDao
            .getAll().filterNotNull().associateBy { it.id }.toMutableMap()

        invitations.forEach {
            val replaceItem = invitationMap[it.id]
            if (replaceItem != null) {
                invitationMap.remove(replaceItem.id)

                if (replaceItem != it) {
                    invitationService.invitationDao
                        .update(it)
                }
            } else {
                invitationService.invitationDao
                    .insert(it)
            }
        }

        // Whatever is left was not in the new list
        if (!invitationMap.isNullOrEmpty()) {
            invitationMap.values.forEach {
                invitationService.invitationDao
                    .delete(it)
            }
        }
    }
}

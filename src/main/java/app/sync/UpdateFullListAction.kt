/*
 * Makes the stored shows match updatedShows by id: new ones are inserted, changed ones updated and
 * missing ones deleted, with image metadata kept in step.
 */
package app.sync

import app.model.Show

class UpdateFullListAction(private val owner: ShowService, private val updatedShows: List<Show>) :
    () -> Unit {
    override fun invoke() {
        val oldShows = this.owner.showDao.getAll().filterNotNull()
        val connectionCandidateMap = oldShows.associateBy { it.id } as MutableMap<Long, Show>

        updatedShows.forEach { updatedShow ->
            val existingShow = connectionCandidateMap[updatedShow.id]
            if (existingShow != null) {
                // Removing matched ids leaves only stored shows absent from the update, so stored
                // 1, 2, 3 and updated 2, 4 update 2 if changed, insert 4, and delete 1 and 3.
                connectionCandidateMap.remove(existingShow.id)
                if (existingShow != updatedShow) {
                    this.owner.showDao.update(updatedShow)
                }

                this.owner.imageService.syncImageMetas(updatedShow.images)
            } else {
                this.owner.showDao.insert(updatedShow)
                this.owner.imageService.syncImageMetas(updatedShow.images)
            }
        }

        // whatever is left was not in the updated list
        if (connectionCandidateMap.isNotEmpty()) {
            connectionCandidateMap.values.forEach { showToDelete ->
                this.owner.showDao.delete(showToDelete)
                this.owner.imageService.deleteImageMetas(showToDelete.images)
            }
        }
    }
}

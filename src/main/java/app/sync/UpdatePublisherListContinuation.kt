/*
 * Reconciles the publisher table with a list by id. A match is updated only when unequal, a new id
 * is inserted, and a stored publisher missing from the list is deleted, so an empty list deletes
 * them all.
 */
package app.sync

import app.model.Publisher

internal fun PublisherService.updatePublisherListContinuation(publishers: List<Publisher>) {
    val dbPublishers = publisherDao.getAll().filterNotNull().associateBy { it.id }.toMutableMap()

    publishers.forEach {
        val dbPublisher = dbPublishers[it.id]
        if (dbPublisher != null) {
            dbPublishers.remove(dbPublisher.id)
            if (dbPublisher != it) {
                publisherDao.update(it)
            }
        } else {
            publisherDao.insert(it)
        }
    }
    if (dbPublishers.isNotEmpty()) {
        dbPublishers.values.forEach() {
            publisherDao.delete(it)
        }
    }
}

/*
 * Keeps the publisher table in step with a given list. updateList returns at once, and the sync
 * runs on the IO dispatcher in GlobalScope, outside any lifecycle.
 */
package app.sync

import app.dao.MealDao
import app.model.Publisher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PublisherService(val publisherDao: MealDao) {
    /** Mirrors [publishers] into the database in the background (updatePublisherListContinuation). */
    fun updateList(publishers: List<Publisher>) {
        GlobalScope.launch(Dispatchers.IO) {
            updatePublisherListContinuation(publishers)
        }
    }
}

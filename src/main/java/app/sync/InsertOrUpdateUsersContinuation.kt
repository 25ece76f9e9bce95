/*
 * Syncs each user in list order, with one service.syncUser call per element.
 */
package app.sync

import app.model.User

internal fun List<User>.insertOrUpdateUsersContinuation(service: UserService) {
    forEach {
        service.syncUser(it)
    }
}

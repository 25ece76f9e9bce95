/*
 * Binds one AppUser to a callback so it can be invoked later with no arguments.
 */
package app.sync

import app.model.AppUser

class DeferredCallback(
    private val callback: (AppUser) -> Unit,
    private val item: AppUser
) : () -> Unit {
    override fun invoke() {
        callback.invoke(item)
    }
}

/*
 * Hands a received user list to insertOrUpdateUsersContinuation on a GlobalScope IO coroutine and
 * returns without waiting for it.
 */
package app.sync

import app.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UsersListHandler(private val owner: AppUserService) : (List<User>) -> Unit {
    override fun invoke(users: List<User>) {
        val userService = owner.userService
        GlobalScope.launch(Dispatchers.IO) { users.insertOrUpdateUsersContinuation(userService) }
    }
}

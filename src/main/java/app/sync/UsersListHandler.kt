package app.sync

import app.model.User

class UsersListHandler(private val owner: AppUserService) : (List<User>) -> Unit {
    override fun invoke(users: List<User>) {
        val userService = owner.userService
        // Hands the insert-or-update work to a continuation instead of doing it on the calling
        // thread.
        androidx.lifecycle.p0_2.w0(ci.l0_2.c, ci.d0_2.a, InsertOrUpdateUsersContinuation(users, userService, null), 2)
    }
}

/*
 * Replaces a stored user with a fresh copy from the API.
 */
package app.sync

class DeleteAndUpdateUserAction(private val userService: UserService, private val userId: Long) : () -> Unit {
    override fun invoke() {
        val user = this.userService.userDao.findById(userId)
        if (user != null) {
            this.userService.userDao.delete(user)
        }

        // The fetch runs even when no local copy existed; if it fails, the error is dropped and
        // the user stays deleted.
        this.userService.userApiFacade.getUser(userId,
            { userFromApi -> this.userService.syncUser(userFromApi) },
            {})
    }
}

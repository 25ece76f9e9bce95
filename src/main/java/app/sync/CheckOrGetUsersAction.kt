/*
 * Makes sure each listed user is stored locally, fetching only those the DAO does not find.
 */
package app.sync

class CheckOrGetUsersAction(private val userIds: List<Long>, private val userService: UserService) :
    () -> Unit {
    override fun invoke() {
        userIds.forEach { userId ->
            val userOptional = this.userService.userDao.findById(userId)
            // Success stores the fetched user through syncUser; the empty failure lambda drops
            // errors, so that user stays missing.
            if (userOptional == null) {
                // not stored locally yet, fetch it
                this.userService.userApiFacade.getUser(userId,
                    { user -> this.userService.syncUser(user) }, {})
            }
        }
    }
}

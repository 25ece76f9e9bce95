package app.sync

import app.model.ImageMeta
import app.model.User

internal class UserResultHandler(
    private val owner: AppUserService,
    private val onSuccess: (image: ImageMeta?) -> Unit,
    private val onFailure: OnResult
) : (User) -> Unit {
    /**
     * Hands the user on to be saved; both callbacks go to the save call, not run here.
     */
    override fun invoke(user: User) {
        owner.userService.saveUser(user, onSuccess, onFailure)
    }
}

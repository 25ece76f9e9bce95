package app.sync

import app.model.ImageMeta
import app.model.User

internal class UserResultHandler(
    private val owner: AppUserService,
    private val onSuccess: (image: ImageMeta?) -> Unit,
    private val onFailure: (failure.Failure) -> Unit
) : (User) -> Unit {
    /**
     * Hands the user on to the profile image load; both callbacks go to that call, not run here.
     */
    override fun invoke(user: User) {
        owner.userService.loadProfileImage(user, onSuccess, onFailure)
    }
}

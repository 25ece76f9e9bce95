package settings

/**
 * Resets the deleting flag of the [SettingsViewModel].
 */
internal class ClearDeleteFlagAction(
    private val viewModel: SettingsViewModel

) : () -> Unit {

    /**
     * Sets the flag back to false so the delete state observer sees that deleting has ended.
     */
    override fun invoke() {
        viewModel.isDeleting.value = false
    }
}

/*
 * Shows a confirmation dialog for removing a chosen user from the chat. On confirm, it marks that
 * user's row as busy and sends the removal request. Both outcomes reach the same
 * UserRemovedAction, with true after success and false after failure.
 */
package app.chat.settings

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.model.User as ChatSummary
import com.garnoro.close.R
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView

class UserDeleteDialog(private val fragment: ChatSettingsFragment, private val viewModel: ChatUsersViewModel): UserDeleteListener {
    override fun onUserSelected(user: ChatSummary) {
        val onDeletePressed = fun(){
            val users = fragment.findCachedViewById(R.id.groupSettingsUsersInfo) as ChatUsersInfoView
            // swap the "more" icon for a progress indicator on the user's row
            val userView = users.avatarViews.get(user.userId)
            // Rows are looked up by userId; a user with no row is still removed, just without a
            // spinner.
            if (userView != null) {
                userView.findViewById<ImageView>(R.id.infoUserMore).visibility = View.INVISIBLE
                userView.findViewById<ProgressBar>(R.id.infoUserLoading).visibility = View.VISIBLE
            }

            val callback = UserRemovedAction(fragment, user)
            // Without a chatId, no request is sent and any spinner already shown stays visible.
            viewModel.chatId?.let {
                viewModel.chatService.chatApiFacade.removeUserFromChat(
                    it,
                    user.userId,
                    successCallback = RemoveUserSuccessHandler(viewModel, callback),
                    failureCallback = RemoveUserFailureHandler(viewModel, callback)
                )
            }
        }
        // The dialog is built only while the fragment has an activity; otherwise nothing is shown.
        val deleteDialog = this.fragment.activity?.let { activity ->
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.group_settings_options_delete_title)
            val message = this.fragment.getString(R.string.group_settings_options_delete_body)
            builder.setMessage(String.format(message, user.nickname))
            builder.setPositiveButton(R.string.group_settings_options_delete_confirm) { _, _ -> onDeletePressed() }
            builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            builder.create()
        }
        deleteDialog?.show()
    }
}

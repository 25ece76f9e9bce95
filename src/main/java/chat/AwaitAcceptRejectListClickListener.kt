package chat

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import app.util.SupportMailer
import com.garnoro.close.R
import settings.SettingsViewModel

/**
 * The settings screen's delete-account button (kind 5): asks for confirmation, then opens a mail to
 * support asking to delete the app user's account.
 */
class AwaitAcceptRejectListClickListener(
    private val fragment: Fragment,
    private val kind: Int,
    private val viewModel: SettingsViewModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.mail_delete_account_subject)
            .setMessage(R.string.settings_delete_account_confirm)
            .setPositiveButton(R.string.settings_delete_account_button) { _, _ ->
                SupportMailer.sendSupportEmail(context, null, 2, viewModel.appUserService.appUser)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}

package observers

import androidx.lifecycle.Observer
import app.ui.ProgressDialogFragment
import settings.SettingsFragment

/**
 * Shows a progress dialog over the settings screen while its view model is loading (the profile
 * photo upload), and closes it when loading ends (kind 22 of the settings screen's observers).
 */
class LoadingObserver(private val fragment: SettingsFragment, private val kind: Int) : Observer<Boolean?> {
    private var dialog: ProgressDialogFragment? = null

    override fun onChanged(isLoading: Boolean?) {
        if (isLoading == true) {
            if (dialog == null && fragment.isAdded) {
                dialog = ProgressDialogFragment().also { it.show(fragment.childFragmentManager, "loading") }
            }
        } else {
            dialog?.dismissAllowingStateLoss()
            dialog = null
        }
    }
}

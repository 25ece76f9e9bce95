package handlers

import android.widget.EditText
import androidx.lifecycle.Observer
import com.garnoro.close.R
import settings.SettingsFragment

/**
 * Follows the settings screen's busy flag while a new nickname is saved (kind 10 of the settings
 * screen's observers): the name field is locked while saving, and edit mode ends once it is saved.
 */
class DeleteStateObserver(private val fragment: SettingsFragment, private val kind: Int) : Observer<Boolean?> {
    private var saving = false

    override fun onChanged(busy: Boolean?) {
        val view = fragment.view ?: return
        view.findViewById<EditText>(R.id.settingsAppUserNameEditText).isEnabled = busy != true
        if (busy == true) {
            saving = true
        } else if (saving) {
            saving = false
            fragment.exitNameEditMode()
        }
    }
}

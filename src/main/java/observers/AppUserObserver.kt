package observers

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import app.model.AppUser
import com.garnoro.close.R
import settings.SettingsFragment

/**
 * Shows the app user's nickname on the settings screen, in the name and in the name's edit field
 * (kind 17 of the settings screen's observers).
 */
class AppUserObserver(private val fragment: SettingsFragment, private val kind: Int) : Observer<AppUser?> {
    override fun onChanged(appUser: AppUser?) {
        val view = fragment.view ?: return
        val nickname = appUser?.nickname ?: ""
        view.findViewById<TextView>(R.id.settingsAppUserName).text = nickname
        view.findViewById<EditText>(R.id.settingsAppUserNameEditText).setText(nickname)
    }
}

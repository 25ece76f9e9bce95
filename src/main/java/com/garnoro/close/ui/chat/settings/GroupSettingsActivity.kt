/*
 * On first creation, reads the show and chat ids from the intent and passes them as arguments to a
 * ChatSettingsFragment. That fragment is then added to the activity_group_settings container.
 */
package com.garnoro.close.ui.chat.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.chat.settings.ChatSettingsFragment
import com.garnoro.close.R
import base.BaseActivity

class GroupSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_group_settings)

        val savedInstance = savedInstanceState

        // On recreation, the fragment manager restores the existing fragment, so adding one here
        // again would create a duplicate.
        if (null == savedInstance) {
            // A missing extra yields 0.
            val showId = intent.getLongExtra("com.garnoro.close.SHOW_ID", 0)
            val chatId = intent.getLongExtra("com.garnoro.close.CHAT_ID", 0)

            val args = Bundle()
            args.putLong("ARGS_CHAT_ID", chatId)
            args.putLong("ARGS_SHOW_ID", showId)

            val fragment: Fragment = ChatSettingsFragment()
            fragment.arguments = args

            // When canCommitState is false, no fragment is added.
            if (canCommitState) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.activity_group_settings, fragment)
                transaction.commit()
            }
        }
    }
}
